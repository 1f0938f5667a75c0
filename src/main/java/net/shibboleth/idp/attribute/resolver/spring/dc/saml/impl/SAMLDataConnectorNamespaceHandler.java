package net.shibboleth.idp.attribute.resolver.spring.dc.saml.impl;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

/** Namespace handler of the SAML data connector's configuration elements. */
public class SAMLDataConnectorNamespaceHandler extends NamespaceHandlerSupport {

    /** {@inheritDoc} */
    @Override
    public void init() {
        registerBeanDefinitionParser("DataConnector", new SAMLDataConnectorParser());
    }
}
