package net.shibboleth.idp.attribute.resolver.dc.saml.util.impl;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.shibboleth.shared.component.AbstractInitializableComponent;

import org.opensaml.saml.saml2.assertion.AssertionValidationContextBuilder;
import org.opensaml.saml.saml2.assertion.AssertionValidator;

/** Validates the assertions of a SAML attribute query's response. */
public class AssertionValidationProcessor extends AbstractInitializableComponent {

    /** Builds the validation context. */
    @Nullable private AssertionValidationContextBuilder assertionValidationContextBuilder;

    /** Validates the assertions. */
    @Nullable private AssertionValidator assertionValidator;

    /**
     * Set the validation context builder.
     * 
     * @param builder the builder
     */
    public void setAssertionValidationContextBuilder(@Nonnull final AssertionValidationContextBuilder builder) {
        assertionValidationContextBuilder = builder;
    }

    /**
     * Set the assertion validator.
     * 
     * @param validator the validator
     */
    public void setAssertionValidator(@Nonnull final AssertionValidator validator) {
        assertionValidator = validator;
    }
}
