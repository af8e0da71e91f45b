/*
 * Constant holding a long read as an unsigned long. Its type resolves to ULong in the given
 * module, and it prints as the value followed by .toULong().
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class UnsignedLongConstant extends AbstractIntType {
    public UnsignedLongConstant(long j2) {
        super(j2);
    }

    @Override // unnamed.AbstractIntType
    public final KotlinType getType(ModuleDescriptor module) {
        CommonUtils3.checkNotNullParameter(module, "module");
        ClassDescriptor descriptor = DescriptorResolver2.findClass(module, KnownClassIds.ULONG);
        SimpleTypeRef type = descriptor != null ? descriptor.getDefaultType() : null;
        // If the module has no ULong class, an error type for a missing unsigned type is returned,
        // never null.
        return type == null ? ErrorTypes.createErrorType(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, "ULong") : type;
    }

    @Override
    public final String toString() {
        // Prints the signed long, so -1 prints as -1.toULong().
        return ((Number) value).longValue() + ".toULong()";
    }
}
