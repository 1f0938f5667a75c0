// Stand-in for the SAML library's AssertionValidationContextBuilder: a collaborator type only.
package org.opensaml.saml.saml2.assertion;

/** Builds assertion validation contexts. */
public class AssertionValidationContextBuilder {
}
