package net.shibboleth.idp.attribute.resolver.spring.dc.saml.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.namespace.QName;

import net.shibboleth.idp.attribute.resolver.dc.saml.impl.BasicResponseMappingStrategy;
import net.shibboleth.idp.attribute.resolver.dc.saml.impl.ExecutableQueryBuilder;
import net.shibboleth.idp.attribute.resolver.dc.saml.impl.SAMLDataConnector;
import net.shibboleth.idp.attribute.resolver.dc.saml.plugin.impl.CriteriaDecryptionConfigurationLookup;
import net.shibboleth.idp.attribute.resolver.dc.saml.util.impl.AssertionValidationProcessor;
import net.shibboleth.idp.attribute.resolver.dc.saml.util.impl.DecryptionProcessor;
import net.shibboleth.idp.attribute.resolver.dc.saml.util.impl.SubjectMatchProcessor;
import net.shibboleth.idp.attribute.resolver.spring.dc.AbstractDataConnectorParser;
import net.shibboleth.idp.attribute.resolver.spring.dc.impl.CacheConfigParser;
import net.shibboleth.idp.attribute.resolver.spring.impl.InputAttributeDefinitionParser;
import net.shibboleth.idp.attribute.resolver.spring.impl.InputDataConnectorParser;
import net.shibboleth.shared.logic.Constraint;
import net.shibboleth.shared.primitive.LoggerFactory;
import net.shibboleth.shared.primitive.StringSupport;
import net.shibboleth.shared.spring.util.SpringSupport;
import net.shibboleth.shared.xml.ElementSupport;

import org.opensaml.core.xml.io.Unmarshaller;
import org.opensaml.core.xml.io.UnmarshallingException;
import org.opensaml.core.xml.util.XMLObjectSupport;
import org.opensaml.saml.saml2.core.Attribute;
import org.slf4j.Logger;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

/**
 * <p>Abstract Spring bean definition parser for basic SAML data connector plugins.</p>
 * 
 * The plugin supports custom properties, which allow a deployer to override parser-intrinsic
 * behavior in very specific ways without having to declare new plugin IDs for the majority
 * of cases, and without performing XML/schema extensions.
 * 
 * For every bean property X in the static property map {@link #CUSTOM_PROPERTY_DEFS}, this parser
 * looks up the custom property named '&lt;prefix class name&gt;.&lt;name&gt;.&lt;type&gt;' from the
 * corresponding definition and, if found, sets it as the value (or bean reference) of property X
 * on the plugin's underlying bean config.
 * 
 * A definition may supply a table-level default to act as a fall back, and a definition marked as
 * required causes a failure if no value can be resolved.
 */
public abstract class AbstractSAMLDataConnectorParser extends AbstractDataConnectorParser {
    
    /** Custom property definitions. */
    @Nonnull private static final Map<String,CustomPropertyDef> CUSTOM_PROPERTY_DEFS =
            new HashMap<String,CustomPropertyDef>();
    
    /** Static initializer for the custom properties table. */
    static {
        // Each key is the bean property that addCustomProperties sets on a child builder. The
        // second argument is only the middle part of the custom property name, and it need not
        // match the key.
        CUSTOM_PROPERTY_DEFS.put("authorityEndpointResolver", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "EndpointResolver", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("roleDescriptorResolver", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "RoleDescriptorResolver", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("identifierGenerationStrategy", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "IdentifierGenerationStrategy", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("SOAPClient", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "SOAPClient", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("SOAPPipelineName", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "SOAPPipelineName", "value", false, true));
        
        CUSTOM_PROPERTY_DEFS.put("SOAPClientSecurityConfigurationProfileId", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "SOAPClientSecurityConfigurationProfileId", "value", false, true));
        
        CUSTOM_PROPERTY_DEFS.put("decryptionConfigurationResolver", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "DecryptionConfigurationResolver", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("decryptionParametersResolver", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "DecryptionParametersResolver", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("securityConfigurationProfileId", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "DecryptionSecurityConfigurationProfileId", "value", false, true));
        
        CUSTOM_PROPERTY_DEFS.put("assertionValidationContextBuilder", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "AssertionValidationContextBuilder", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("assertionValidator", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "AssertionValidator", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("transcoderService", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "AttributeTranscoderRegistryService", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("attributeFilterService", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "AttributeFilterService", "bean", true, true));
        
        CUSTOM_PROPERTY_DEFS.put("metadataResolver", new CustomPropertyDef(
                AbstractSAMLDataConnectorParser.class, "MetadataResolver", "bean", true, true));
        
    }
    
    /** Resolved custom property values. */
    @Nonnull private final Map<String,CustomPropertyValue> resolvedCustomProperties =
            new HashMap<String,CustomPropertyValue>();
    
    /** Log. */
    @Nonnull private final Logger log = LoggerFactory.getLogger(AbstractSAMLDataConnectorParser.class);
    
    /** Constructor. */
    protected AbstractSAMLDataConnectorParser() {
        // Resolution runs once, when the parser is constructed, so every element this instance
        // parses later sees the same custom values. Because each table entry is marked required
        // and has no default, if getCustomProperty yields null for any one of them, construction
        // throws BeanCreationException.
        resolveAndStoreCustomProperties(CUSTOM_PROPERTY_DEFS);
    }
    
    /**
     * Parse the settings common to data connectors, i.e. the results cache.
     * 
     * @param config the source element
     * @param parserContext processing state
     * @param builder the builder to populate
     */
    private void parseCommonDataConnector(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext, @Nonnull final BeanDefinitionBuilder builder) {
        
        // A named results cache bean is referenced by id. Otherwise a cache is built inline from
        // the element's own settings.
        String resultCacheBeanID = CacheConfigParser.getBeanResultCacheID(config);
        if (null != resultCacheBeanID) {
            builder.addPropertyReference("resultsCache", resultCacheBeanID);
        } else {
            final CacheConfigParser parser = new CacheConfigParser(config);
            builder.addPropertyValue("resultsCache", parser.createCache());
        }
    }

    /**
     * Parses a SAML data connector element.
     * 
     * @param config the source element
     * @param parserContext processing state
     * 
     * @return the parsed bean definition
     */
    @Nonnull protected BeanDefinition parseSAMLDataConnector(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        
        final BeanDefinitionBuilder samlBuilder = BeanDefinitionBuilder.genericBeanDefinition(SAMLDataConnector.class);
        
        final String ownerID = StringSupport.trimOrNull(config.getAttributeNS(null, "id"));
        // The connector's id is derived from the element id. For example, id "myDC" gives
        // "myDC.QueryConnector".
        samlBuilder.addPropertyValue("id", ownerID + ".QueryConnector");
        
        parseCommonDataConnector(config, parserContext, samlBuilder);

        samlBuilder.addPropertyValue("executableSearchBuilder", parseQueryBuilder(config, parserContext));
        
        samlBuilder.addPropertyValue("mappingStrategy", parseMappingStrategy(config, parserContext));

        // An explicit SOAPClientRef attribute wins over the custom property. The custom property
        // is still resolved and required at construction, even when the attribute is present.
        if (config.hasAttributeNS(null, "SOAPClientRef")) {
            samlBuilder.addPropertyReference("SOAPClient", config.getAttributeNS(null, "SOAPClientRef"));
        } else {
            addCustomProperties(samlBuilder, "SOAPClient");
        }
        
        samlBuilder.addPropertyValue("decryptionProcessor", parseDecryptionProcessor(config, parserContext));
        samlBuilder.addPropertyValue("assertionValidationProcessor", 
                parseAssertionValidationProcessor(config, parserContext));
        samlBuilder.addPropertyValue("subjectMatchProcessor", parseSubjectMatchProcessor(config, parserContext));
        
        // The attribute value is trimmed before use. When the attribute is absent, subject
        // matching defaults to false.
        if (config.hasAttributeNS(null, "subjectMatch")) {
            samlBuilder.addPropertyValue("subjectMatch", 
                    StringSupport.trimOrNull(config.getAttributeNS(null, "subjectMatch")));
        } else {
            samlBuilder.addPropertyValue("subjectMatch", false);
        }
        
        final List<Element> attributeDependencyElements = ElementSupport.getChildElements(config,
                InputAttributeDefinitionParser.ELEMENT_NAME);
        final List<Element> dataConnectorDependencyElements = ElementSupport.getChildElements(config,
                InputDataConnectorParser.ELEMENT_NAME);
        // Dependency children are parsed through Spring's custom element handling, with the
        // connector builder as the containing bean.
        samlBuilder.addPropertyValue("attributeDependencies",
                SpringSupport.parseCustomElements(attributeDependencyElements, parserContext, samlBuilder));
        samlBuilder.addPropertyValue("dataConnectorDependencies",
                SpringSupport.parseCustomElements(dataConnectorDependencyElements, parserContext, samlBuilder));
        
        // Each bean built by this parser gets "initialize" as its init method, so Spring calls it
        // after properties are set.
        samlBuilder.setInitMethodName("initialize");
        
        return samlBuilder.getBeanDefinition();
    }

    /**
     * Parse the SAML attribute mapping strategy and return the bean.
     * 
     * @param config the source attribute resolver element
     * @param parserContext processing state
     * 
     * @return the strategy bean definition
     */
    @Nonnull protected BeanDefinition parseMappingStrategy(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        
        final BeanDefinitionBuilder mappingBuilder =
                BeanDefinitionBuilder.genericBeanDefinition(BasicResponseMappingStrategy.class);

        // The value is trimmed before use. When the attribute is absent, the strategy is told to
        // filter, using the string "true".
        if (config.hasAttributeNS(null, "filterAttributes")) {
            mappingBuilder.addPropertyValue("filterAttributes",
                    StringSupport.trimOrNull(config.getAttributeNS(null, "filterAttributes")));
        } else {
            mappingBuilder.addPropertyValue("filterAttributes", "true");
        }
        
        // The transcoder and filter services come only from custom properties, because no element
        // attribute overrides them here.
        addCustomProperties(mappingBuilder, "transcoderService", "metadataResolver", "roleDescriptorResolver",
                "attributeFilterService");
        
        mappingBuilder.setInitMethodName("initialize");
        return mappingBuilder.getBeanDefinition();
    }

    /**
     * Parse the SAML query builder.
     * 
     * @param config the source data connector element
     * @param parserContext processing state
     * 
     * @return the query builder bean definition
     */
    @Nonnull protected BeanDefinition parseQueryBuilder(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        
        final BeanDefinitionBuilder queryBuilder =
                BeanDefinitionBuilder.genericBeanDefinition(ExecutableQueryBuilder.class);
        
        // The same resolved roleDescriptorResolver is also applied to the mapping strategy, so
        // both beans point at one definition or value.
        addCustomProperties(queryBuilder, "authorityEndpointResolver", "roleDescriptorResolver",
                "identifierGenerationStrategy", "SOAPClientSecurityConfigurationProfileId");
        
        // As with SOAPClientRef, the element attribute takes precedence over the custom property
        // value. It is passed through untrimmed.
        if (config.hasAttributeNS(null, "SOAPPipelineName")) {
            queryBuilder.addPropertyValue("SOAPPipelineName", config.getAttributeNS(null, "SOAPPipelineName"));
        } else {
            addCustomProperties(queryBuilder, "SOAPPipelineName");
        }
        
        // These three strategies come from the subtype, so the element shape they read is defined
        // there.
        queryBuilder.addPropertyValue("authorityEntityIDStrategy", getAuthorityEntityIDStrategy(config, parserContext));
        queryBuilder.addPropertyValue("selfEntityIDStrategy", getSelfEntityIDStrategy(config, parserContext));
        queryBuilder.addPropertyValue("subjectStrategy", getSubjectStrategy(config, parserContext));
        
        // Only the first RequestedAttributes child, in the resolver namespace, is read. Any
        // further ones are ignored.
        Element requestedAttributesParent = ElementSupport.getFirstChildElement(config,
                new QName("urn:mace:shibboleth:2.0:resolver", "RequestedAttributes"));
        if (requestedAttributesParent != null) {
            List<Element> attributeElems = ElementSupport.getChildElements(requestedAttributesParent,
                    Attribute.DEFAULT_ELEMENT_NAME);
            // When there are no SAML 2 Attribute children, requestedAttributes is left unset
            // rather than set to an empty list.
            if (!attributeElems.isEmpty()) {
                // XMLObjectSupport returns null when no unmarshaller is registered for the
                // Attribute element name, which is turned into a bean creation failure here.
                final Unmarshaller unmarshaller = XMLObjectSupport.getUnmarshaller(Attribute.DEFAULT_ELEMENT_NAME);
                if (unmarshaller == null) {
                    throw new BeanCreationException("Could not obtain unmarshaller for SAML 2 Attribute type");
                }
                assert unmarshaller != null;
                List<Attribute> requestedAttributes = new ArrayList<>();
                for (Element attributeElem : attributeElems) {
                    assert attributeElem != null;
                    // One malformed Attribute element aborts the whole parse. No partial list is
                    // ever set.
                    try {
                        Attribute attribute = (Attribute) unmarshaller.unmarshall(attributeElem);
                        requestedAttributes.add(attribute);
                    } catch (UnmarshallingException e) {
                        throw new BeanCreationException("Error unmarshalling configured requested SAML 2 Attribute", e);
                    }
                }
                queryBuilder.addPropertyValue("requestedAttributes", requestedAttributes);
            }
        }
        
        queryBuilder.setInitMethodName("initialize");        
        return queryBuilder.getBeanDefinition();
    }


    /**
     * Parse the decryption handler bean.
     * 
     * @param config the source data connector element
     * @param parserContext processing state
     * 
     * @return the decrypter bean definition
     */
    @Nonnull protected BeanDefinition parseDecryptionProcessor(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        
        final BeanDefinitionBuilder configLookupBuilder = BeanDefinitionBuilder.genericBeanDefinition(
                CriteriaDecryptionConfigurationLookup.class);
        
        // Here the table key "securityConfigurationProfileId" sets a property of that name on the
        // lookup bean. It comes from the custom name "DecryptionSecurityConfigurationProfileId".
        addCustomProperties(configLookupBuilder, "securityConfigurationProfileId");
        configLookupBuilder.setInitMethodName("initialize");

        // An explicit decryptionConfigurationResolverRef takes precedence over the custom property
        // of the same bean name.
        if (config.hasAttributeNS(null, "decryptionConfigurationResolverRef")) {
            configLookupBuilder.addPropertyReference("decryptionConfigurationResolver",
                    config.getAttributeNS(null, "decryptionConfigurationResolverRef"));
        } else {
            addCustomProperties(configLookupBuilder, "decryptionConfigurationResolver");
        }
        
        final BeanDefinitionBuilder processorBuilder = BeanDefinitionBuilder.genericBeanDefinition(
                DecryptionProcessor.class);
        // The lookup is nested as an inner bean definition, so it has no id of its own and is
        // initialized as part of the processor.
        processorBuilder.addPropertyValue("decryptionConfigurationLookupStrategy", configLookupBuilder.getBeanDefinition());
        addCustomProperties(processorBuilder, "decryptionParametersResolver");
        processorBuilder.setInitMethodName("initialize");

        return processorBuilder.getBeanDefinition();
    }
    
    /**
     * Parse the assertion validation processor bean.
     * 
     * @param config the source data connector element
     * @param parserContext processing state
     * 
     * @return the assertion validation processor bean definition
     */
    @Nonnull protected BeanDefinition parseAssertionValidationProcessor(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        
        final BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(
                AssertionValidationProcessor.class);
        // Both validation collaborators come only from custom properties.
        addCustomProperties(builder, "assertionValidationContextBuilder", "assertionValidator");
        builder.setInitMethodName("initialize");
        
        return builder.getBeanDefinition();
    }
    
    /**
     * Parse the subject match processor bean.
     * 
     * @param config the source data connector element
     * @param parserContext processing state
     * 
     * @return the subject match processor bean definition
     */
    @Nonnull protected BeanDefinition parseSubjectMatchProcessor(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext) {
        
        // The subject match processor gets no properties and no init method.
        final BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(SubjectMatchProcessor.class);
        
        return builder.getBeanDefinition();
    }
    
    /**
     * Get the strategy used to derive the entityID of the remote authority to query.
     * 
     * <p>Subtypes must override.</p>
     * 
     * @param config the source data connector element
     * @param parserContext processing state
     * 
     * @return the remote entityID strategy bean definition
     */
    @Nonnull protected abstract BeanDefinition getAuthorityEntityIDStrategy(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext);

    /**
     * Get the strategy used to derive the local entityID relative to which we'll seek logical
     * credentials when issuing the query.
     * 
     * <p>Subtypes must override.</p>
     * 
     * @param config the source data connector element
     * @param parserContext processing state
     * 
     * @return the local entityID strategy bean definition
     */
    @Nonnull protected abstract BeanDefinition getSelfEntityIDStrategy(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext);

    /**
     * Get the strategy used to derive the subject of the query.
     * 
     * <p>Subtypes must override.</p>
     * 
     * @param config the source data connector element
     * @param parserContext processing state
     * 
     * @return the subject strategy bean definition
     */
    @Nonnull protected abstract BeanDefinition getSubjectStrategy(@Nonnull final Element config,
            @Nonnull final ParserContext parserContext);

    /**
     * Get any custom property that has been resolved and set into child bean definition for the given property name.
     * 
     * @param propName the name of the property value to retrieve
     * 
     * @return resolved custom property value or null
     */
    @Nullable protected CustomPropertyValue getResolvedCustomProperty(@Nonnull final String propName) {
        // Returns null when the name was never resolved, or when it is not a key in the table.
        return resolvedCustomProperties.get(propName);
    }

    /**
     * Add resolved custom properties to the given builder.
     * 
     * @param builder the Spring bean definition builder to add the custom property value to
     * @param propNames vararg parameter providing the list of properties to resolve the custom
     *                  value(s) for and add to the builder
     */
    protected void addCustomProperties(@Nonnull final BeanDefinitionBuilder builder, @Nonnull final String ... propNames) {
        
        for (final String propName : propNames) {
            assert propName != null;
            final CustomPropertyValue propValue = getResolvedCustomProperty(propName);
            // Names with no resolved value are skipped silently, and so are names absent from the
            // table. The builder is then left without that property.
            if (propValue != null) {
                // Reference entries ("bean" types) become Spring bean references by name. All
                // other entries become literal string values.
                if (propValue.isReference()) {
                    builder.addPropertyReference(propName, propValue.getValue());
                } else {
                    builder.addPropertyValue(propName, propValue.getValue());
                }
            }
        }
    }
    
    /**
     * Resolve and store any custom property values for the given property definitions.
     * 
     * @param customPropertyDefs the list of the custom property definitions which know how to resolve themselves
     */
    protected void resolveAndStoreCustomProperties(@Nonnull final Map<String,CustomPropertyDef> customPropertyDefs) {
        
        // The HashMap iteration order is unspecified, so when several required properties are
        // missing, which one is reported is not fixed.
        for (final String beanProp : customPropertyDefs.keySet()) {
            final CustomPropertyDef def = customPropertyDefs.get(beanProp); 
            
            // Every table entry passes AbstractSAMLDataConnectorParser.class as its prefix, and
            // getName() gives the fully qualified class name. For example, the SOAPClient entry
            // looks up
            // "net.shibboleth.idp.attribute.resolver.spring.dc.saml.impl.AbstractSAMLDataConnectorParser.SOAPClient.bean".
            final String propName = String.format("%s.%s.%s", def.getPrefix().getName(), def.getName(), def.getType());
            assert propName != null;
            final String propValue = getCustomProperty(propName, def.getDefault());
            if (propValue != null) {
                log.debug("For bean property '{}', resolved custom property value: {}", propName, propValue);
                // Results are stored under the map key, which is the bean property name, not the
                // custom name. For example, the custom name
                // "DecryptionSecurityConfigurationProfileId" is stored as
                // "securityConfigurationProfileId". Calling this again with another map overwrites
                // entries that share a key.
                resolvedCustomProperties.put(beanProp, new CustomPropertyValue(propValue, def.isReference()));
            } else {
                if (def.isRequired()) {
                    throw new BeanCreationException("Required custom property not found: " + propName);
                }
            }
        }
        
    }
    
    /**
     * Custom property definition by name, kind, and type.
     */
    protected static class CustomPropertyDef {
        
        /** Parser class whose name is part of the custom property name. */
        @Nonnull private Class<?> prefix;
        
        /** Custom property name. */
        @Nonnull private String name;
        
        /** Custom property type. */
        @Nonnull private String type;
        
        /** Whether the custom property value is to be treated as a bean reference. */
        private boolean reference;
        
        /** Whether the custom property is required. */ 
        private boolean required;
        
        /** Default value of custom property. */
        @Nullable private String defaultValue;
        
        /**
         * Constructor.
         * 
         * @param prefixClass parser class whose name is part of the custom property name
         * @param propName name of the custom property
         * @param propType type name of the custom property
         * @param isReference whether the custom property value is to be treated as a bean reference
         * @param isRequired whether the custom property is required
         */
        protected CustomPropertyDef(@Nonnull final Class<?> prefixClass, @Nonnull final String propName,
                @Nonnull final String propType, final boolean isReference, final boolean isRequired) {
            // Name and type are trimmed, and a blank value for either is rejected.
            prefix = Constraint.isNotNull(prefixClass, "Prefix class was null");
            name = Constraint.isNotNull(StringSupport.trimOrNull(propName), "Property name was null or empty");
            type = Constraint.isNotNull(StringSupport.trimOrNull(propType), "Property name was null or empty");
            reference = isReference;
            required = isRequired;
        }
        
        /**
         * Constructor.
         * 
         * @param prefixClass parser class whose name is part of the custom property name
         * @param propName name of the custom property
         * @param propType type name of the custom property
         * @param isReference whether the custom property value is to be treated as a bean reference
         * @param isRequired whether the custom property is required
         * @param defaultVal the default value of the custom property
         */
        protected CustomPropertyDef(@Nonnull final Class<?> prefixClass, @Nonnull final String propName,
                @Nonnull final String propType, final boolean isReference, final boolean isRequired, 
                @Nullable final String defaultVal) {
            this(prefixClass, propName, propType, isReference, isRequired);
            // The default is trimmed, so a blank default becomes null and behaves as if none was
            // supplied.
            defaultValue = StringSupport.trimOrNull(defaultVal);
        }
        
        /**
         * Get the parser class.
         * 
         * @return name of the parser class to use as the custom property name prefix
         */
        @Nonnull public Class<?> getPrefix() {
            return prefix;
        }
        
        /**
         * Get the custom property name.
         * 
         * @return the custom property name
         */
        @Nonnull public String getName() {
            return name;
        }
        
        /**
         * Get the custom property type.
         * 
         * @return the custom property type
         */
        @Nonnull public String getType() {
            return type;
        }
        
        /**
         * Whether the custom property is treated as a bean reference to create.
         * 
         * @return whether properties is to be as a bean reference
         */
        public boolean isReference() {
            return reference;
        }
        
        /**
         * Whether the custom property is required.
         * 
         * @return whether the custom property is required
         */
        public boolean isRequired() {
            return required;
        }
        
        /**
         * Get the default custom property value.
         * 
         * @return the default custom property value
         */
        @Nullable public String getDefault() {
            return defaultValue;
        }
    }
    
    /**
     * Custom property value together with whether it is a bean reference.
     */
    protected static class CustomPropertyValue {
        
        /** The custom property value. */
        @Nonnull private String value;
        
        /** Whether the custom property value is to be treated as a bean reference. */
        private boolean reference;

        /**
         * Constructor.
         * 
         * @param propValue the custom property value
         * @param isReference whether the property is to be treated as a bean reference
         */
        public CustomPropertyValue(@Nonnull final String propValue, final boolean isReference) {
            // The value is trimmed. A non-null but blank resolved value is rejected here, which
            // fails the parser's construction.
            value = Constraint.isNotNull(
                    StringSupport.trimOrNull(propValue), "Property value was null or empty");
            reference = isReference;
        }

        /**
         * Get the custom property value.
         * 
         * @return the custom property value
         */
        @Nonnull public String getValue() {
            return value;
        }

        /**
         * Whether the custom property is treated as a bean reference.
         * 
         * @return whether the custom property is treated as a bean reference
         */
        public boolean isReference() {
            return reference;
        }

    }
}
