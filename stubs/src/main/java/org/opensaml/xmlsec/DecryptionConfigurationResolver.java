// Stand-in for the SAML library's DecryptionConfigurationResolver: a collaborator type only.
package org.opensaml.xmlsec;

/** Resolves decryption configurations. */
public class DecryptionConfigurationResolver {
}
