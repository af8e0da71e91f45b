/*
 * Reflection call that writes the last argument into a static field and returns the unit instance.
 */
package unnamed;

import java.lang.reflect.Field;

public final class StaticFieldWriter extends FieldSetter implements ReflectionCaller {

    public StaticFieldWriter(Field field, boolean z, boolean z2) {
        super(field, z, z2);
    }

    @Override
    public final Object invoke(Object[] args) throws IllegalAccessException {
        CommonUtils3.requireNonNullParameter(args, "args");
        invokeWithArgs(args);
        ((Field) this.member).set(null, ArgsUtil.last(args));
        return UnitValue2.INSTANCE;
    }
}
