package unnamed;

/**
 * A combination of {@link FlowCollector} and {@link FlowEmitter}.
 */
public interface ValueEmitter extends FlowCollector, FlowEmitter {
    /**
     * Redeclares emit with an Object value, a continuation and an Object result.
     */
    @Override
    Object emit(Object value, SuspendContinuation continuation);
}
