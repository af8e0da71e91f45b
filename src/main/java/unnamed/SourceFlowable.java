/*
 * Observable that, in mode 1, pushes each element of an ArrayList source to an Observer and then
 * completes. Iteration goes through an IteratorQueueDisposable that is handed to the observer in
 * onSubscribe; the push loop checks its disposed flag before and after each item, and skips the
 * loop entirely when fusionRequested is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Mode 1 emits an ArrayList. Mode 0 (an Object[] source) and the other modes (subscribing to an
 * AbstractOperator) are built by nothing and stand in SourceFlowableUnreached.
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
            case 1:
                EmptyDisposable empty = EmptyDisposable.INSTANCE;
                Iterator it;
                boolean notEmpty;
                // Getting the iterator or calling hasNext the first time can fail; the observer
                // still receives onSubscribe with the empty disposable before onError, because
                // onSubscribe must always come first.
                try {
                    it = ((ArrayList) source).iterator();

                    notEmpty = it.hasNext();
                } catch (Throwable ex) {
                    DisplayUtils.throwIfFatal(ex);
                    downstream.onSubscribe(empty);
                    downstream.onError(ex);
                    return;
                }

                // An empty list completes at once, without creating an IteratorQueueDisposable.
                if (!notEmpty) {
                    downstream.onSubscribe(empty);
                    downstream.onComplete();
                    return;
                }

                IteratorQueueDisposable iterator = new IteratorQueueDisposable(downstream, it);
                downstream.onSubscribe(iterator);

                // When fusionRequested is set after onSubscribe, no item is pushed from here.
                if (iterator.fusionRequested) {
                    return;
                }

                do {
                    if (iterator.disposed) {
                        return;
                    }

                    Object value;

                    try {
                        value = iterator.iterator.next();
                        // A null element ends the stream with onError instead of being passed to
                        // onNext.
                        Objects.requireNonNull(value, "The iterator returned a null value");
                    } catch (Throwable ex) {
                        DisplayUtils.throwIfFatal(ex);
                        iterator.source.onError(ex);
                        return;
                    }
                    iterator.source.onNext(value);

                    // Disposal done inside onNext is checked before the iterator is asked for
                    // more, so the iterator is not called again once the observer has disposed.
                    if (iterator.disposed) {
                        return;
                    }

                    boolean hasNext;

                    try {
                        hasNext = iterator.iterator.hasNext();
                    } catch (Throwable ex) {
                        DisplayUtils.throwIfFatal(ex);
                        iterator.source.onError(ex);
                        return;
                    }

                    // onComplete is sent only if the observer has not disposed by then.
                    if (!hasNext) {
                        if (!iterator.disposed) {
                            iterator.source.onComplete();
                        }
                        return;
                    }
                } while(true);
            default:
                // Mode 0 (Object[]) and other modes are built by nothing (SourceFlowableUnreached).
                return;
        }
    }
}
