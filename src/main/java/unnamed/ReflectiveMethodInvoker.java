/*
 * Reflective wrapper around a Method that hands its generic return type, optional declaring class
 * and parameter types to ReflectiveMember. invokeMethod calls the method and returns
 * UnitValue2.INSTANCE for void methods, so every call yields an object.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Arrays;

public abstract class ReflectiveMethodInvoker extends ReflectiveMember {
    public final boolean isVoidReturn;

    public ReflectiveMethodInvoker(Method method, boolean z, Type[] type) {
        // The declaring class is passed on only when z is true; otherwise null goes in its place.
        super(method, method.getGenericReturnType(), z ? method.getDeclaringClass() : null, type);
        this.isVoidReturn = method.getGenericReturnType().equals(Void.TYPE);
    }

    public final Object invokeMethod(Object bridged, Object[] args) throws IllegalAccessException, InvocationTargetException {
        CommonUtils3.requireNonNullParameter(args, "args");
        // The arguments are copied first, so the array given to Method.invoke is a separate copy
        // of the caller's array.
        Object objInvoke = ((Method) member).invoke(bridged, Arrays.copyOf(args, args.length));
        if (this.isVoidReturn) {
            return UnitValue2.INSTANCE;
        }
        return objInvoke;
    }

    public ReflectiveMethodInvoker(Method method, boolean z, int i) {
        // When the bit with value 2 is set in i, z is ignored and replaced by whether the method
        // is an instance method. For example, i = 2 with a static method gives false.
        this(method, (i & 2) != 0 ? !Modifier.isStatic(method.getModifiers()) : z, method.getGenericParameterTypes());
    }
}
