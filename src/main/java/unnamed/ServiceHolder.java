/*
 * Holds one ServiceInstance reference, fixed when it is constructed.
 */
package unnamed;

public final class ServiceHolder {
    public final ServiceInstance inner;

    public ServiceHolder(ServiceInstance inner) {
        this.inner = inner;
    }
}
