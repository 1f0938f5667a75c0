// Stand-in for the attribute resolver host's AttributeResolutionContext: the strategies' input type only.
package net.shibboleth.idp.attribute.resolver.context;

/** State of an attribute resolution. */
public class AttributeResolutionContext {
}
