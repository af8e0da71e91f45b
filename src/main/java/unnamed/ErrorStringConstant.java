/*
 * Constant value that carries only an error message. Its type is an error type built from that
 * message, its text form is the message, and it has no usable key.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ErrorStringConstant extends KeyedValue {
    public static final ErrorStringConstantCompanion Companion = new ErrorStringConstantCompanion(null);
    public final String message;

    public ErrorStringConstant(String message) {
        // The superclass always receives UnitValue2.INSTANCE, whatever the message is.
        super(UnitValue2.INSTANCE);
        CommonUtils3.requireNonNullParameter(message, "message");
        this.message = message;
    }

    @Override // unnamed.KeyedValue
    public final KotlinType create(ModuleDescriptor module) {
        CommonUtils3.requireNonNullParameter(module, "module");
        return ErrorTypes.createErrorType(ErrorKind.ERROR_CONSTANT_VALUE, this.message);
    }

    @Override // unnamed.KeyedValue
    public final Object getKey() {
        // Every call throws, so code that handles KeyedValue instances must not ask this one for a
        // key.
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.KeyedValue
    public final String toString() {
        return this.message;
    }
}
