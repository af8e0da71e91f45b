/*
 * Holds a SynchronizedLazyImpl over a DeviceInfoSupplier built with 1, created at class load.
 */
package unnamed;

public abstract class SchedulerHolder {
    public static final SynchronizedLazyImpl scheduler;

    static {
        DeviceInfoSupplier supplier = new DeviceInfoSupplier(1);
        scheduler = new SynchronizedLazyImpl(supplier);
    }
}
