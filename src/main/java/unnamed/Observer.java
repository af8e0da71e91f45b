package unnamed;

/**
 * Receives the signals of an Observable: onSubscribe first, then any number of onNext, then at
 * most one of onError or onComplete.
 */
public interface Observer<T> {
    void onSubscribe(Disposable disposable);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
