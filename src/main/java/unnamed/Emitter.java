package unnamed;

/**
 * The consumer of a single-value source (AbstractOperator): it first gets the Disposable that
 * cancels the subscription, then either the one value or the error.
 */
public interface Emitter {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
