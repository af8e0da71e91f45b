/*
 * Wraps an upstream observable. On each subscription it gives the observer a fresh
 * ReferenceDisposable, then builds a RetryWhileSubscriber from the observer, the stored duration,
 * that disposable and the upstream, and starts it with drain.
 */
package unnamed;

public final class DelayedRequest extends UpstreamObservable {
    public final long duration;

    public DelayedRequest(Observable observable, long duration) {
        super(observable);
        this.duration = duration;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ReferenceDisposable referenceDisposable = new ReferenceDisposable();
        observer.onSubscribe(referenceDisposable);
        ObservableSource source = this.delegate;
        long duration = this.duration;
        new RetryWhileSubscriber(observer, duration, referenceDisposable, source).drain();
    }
}
