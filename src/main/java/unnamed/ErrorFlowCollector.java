/*
 * FlowCollector whose every emit fails by rethrowing the throwable given at construction, so
 * collecting a flow into it stops at the first value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorFlowCollector implements FlowCollector {
    public final Throwable error;

    public ErrorFlowCollector(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The RuntimeException return is never produced, because sneakyThrow always throws first,
        // so checked throwables pass through as they are.
        throw ErrorFlowCollector.<RuntimeException>sneakyThrow(this.error);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
