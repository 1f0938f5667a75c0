// Stand-in for the SAML library's RoleDescriptorResolver: a collaborator type only.
package org.opensaml.saml.metadata.resolver;

/** Resolves role descriptors. */
public class RoleDescriptorResolver {
}
