// Stand-in for the shared support library's SpringSupport: only the member the connector calls.
package net.shibboleth.shared.spring.util;

import java.util.List;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

/** Spring parsing helpers. */
public final class SpringSupport {

    /** Constructor. */
    private SpringSupport() {
    }

    /**
     * Parse custom elements through their namespace handlers, nested in a containing bean.
     * 
     * @param elements the elements to parse
     * @param parserContext processing state
     * @param parentBuilder the builder of the containing bean
     * 
     * @return the parsed bean definitions, in order
     */
    @Nonnull public static ManagedList<BeanDefinition> parseCustomElements(@Nonnull final List<Element> elements,
            @Nonnull final ParserContext parserContext, @Nonnull final BeanDefinitionBuilder parentBuilder) {
        final ManagedList<BeanDefinition> definitions = new ManagedList<>(elements.size());
        for (final Element element : elements) {
            definitions.add(parserContext.getDelegate().parseCustomElement(element,
                    parentBuilder.getRawBeanDefinition()));
        }
        return definitions;
    }
}
