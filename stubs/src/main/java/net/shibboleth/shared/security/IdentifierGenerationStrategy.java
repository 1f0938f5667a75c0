// Stand-in for the shared support library's identifier generation strategy: a collaborator type only.
package net.shibboleth.shared.security;

/** Generates identifiers. */
public class IdentifierGenerationStrategy {
}
