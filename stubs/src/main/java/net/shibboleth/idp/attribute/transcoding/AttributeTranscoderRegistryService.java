// Stand-in for the attribute resolver host's AttributeTranscoderRegistryService: a collaborator type only.
package net.shibboleth.idp.attribute.transcoding;

/** Transcodes attributes. */
public class AttributeTranscoderRegistryService {
}
