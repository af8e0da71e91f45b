/*
 * Multicasts values from one upstream to any number of observers, in the manner of an Rx publish
 * subject. The current observers live in an immutable array inside an AtomicReference; subscribe
 * and remove swap in a copied array by compare-and-set, and the terminal calls swap in the
 * TERMINATED sentinel so later subscribers get the stored error or completion at once. EMPTY and
 * TERMINATED are both zero-length, so every check tells them apart by identity.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject extends Observable implements Observer {
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];
    public Throwable error;
    /**
     * Starts at EMPTY; holds either a live array or TERMINATED once onError or onComplete has run.
     */
    public final AtomicReference subscribers = new AtomicReference(EMPTY);

    @Override
    public final void onSubscribe(Disposable disposable) {
        // After termination the subject ignores upstream, so a new upstream is disposed at once.
        if (this.subscribers.get() == TERMINATED) {
            disposable.dispose();
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (th == null) {
            throw ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        }
        ExceptionHelper.Termination marker = ExceptionHelper.TERMINATED;
        AtomicReference atomicReference = this.subscribers;
        Object obj = atomicReference.get();
        PublishDisposable[] publishDisposableArr = TERMINATED;
        if (obj == publishDisposableArr) {
            RxUtils.onError(th);
            return;
        }
        // The error is stored before the swap, so a subscriber that finds TERMINATED can replay
        // it.
        this.error = th;
        // getAndSet hands the array to exactly one caller; a racing second terminal call gets
        // TERMINATED back and delivers nothing. Disposed observers do not get the error; it goes
        // to RxUtils.onError instead.
        for (PublishDisposable publishDisposable : (PublishDisposable[]) atomicReference.getAndSet(publishDisposableArr)) {
            if (publishDisposable.get()) {
                RxUtils.onError(th);
            } else {
                publishDisposable.downstream.onError(th);
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (obj == null) {
            throw ExceptionHelper.createNullPointerException("onNext called with a null value.");
        }
        ExceptionHelper.Termination marker = ExceptionHelper.TERMINATED;
        // Iterates the array snapshot read once, so observers added during the loop get only later
        // values.
        for (PublishDisposable publishDisposable : (PublishDisposable[]) this.subscribers.get()) {
            if (!publishDisposable.get()) {
                publishDisposable.downstream.onNext(obj);
            }
        }
    }

    @Override
    public final void subscribeActual(Observer observer) {
        PublishDisposable[] publishDisposableArr;
        PublishDisposable[] publishDisposableArr2;
        PublishDisposable publishDisposable = new PublishDisposable(observer, this);
        // onSubscribe runs before the observer is added, so it may dispose during that call; the
        // check after the loop then removes it.
        observer.onSubscribe(publishDisposable);
        AtomicReference atomicReference;
        do {
            atomicReference = this.subscribers;
            publishDisposableArr = (PublishDisposable[]) atomicReference.get();
            PublishDisposable[] publishDisposableArr3 = TERMINATED;
            // Subscribing to a finished subject replays the stored error, or completion when none
            // was stored.
            if (publishDisposableArr == publishDisposableArr3) {
                Throwable th = this.error;
                if (th != null) {
                    observer.onError(th);
                    return;
                } else {
                    observer.onComplete();
                    return;
                }
            }
            int length = publishDisposableArr.length;
            publishDisposableArr2 = new PublishDisposable[length + 1];
            System.arraycopy(publishDisposableArr, 0, publishDisposableArr2, 0, length);
            publishDisposableArr2[length] = publishDisposable;
        } while (!atomicReference.compareAndSet(publishDisposableArr, publishDisposableArr2));
        if (publishDisposable.get()) {
            remove(publishDisposable);
        }
    }

    @Override
    public final void onComplete() {
        AtomicReference atomicReference = this.subscribers;
        Object obj = atomicReference.get();
        PublishDisposable[] publishDisposableArr = TERMINATED;
        if (obj == publishDisposableArr) {
            return;
        }
        for (PublishDisposable publishDisposable : (PublishDisposable[]) atomicReference.getAndSet(publishDisposableArr)) {
            if (!publishDisposable.get()) {
                publishDisposable.downstream.onComplete();
            }
        }
    }

    public final void remove(PublishDisposable publishDisposable) {
        PublishDisposable[] publishDisposableArr;
        PublishDisposable[] publishDisposableArr2;
        AtomicReference atomicReference;
        do {
            atomicReference = this.subscribers;
            publishDisposableArr = (PublishDisposable[]) atomicReference.get();
            // Nothing to remove from a terminated or empty subject.
            if (publishDisposableArr == TERMINATED) {
                return;
            }
            if (publishDisposableArr == EMPTY) {
                return;
            }
            int length = publishDisposableArr.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    if (publishDisposableArr[i] == publishDisposable) {
                        break;
                    }
                    i++;
                } else {
                    i = -1;
                    break;
                }
            }
            if (i < 0) {
                return;
            }
            // Removing the last observer reuses EMPTY so identity checks still work. Example: from
            // [a, b, c] removing b copies a, then c, into a two-element array.
            if (length == 1) {
                publishDisposableArr2 = EMPTY;
            } else {
                PublishDisposable[] publishDisposableArr3 = new PublishDisposable[length - 1];
                System.arraycopy(publishDisposableArr, 0, publishDisposableArr3, 0, i);
                System.arraycopy(publishDisposableArr, i + 1, publishDisposableArr3, i, (length - i) - 1);
                publishDisposableArr2 = publishDisposableArr3;
            }
        } while (!atomicReference.compareAndSet(publishDisposableArr, publishDisposableArr2));
    }

    /** The subject seen as a plain Observable, so callers can only subscribe to it. */
    public final Observable asObservable() {
        return new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                PublishSubject.this.subscribe(observer);
            }
        };
    }

    /** One subscriber: set (true) once disposed, which takes it out of the subject. */
    public static final class PublishDisposable extends AtomicBoolean implements Disposable {
        public final Observer downstream;
        public final PublishSubject parent;

        public PublishDisposable(Observer downstream, PublishSubject parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // The flag flips once, so remove runs at most once even if dispose is called
            // repeatedly.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
