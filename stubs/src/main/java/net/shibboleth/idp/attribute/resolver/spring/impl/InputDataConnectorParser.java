// Stand-in for the attribute resolver host's InputDataConnectorParser: a dependency becomes its id.
package net.shibboleth.idp.attribute.resolver.spring.impl;

import javax.annotation.Nonnull;
import javax.xml.namespace.QName;

/** Parses a data connector dependency into the referenced id. */
public class InputDataConnectorParser extends InputAttributeDefinitionParser {

    /** Element name. */
    @Nonnull public static final QName ELEMENT_NAME =
            new QName("urn:mace:shibboleth:2.0:resolver", "InputDataConnector");
}
