/*
 * Writes an array-like value either as a JSON array or, when single-element unwrapping is in
 * effect and the value holds exactly one element, as that element alone with no brackets.
 * Subclasses supply serializeContents to write the elements and withResolvedUnwrap to build a copy
 * that carries a different unwrap setting. createContextual reads the property's format overrides
 * and asks for such a copy only when the setting changes. shouldUnwrapSingle prefers this
 * instance's own setting and falls back to the provider-wide feature.
 */
package unnamed;

import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

public abstract class ArraySerializerWithUnwrap extends HandledTypeSerializer implements PropertyAwareSerializer {
    protected final ServiceLocator _property;
    /**
     * Three states: TRUE or FALSE come from a property-level format override, and null means no
     * override, so shouldUnwrapSingle then asks the provider.
     */
    protected final Boolean _unwrapSingle;

    public ArraySerializerWithUnwrap(Class cls) {
        super(cls);
        this._property = null;
        this._unwrapSingle = null;
    }

    public ArraySerializerWithUnwrap(ArraySerializerWithUnwrap arraySerializerWithUnwrap) {
        super(arraySerializerWithUnwrap._handledType, 0);
        this._property = arraySerializerWithUnwrap._property;
        this._unwrapSingle = arraySerializerWithUnwrap._unwrapSingle;
    }

    /**
     * Copies only the handled type from the source; the property and unwrap setting come from the
     * arguments.
     */
    public ArraySerializerWithUnwrap(ArraySerializerWithUnwrap arraySerializerWithUnwrap, ServiceLocator property, Boolean unwrapSingle) {
        super(arraySerializerWithUnwrap._handledType, 0);
        this._property = property;
        this._unwrapSingle = unwrapSingle;
    }

    public abstract void serializeContents(Object obj, JsonGenerator dataHolder, SerializerProvider serializationContext);

    @Override
    public BaseSerializer createContextual(SerializerProvider provider, ServiceLocator property) {
        BaseSerializer withResolvedUnwrap = this;
        // With no property there are no per-property overrides to read, so this serializer is
        // reused unchanged.
        if (property != null) {
            FormatValue format = BaseSerializer2.findFormatOverrides(provider, property, this._handledType);
            if (format != null) {
                Boolean unwrap = format.getFeature(FormatFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
                // Compares the boxed values by reference. Example: if this instance holds null and
                // the override yields TRUE, a new serializer with TRUE is built; if both are null,
                // this instance is kept.
                if (unwrap != this._unwrapSingle) {
                    withResolvedUnwrap = withResolvedUnwrap(property, unwrap);
                }
            }
            return withResolvedUnwrap;
        }
        return this;
    }

    @Override
    public void serialize(Object obj, JsonGenerator gen, SerializerProvider provider) {
        // With unwrapping on, a one-element value such as [5] is written as 5. Values with zero or
        // several elements still get brackets.
        if (shouldUnwrapSingle(provider) && hasSingleElement(obj)) {
            serializeContents(obj, gen, provider);
            return;
        }
        gen.writeStartArray(obj);
        serializeContents(obj, gen, provider);
        gen.writeEndArray();
    }

    @Override
    public final void serializeWithType(Object obj, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) {
        // The typed path always writes through the type serializer with START_ARRAY as the shape
        // and never unwraps single elements.
        WritableTypeId typeIdDef = typeSer.writeTypePrefix(gen, typeSer.typeId(obj, JsonToken.START_ARRAY));
        gen.setCurrentValue(obj);
        serializeContents(obj, gen, provider);
        typeSer.writeTypeSuffix(gen, typeIdDef);
    }

    public final boolean shouldUnwrapSingle(SerializerProvider provider) {
        Boolean bool = this._unwrapSingle;
        if (bool == null) {
            // Reached only when no property override was resolved, so the provider-wide setting
            // decides.
            return provider.isEnabled(SerializationSetting.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
        }
        return bool.booleanValue();
    }

    public abstract BaseSerializer withResolvedUnwrap(ServiceLocator property, Boolean unwrapSingle);
}
