package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * A single accessor for the KotlinType a value comes from.
 */
public interface ValueSource {
    KotlinType getSource();
}
