/*
 * Holds two static SynchronizedLazyImpl values built during class initialization, one over a
 * DeviceInfoSupplier and one over a SystemInfoProvider.
 */
package unnamed;

public abstract class SharedSpecs {
    public static final SynchronizedLazyImpl primarySpec;
    public static final SynchronizedLazyImpl secondarySpec;

    static {
        primarySpec = new SynchronizedLazyImpl(new DeviceInfoSupplier(29));
        secondarySpec = new SynchronizedLazyImpl(new SystemInfoProvider(0));
    }
}
