package net.shibboleth.idp.attribute.resolver.dc.saml.plugin.impl;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.shibboleth.shared.component.AbstractInitializableComponent;

import org.opensaml.xmlsec.DecryptionConfigurationResolver;

/** Looks up the decryption configuration of a security configuration profile. */
public class CriteriaDecryptionConfigurationLookup extends AbstractInitializableComponent {

    /** Security configuration profile. */
    @Nullable private String securityConfigurationProfileId;

    /** Resolves the decryption configuration. */
    @Nullable private DecryptionConfigurationResolver decryptionConfigurationResolver;

    /**
     * Set the security configuration profile.
     * 
     * @param profileId the profile id
     */
    public void setSecurityConfigurationProfileId(@Nonnull final String profileId) {
        securityConfigurationProfileId = profileId;
    }

    /**
     * Set the decryption configuration resolver.
     * 
     * @param resolver the resolver
     */
    public void setDecryptionConfigurationResolver(@Nonnull final DecryptionConfigurationResolver resolver) {
        decryptionConfigurationResolver = resolver;
    }
}
