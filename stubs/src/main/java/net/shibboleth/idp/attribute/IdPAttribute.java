// Stand-in for the attribute resolver host's IdPAttribute: the cache value type only.
package net.shibboleth.idp.attribute;

/** A resolved attribute. */
public class IdPAttribute {
}
