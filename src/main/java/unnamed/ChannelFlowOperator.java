/*
 * Base for flow operators that wrap an upstream source and decide how to collect it. When capacity
 * is -3 and the merged context allows it, collect takes a direct path; otherwise it falls back to
 * the superclass collect. produce feeds collectTo into a channel sink through a ChannelAdapter.
 * Subclasses supply only collectTo, which both direct paths and produce call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ChannelFlowOperator extends ChannelFlow {
    public final FlowCollector source;

    public ChannelFlowOperator(FlowCollector flowCollector, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        this.source = flowCollector;
    }

    @Override
    public final Object collect(FlowEmitter flowEmitter, Continuation continuation) {
        Object obj;
        // Only capacity -3 tries the direct paths below; any other value goes straight to the
        // superclass collect.
        if (this.capacity == -3) {
            CoroutineContext callerContext = continuation.getContext();
            Boolean initial = Boolean.FALSE;
            PlusFold foldOperation = PlusFold.INSTANCE;
            CoroutineContext coroutineContext = this.context;
            // The merged context comes from combineContexts when the fold over this.context yields
            // true, and otherwise from a plain plus of this.context onto the caller's context.
            CoroutineContext newContext = (((Boolean) coroutineContext.fold(initial, foldOperation)).booleanValue() ? ContextUtils.combineContexts(callerContext, coroutineContext, false) : callerContext.plus(coroutineContext));
            // When the context matches the caller's, upstream is collected in place with no
            // channel and no context switch.
            if (CommonUtils3.equalsNullSafe(newContext, callerContext)) {
                Object result = collectTo(flowEmitter, (CoroutineContinuation) continuation);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A suspended marker passes through unchanged, and any finished result is reported
                // as UnitValue2.INSTANCE.
                return result == obj ? result : UnitValue2.INSTANCE;
            }
            ErrorConsumer errorConsumer = ErrorConsumer.INSTANCE;
            // When only the ErrorConsumer element matches, the context switches without
            // dispatching. The emitter is wrapped in a SafeFlowEmitter unless it is already a
            // ChannelAdapter or NoOpCollector.
            if (CommonUtils3.equalsNullSafe(newContext.get(errorConsumer), callerContext.get(errorConsumer))) {
                CoroutineContext collectorContext = continuation.getContext();
                if (!(flowEmitter instanceof ChannelAdapter) && !(flowEmitter instanceof NoOpCollector)) {
                    flowEmitter = new SafeFlowEmitter(flowEmitter, collectorContext);
                }
                CollectBlock collectBlock = new CollectBlock(this, null);
                Object result = FileUtils3.withContextUndispatched(newContext, flowEmitter, DeviceIdUtils.threadContextElements(newContext), collectBlock, continuation);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result == obj ? result : UnitValue2.INSTANCE;
            }
        }
        Object result = super.collect(flowEmitter, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue2.INSTANCE;
    }

    public abstract Object collectTo(FlowEmitter flowEmitter, CoroutineContinuation continuation);

    @Override
    public final Object produce(CloseableSink closeableSink, Continuation continuation) {
        Object result = collectTo(new ChannelAdapter(closeableSink), (CoroutineContinuation) continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue2.INSTANCE;
    }

    @Override
    public final String toString() {
        return this.source + " -> " + super.toString();
    }
}
