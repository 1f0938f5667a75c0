// Stand-in for the SAML library's SOAPClient: a collaborator type only.
package org.opensaml.soap.client;

/** Sends SOAP requests. */
public class SOAPClient {
}
