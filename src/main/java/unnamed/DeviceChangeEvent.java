package unnamed;

import java.util.function.Consumer;

/**
 * One device change, handed to each DeviceStateListener: kinds 11 and 12 a registration, 9 and
 * 10 an unregistration, 4 the device going online, 5 going offline, and the others (a changed
 * online type, profile, status, node id or name) an update. first and second are the ids the
 * handler passes, in its order.
 */
public final class DeviceChangeEvent implements Consumer<Object> {
    public final String first;
    public final String second;
    public final int kind;

    public DeviceChangeEvent(String first, String second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void accept(Object observer) {
        DeviceStateListener listener = (DeviceStateListener) observer;
        switch (kind) {
            case 11:
            case 12:
                listener.onDeviceRegistered(first, second);
                return;
            case 9:
            case 10:
                listener.onDeviceUnregistered(first, second);
                return;
            case 4:
                listener.onDeviceOnline(first, second);
                return;
            case 5:
                listener.onDeviceOffline(first, second);
                return;
            default:
                listener.onDeviceUpdated(first, second);
        }
    }
}
