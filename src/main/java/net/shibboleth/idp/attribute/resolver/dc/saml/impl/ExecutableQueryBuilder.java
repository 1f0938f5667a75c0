package net.shibboleth.idp.attribute.resolver.dc.saml.impl;

import java.util.List;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.shibboleth.idp.attribute.resolver.context.AttributeResolutionContext;
import net.shibboleth.shared.component.AbstractInitializableComponent;
import net.shibboleth.shared.security.IdentifierGenerationStrategy;

import org.opensaml.saml.common.binding.EndpointResolver;
import org.opensaml.saml.metadata.resolver.RoleDescriptorResolver;
import org.opensaml.saml.saml2.core.Attribute;

/** Builds the SAML attribute queries of a data connector. */
public class ExecutableQueryBuilder extends AbstractInitializableComponent {

    /** Resolves the authority's endpoint. */
    @Nullable private EndpointResolver authorityEndpointResolver;

    /** Resolves the authority's role descriptor. */
    @Nullable private RoleDescriptorResolver roleDescriptorResolver;

    /** Generates the query ids. */
    @Nullable private IdentifierGenerationStrategy identifierGenerationStrategy;

    /** Security configuration profile of the SOAP client. */
    @Nullable private String soapClientSecurityConfigurationProfileId;

    /** Name of the SOAP pipeline. */
    @Nullable private String soapPipelineName;

    /** Strategy giving the authority's entityID. */
    @Nullable private Function<AttributeResolutionContext,String> authorityEntityIDStrategy;

    /** Strategy giving the local entityID. */
    @Nullable private Function<AttributeResolutionContext,String> selfEntityIDStrategy;

    /** Strategy giving the query's subject. */
    @Nullable private Function<AttributeResolutionContext,String> subjectStrategy;

    /** Attributes to ask for. */
    @Nullable private List<Attribute> requestedAttributes;

    /**
     * Set the authority's endpoint resolver.
     * 
     * @param resolver the resolver
     */
    public void setAuthorityEndpointResolver(@Nonnull final EndpointResolver resolver) {
        authorityEndpointResolver = resolver;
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
     * Set the query id strategy.
     * 
     * @param strategy the strategy
     */
    public void setIdentifierGenerationStrategy(@Nonnull final IdentifierGenerationStrategy strategy) {
        identifierGenerationStrategy = strategy;
    }

    /**
     * Set the SOAP client's security configuration profile.
     * 
     * @param profileId the profile id
     */
    public void setSOAPClientSecurityConfigurationProfileId(@Nonnull final String profileId) {
        soapClientSecurityConfigurationProfileId = profileId;
    }

    /**
     * Set the SOAP pipeline name.
     * 
     * @param name the pipeline name
     */
    public void setSOAPPipelineName(@Nonnull final String name) {
        soapPipelineName = name;
    }

    /**
     * Set the authority's entityID strategy.
     * 
     * @param strategy the strategy
     */
    public void setAuthorityEntityIDStrategy(@Nonnull final Function<AttributeResolutionContext,String> strategy) {
        authorityEntityIDStrategy = strategy;
    }

    /**
     * Set the local entityID strategy.
     * 
     * @param strategy the strategy
     */
    public void setSelfEntityIDStrategy(@Nonnull final Function<AttributeResolutionContext,String> strategy) {
        selfEntityIDStrategy = strategy;
    }

    /**
     * Set the subject strategy.
     * 
     * @param strategy the strategy
     */
    public void setSubjectStrategy(@Nonnull final Function<AttributeResolutionContext,String> strategy) {
        subjectStrategy = strategy;
    }

    /**
     * Set the attributes to ask for.
     * 
     * @param attributes the attributes
     */
    public void setRequestedAttributes(@Nonnull final List<Attribute> attributes) {
        requestedAttributes = attributes;
    }
}
