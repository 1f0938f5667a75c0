// Stand-in for the shared support library's LoggerFactory: hands on to SLF4J.
package net.shibboleth.shared.primitive;

import javax.annotation.Nonnull;

import org.slf4j.Logger;

/** Logger lookup. */
public final class LoggerFactory {

    /** Constructor. */
    private LoggerFactory() {
    }

    /**
     * Get the logger of a class.
     * 
     * @param clazz the class
     * 
     * @return its SLF4J logger
     */
    @Nonnull public static Logger getLogger(@Nonnull final Class<?> clazz) {
        return org.slf4j.LoggerFactory.getLogger(clazz);
    }
}
