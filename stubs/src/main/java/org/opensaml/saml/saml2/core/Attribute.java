// Stand-in for the SAML library's SAML 2 Attribute: its element name and Name only.
package org.opensaml.saml.saml2.core;

import javax.annotation.Nonnull;
import javax.xml.namespace.QName;

/** A SAML 2 Attribute. */
public class Attribute {

    /** Element name. */
    @Nonnull public static final QName DEFAULT_ELEMENT_NAME =
            new QName("urn:oasis:names:tc:SAML:2.0:assertion", "Attribute", "saml2");

    /** The attribute's Name. */
    @Nonnull private final String name;

    /**
     * Constructor.
     * 
     * @param attributeName the attribute's Name
     */
    public Attribute(@Nonnull final String attributeName) {
        name = attributeName;
    }

    /**
     * Get the attribute's Name.
     * 
     * @return the Name
     */
    @Nonnull public String getName() {
        return name;
    }
}
