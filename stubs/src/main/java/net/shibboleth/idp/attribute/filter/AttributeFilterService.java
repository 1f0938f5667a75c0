// Stand-in for the attribute resolver host's AttributeFilterService: a collaborator type only.
package net.shibboleth.idp.attribute.filter;

/** Filters attributes. */
public class AttributeFilterService {
}
