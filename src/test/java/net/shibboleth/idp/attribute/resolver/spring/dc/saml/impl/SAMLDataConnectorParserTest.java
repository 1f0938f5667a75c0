package net.shibboleth.idp.attribute.resolver.spring.dc.saml.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import com.google.common.cache.Cache;

import net.shibboleth.idp.attribute.resolver.dc.saml.impl.SAMLDataConnector;
import net.shibboleth.idp.attribute.resolver.dc.saml.util.impl.SubjectMatchProcessor;
import net.shibboleth.idp.attribute.resolver.spring.impl.AttributeResolverHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.opensaml.saml.saml2.core.Attribute;
import org.springframework.beans.DirectFieldAccessor;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.context.support.GenericApplicationContext;

/** Tests of the SAML data connector parser, through the host loader and the example's configuration. */
public class SAMLDataConnectorParserTest {

    /** The example's custom properties. */
    @Nonnull private static final String PROPERTIES = "example/custom.properties";

    /**
     * Load the example's configuration with beans of the test's own beside it.
     * 
     * @param beans the test's bean elements
     * 
     * @return the refreshed context
     * 
     * @throws IOException if a file can't be read or written
     */
    @Nonnull private static GenericApplicationContext load(@Nonnull final String beans) throws IOException {
        final Path file = Files.createTempFile("resolver", ".xml");
        Files.writeString(file, "<beans xmlns='http://www.springframework.org/schema/beans'"
                + " xmlns:saml='urn:mace:shibboleth:2.0:resolver:saml'"
                + " xmlns:resolver='urn:mace:shibboleth:2.0:resolver'"
                + " xmlns:saml2='urn:oasis:names:tc:SAML:2.0:assertion'>"
                + "<import resource='" + new File("example/resolver.xml").toURI() + "'/>" + beans + "</beans>");
        return AttributeResolverHost.load(file.toString(), PROPERTIES);
    }

    /**
     * Read a field of a refreshed bean.
     * 
     * @param context the context
     * @param bean the bean's name
     * @param path the field's name, nested with dots
     * 
     * @return the field's value
     */
    @Nullable private static Object field(@Nonnull final GenericApplicationContext context,
            @Nonnull final String bean, @Nonnull final String path) {
        return new DirectFieldAccessor(context.getBean(bean)).getPropertyValue(path);
    }

    /**
     * Get the message of what stops a load.
     * 
     * @param load the load
     * 
     * @return the message of the load failure's cause
     */
    @Nonnull private static String failure(@Nonnull final Executable load) {
        return assertThrows(BeanDefinitionStoreException.class, load).getCause().getMessage();
    }

    /**
     * The element becomes an initialized connector under its id, with its parts and strategies.
     * 
     * @throws IOException if a file can't be read
     */
    @Test public void loadsConnector() throws IOException {
        try (GenericApplicationContext context = AttributeResolverHost.load("example/resolver.xml", PROPERTIES)) {
            assertTrue(context.getBean("myDC", SAMLDataConnector.class).isInitialized());
            assertEquals("myDC.QueryConnector", field(context, "myDC", "id"));
            for (final String part : List.of("executableSearchBuilder", "mappingStrategy", "decryptionProcessor",
                    "decryptionProcessor.decryptionConfigurationLookupStrategy", "assertionValidationProcessor")) {
                assertEquals(true, field(context, "myDC", part + ".initialized"), part);
            }
            assertInstanceOf(SubjectMatchProcessor.class, field(context, "myDC", "subjectMatchProcessor"));
            Map.of("authorityEntityIDStrategy", "https://aa.example.org", "selfEntityIDStrategy",
                    "https://idp.example.org", "subjectStrategy", "jdoe").forEach((strategy, value) -> assertEquals(
                            value, ((Function<?,?>) field(context, "myDC", "executableSearchBuilder." + strategy))
                                    .apply(null)));
        }
    }

    /**
     * The custom properties land on their beans, and the element's attributes win over three of them.
     * 
     * @throws IOException if a file can't be read or written
     */
    @Test public void appliesCustomProperties() throws IOException {
        try (GenericApplicationContext context = load("<saml:DataConnector id='plainDC'/>")) {
            Map.of("plainDC", new String[] {"soapClient", "example.SOAPClient",
                    "executableSearchBuilder.authorityEndpointResolver", "example.EndpointResolver",
                    "executableSearchBuilder.roleDescriptorResolver", "example.RoleDescriptorResolver",
                    "executableSearchBuilder.identifierGenerationStrategy", "example.IdentifierGenerationStrategy",
                    "executableSearchBuilder.soapClientSecurityConfigurationProfileId", "example.soapProfile",
                    "executableSearchBuilder.soapPipelineName", "example.pipeline",
                    "mappingStrategy.transcoderService", "example.AttributeTranscoderRegistryService",
                    "mappingStrategy.metadataResolver", "example.MetadataResolver",
                    "mappingStrategy.roleDescriptorResolver", "example.RoleDescriptorResolver",
                    "mappingStrategy.attributeFilterService", "example.AttributeFilterService",
                    "decryptionProcessor.decryptionParametersResolver", "example.DecryptionParametersResolver",
                    "decryptionProcessor.decryptionConfigurationLookupStrategy.securityConfigurationProfileId",
                    "example.decryptionProfile",
                    "decryptionProcessor.decryptionConfigurationLookupStrategy.decryptionConfigurationResolver",
                    "example.DecryptionConfigurationResolver",
                    "assertionValidationProcessor.assertionValidationContextBuilder",
                    "example.AssertionValidationContextBuilder",
                    "assertionValidationProcessor.assertionValidator", "example.AssertionValidator"},
                    "myDC", new String[] {"soapClient", "myDC.SOAPClient",
                    "executableSearchBuilder.soapPipelineName", "myDC.pipeline",
                    "decryptionProcessor.decryptionConfigurationLookupStrategy.decryptionConfigurationResolver",
                    "myDC.DecryptionConfigurationResolver"}).forEach((bean, expected) -> {
                        for (int i = 0; i < expected.length; i += 2) {
                            assertEquals(context.containsBean(expected[i + 1]) ? context.getBean(expected[i + 1])
                                    : expected[i + 1], field(context, bean, expected[i]), expected[i]);
                        }
                    });
        }
    }

    /**
     * A missing or blank custom property stops the load.
     * 
     * @throws IOException if a file can't be read
     */
    @Test public void rejectsMissingOrBlankCustomProperty() throws IOException {
        final String name = AbstractSAMLDataConnectorParser.class.getName() + ".AssertionValidator.bean";
        AttributeResolverHost.load("example/resolver.xml", PROPERTIES).close();
        System.setProperty(name, " ");
        assertEquals("Property value was null or empty",
                failure(() -> AttributeResolverHost.load("example/resolver.xml", null)));
        System.clearProperty(name);
        assertEquals("Required custom property not found: " + name,
                failure(() -> AttributeResolverHost.load("example/resolver.xml", null)));
    }

    /**
     * SAML 2 Attribute children of RequestedAttributes are requested in order; one without a Name stops the load.
     * 
     * @throws IOException if a file can't be read or written
     */
    @Test public void requestsAttributes() throws IOException {
        try (GenericApplicationContext context = load("<saml:DataConnector id='plainDC'>"
                + "<resolver:RequestedAttributes><resolver:Attribute Name='uid'/></resolver:RequestedAttributes>"
                + "</saml:DataConnector>")) {
            assertEquals(List.of("urn:oid:0.9.2342.19200300.100.1.3", "urn:oid:2.5.4.42"),
                    ((List<?>) field(context, "myDC", "executableSearchBuilder.requestedAttributes")).stream()
                            .map(attribute -> ((Attribute) attribute).getName()).toList());
            assertNull(field(context, "plainDC", "executableSearchBuilder.requestedAttributes"));
        }
        assertEquals("Error unmarshalling configured requested SAML 2 Attribute", failure(() -> load(
                "<saml:DataConnector id='plainDC'><resolver:RequestedAttributes><saml2:Attribute Name=' '/>"
                + "</resolver:RequestedAttributes></saml:DataConnector>")));
    }

    /**
     * A named cache bean is referenced; otherwise the cache is built from ResultCache.
     * 
     * @throws IOException if a file can't be read or written
     */
    @Test public void cachesResults() throws IOException {
        try (GenericApplicationContext context = load("<saml:DataConnector id='plainDC'>"
                + "<resolver:ResultCacheBean> cache </resolver:ResultCacheBean></saml:DataConnector>"
                + "<bean id='builder' class='com.google.common.cache.CacheBuilder' factory-method='newBuilder'/>"
                + "<bean id='cache' factory-bean='builder' factory-method='build'/>")) {
            assertSame(context.getBean("cache"), field(context, "plainDC", "resultsCache"));
            assertInstanceOf(Cache.class, field(context, "myDC", "resultsCache"));
        }
    }

    /**
     * InputAttributeDefinition and InputDataConnector children become the dependency ids.
     * 
     * @throws IOException if a file can't be read
     */
    @Test public void collectsDependencies() throws IOException {
        try (GenericApplicationContext context = AttributeResolverHost.load("example/resolver.xml", PROPERTIES)) {
            assertEquals(List.of("uid"), field(context, "myDC", "attributeDependencies"));
            assertEquals(List.of("staticDC"), field(context, "myDC", "dataConnectorDependencies"));
        }
    }

    /**
     * subjectMatch and filterAttributes are trimmed, and default to false and true.
     * 
     * @throws IOException if a file can't be read or written
     */
    @Test public void setsOptions() throws IOException {
        try (GenericApplicationContext context = load("<saml:DataConnector id='plainDC'/>")) {
            assertEquals(List.of(true, false), List.of(field(context, "myDC", "subjectMatch"),
                    field(context, "myDC", "mappingStrategy.filterAttributes")));
            assertEquals(List.of(false, true), List.of(field(context, "plainDC", "subjectMatch"),
                    field(context, "plainDC", "mappingStrategy.filterAttributes")));
        }
    }
}
