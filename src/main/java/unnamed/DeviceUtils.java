package unnamed;

import android.content.Context;

/**
 * What the device offers the collect feedback.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The light effect plays outside the hidden space when the note pad supports it (level 1 or
     * more), as the web collect does; elsewhere the screenshot animation plays.
     */
    public static boolean isLightEffectEnabled(Context context) {
        return CollectCenterUtils.isNotInHiddenSpace(context) && CollectCenterUtils.getNotePadSupportLevel(context) >= 1;
    }
}
