/*
 * Kotlin constant value whose kind is fixed by the constructor used. create maps kind to the
 * matching built-in primitive type, and toString renders doubles and floats with a conversion
 * suffix.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Constant holding a boolean, double or float value; {@code kind} selects
 * which primitive type it stands for.
 */
public final class NumericConstant extends KeyedValue {

    public final int kind;

    /**
     * The Object constructor sets kind 0, which create treats as boolean.
     */
    public NumericConstant(Object value) {
        super(value);
        this.kind = 0;
    }

    public NumericConstant(double value) {
        super(value);
        this.kind = 1;
    }

    public NumericConstant(float value) {
        super(value);
        this.kind = 2;
    }

    @Override
    public final KotlinType create(ModuleInfo module) {

        if (this.kind == 0) {
            CommonUtils3.requireNonNullParameter(module, "module");
            return module.getBuiltIns().getPrimitiveType(ArrayKind.BOOLEAN);
        }
        if (this.kind == 1) {
            CommonUtils3.requireNonNullParameter(module, "module");
            return module.getBuiltIns().getPrimitiveType(ArrayKind.DOUBLE);
        }

        // Any kind other than 0 or 1 maps to float, which covers kind 2.
        CommonUtils3.requireNonNullParameter(module, "module");
        return module.getBuiltIns().getPrimitiveType(ArrayKind.FLOAT);
    }

    @Override
    public String toString() {

        if (this.kind == 1) {
            return ((Number) key).doubleValue() + ".toDouble()";
        }
        if (this.kind == 2) {
            // A stored 1.5 prints as "1.5.toFloat()".
            return ((Number) key).floatValue() + ".toFloat()";
        }

        // Kind 0 falls back to the base rendering.
        return super.toString();
    }

}
