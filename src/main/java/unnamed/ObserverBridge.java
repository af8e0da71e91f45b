/*
 * Observer that forwards next, error and completion straight to the forwarder's downstream. It
 * places its subscription disposable into the forwarder's upstream reference.
 */
package unnamed;

public final class ObserverBridge implements Observer {
    public final CompletionForwarder forwarder;

    public ObserverBridge(CompletionForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public final void onSubscribe(Disposable2 disposable) {
        ReferenceDisposable referenceDisposable = this.forwarder.upstream;
        // Throws NullPointerException here if the forwarder has no upstream reference, before
        // replace is called.
        referenceDisposable.getClass();
        DisposableHelper.replace(referenceDisposable, disposable);
    }

    @Override
    public final void onError(Throwable throwable) {
        this.forwarder.downstream.onError(throwable);
    }

    @Override
    public final void onNext(Object value) {
        this.forwarder.downstream.onNext(value);
    }

    @Override
    public final void onComplete() {
        this.forwarder.downstream.onComplete();
    }
}
