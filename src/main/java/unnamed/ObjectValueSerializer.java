/*
 * Returns the one value given at construction from every deserialize call, whatever the context,
 * and reports itself as cacheable and able to create from a value.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;

public final class ObjectValueSerializer extends ValueTypeDescriptor {
    private static final long serialVersionUID = 2;
    protected final Object _value;

    /**
     * obj must be non-null, because its runtime class is passed to the superclass.
     */
    public ObjectValueSerializer(Object obj) {
        super(obj.getClass());
        this._value = obj;
    }

    @Override
    public final Object deserialize(DeserializationContext parser) {
        return _value;
    }

    @Override
    public final boolean canCache() {
        return true;
    }

    @Override
    public final boolean canCreateFromValue() {
        return true;
    }
}
