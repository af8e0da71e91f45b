/*
 * Consumer keyed by kind that holds a target object cast to DeviceVersion. In both kinds accept
 * ends in an exception: NullPointerException for a null value and ClassCastException for any other
 * value, so no call returns normally.
 */
package unnamed;

import com.hihonor.devicemanager.ota.DeviceVersion;

import java.util.function.Consumer;

public final class DeviceVersionConsumer
        implements Consumer
{
    public final int kind;

    public final Object version;

    public DeviceVersionConsumer(Object obj, int i) {
        this.kind = i;
        this.version = obj;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.version;
        switch (this.kind) {
            case 0:
                if (value == null) {
                    // The DEFAULT_CODE read and the DeviceVersion cast run before the throw; the
                    // cast throws ClassCastException first if the target is not a DeviceVersion.
                    int state = DeviceWatcherStub.DEFAULT_CODE;
                    DeviceVersion deviceVersion = (DeviceVersion) target;
                    throw new NullPointerException();
                }
                throw new ClassCastException();
            default:
                if (value == null) {
                    int state = DeviceWatcherStub.DEFAULT_CODE;
                    DeviceVersion deviceVersion = (DeviceVersion) target;
                    throw new NullPointerException();
                }
                throw new ClassCastException();
        }
    }
}
