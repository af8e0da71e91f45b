/*
 * Observes a trigger source and, at its first item or completion, subscribes the parent's source
 * with an ObserverBridge wrapping this forwarder. The done flag makes that subscription happen
 * once and sends only the first error downstream; later errors go to RxUtils.onError.
 */
package unnamed;

public final class CompletionForwarder implements Observer {
    public boolean done;
    public final CompletionSource parent;
    public final ReferenceDisposable upstream;
    public final Observer downstream;

    public CompletionForwarder(CompletionSource parent, ReferenceDisposable upstream, Observer downstream) {
        this.parent = parent;
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        ReferenceDisposable referenceDisposable = this.upstream;
        DisposableHelper.setOnce(referenceDisposable, disposable);
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            RxUtils.onError(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object t) {
        // Any item counts as the trigger; its value is ignored.
        onComplete();
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        ((Observable) this.parent.source).subscribe(new ObserverBridge(this));
    }
}
