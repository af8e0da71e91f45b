/*
 * A KeyedValue whose create returns the module's built-in Any type made nullable. If
 * withNullability yields null, it reports a fixed code and then throws a NullPointerException
 * through throw null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class NullableAnyTypeValue extends KeyedValue {
    @Override // unnamed.KeyedValue
    public final KotlinType create(ModuleDescriptor module) {
        CommonUtils3.checkParameterNotNull(module, "module");
        SimpleType nullableAnyType = module.getBuiltIns().getAnyType().withNullability(true);
        if (nullableAnyType != null) {
            return nullableAnyType;
        }
        BuiltInsProvider.reportNull(50);
        throw null;
    }

    public NullableAnyTypeValue(Object value) {
        super(value);
    }
}
