package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A one-argument function, which its users call and implement under several names: invoke,
 * apply, map, resolve, extractGroup and invokeAndStringify all give the function's result, and
 * the listener names (onClose, onFail, onEvent, onResult, onNoLoopChanged) run it for a value.
 * An implementation overrides invoke or one of the other result names; every name then reaches
 * that one.
 */
public interface CloseObserver<T> {
    /**
     * Calls the result name that the implementation overrides.
     */
    default Object invoke(T value) {
        for (String name : new String[] {"apply", "map", "resolve", "extractGroup", "invokeAndStringify"}) {
            Method method;
            try {
                method = getClass().getMethod(name, Object.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            if (method.getDeclaringClass() != CloseObserver.class) {
                try {
                    return method.invoke(this, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
        throw new UnsupportedOperationException(getClass().getName() + " implements no function");
    }

    default Object apply(T value) {
        return invoke(value);
    }

    default Object map(T value) {
        return invoke(value);
    }

    default Object resolve(T value) {
        return invoke(value);
    }

    default Object extractGroup(T value) {
        return invoke(value);
    }

    default Object invokeAndStringify(T value) {
        return invoke(value);
    }

    default void onClose(T value) {
        invoke(value);
    }

    default void onEvent(T value) {
        invoke(value);
    }

    @SuppressWarnings("unchecked")
    default void onFail(Throwable throwable) {
        invoke((T) throwable);
    }

    @SuppressWarnings("unchecked")
    default void onResult(boolean result) {
        invoke((T) Boolean.valueOf(result));
    }

    @SuppressWarnings("unchecked")
    default void onNoLoopChanged(boolean noLoop) {
        invoke((T) Boolean.valueOf(noLoop));
    }
}
