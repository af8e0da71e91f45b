package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Mode 0 emits an Object[] source, mode 1 an ArrayList, any other mode subscribes to an
 * AbstractOperator.
 */
public final class SourceFlowable extends Observable {

    public SourceFlowable(final Object source, final int type) {
        super();
        this.mode = type;
        this.source = source;
    }

    public final int mode;
    public final Object source;

    @Override
    public final void subscribeActual(final Observer downstream) {
        switch (mode) {
            case 0:
                Object[] array = (Object[]) source;
                ArrayEmitter arrayEmitter = new ArrayEmitter(downstream, array);
                downstream.onSubscribe(arrayEmitter);

                // When fused the downstream pulls the values itself, so no emission loop runs.
                if (arrayEmitter.fused) {
                    return;
                }

                int pos = 0;
                int len = array.length;

                // Disposal is checked before each element; a null element ends the stream with
                // onError and nothing after it.
                while (pos < len && !arrayEmitter.disposed) {
                    Object value = array[pos];
                    if (value == null) {
                        arrayEmitter.downstream.onError(new NullPointerException("The element at index " + pos + " is null"));
                        return;
                    }
                    arrayEmitter.downstream.onNext(value);
                    pos++;
                }
                if (!arrayEmitter.disposed) {
                    arrayEmitter.downstream.onComplete();
                }
                return;
            case 1:
                EmptySubscription empty = EmptySubscription.INSTANCE;
                Iterator it;
                boolean notEmpty;
                // Creating the iterator or the first hasNext may throw; onSubscribe is still sent
                // first, since it must precede onError.
                try {
                    it = ((ArrayList) source).iterator();

                    notEmpty = it.hasNext();
                } catch (Throwable ex) {
                    DisplayUtils.throwIfFatal(ex);
                    downstream.onSubscribe(empty);
                    downstream.onError(ex);
                    return;
                }

                // An empty list completes at once without an iterator disposable.
                if (!notEmpty) {
                    downstream.onSubscribe(empty);
                    downstream.onComplete();
                    return;
                }

                IteratorQueueDisposable iterator = new IteratorQueueDisposable(downstream, it);
                downstream.onSubscribe(iterator);

                if (iterator.fused) {
                    return;
                }

                // Order per item: next, onNext, disposal check, hasNext; hasNext is never called
                // after disposal.
                do {
                    if (iterator.disposed) {
                        return;
                    }

                    Object value;

                    try {
                        value = iterator.sourceIterator.next();
                        // A null from the iterator is reported as an error, not emitted.
                        Objects.requireNonNull(value, "The iterator returned a null value");
                    } catch (Throwable ex) {
                        DisplayUtils.throwIfFatal(ex);
                        iterator.downstream.onError(ex);
                        return;
                    }
                    iterator.downstream.onNext(value);

                    if (iterator.disposed) {
                        return;
                    }

                    boolean hasNext;

                    try {
                        hasNext = iterator.sourceIterator.hasNext();
                    } catch (Throwable ex) {
                        DisplayUtils.throwIfFatal(ex);
                        iterator.downstream.onError(ex);
                        return;
                    }

                    if (!hasNext) {
                        if (!iterator.disposed) {
                            iterator.downstream.onComplete();
                        }
                        return;
                    }
                } while(true);
            default:
                DisposableSubscriber dst = new DisposableSubscriber(downstream);
                ((AbstractOperator) source).subscribe(dst);
                return;
        }
    }
}
