/*
 * Wraps a reflected Method as a callable: the constructor passes the method through ud3.w and
 * hands it to the superclass, and call checks the arguments and their count before invoking with a
 * null receiver.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodFunction extends ReflectiveMethodInvoker implements ReflectionCaller {

    public MethodFunction(Method method) {
        // checkedMethod runs inside the super(...) argument because a constructor must call super
        // first, so the check happens before the superclass sees the method.
        super(checkedMethod(method), false, 4);
    }

    private static Method checkedMethod(Method method) {
        ud3.w(method, "method");
        return method;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        ud3.w(args, "args");
        CryptoUtilsLibraryCopies.checkArgCount(this, args);
        return invokeMethod(null, args);
    }
}
