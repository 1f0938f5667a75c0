package net.shibboleth.idp.attribute.resolver.spring.dc.saml.impl;

import javax.annotation.Nonnull;

import com.google.common.base.Functions;

import net.shibboleth.shared.primitive.StringSupport;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

/**
 * Spring bean definition parser for the SAML data connector element, whose authorityEntityID, selfEntityID and
 * subject attributes give the query's fixed entityIDs and subject.
 */
public class SAMLDataConnectorParser extends AbstractSAMLDataConnectorParser {

    /** {@inheritDoc} */
    @Override
    @Nonnull protected AbstractBeanDefinition parseInternal(@Nonnull final Element element,
            @Nonnull final ParserContext parserContext) {
        return (AbstractBeanDefinition) parseSAMLDataConnector(element, parserContext);
    }

    /** {@inheritDoc} */
    @Override
    @Nonnull protected BeanDefinition getAuthorityEntityIDStrategy(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        return constantOf(config, "authorityEntityID");
    }

    /** {@inheritDoc} */
    @Override
    @Nonnull protected BeanDefinition getSelfEntityIDStrategy(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        return constantOf(config, "selfEntityID");
    }

    /** {@inheritDoc} */
    @Override
    @Nonnull protected BeanDefinition getSubjectStrategy(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        return constantOf(config, "subject");
    }

    /**
     * Build a function that always returns an attribute's trimmed value.
     * 
     * @param config the source data connector element
     * @param attributeName the attribute's name
     * 
     * @return the constant function bean definition
     */
    @Nonnull private BeanDefinition constantOf(@Nonnull final Element config, @Nonnull final String attributeName) {
        return BeanDefinitionBuilder.genericBeanDefinition(Functions.class)
                .setFactoryMethod("constant")
                .addConstructorArgValue(StringSupport.trimOrNull(config.getAttributeNS(null, attributeName)))
                .getBeanDefinition();
    }
}
