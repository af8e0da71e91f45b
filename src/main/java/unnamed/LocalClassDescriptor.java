/*
 * Value holder for a KotlinType whose equality and hash depend only on that type, so two instances
 * with equal types act as the same key. It prints as LocalClass(type=...).
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class LocalClassDescriptor extends ClassReferenceValue.Value {

    public final KotlinType type;

    public LocalClassDescriptor(KotlinType type) {
        // Passes null to the base Value constructor; this subclass keeps its data in its own
        // field.
        super(null);
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalClassDescriptor)) {
            return false;
        }
        LocalClassDescriptor localClassDescriptor = (LocalClassDescriptor) obj;
        return CommonUtils3.areEqual(this.type, localClassDescriptor.type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "LocalClass(type=" + this.type + ')';
    }
}
