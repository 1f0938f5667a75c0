package net.shibboleth.idp.attribute.resolver.dc.saml.util.impl;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.shibboleth.idp.attribute.resolver.dc.saml.plugin.impl.CriteriaDecryptionConfigurationLookup;
import net.shibboleth.shared.component.AbstractInitializableComponent;

import org.opensaml.xmlsec.DecryptionParametersResolver;

/** Decrypts a SAML attribute query's response. */
public class DecryptionProcessor extends AbstractInitializableComponent {

    /** Looks up the decryption configuration. */
    @Nullable private CriteriaDecryptionConfigurationLookup decryptionConfigurationLookupStrategy;

    /** Resolves the decryption parameters. */
    @Nullable private DecryptionParametersResolver decryptionParametersResolver;

    /**
     * Set the decryption configuration lookup.
     * 
     * @param strategy the lookup
     */
    public void setDecryptionConfigurationLookupStrategy(
            @Nonnull final CriteriaDecryptionConfigurationLookup strategy) {
        decryptionConfigurationLookupStrategy = strategy;
    }

    /**
     * Set the decryption parameters resolver.
     * 
     * @param resolver the resolver
     */
    public void setDecryptionParametersResolver(@Nonnull final DecryptionParametersResolver resolver) {
        decryptionParametersResolver = resolver;
    }
}
