package unnamed;

/**
 * The service area the phone is in now (msc.config.optb), which may differ from the market the
 * phone was built for: anything but the China area (156) is the global area.
 */
public final class AreaUtils {
    private AreaUtils() {
    }

    public static boolean isGlobalArea() {
        return !CollectCenterUtils.isChinaArea();
    }
}
