// Stand-in for the SAML library's DecryptionParametersResolver: a collaborator type only.
package org.opensaml.xmlsec;

/** Resolves decryption parameters. */
public class DecryptionParametersResolver {
}
