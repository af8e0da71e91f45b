package unnamed;

import java.util.concurrent.Callable;

/**
 * A single-value source made anew for each subscriber: the supplier runs at subscription (on the
 * thread that subscribes, so AudioUtils' conversion starts on the io scheduler) and its source is
 * subscribed in turn; a supplier that fails or gives null fails the consumer instead.
 */
public final class SingleDeferOperator extends AbstractOperator {
    public final Callable supplier;

    public SingleDeferOperator(Callable supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(Emitter observer) {
        AbstractOperator source;
        try {
            source = (AbstractOperator) this.supplier.call();
            if (source == null) {
                throw new NullPointerException("The supplier returned a null source");
            }
        } catch (Throwable error) {
            DisplayUtils.throwIfFatal(error);
            observer.onSubscribe(EmptyDisposable.INSTANCE);
            observer.onError(error);
            return;
        }
        source.subscribe(observer);
    }
}
