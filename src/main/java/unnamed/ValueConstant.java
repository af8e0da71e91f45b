/*
 * A keyed value that holds a non-null metadata source; create returns that source's type and uses
 * the module only for a null check.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ValueConstant extends KeyedValue {
    public ValueConstant(MetadataSource value) {
        super(value);
        CommonUtils3.requireNonNullParameter(value, "value");
    }

    @Override
    public final KotlinType create(ModuleScope module) {
        CommonUtils3.requireNonNullParameter(module, "module");
        return ((MetadataSource) this.key).getType();
    }
}
