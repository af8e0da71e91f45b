package unnamed;

import com.hihonor.aiso.ui.utils.VaUtils;

/**
 * Which market the phone was built for, read from its build configuration (ro.config.hw_optb):
 * a China phone or a global one. Every phone is exactly one of the two.
 */
public final class PhoneRegionUtils {
    private PhoneRegionUtils() {
    }

    public static boolean isChinaPhone() {
        return VaUtils.isChinaVersion();
    }

    public static boolean isGlobalPhone() {
        return !isChinaPhone();
    }
}
