/*
 * Two-argument function bound to a mutable property. On each call it fetches the property's lazily
 * built setter and invokes it with both arguments. It always returns the shared Unit instance, and
 * both property accessors return the same property.
 */
package unnamed;

import kotlin.Lazy;

public final class PropertySetter2 extends PropertyBase implements CompareFunction {
    public final MutablePropertyImpl property;

    public PropertySetter2(MutablePropertyImpl property) {
        CommonUtils3.requireNonNullParameter(property, "property");
        this.property = property;
    }

    @Override
    public final SourceHolder getProperty() {
        return this.property;
    }

    /**
     * The first call forces the Lazy to build the setter; later calls reuse the cached value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((PropertySetter2) ((Lazy) this.property.lazySetter).getValue()).call(obj, obj2);
        return UnitValue2.INSTANCE;
    }

    @Override
    public final PropertyDescriptorBase getPropertyImpl() {
        return this.property;
    }
}
