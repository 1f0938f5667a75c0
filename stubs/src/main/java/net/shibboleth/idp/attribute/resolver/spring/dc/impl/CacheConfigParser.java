// Stand-in for the attribute resolver host's CacheConfigParser: only the members the connector calls.
package net.shibboleth.idp.attribute.resolver.spring.dc.impl;

import java.time.Duration;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.namespace.QName;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import net.shibboleth.idp.attribute.IdPAttribute;
import net.shibboleth.shared.primitive.StringSupport;
import net.shibboleth.shared.xml.ElementSupport;

import org.w3c.dom.Element;

/** Parses a data connector's results cache settings. */
public class CacheConfigParser {

    /** Resolver namespace. */
    @Nonnull private static final String RESOLVER_NS = "urn:mace:shibboleth:2.0:resolver";

    /** The ResultCache element, if any. */
    @Nullable private final Element cacheElement;

    /**
     * Constructor.
     * 
     * @param config the data connector element
     */
    public CacheConfigParser(@Nonnull final Element config) {
        cacheElement = ElementSupport.getFirstChildElement(config, new QName(RESOLVER_NS, "ResultCache"));
    }

    /**
     * Get the id of a named results cache bean.
     * 
     * @param config the data connector element
     * 
     * @return the trimmed text of the ResultCacheBean child, or null
     */
    @Nullable public static String getBeanResultCacheID(@Nonnull final Element config) {
        final Element beanElement = ElementSupport.getFirstChildElement(config,
                new QName(RESOLVER_NS, "ResultCacheBean"));
        return beanElement == null ? null : StringSupport.trimOrNull(beanElement.getTextContent());
    }

    /**
     * Build the cache that the ResultCache child's maximumSize and expireAfterAccess describe.
     * 
     * @return the cache, or null when there is no ResultCache child
     */
    @Nullable public Cache<String,Map<String,IdPAttribute>> createCache() {
        if (cacheElement == null) {
            return null;
        }
        final CacheBuilder<Object,Object> builder = CacheBuilder.newBuilder();
        if (cacheElement.hasAttributeNS(null, "maximumSize")) {
            builder.maximumSize(Long.parseLong(cacheElement.getAttributeNS(null, "maximumSize").trim()));
        }
        if (cacheElement.hasAttributeNS(null, "expireAfterAccess")) {
            builder.expireAfterAccess(Duration.parse(cacheElement.getAttributeNS(null, "expireAfterAccess").trim()));
        }
        return builder.build();
    }
}
