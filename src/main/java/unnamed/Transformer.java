/*
 * Transform step that takes a FlowEmitter and a Kotlin coroutine Continuation and returns an
 * Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Transformer {
    Object transform(FlowEmitter flowEmitter, Continuation continuation);
}
