// Stand-in for the SAML library's MetadataResolver: a collaborator type only.
package org.opensaml.saml.metadata.resolver;

/** Resolves metadata. */
public class MetadataResolver {
}
