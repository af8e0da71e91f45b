/*
 * Wraps a reflected field as a callable member whose return type is void and whose single
 * parameter type is the field's generic type. invoke validates the arguments, writes the last
 * argument into the field, and returns a unit value.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public abstract class FieldSetter extends ReflectiveMember {
    public final boolean nonNull;

    public FieldSetter(Field field, boolean nonNull, boolean hasReceiver) {
        // A declaring class is passed only when hasReceiver is true, which makes invoke later use
        // the first argument as the target object instead of writing statically.
        super(field, (Class) CommonUtils3.requireNonNullNamed(Void.TYPE, "TYPE"), hasReceiver ? field.getDeclaringClass() : null, new Type[]{field.getGenericType()});
        this.nonNull = nonNull;
    }

    @Override
    public Object invoke(Object[] args) throws IllegalAccessException {
        CommonUtils3.requireNonNullParameter(args, "args");
        invokeWithArgs(args);
        ((Field) this.member).set(this.declaringClass != null ? ArgsUtil.first(args) : null, ArgsUtil.last(args));
        return UnitValue2.INSTANCE;
    }

    @Override
    public void invokeWithArgs(Object[] args) {
        CommonUtils3.requireNonNullParameter(args, "args");
        CryptoUtilsLibraryCopies.checkArgCount(this, args);
        // With nonNull set, a null value is rejected before any field write happens.
        if (this.nonNull && ArgsUtil.last(args) == null) {
            throw new IllegalArgumentException("null is not allowed as a value for this property.");
        }
    }
}
