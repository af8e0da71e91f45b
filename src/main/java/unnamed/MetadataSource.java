package unnamed;

import java.util.Map;

/**
 * Read-only accessors for a type, its descriptor, a mapping and a metadata key.
 */
public interface MetadataSource {
    TypeRef getType();

    AnnotationSource getDescriptor();

    Map getMapping();

    ElementKey getMetadata();
}
