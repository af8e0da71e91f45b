/*
 * Wraps a reflective Constructor so it can be called with an argument array, creating a new
 * instance of its declaring class.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class ConstructorCaller extends ReflectiveMember {
    public ConstructorCaller(Constructor constructor) {
        // The third argument is the enclosing class only for a non-static nested class; for
        // top-level or static nested classes it is null.
        super(constructor, constructor.getDeclaringClass(), constructor.getDeclaringClass().getDeclaringClass() == null || Modifier.isStatic(constructor.getDeclaringClass().getModifiers()) ? null : constructor.getDeclaringClass().getDeclaringClass(), constructor.getGenericParameterTypes());
        CommonUtils3.requireNonNullParameter(constructor, "constructor");
        CommonUtils3.requireNonNullNamed(constructor.getDeclaringClass(), "getDeclaringClass(...)");
        CommonUtils3.requireNonNullNamed(constructor.getGenericParameterTypes(), "getGenericParameterTypes(...)");
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // The argument count is checked before the call, and newInstance gets a copy of the array,
        // so the caller's array is not handed to the constructor call itself.
        CommonUtils3.requireNonNullParameter(objArr, "args");
        CryptoUtilsLibraryCopies.checkArgCount(this, objArr);
        return ((Constructor) this.member).newInstance(Arrays.copyOf(objArr, objArr.length));
    }
}
