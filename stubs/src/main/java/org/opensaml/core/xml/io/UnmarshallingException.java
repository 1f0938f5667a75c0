// Stand-in for the SAML library's UnmarshallingException.
package org.opensaml.core.xml.io;

import javax.annotation.Nonnull;

/** Thrown when an element can't be unmarshalled. */
public class UnmarshallingException extends Exception {

    /** Serial version UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param message the message
     */
    public UnmarshallingException(@Nonnull final String message) {
        super(message);
    }
}
