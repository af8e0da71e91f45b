/*
 * Passes items and completion straight downstream. On an error it resubscribes to the same source
 * while the retry budget and the predicate allow it. The inherited AtomicInteger counts pending
 * resubscriptions, and upstream holds the current subscription, which is swapped on each
 * subscribe.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryWhileSubscriber extends AtomicInteger implements StreamObserver {
    private static final long serialVersionUID = -7098360935104053232L;
    final StreamObserver downstream;
    final StreamPredicate predicate;
    long remaining;
    final ReferenceDisposable upstream;
    final StreamSource source;

    public RetryWhileSubscriber(StreamObserver downstream, long remaining, ReferenceDisposable upstream, StreamSource source) {
        BundleDeserializer defaultPredicate = FieldElement.defaultPredicate;
        this.downstream = downstream;
        this.upstream = upstream;
        this.source = source;
        this.predicate = defaultPredicate;
        this.remaining = remaining;
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        boolean shouldRetry;
        long count = this.remaining;
        // Long.MAX_VALUE means unlimited retries. Otherwise a budget of 2 lets the first two
        // errors retry, and the third sees 0 and goes downstream.
        if (count != Long.MAX_VALUE) {
            this.remaining = count - 1;
        }
        if (count == 0) {
            this.downstream.onError(error);
            return;
        }
        try {
            shouldRetry = this.predicate.test(error);
        } catch (Throwable failure) {
            // Fatal throwables propagate; any other failure of the predicate is sent downstream
            // together with the original error.
            DisplayUtils.throwIfFatal(failure);
            this.downstream.onError(new CompositeStreamException(error, failure));
            return;
        }
        if (!shouldRetry) {
            this.downstream.onError(error);
        } else {
            drain();
        }
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public final void onSubscribe(StreamSubscription subscription) {
        ReferenceDisposable referenceDisposable = this.upstream;
        referenceDisposable.getClass();
        // Replacing the subscription rather than setting it lets each retry install its new
        // subscription in the same holder.
        SubscriptionSlots.replace(referenceDisposable, subscription);
    }

    // Resubscribes to the source; concurrent calls are counted and replayed by the first caller
    public final void drain() {
        if (getAndIncrement() == 0) {
            int i = 1;
            while (!this.upstream.isDisposed()) {
                ((BaseStream) this.source).subscribe(this);
                // Subtracts the calls counted during this pass; a nonzero result means another
                // retry arrived, so the loop subscribes again.
                i = addAndGet(-i);
                if (i == 0) {
                    return;
                }
            }
        }
    }
}
