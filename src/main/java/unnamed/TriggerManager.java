package unnamed;

import com.hihonor.hwddmp.servicebus.DataBusSessionNative;

/**
 * The one native trigger listener that watches channel file descriptors for readable data;
 * channels add and remove their descriptor with nativePtr. It is created on first use, so the
 * native library loads only when a direct channel enables its trigger.
 */
public final class TriggerManager {
    private static volatile TriggerManager instance;

    public final long nativePtr;

    private TriggerManager() {
        // Guess: the listener key and type the native side expects.
        this.nativePtr = DataBusSessionNative.createListenerNative(this, "DataBusTrigger", 0);
    }

    public static TriggerManager getInstance() {
        if (instance == null) {
            synchronized (TriggerManager.class) {
                if (instance == null) {
                    instance = new TriggerManager();
                }
            }
        }
        return instance;
    }
}
