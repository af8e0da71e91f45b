/*
 * Exposes a property's getter, built lazily by ProviderFunction with selector 0. get and call both
 * go through that getter's callWith.
 */
package unnamed;

import kotlin.Lazy;

public class PropertyAccessorImpl extends PropertyDescriptorBase implements PropertyAccessor {
    /**
     * Holds a Lazy stored as Object, so each access casts it back before reading the value.
     */
    public final Object lazyValue;

    public PropertyAccessorImpl(ModuleDataProvider container, String name, String signature, Object obj) {
        super(container, name, signature, obj);
        CommonUtils3.requireNonNullParameter(container, "container");
        CommonUtils3.requireNonNullParameter(name, "name");
        CommonUtils3.requireNonNullParameter(signature, "signature");
        // The provider receives this before construction finishes. The getter is produced only
        // when the Lazy value is first read.
        this.lazyValue = FileUtils2.lazy(LazyMode.PUBLICATION, new ProviderFunction(this, 0));
        FileUtils2.lazy(LazyMode.PUBLICATION, new ProviderFunction(this, 1));
    }

    @Override
    public final PropertyGetter getGetter() {
        return (GetterImpl) ((Lazy) this.lazyValue).getValue();
    }

    public PropertyAccessorImpl(ModuleDataProvider container, PropertyDescriptor descriptor) {
        super(container, descriptor);
        CommonUtils3.requireNonNullParameter(container, "container");
        CommonUtils3.requireNonNullParameter(descriptor, "descriptor");
        this.lazyValue = FileUtils2.lazy(LazyMode.PUBLICATION, new ProviderFunction(this, 0));
        FileUtils2.lazy(LazyMode.PUBLICATION, new ProviderFunction(this, 1));
    }

    @Override
    public final Object call(Object obj) {
        // Forwards to get, so both entry points use the same getter.
        return get(obj);
    }

    @Override
    public final Object get(Object obj) {
        return ((GetterImpl) ((Lazy) this.lazyValue).getValue()).callWith(obj);
    }

    @Override
    public final AccessorBase getSetter() {
        return (GetterImpl) ((Lazy) this.lazyValue).getValue();
    }
}
