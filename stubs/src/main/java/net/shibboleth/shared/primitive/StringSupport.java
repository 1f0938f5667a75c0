// Stand-in for the shared support library's StringSupport: only the member the connector calls.
package net.shibboleth.shared.primitive;

import javax.annotation.Nullable;

/** String helpers. */
public final class StringSupport {

    /** Constructor. */
    private StringSupport() {
    }

    /**
     * Trim a string.
     * 
     * @param value the string
     * 
     * @return the trimmed string, or null when it is null or blank
     */
    @Nullable public static String trimOrNull(@Nullable final String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        return value.trim();
    }
}
