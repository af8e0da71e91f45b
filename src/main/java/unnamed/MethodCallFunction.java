/*
 * Calls a reflected method on a fixed receiver. invoke2 rejects a null argument array, checks the
 * argument count against this function, and then invokes the method on the receiver given at
 * construction.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodCallFunction
extends ReflectiveMethodInvoker
implements y00 {
    public final Object receiver;

    public MethodCallFunction(Method method, Object object) {
        super(method, false, 4);
        this.receiver = object;
    }

    @Override
    public final Object invoke2(Object[] objectArray) throws IllegalAccessException, InvocationTargetException {
        CommonUtils3.requireNonNullParameter(objectArray, "args");
        CryptoUtilsLibraryCopies.checkArgCount(this, objectArray);
        return this.invokeMethod(this.receiver, objectArray);
    }
}
