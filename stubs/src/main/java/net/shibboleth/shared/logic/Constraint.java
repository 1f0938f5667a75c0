// Stand-in for the shared support library's Constraint: only the member the connector calls.
package net.shibboleth.shared.logic;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** Checks on values. */
public final class Constraint {

    /** Constructor. */
    private Constraint() {
    }

    /**
     * Check that a value is not null.
     * 
     * @param <T> the value's type
     * @param obj the value
     * @param message the message of the exception thrown when it is null
     * 
     * @return the value
     */
    @Nonnull public static <T> T isNotNull(@Nullable final T obj, @Nonnull final String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
        return obj;
    }
}
