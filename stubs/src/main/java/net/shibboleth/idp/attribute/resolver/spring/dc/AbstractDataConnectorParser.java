// Stand-in for the attribute resolver host's AbstractDataConnectorParser: only the member the connector calls.
package net.shibboleth.idp.attribute.resolver.spring.dc;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.springframework.beans.factory.xml.AbstractBeanDefinitionParser;

/** Base class of data connector parsers. */
public abstract class AbstractDataConnectorParser extends AbstractBeanDefinitionParser {

    /**
     * Get a deployer's custom property, which the host keeps in the system properties.
     * 
     * @param name the custom property name
     * @param defaultValue the value when the property is not set
     * 
     * @return the property value, else the default
     */
    @Nullable protected String getCustomProperty(@Nonnull final String name, @Nullable final String defaultValue) {
        return System.getProperty(name, defaultValue);
    }
}
