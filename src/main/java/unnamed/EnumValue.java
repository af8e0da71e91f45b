/*
 * Represents an enum entry as a constant value keyed by the pair of its enum class id and entry
 * name, and resolves it to a Kotlin type within a given module. create looks the class up in the
 * module and passes the result to enclosType, which gives back either the enum's default type or
 * an error type that names the class and the entry.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class EnumValue extends KeyedValue {
    public final ClassId enumClassId;
    public final Name entryName;

    public EnumValue(ClassId enumClassId, Name entryName) {
        // The pair becomes the KeyedValue key, so two entries with the same class id and entry
        // name carry equal keys.
        super(new kotlin.Pair(enumClassId, entryName));
        this.enumClassId = enumClassId;
        this.entryName = entryName;
    }

    @Override
    public final KotlinType create(ModuleDescriptor module) {
        CommonUtils3.requireNonNullParameter(module, "module");
        ClassId classId = this.enumClassId;
        ClassDescriptor3 enumClassDescriptor = DescriptorResolver2.findClass(module, classId);
        SimpleType type = enclosType(enumClassDescriptor);
        return type;
    }

    @Override
    public final String toString() {
        // Only the short class name is printed, so an entry RED of a class Color shows as
        // Color.RED, whatever its package.
        return this.enumClassId.getShortClassName() + "." + this.entryName;
    }

    // the enum class's default type, or an error type when the class is missing or not an enum
    private SimpleType enclosType(ClassDescriptor3 enumClassDescriptor) {
        SimpleType type;
        if (enumClassDescriptor != null) {
            ClassDescriptor3 enumClass = DescriptorUtils.isKindOf(enumClassDescriptor, ClassKind.ENUM_CLASS) ? enumClassDescriptor : null;
            if (enumClass != null && (type = enumClass.getDefaultType()) != null) {
                return type;
            }
        }

        ErrorKind errorKind = ErrorKind.ERROR_ENUM_TYPE;
        String enumClassName = this.enumClassId.toString();
        String entryName = this.entryName.identifier;
        type = ErrorTypes.createErrorType(errorKind, enumClassName, entryName);
        return type;
    }
}
