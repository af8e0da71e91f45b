/*
 * Wraps a Kotlin reflection class descriptor as a ValueSource whose source type is the class's
 * default type. Two wrappers are equal when their descriptors are equal, and the hash comes from
 * the descriptor alone, so both agree. toString prints the same default type inside "Class{...}".
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class ClassDescriptorType implements ValueSource {
    public final ClassDescriptor classDescriptor;

    public ClassDescriptorType(ClassDescriptor classDescriptor) {
        // A null descriptor is rejected here, so every later method can use the field without
        // checking.
        CommonUtils3.requireNonNullParameter(classDescriptor, "classDescriptor");
        this.classDescriptor = classDescriptor;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isSameType;
        ClassDescriptorType descriptorType;
        ClassDescriptor otherDescriptor;
        // Anything that isn't a ClassDescriptorType is compared as a null descriptor. That never
        // matches this non-null field, so equals(null) or equals("x") returns false.
        if (obj instanceof ClassDescriptorType) {
            isSameType = true;
        } else {
            isSameType = false;
        }
        if (isSameType) {
            descriptorType = (ClassDescriptorType) obj;
        } else {
            descriptorType = null;
        }
        if (descriptorType != null) {
            otherDescriptor = descriptorType.classDescriptor;
        } else {
            otherDescriptor = null;
        }
        ClassDescriptor descriptor = this.classDescriptor;
        if (!CommonUtils3.equalsNullSafe(descriptor, otherDescriptor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same field that equals compares, so equal wrappers give equal hashes.
        return this.classDescriptor.hashCode();
    }

    @Override
    public final KotlinType getSource() {
        SimpleType defaultType = this.classDescriptor.getDefaultType();
        // Checks that the descriptor really returned a default type before passing it on as the
        // source.
        CommonUtils3.requireNonNullNamed(defaultType, "getDefaultType(...)");
        return defaultType;
    }

    @Override
    public final String toString() {
        // For a class whose default type prints as Foo, the result is "Class{Foo}".
        StringBuilder sb = new StringBuilder("Class{");
        SimpleType defaultType = this.classDescriptor.getDefaultType();
        CommonUtils3.requireNonNullNamed(defaultType, "getDefaultType(...)");
        sb.append(defaultType);
        sb.append("}");
        return sb.toString();
    }
}
