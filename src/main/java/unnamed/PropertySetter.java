/*
 * Invoke target bound to one property: setValue resolves the property's lazily created setter,
 * calls it with the value and returns the Unit instance. getProperty and getDescriptor both return
 * that same property.
 */
package unnamed;

import kotlin.Lazy;

public final class PropertySetter extends PropertyBase implements InvokeTarget {
    public final MutablePropertyImpl property;

    public PropertySetter(MutablePropertyImpl property) {
        CommonUtils3.requireNonNullParameter(property, "property");
        this.property = property;
    }

    @Override
    public final Object setValue(Object obj) {
        ((PropertySetter) ((Lazy) this.property.setterLazy).getValue()).call(obj);
        return UnitValue2.INSTANCE;
    }

    @Override
    public final SourceHolder getProperty() {
        return this.property;
    }

    @Override
    public final PropertyDescriptorBase getDescriptor() {
        return this.property;
    }
}
