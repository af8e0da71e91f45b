package unnamed;

/**
 * Completion of an Observable whose values do not matter: subscribe runs the source and tells the
 * given observer only when it completes or fails, with no value.
 */
public final class IgnoreElementsCompletion {
    public final Observable source;

    public IgnoreElementsCompletion(Observable source) {
        this.source = source;
    }

    public void subscribe(Observer observer) {
        this.source.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(Object value) {
                // Values are dropped; only the end counts.
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
