// Stand-in for the SAML library's EndpointResolver: a collaborator type only.
package org.opensaml.saml.common.binding;

/** Resolves endpoints. */
public class EndpointResolver {
}
