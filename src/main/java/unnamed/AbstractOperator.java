package unnamed;

/**
 * A source of one value or an error, in the app's reactive streams: subscribe hands the consumer
 * to subscribeActual, where each operator (ObservableOperator, TimeoutSource, ...) does its work.
 */
public abstract class AbstractOperator {

    /** A source that gives the consumer this value at once. */
    public static AbstractOperator of(final Object value) {
        if (value == null) {
            throw new NullPointerException("item is null");
        }
        return RxUtils.onAssembly(new AbstractOperator() {
            @Override
            public void subscribeActual(Emitter observer) {
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onSuccess(value);
            }
        });
    }

    public final void subscribe(Emitter observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        subscribeActual(observer);
    }

    public abstract void subscribeActual(Emitter observer);
}
