/*
 * Wraps another settable property so that a null value never reaches it. Plain sets with null are
 * dropped, and deserialization merges into the value the accessor reads from the instance when one
 * exists. Every other step forwards to the delegate, and withDelegate wraps a new delegate with
 * the same accessor so the null skipping carries over.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;

public final class NullSkippingProperty extends SettableProperty.DelegatingProperty
{
    private static final long serialVersionUID = 1L;
    protected final MemberAccessor _accessor;
    
    public NullSkippingProperty(final SettableProperty property, final MemberAccessor accessor) {
        super(property);
        this._accessor = accessor;
    }
    
    @Override
    public final void set(final Object o, final Object o2) {
        if (o2 != null) {
            this.delegate.set(o, o2);
        }
    }
    
    @Override
    public final Object setAndReturn(final Object o, final Object o2) {
        if (o2 != null) {
            return this.delegate.setAndReturn(o, o2);
        }
        // On null nothing is set and the instance passed in is returned unchanged.
        return o;
    }
    
    @Override
    public final SettableProperty withDelegate(final SettableProperty property) {
        return (SettableProperty)new NullSkippingProperty(property, this._accessor);
    }
    
    @Override
    public final void deserializeAndSet(final JsonParser jsonParserReader, final DeserializationContext deserializationContext2, final Object o) {
        // Current value of the property on the instance; when present, the JSON is read into it
        // instead of into a new object.
        final Object value = this._accessor.getValue(o);
        Object o2;
        if (value == null) {
            o2 = this.delegate.deserialize(deserializationContext2, jsonParserReader);
        }
        else {
            o2 = this.delegate.deserializeWith(jsonParserReader, deserializationContext2, value);
        }
        // When deserializeWith updates the existing value in place it returns that same reference,
        // so no set is needed; a null result is skipped like any null set.
        if (o2 != value && o2 != null) {
            this.delegate.set(o, o2);
        }
    }
    
    @Override
    public final Object deserializeSetAndReturn(final JsonParser jsonParserReader, final DeserializationContext deserializationContext2, final Object o) {
        final Object value = this._accessor.getValue(o);
        Object o2;
        if (value == null) {
            o2 = this.delegate.deserialize(deserializationContext2, jsonParserReader);
        }
        else {
            o2 = this.delegate.deserializeWith(jsonParserReader, deserializationContext2, value);
        }
        if (o2 != value && o2 != null) {
            return this.delegate.setAndReturn(o, o2);
        }
        return o;
    }
}
