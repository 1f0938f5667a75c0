// Stand-in for the attribute resolver host's InputAttributeDefinitionParser: a dependency becomes its id.
package net.shibboleth.idp.attribute.resolver.spring.impl;

import javax.annotation.Nonnull;
import javax.xml.namespace.QName;

import net.shibboleth.shared.primitive.StringSupport;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.w3c.dom.Element;

/** Parses an attribute definition dependency into the referenced id. */
public class InputAttributeDefinitionParser extends AbstractSingleBeanDefinitionParser {

    /** Element name. */
    @Nonnull public static final QName ELEMENT_NAME =
            new QName("urn:mace:shibboleth:2.0:resolver", "InputAttributeDefinition");

    /** {@inheritDoc} */
    @Override
    @Nonnull protected Class<?> getBeanClass(@Nonnull final Element element) {
        return String.class;
    }

    /** {@inheritDoc} */
    @Override
    protected void doParse(@Nonnull final Element element, @Nonnull final BeanDefinitionBuilder builder) {
        builder.addConstructorArgValue(StringSupport.trimOrNull(element.getAttributeNS(null, "ref")));
    }
}
