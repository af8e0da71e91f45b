package unnamed;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * An Observable that calls its Callable for each subscriber and emits the result, with the
 * factories that make one. Beside them stand the small helpers that the same callers use: log
 * lines, stream reading, a null check and hash spreading.
 */
public class RxSource<T> extends Observable<T> {
    /** Marks a closed link in a lock-free list. */
    public static final Object CLOSED = new Object() {
        @Override
        public String toString() {
            return "CLOSED";
        }
    };

    final Callable<? extends T> callable;

    public RxSource(Callable<? extends T> callable) {
        this.callable = Objects.requireNonNull(callable, "callable is null");
    }

    public static <T> RxSource<T> create(Callable<? extends T> callable) {
        return RxUtils.onAssembly(new RxSource<T>(callable));
    }

    public static <T> RxSource<T> fromCallable(Callable<? extends T> callable) {
        return create(callable);
    }

    @Override
    public void subscribeActual(Observer observer) {
        Observable.fromCallable(callable).subscribeActual(observer);
    }

    /**
     * A list item view that comes back on screen may be a recycled view left mid-animation
     * (faded, scaled or moved by a drag or delete); it is shown in its resting state again.
     */
    public static void onViewAttached(android.view.View view) {
        if (view == null) {
            return;
        }
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    /**
     * The same reset, for items attached while the list scrolls.
     */
    public static void setupView(android.view.View view) {
        onViewAttached(view);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e("RxSource", String.valueOf(message));
    }

    /** Reads until len bytes are in or the stream ends; returns how many were read. */
    public static int readFully(InputStream in, byte[] buffer, int offset, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int read = in.read(buffer, offset + total, len - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }

    public static DataInputStream asDataInputStream(InputStream in) {
        return in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in);
    }

    public static DataInputStream toDataInputStream(InputStream in) {
        return asDataInputStream(in);
    }

    public static <V> V checkNotNull(V value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Spreads the bits of a hash code so that tables masked to low bits get few collisions. */
    public static int spreadHash(int hashCode) {
        return 461845907 * Integer.rotateLeft(hashCode * -862048943, 15);
    }
}
