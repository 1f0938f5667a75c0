package net.shibboleth.idp.attribute.resolver.dc.saml.impl;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import com.google.common.cache.Cache;

import net.shibboleth.idp.attribute.IdPAttribute;
import net.shibboleth.idp.attribute.resolver.dc.saml.util.impl.AssertionValidationProcessor;
import net.shibboleth.idp.attribute.resolver.dc.saml.util.impl.DecryptionProcessor;
import net.shibboleth.idp.attribute.resolver.dc.saml.util.impl.SubjectMatchProcessor;
import net.shibboleth.shared.component.AbstractInitializableComponent;

import org.opensaml.soap.client.SOAPClient;

/** Data connector that resolves attributes by a SAML attribute query. */
public class SAMLDataConnector extends AbstractInitializableComponent {

    /** Connector id. */
    @Nullable private String id;

    /** Cache of results, by query. */
    @Nullable private Cache<String,Map<String,IdPAttribute>> resultsCache;

    /** Builder of the queries. */
    @Nullable private ExecutableQueryBuilder executableSearchBuilder;

    /** Strategy that maps a response to attributes. */
    @Nullable private BasicResponseMappingStrategy mappingStrategy;

    /** Client that sends the queries. */
    @Nullable private SOAPClient soapClient;

    /** Decrypts the response. */
    @Nullable private DecryptionProcessor decryptionProcessor;

    /** Validates the response's assertions. */
    @Nullable private AssertionValidationProcessor assertionValidationProcessor;

    /** Matches the response's subject to the query's. */
    @Nullable private SubjectMatchProcessor subjectMatchProcessor;

    /** Whether the response's subject must match the query's. */
    private boolean subjectMatch;

    /** Ids of the attribute definitions this connector depends on. */
    @Nullable private Collection<String> attributeDependencies;

    /** Ids of the data connectors this connector depends on. */
    @Nullable private Collection<String> dataConnectorDependencies;

    /**
     * Set the connector id.
     * 
     * @param connectorID the id
     */
    public void setId(@Nonnull final String connectorID) {
        id = connectorID;
    }

    /**
     * Set the results cache.
     * 
     * @param cache the cache, or null for none
     */
    public void setResultsCache(@Nullable final Cache<String,Map<String,IdPAttribute>> cache) {
        resultsCache = cache;
    }

    /**
     * Set the query builder.
     * 
     * @param builder the query builder
     */
    public void setExecutableSearchBuilder(@Nonnull final ExecutableQueryBuilder builder) {
        executableSearchBuilder = builder;
    }

    /**
     * Set the response mapping strategy.
     * 
     * @param strategy the strategy
     */
    public void setMappingStrategy(@Nonnull final BasicResponseMappingStrategy strategy) {
        mappingStrategy = strategy;
    }

    /**
     * Set the SOAP client.
     * 
     * @param client the client
     */
    public void setSOAPClient(@Nonnull final SOAPClient client) {
        soapClient = client;
    }

    /**
     * Set the decryption processor.
     * 
     * @param processor the processor
     */
    public void setDecryptionProcessor(@Nonnull final DecryptionProcessor processor) {
        decryptionProcessor = processor;
    }

    /**
     * Set the assertion validation processor.
     * 
     * @param processor the processor
     */
    public void setAssertionValidationProcessor(@Nonnull final AssertionValidationProcessor processor) {
        assertionValidationProcessor = processor;
    }

    /**
     * Set the subject match processor.
     * 
     * @param processor the processor
     */
    public void setSubjectMatchProcessor(@Nonnull final SubjectMatchProcessor processor) {
        subjectMatchProcessor = processor;
    }

    /**
     * Set whether the response's subject must match the query's.
     * 
     * @param flag whether to match
     */
    public void setSubjectMatch(final boolean flag) {
        subjectMatch = flag;
    }

    /**
     * Set the attribute definition dependencies.
     * 
     * @param ids the attribute definition ids
     */
    public void setAttributeDependencies(@Nonnull final Collection<String> ids) {
        attributeDependencies = ids;
    }

    /**
     * Set the data connector dependencies.
     * 
     * @param ids the data connector ids
     */
    public void setDataConnectorDependencies(@Nonnull final Collection<String> ids) {
        dataConnectorDependencies = ids;
    }
}
