/*
 * A Jackson deserializer for AtomicReference that delegates the inner value to the configured
 * value deserializer and wraps its result.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceDeserializer extends ReferenceDeserializerBase {
    private static final long serialVersionUID = 1;

    public AtomicReferenceDeserializer(TypeDescriptor typeDescriptor, ValueDeserializer jsonDeserializer, ValueReader2 valueReader2, BaseValueDeserializer baseValueDeserializer) {
        super(typeDescriptor, jsonDeserializer, valueReader2, baseValueDeserializer);
    }

    @Override // unnamed.ValueDeserializer
    public final Object deserialize(DeserializationContext context) {
        // The delegate reads the contained value, and the result is boxed in a new AtomicReference
        // on each call.
        return new AtomicReference(this._valueDeserializer.deserialize(context));
    }

    @Override // unnamed.ValueDeserializer
    public final Object getEmptyValue(DeserializationContext context) {
        // Builds the empty value the same way, by calling the delegate, rather than returning an
        // empty reference.
        return new AtomicReference(this._valueDeserializer.deserialize(context));
    }

    @Override // unnamed.ValueDeserializer
    public final Boolean isCachable(ReaderConfig readerConfig) {
        // Always true, so Jackson may cache and reuse this instance.
        return Boolean.TRUE;
    }
}
