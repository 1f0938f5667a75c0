// Stand-in for the SAML library's AssertionValidator: a collaborator type only.
package org.opensaml.saml.saml2.assertion;

/** Validates assertions. */
public class AssertionValidator {
}
