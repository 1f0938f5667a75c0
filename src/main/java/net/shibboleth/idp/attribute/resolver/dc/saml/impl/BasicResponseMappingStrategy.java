package net.shibboleth.idp.attribute.resolver.dc.saml.impl;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.shibboleth.idp.attribute.filter.AttributeFilterService;
import net.shibboleth.idp.attribute.transcoding.AttributeTranscoderRegistryService;
import net.shibboleth.shared.component.AbstractInitializableComponent;

import org.opensaml.saml.metadata.resolver.MetadataResolver;
import org.opensaml.saml.metadata.resolver.RoleDescriptorResolver;

/** Maps a SAML attribute query's response to attributes. */
public class BasicResponseMappingStrategy extends AbstractInitializableComponent {

    /** Whether the mapped attributes are filtered. */
    private boolean filterAttributes;

    /** Decodes SAML attributes. */
    @Nullable private AttributeTranscoderRegistryService transcoderService;

    /** Resolves the authority's metadata. */
    @Nullable private MetadataResolver metadataResolver;

    /** Resolves the authority's role descriptor. */
    @Nullable private RoleDescriptorResolver roleDescriptorResolver;

    /** Filters the mapped attributes. */
    @Nullable private AttributeFilterService attributeFilterService;

    /**
     * Set whether the mapped attributes are filtered.
     * 
     * @param flag whether to filter
     */
    public void setFilterAttributes(final boolean flag) {
        filterAttributes = flag;
    }

    /**
     * Set the transcoder service.
     * 
     * @param service the service
     */
    public void setTranscoderService(@Nonnull final AttributeTranscoderRegistryService service) {
        transcoderService = service;
    }

    /**
     * Set the metadata resolver.
     * 
     * @param resolver the resolver
     */
    public void setMetadataResolver(@Nonnull final MetadataResolver resolver) {
        metadataResolver = resolver;
    }

    /**
     * Set the role descriptor resolver.
     * 
     * @param resolver the resolver
     */
    public void setRoleDescriptorResolver(@Nonnull final RoleDescriptorResolver resolver) {
        roleDescriptorResolver = resolver;
    }

    /**
     * Set the attribute filter service.
     * 
     * @param service the service
     */
    public void setAttributeFilterService(@Nonnull final AttributeFilterService service) {
        attributeFilterService = service;
    }
}
