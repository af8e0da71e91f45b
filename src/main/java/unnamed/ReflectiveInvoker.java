/*
 * Invokes a stored reflective method on a stored target, passing the stored Class object as the
 * only argument, and reports that class's name from toString.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveInvoker extends ValueSource {

    public final Method method;

    public final Object target;
    public final Class paramType;

    public ReflectiveInvoker(Method method, Object target, Class paramType) {
        this.method = method;
        this.target = target;
        this.paramType = paramType;
    }

    @Override
    public final Object invoke() {
        try {
            // The Class itself is the argument, not an instance of it.
            Object[] args = {this.paramType};
            return this.method.invoke(this.target, args);
        } catch (Throwable thrown) {
            // Any throwable from the call propagates as is, without wrapping or a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return this.paramType.getName();
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
