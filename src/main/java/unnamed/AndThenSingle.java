package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A single value that waits for a completion first (kind 1: AudioConvertHandler's stored text
 * before the audio result): the completion runs, and only when it completes is next subscribed
 * and its value passed on; an error of the completion goes downstream instead.
 */
public final class AndThenSingle extends AbstractOperator {
    public final AbstractOperator next;
    public final IgnoreElementsCompletion completion;
    public final int kind;

    public AndThenSingle(AbstractOperator next, IgnoreElementsCompletion completion, int kind) {
        this.next = next;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public void subscribeActual(final Emitter downstream) {
        final ReferenceDisposable current = new ReferenceDisposable();
        downstream.onSubscribe(current);
        this.completion.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                DisposableHelper.replace(current, disposable);
            }

            @Override
            public void onNext(Object value) {
            }

            @Override
            public void onError(Throwable error) {
                downstream.onError(error);
            }

            @Override
            public void onComplete() {
                // Disposed while the completion ran: next is never subscribed.
                if (current.isDisposed()) {
                    return;
                }
                next.subscribe(new ObserverAdapter((AtomicReference) current, downstream, 1));
            }
        });
    }
}
