/*
 * Base for Play services lifecycle callbacks that also listen for dialog cancellation, and holds
 * one pending CallbackHolder in an atomic reference. When the dialog is cancelled, the subclass's
 * onCancelAction runs before the pending entry is cleared.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CancelableDialogCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public final AtomicReference pendingRequest = new AtomicReference(null);

    public CancelableDialogCallback(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        // Touches the shared availability instance so its class is initialized
        Object availability = AvailabilityChecker.instance;
        new MainThreadHandler(Looper.getMainLooper(), 7);
    }

    public abstract void onCancelAction();

    @Override
    public void onCancel(DialogInterface dialog) {
        AtomicReference atomicReference = this.pendingRequest;
        CallbackHolder callbackHolder = (CallbackHolder) atomicReference.get();
        onCancelAction();
        // compareAndSet clears the reference only if it still holds the holder read before
        // onCancelAction, so a request stored during that action is kept.
        atomicReference.compareAndSet(callbackHolder, null);
    }
    
}
