package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Works on fields that hold a Disposable in an AtomicReference. DISPOSED marks a field whose
 * holder has been disposed; a Disposable put into such a field is disposed at once.
 */
public enum DisposableHelper implements DisposableResource {
    DISPOSED;

    public static boolean isDisposed(Disposable disposable) {
        return disposable == DISPOSED;
    }

    /**
     * Swaps DISPOSED in and disposes what the field held. Returns false when it was disposed
     * already.
     */
    public static boolean dispose(AtomicReference field) {
        Object current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the field when it is empty. A second upstream is disposed and reported, unless the
     * field was disposed, in which case the newcomer is disposed silently.
     */
    public static boolean setOnce(AtomicReference field, Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposable is null");
        }
        if (!field.compareAndSet(null, disposable)) {
            disposable.dispose();
            if (field.get() != DISPOSED) {
                RxUtils.onError(new IllegalStateException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /**
     * Replaces the held Disposable without disposing the old one. When the field was disposed,
     * the new one is disposed and false returned.
     */
    public static boolean replace(AtomicReference field, Disposable disposable) {
        while (true) {
            Object current = field.get();
            if (current == DISPOSED) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, disposable)) {
                return true;
            }
        }
    }

    /**
     * Replaces the held Disposable and disposes the old one.
     */
    public static boolean set(AtomicReference field, Disposable disposable) {
        while (true) {
            Object current = field.get();
            if (current == DISPOSED) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, disposable)) {
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
    }

    /**
     * Accepts the first upstream only: a second one is disposed and reported.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            RxUtils.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            RxUtils.onError(new IllegalStateException("Disposable already set!"));
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
        // DISPOSED is a marker; disposing it does nothing.
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
