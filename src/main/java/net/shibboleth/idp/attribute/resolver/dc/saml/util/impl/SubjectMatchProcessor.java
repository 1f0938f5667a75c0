package net.shibboleth.idp.attribute.resolver.dc.saml.util.impl;

/** Matches the subject of a SAML attribute query's response to the query's. */
public class SubjectMatchProcessor {
}
