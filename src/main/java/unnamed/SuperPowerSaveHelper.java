/*
 * A lazily created singleton that wraps the application context, so the service binding outlives
 * any single screen. handleSuperPowerSave creates or reuses it, installs a new ServiceConnection
 * and records bindService's return value in isBound. The connection's callbacks set previewService
 * when the service connects and clear it when it disconnects. getPreviewActivityClass maps a slot
 * number to one of ten preview activity classes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityEight;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityFive;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityFour;
import com.hihonor.collectcenter.view.preview.PreviewActivityManagerService;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityNine;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityOne;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivitySeven;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivitySix;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityThree;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityTwo;
import com.hihonor.collectcenter.view.preview.previewpad.PreviewActivityZero;

/**
 * Keeps the app bound to PreviewActivityManagerService, which tracks the preview windows on large
 * screens (StartPreviewHelper in the logs). handleSuperPowerSave binds it once; the app's
 * onTerminate unbinds it and drops the instance.
 */
public final class SuperPowerSaveHelper extends ContextWrapper {
    /**
     * Volatile so that getInstance's double-checked locking never hands out a partly built helper.
     */
    public static volatile SuperPowerSaveHelper instance;

    /**
     * Set only from bindService's result. While it is true, handleSuperPowerSave does nothing
     * more.
     */
    public boolean isBound;

    /**
     * Kept so the same connection object can be passed when unbinding.
     */
    public ServiceConnection connection;

    /** The service's binder once connected, null before and after. */
    public RemoteService previewService;

    private SuperPowerSaveHelper(Context context) {
        // Only the application context is held, so the singleton never keeps an Activity alive.
        super(context.getApplicationContext());
    }

    public static SuperPowerSaveHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SuperPowerSaveHelper.class) {
                // Only the first caller's context is used. Later calls ignore their argument.
                if (instance == null) {
                    instance = new SuperPowerSaveHelper(context);
                }
            }
        }
        return instance;
    }

    /** The preview window class of a slot 0..9 that the service hands out; any other slot gives slot 0's. */
    public static Class<?> getPreviewActivityClass(int index) {
        Class<?>[] slots = {PreviewActivityZero.class, PreviewActivityOne.class, PreviewActivityTwo.class,
                PreviewActivityThree.class, PreviewActivityFour.class, PreviewActivityFive.class,
                PreviewActivitySix.class, PreviewActivitySeven.class, PreviewActivityEight.class,
                PreviewActivityNine.class};
        // For example, index 3 gives PreviewActivityThree, while -1 or 10 give
        // PreviewActivityZero.
        return index >= 0 && index < slots.length ? slots[index] : slots[0];
    }

    public static void handleSuperPowerSave(Context context) {
        SuperPowerSaveHelper helper = getInstance(context);
        // If an earlier bind returned false, isBound is still false, so the next call tries again
        // with a fresh connection.
        if (helper.isBound) {
            return;
        }
        helper.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A binder of any other type leaves previewService null, just as before the
                // connection.
                helper.previewService = service instanceof RemoteService ? (RemoteService) service : null;
                Logger4.info("StartPreviewHelper", "onServiceConnected");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                helper.previewService = null;
                Logger4.info("StartPreviewHelper", "onServiceDisconnected");
            }
        };
        // The explicit intent names the service class, and BIND_AUTO_CREATE creates the service if
        // it is not running. The helper itself, and so the application context, holds the binding.
        helper.isBound = helper.bindService(new Intent(helper, PreviewActivityManagerService.class), helper.connection,
                Context.BIND_AUTO_CREATE);
        Logger4.info("StartPreviewHelper", "bindService: " + helper.isBound);
    }
}
