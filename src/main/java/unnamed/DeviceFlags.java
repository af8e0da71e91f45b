package unnamed;

import com.hihonor.android.os.SystemPropertiesEx;

/**
 * Fixed traits of the device, read once.
 */
public final class DeviceFlags {
    /** True on a tablet: the build's characteristics name it "tablet". */
    public static final boolean isPadMode = "tablet".equals(SystemPropertiesEx.get("ro.build.characteristics", ""));

    private DeviceFlags() {
    }
}
