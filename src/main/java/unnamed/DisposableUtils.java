package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposable field helpers for callers that hold the Disposable directly or in an
 * AtomicReference; the field work is DisposableHelper's.
 */
public final class DisposableUtils {
    private DisposableUtils() {}

    /**
     * Disposes a held Disposable; null and already disposed ones are left alone.
     */
    public static void dispose(Object disposable) {
        if (disposable instanceof AtomicReference) {
            DisposableHelper.dispose((AtomicReference) disposable);
        } else if (disposable instanceof Disposable && !((Disposable) disposable).isDisposed()) {
            ((Disposable) disposable).dispose();
        }
    }

    public static boolean isDisposed(Disposable disposable) {
        return DisposableHelper.isDisposed(disposable);
    }

    public static boolean replace(AtomicReference field, Disposable disposable) {
        return DisposableHelper.replace(field, disposable);
    }

    public static boolean set(AtomicReference field, Disposable disposable) {
        return DisposableHelper.set(field, disposable);
    }
}
