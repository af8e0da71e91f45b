/*
 * Supplies the result of calling a stored Method with the stored Class and the stored int as
 * arguments, and names itself by that class. Any throwable from invoke, including checked ones,
 * propagates without being declared.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodInvokingSupplier extends ToastUtils2 {
    public final Class<?> targetClass;
    public final Method method;
    public final int argument;

    public MethodInvokingSupplier(Method reduceIntoArrayMethod, Class<?> cls, int i) {
        this.method = reduceIntoArrayMethod;
        this.targetClass = cls;
        this.argument = i;
    }

    @Override
    public final Object get() {
        try {
            Integer arg = argument;
            // The null receiver requires method to be static, and the int is boxed to fit invoke's
            // Object varargs.
            return method.invoke(null, targetClass, arg);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final String toString() {
        return targetClass.getName();
    }

    // Rethrows any throwable unchecked, so checked exceptions from invoke pass through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
