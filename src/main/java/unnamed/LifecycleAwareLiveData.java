/*
 * Adds an observer to the LiveData only while its owner's lifecycle is not destroyed. It stores a
 * lifecycle wrapper through reflection on LiveDataSource's private field "b" and its putIfAbsent
 * method, then registers that wrapper with the owner's lifecycle.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;
import androidx.lifecycle.Lifecycle;

public abstract class LifecycleAwareLiveData extends MutableCollectionLiveData {
    @Override
    public final int getVersion() {
        return version;
    }

    @Override
    public final void observe(LifecycleProvider lifecycleProvider, LiveDataResultCallback resultCallback2) {
        // getLifecycle() must return a LifecycleRegistryImpl or the cast throws; a destroyed owner
        // is skipped without storing anything.
        if (((LifecycleRegistryImpl) lifecycleProvider.getLifecycle()).state == Lifecycle.State.DESTROYED) {
            return;
        }
        try {
            Object[] arguments = new Object[2];
            arguments[0] = resultCallback2;
            LifecycleObserverWrapper wrapper = new LifecycleObserverWrapper(this, lifecycleProvider, resultCallback2, 1);
            arguments[1] = wrapper;
            // Registers the wrapper in the private observer map of LiveDataSource
            Field field = LiveDataSource.class.getDeclaredField("b");
            field.setAccessible(true);
            Object observers = field.get(this);
            Method method = observers.getClass().getDeclaredMethod("putIfAbsent", Object.class, Object.class);
            method.setAccessible(true);
            // putIfAbsent returns the wrapper already stored for this callback, or null when the
            // new wrapper was stored.
            Object existing = method.invoke(observers, arguments);
            if (existing == null) {
                lifecycleProvider.getLifecycle().addObserver(wrapper);
                return;
            }
            // Adding the same callback again with the same owner does nothing; a different owner
            // throws.
            if (!((OwnerLifecycleObserver) existing).isAttachedTo(lifecycleProvider)) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
        }
        catch (IllegalArgumentException exception) {
            throw exception;
        }
        catch (Exception exception) {
            String message = exception.getMessage();
            // An exception without a message makes requireNonNull throw NullPointerException out
            // of observe instead of logging.
            Objects.requireNonNull(message);
            Log.d("ExternalLiveDataHs", message);
            return;
        }
    }
}
