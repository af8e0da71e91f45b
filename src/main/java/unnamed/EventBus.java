package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's in-process event bus. Each event key names one channel; a value sent on a channel
 * reaches, on the main thread, the observers registered on it at that time. Values are not kept,
 * so an observer registered later does not get earlier ones. An observer bound to a lifecycle
 * owner gets values while the owner is started and is dropped when it is destroyed. The static
 * methods that take a key all return its channel.
 */
public class EventBus<T> {
    private static final Map<String, EventBus<?>> CHANNELS = new ConcurrentHashMap<>();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final CopyOnWriteArrayList<Registration<T>> registrations = new CopyOnWriteArrayList<>();

    protected EventBus() {
    }

    public static EventBus<Object> get(String key) {
        return get(Object.class, key);
    }

    /**
     * Returns the channel of key, typed for values of type.
     */
    @SuppressWarnings("unchecked")
    public static <V> EventBus<V> get(Class<V> type, String key) {
        return (EventBus<V>) CHANNELS.computeIfAbsent(key, unused -> new EventBus<>());
    }

    public static <V> EventBus<V> channel(Class<V> type, String key) {
        return get(type, key);
    }

    public static EventBus<Object> channel(String key) {
        return get(key);
    }

    public static EventBus<Object> getChannel(String key) {
        return get(key);
    }

    public static EventBus<Object> forEvent(String key) {
        return get(key);
    }

    public static EventBus<Object> forKey(String key) {
        return get(key);
    }

    public static EventBus<Object> event(String key) {
        return get(key);
    }

    public static EventBus<Object> getEvent(String key) {
        return get(key);
    }

    public static EventBus<Object> with(String key) {
        return get(key);
    }

    /**
     * Closes the resource. When cause is set, a failure to close is added to it as suppressed.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the package is installed as part of the system image.
     */
    public static boolean isSystemPackage(PackageManager packageManager, String packageName) {
        try {
            return (packageManager.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the package is a system app; false without a context.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        return context != null && !android.text.TextUtils.isEmpty(packageName)
                && isSystemPackage(context.getPackageManager(), packageName);
    }

    /**
     * The channel of the given key, like get.
     */
    public static EventBus<Object> of(String key) {
        return get(key);
    }

    /**
     * Sends value to the channel's observers on the main thread: at once when called there, else
     * posted to it.
     */
    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(value);
        } else {
            MAIN_HANDLER.post(() -> dispatch(value));
        }
    }

    public void send(T value) {
        post(value);
    }

    public void setValue(T value) {
        post(value);
    }

    public void postValue(T value) {
        post(value);
    }

    public void notifyValue(T value) {
        post(value);
    }

    public void sendDelayed(T value) {
        post(value);
    }

    public void postDelay(T value) {
        post(value);
    }

    public void delay(T value) {
        post(value);
    }

    private void dispatch(T value) {
        for (Registration<T> registration : registrations) {
            if (registration.owner == null
                    || registration.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                registration.observer.accept(value);
            }
        }
    }

    /**
     * Registers the observer for as long as owner lives.
     */
    public void observe(LifecycleOwner owner, LiveDataResultCallback<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Registration<T> registration = new Registration<>(owner, observer);
        registrations.add(registration);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                registrations.remove(registration);
            }
        });
    }

    public void observe(LiveDataResultCallback<? super T> observer) {
        observeForever(observer);
    }

    /**
     * Registers the observer until it is removed. Registering it twice has no further effect.
     */
    public void observeForever(LiveDataResultCallback<? super T> observer) {
        for (Registration<T> registration : registrations) {
            if (registration.observer == observer) {
                return;
            }
        }
        registrations.add(new Registration<>(null, observer));
    }

    public void register(LiveDataResultCallback<? super T> observer) {
        observeForever(observer);
    }

    public void subscribe(LiveDataResultCallback<? super T> observer) {
        observeForever(observer);
    }

    public void removeObserver(LiveDataResultCallback<? super T> observer) {
        for (Registration<T> registration : registrations) {
            if (registration.observer == observer) {
                registrations.remove(registration);
            }
        }
    }

    public void unregister(LiveDataResultCallback<? super T> observer) {
        removeObserver(observer);
    }

    public void unsubscribe(LiveDataResultCallback<? super T> observer) {
        removeObserver(observer);
    }

    public void cancel(LiveDataResultCallback<? super T> observer) {
        removeObserver(observer);
    }

    /**
     * Registers the observer until it is removed, as observeForever does; the preview screens
     * subscribe through it.
     */
    public void postCancel(LiveDataResultCallback<? super T> observer) {
        observeForever(observer);
    }

    private static final class Registration<T> {
        final LifecycleOwner owner;
        final LiveDataResultCallback<? super T> observer;

        Registration(LifecycleOwner owner, LiveDataResultCallback<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }
    }
}
