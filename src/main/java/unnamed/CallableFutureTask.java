/*
 * Wraps a Callable in a FutureTask and adds no behaviour of its own.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class CallableFutureTask extends FutureTask {
    public CallableFutureTask(Callable callable) {
        super(callable);
    }
}
