/*
 * Adapts an EventSource to FlowSource. A listener registers by subscribing a SwitchingObserver
 * that wraps it, and getFlow returns the same source wrapped in a TypedSubscribeSource through
 * RxUtils.
 */
package unnamed;

public final class FlowWrapper extends AbstractOperator implements FlowSource {
    public final EventSource source;

    public FlowWrapper(EventSource rxSource) {
        this.source = rxSource;
    }

    @Override
    public final void registerListener(DownstreamObserver emitter) {
        // Each registration builds a new observer and makes its own subscription to the shared
        // source.
        SwitchingObserver observer = new SwitchingObserver(emitter, 2);
        source.subscribe(observer);
    }

    @Override
    public final EventSource getFlow() {
        return RxUtils.wrap(
                new TypedSubscribeSource(
                        source,
                        0
                )
        );
    }
}
