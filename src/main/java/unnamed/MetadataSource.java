/*
 * Exposes a Kotlin type, its descriptor, a mapping and a metadata key through four getters.
 */
package unnamed;

import java.util.Map;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface MetadataSource {
    KotlinType getType();

    AnnotationSource getDescriptor();

    Map getMapping();

    ElementKey getMetadata();
}
