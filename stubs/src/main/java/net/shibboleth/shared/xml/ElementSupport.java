// Stand-in for the shared support library's ElementSupport: only the members the connector calls.
package net.shibboleth.shared.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** DOM element helpers. */
public final class ElementSupport {

    /** Constructor. */
    private ElementSupport() {
    }

    /**
     * Get the child elements with a name.
     * 
     * @param root the parent element
     * @param name the namespace and local name of the children
     * 
     * @return the matching child elements, in document order
     */
    @Nonnull public static List<Element> getChildElements(@Nonnull final Element root, @Nonnull final QName name) {
        final List<Element> children = new ArrayList<>();
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && name.getLocalPart().equals(child.getLocalName())
                    && name.getNamespaceURI().equals(Objects.toString(child.getNamespaceURI(), ""))) {
                children.add((Element) child);
            }
        }
        return children;
    }

    /**
     * Get the first child element with a name.
     * 
     * @param root the parent element
     * @param name the namespace and local name of the child
     * 
     * @return the first matching child element, or null
     */
    @Nullable public static Element getFirstChildElement(@Nonnull final Element root, @Nonnull final QName name) {
        final List<Element> children = getChildElements(root, name);
        return children.isEmpty() ? null : children.get(0);
    }
}
