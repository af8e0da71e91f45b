/*
 * Base for values identified by a key; subclasses build a KotlinType for a given module. Equality,
 * hashing and toString all go through getKey, so a subclass that overrides getKey changes all
 * three together.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public abstract class KeyedValue {
    public final Object key;

    public KeyedValue(Object obj) {
        this.key = obj;
    }

    public abstract KotlinType create(ModuleDescriptor moduleDescriptor);

    public Object getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Object key2 = getKey();
        Object otherKey = null;
        KeyedValue other;
        if (obj instanceof KeyedValue) {
            other = (KeyedValue) obj;
        } else {
            other = null;
        }
        // An argument that is not a KeyedValue reaches equalsNullSafe as a null key.
        if (other != null) {
            otherKey = other.getKey();
        }
        return CommonUtils3.equalsNullSafe(key2, otherKey);
    }

    @Override
    public final int hashCode() {
        Object key2 = getKey();
        // A null key hashes to 0, matching the null case in equals.
        return key2 != null ? key2.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(getKey());
    }
}
