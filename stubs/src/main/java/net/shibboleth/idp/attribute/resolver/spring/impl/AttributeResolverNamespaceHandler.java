// Stand-in for the attribute resolver host's namespace handler: the dependency elements only.
package net.shibboleth.idp.attribute.resolver.spring.impl;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

/** Namespace handler of the attribute resolver's own elements. */
public class AttributeResolverNamespaceHandler extends NamespaceHandlerSupport {

    /** {@inheritDoc} */
    @Override
    public void init() {
        registerBeanDefinitionParser(InputAttributeDefinitionParser.ELEMENT_NAME.getLocalPart(),
                new InputAttributeDefinitionParser());
        registerBeanDefinitionParser(InputDataConnectorParser.ELEMENT_NAME.getLocalPart(),
                new InputDataConnectorParser());
    }
}
