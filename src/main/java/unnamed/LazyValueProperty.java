/*
 * A property descriptor that obtains its ValueDescriptor through a lazy holder built with
 * LazyValueInitializer code 0, and routes getDescriptor, getBaseDescriptor and getValue through
 * that one holder. Both constructors check their arguments for null before building the holders,
 * and every read goes through mz3.getValue, so the descriptor is not built in the constructor.
 */
package unnamed;

public class LazyValueProperty extends PropertyDescriptorBase implements SupplierHolder {
    public final Object lazyValue;

    public LazyValueProperty(ModuleDataProvider moduleDataProvider, nm5 propertyDescriptor) {
        super(moduleDataProvider, propertyDescriptor);
        CommonUtils3.requireNonNullParameter(moduleDataProvider, "container");
        CommonUtils3.requireNonNullParameter(propertyDescriptor, "descriptor");
        j14 lazyThreadSafetyMode = j14.PUBLICATION;
        // Only this holder, built with code 0, is stored, and all three getters read from it.
        this.lazyValue = FileUtils2.lazy(lazyThreadSafetyMode, new LazyValueInitializer(this, 0));
        FileUtils2.lazy(lazyThreadSafetyMode, new LazyValueInitializer(this, 1));
    }

    @Override
    public final ValueGetter getDescriptor() {
        return (ValueDescriptor) ((mz3) this.lazyValue).getValue();
    }

    @Override
    public final Object getValue() {
        // Returns the value read from the resolved descriptor, not the descriptor itself.
        return ((ValueDescriptor) ((mz3) this.lazyValue).getValue()).getValue();
    }

    /**
     * Checks container, name and signature for null, then builds the same holders as the
     * descriptor-based constructor.
     */
    public LazyValueProperty(ModuleDataProvider moduleDataProvider, String str, String str2, Object obj) {
        super(moduleDataProvider, str, str2, obj);
        CommonUtils3.requireNonNullParameter(moduleDataProvider, "container");
        CommonUtils3.requireNonNullParameter(str, "name");
        CommonUtils3.requireNonNullParameter(str2, "signature");
        j14 lazyThreadSafetyMode = j14.PUBLICATION;
        this.lazyValue = FileUtils2.lazy(lazyThreadSafetyMode, new LazyValueInitializer(this, 0));
        FileUtils2.lazy(lazyThreadSafetyMode, new LazyValueInitializer(this, 1));
    }

    @Override
    public final PropertyGetter getBaseDescriptor() {
        return (ValueDescriptor) ((mz3) this.lazyValue).getValue();
    }
}
