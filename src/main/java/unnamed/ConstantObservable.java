/*
 * Observable that holds one fixed value and also returns it from get as a Supplier. Each
 * subscriber receives a ScalarDisposable through onSubscribe, which is then run to deliver that
 * value.
 */
package unnamed;

public final class ConstantObservable extends Observable implements Supplier {
    public final Object value;

    public ConstantObservable(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ScalarDisposable scalarDisposable = new ScalarDisposable(observer, this.value);
        observer.onSubscribe(scalarDisposable);
        scalarDisposable.run();
    }
}
