package unnamed;

/**
 * The package and class names of one phone maker's system SDK, and the SDK's version. The
 * shared WindowOwner members reach the SDK's classes by these names.
 */
public abstract class VendorSdkNames {
    public abstract String packageName();

    public abstract String activityManagerClassName();

    public abstract String foldScreenManagerClassName();

    public abstract String picAverageNoisesClassName();

    public abstract String wallpaperManagerClassName();

    public abstract String windowManagerClassName();

    /** The SDK's version, or -1 when it cannot be read. */
    public abstract int sdkVersion();
}
