// Stand-in for the attribute resolver host program: loads a resolver configuration the way the host does.
package net.shibboleth.idp.attribute.resolver.spring.impl;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.FileSystemResource;

/** Loads a resolver configuration and prints its beans. */
public final class AttributeResolverHost {

    /** Constructor. */
    private AttributeResolverHost() {
    }

    /**
     * Load a resolver configuration.
     * 
     * @param configFile the resolver configuration file
     * @param propertiesFile the deployer's properties file, loaded into the system properties first
     * 
     * @return the refreshed context
     * 
     * @throws IOException if the properties file can't be read
     */
    @Nonnull public static GenericApplicationContext load(@Nonnull final String configFile,
            @Nullable final String propertiesFile) throws IOException {
        if (propertiesFile != null) {
            try (Reader reader = Files.newBufferedReader(Path.of(propertiesFile))) {
                System.getProperties().load(reader);
            }
        }
        final GenericApplicationContext context = new GenericApplicationContext();
        final XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(context);
        reader.setNamespaceAware(true);
        reader.setValidationMode(XmlBeanDefinitionReader.VALIDATION_NONE);
        reader.loadBeanDefinitions(new FileSystemResource(configFile));
        context.refresh();
        return context;
    }

    /**
     * Load the configuration and print each bean's name and class.
     * 
     * @param args the resolver configuration file, then the deployer's properties file, if any
     * 
     * @throws IOException if the properties file can't be read
     */
    public static void main(@Nonnull final String[] args) throws IOException {
        try (GenericApplicationContext context = load(args[0], args.length > 1 ? args[1] : null)) {
            for (final String name : context.getBeanDefinitionNames()) {
                System.out.println(name + " " + context.getType(name).getName());
            }
        }
    }
}
