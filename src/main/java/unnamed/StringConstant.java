/*
 * Keyed value wrapping a string: toString renders the key in double quotes, and create resolves
 * the type to the module's built-in String type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public final class StringConstant extends KeyedValue {
    @Override
    public final String toString() {
        // The key is cast to String, so a non-string key throws ClassCastException.
        return MiscUtils.appendStringAndChar(new StringBuilder("\""), (String) this.key, '\"');
    }

    @Override
    public final KotlinType create(ModuleDescriptor moduleDescriptor) {
        return moduleDescriptor.getBuiltIns().getStringType();
    }

    public StringConstant(Object obj) {
        super(obj);
    }
}
