/*
 * A singleton three-argument function that unwraps an awaited result. A FailureHolder has its
 * cause thrown, and any other value is returned unchanged. Checked throwables are rethrown as they
 * are, without wrapping.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ProcessAwaitFunction extends ReflectionAccessor implements TriFunction {
    public static final ProcessAwaitFunction instance = new ProcessAwaitFunction(3, AwaitProcess.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object process, Object ignored, Object obj) {
        try {
            // If the first argument is not an AwaitProcess, the cast fails and that
            // ClassCastException is rethrown. Otherwise the first two arguments never affect the
            // result.
            AwaitProcess awaitProcess = (AwaitProcess) process;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = AwaitProcess.fieldUpdater;
            if (obj instanceof FailureHolder) {
                throw ((FailureHolder) obj).cause;
            }
            return obj;

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    public ProcessAwaitFunction(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
