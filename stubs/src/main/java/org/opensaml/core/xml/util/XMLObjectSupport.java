// Stand-in for the SAML library's XMLObjectSupport: the one unmarshaller the connector asks for.
package org.opensaml.core.xml.util;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.namespace.QName;

import net.shibboleth.shared.primitive.StringSupport;

import org.opensaml.core.xml.io.Unmarshaller;
import org.opensaml.core.xml.io.UnmarshallingException;
import org.opensaml.saml.saml2.core.Attribute;

/** XML object helpers. */
public final class XMLObjectSupport {

    /** Constructor. */
    private XMLObjectSupport() {
    }

    /**
     * Get the unmarshaller of an element name.
     * 
     * @param name the element name
     * 
     * @return the SAML 2 Attribute unmarshaller for its element name, or null for any other name
     */
    @Nullable public static Unmarshaller getUnmarshaller(@Nonnull final QName name) {
        if (!Attribute.DEFAULT_ELEMENT_NAME.equals(name)) {
            return null;
        }
        return element -> {
            final String attributeName = element.getAttributeNS(null, "Name");
            if (StringSupport.trimOrNull(attributeName) == null) {
                throw new UnmarshallingException("SAML 2 Attribute has no Name");
            }
            return new Attribute(attributeName);
        };
    }
}
