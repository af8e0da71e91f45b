/*
 * Runs a subscribe action against a CancellableCallback wrapper, which is given to the subscriber
 * first. A non-fatal throw goes to tryOnError, and if that returns false it goes to
 * RxUtils.onError.
 */
package unnamed;

public final class SafeEmitterOperator extends AbstractOperator
{
    public final SubscribeAction delegate;

    public SafeEmitterOperator(SubscribeAction onSubscribe) {
        delegate = onSubscribe;
    }

    @Override
    public final void execute(Emitter subscriber) {
        CancellableCallback cancellableSubscriber = new CancellableCallback(subscriber);
        subscriber.onSubscribe(cancellableSubscriber);
        try {
            delegate.subscribe(cancellableSubscriber);
        } catch (Throwable throwable) {
            DisplayUtils.throwIfFatal(throwable);
            if (!cancellableSubscriber.tryOnError(throwable)) {
                RxUtils.onError(throwable);
            }
        }
    }
}
