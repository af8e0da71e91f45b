/*
 * Returns a fresh instance on each call, chosen by kind alone with the requested class ignored;
 * any kind other than 0 gives a DefaultServiceInstance.
 */
package unnamed;

public final class ComponentFactory implements ServiceInstanceFactory {

    // Selects which instance create() returns.
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ServiceInstance create(Class cls) {
switch (kind) {
    case 0:
        return new androidx.fragment.app.q(true);
    default:
        return new DefaultServiceInstance();
}
    }
}
