// Stand-in for the SAML library's Unmarshaller: only the member the connector calls.
package org.opensaml.core.xml.io;

import javax.annotation.Nonnull;

import org.w3c.dom.Element;

/** Turns a DOM element into its XML object. */
public interface Unmarshaller {

    /**
     * Unmarshall an element.
     * 
     * @param element the element
     * 
     * @return the XML object
     * 
     * @throws UnmarshallingException if the element is not a valid object
     */
    @Nonnull Object unmarshall(@Nonnull Element element) throws UnmarshallingException;
}
