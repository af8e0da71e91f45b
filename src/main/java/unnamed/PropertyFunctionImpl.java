/*
 * Presents a PropertyReference as a three-argument function. invoke passes its arguments to
 * callWith on the value held in the property's lazySetter and returns UnitValue2.INSTANCE.
 * getSource and getDescriptor both hand back the wrapped property.
 */
package unnamed;

import kotlin.Lazy;

public final class PropertyFunctionImpl extends PropertyBase implements TriFunction {
    public final PropertyReference property;

    public PropertyFunctionImpl(PropertyReference propertyReference) {
        CommonUtils3.requireNonNullParameter(propertyReference, "property");
        this.property = propertyReference;
    }

    @Override
    public StateObserver getSource() {
        return this.property;
    }

    @Override // unnamed.TriFunction
    public Object invoke(Object obj, Object obj2, Object obj3) {
        ((PropertyFunctionImpl) ((Lazy) this.property.lazySetter).getValue()).callWith(obj, obj2, obj3);
        return UnitValue2.INSTANCE;
    }

    @Override
    public PropertyDescriptorBase getDescriptor() {
        return this.property;
    }
}
