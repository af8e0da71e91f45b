/*
 * Contract to handle a result with a coroutine Continuation, transform errors and take a close
 * handler.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultCallback5 {
    Object handleResult(Continuation continuation, Object value);

    Object transformError(Object value);

    void invokeOnClose(ElementContext handler);
}
