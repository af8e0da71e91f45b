/*
 * Writes a String[] as a JSON array, one element at a time, with null elements written as JSON
 * null. A one-element array can be written as a bare string when unwrapping is turned on per
 * property or through the provider's feature. createContextual makes a per-property copy that
 * takes a content serializer from annotations or the provider and an unwrap override from the
 * format settings, and it returns this instance when neither one changes.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;

/**
 * Serializer for String arrays.
 */
public final class StringArraySerializer extends ArraySerializerWithUnwrap
{
    /**
     * Shared default instance with no element serializer, built once in the static block.
     */
    public final static StringArraySerializer INSTANCE;

    static {
        TypeFactory.DEFAULT_INSTANCE.getClass();
        TypeFactory.uncheckedSimpleType(String.class);
        INSTANCE = new StringArraySerializer();
    }

    /**
     * Null means strings are written directly to the generator; otherwise each non-null element
     * goes through this serializer.
     */
    protected final BaseSerializer _elementSerializer;

    public StringArraySerializer() {
        super(String[].class);
        this._elementSerializer = null;
    }

    public StringArraySerializer(StringArraySerializer src, ServiceLocator prop,
                                 BaseSerializer ser, Boolean unwrapSingle)
    {
        super(src, prop, unwrapSingle);
        _elementSerializer = ser;
    }

    @Override
    public final BaseSerializer withResolvedUnwrap(ServiceLocator property,
                                                   Boolean unwrapSingle) {
        return new StringArraySerializer(this, property, _elementSerializer, unwrapSingle);
    }

    @Override
    public final void serializeContents(Object obj, JsonGenerator jgen, SerializerProvider provider)
    { serializeContents((String[]) obj, jgen, provider); }

    public final void serializeContents(String[] value, JsonGenerator jgen, SerializerProvider provider)
    {
        // An empty array writes no elements; serialize still wraps it in start and end array
        // markers.
        final int len = value.length;
        if (len == 0) {
            return;
        }
        final BaseSerializer ser = _elementSerializer;
        // With a custom element serializer, nulls go to the provider's null handling instead of a
        // literal null.
        if (ser != null) {
            for (int i = 0; i < len; ++i) {
                String str = value[i];

                if (str == null) {
                    provider.defaultSerializeNull(jgen);
                } else {
                    ser.serialize(str, jgen, provider);
                }
            }
            return;
        }
        // Default path: each string is written directly, and each null element becomes JSON null.
        for (int i = 0; i < len; ++i) {
            String str = value[i];

            if (str == null) {
                jgen.writeNull();
                continue;
            }
            jgen.writeString(str);
        }
    }

    @Override
    public final BaseSerializer createContextual(SerializerProvider provider,
                                       ServiceLocator property)
    {
        Object serDef;
        BaseSerializer ser = null;
        // First: may have an override for Strings:
        if (property != null) {
            final Mapper ai = provider.getAnnotationIntrospector();
            AnnotatedMember m = property.getMember();
            if (m != null) {
                serDef = ai.findContentSerializer(m);
                if (serDef != null) {
                    ser = provider.serializerInstance(m, serDef);
                }
            }
        }

        // The format override may force unwrapping on or off for this property; null means the
        // provider's global feature decides.
        final FormatFeature f = FormatFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED;
        Boolean unwrapSingle;
        FormatOverride fmt = BaseSerializer2.findFormatOverrides(provider, property, String[].class);
        if (fmt != null) {
            unwrapSingle = fmt.getBooleanOverride(f);
        } else {
            unwrapSingle = null;
        }

        // Starts from the annotation serializer if one was found, otherwise from the current
        // element serializer, and lets the provider wrap it for content nulls.
        ser = BaseSerializer2.findContentNullProvider(provider, property, ser == null ? _elementSerializer : ser);
        if (ser == null) {
            ser = provider.findValueSerializer(String.class, property);
        }
        // The default String serializer needs no explicit element serializer
        if (ReflectionUtils.isDefaultSerializer(ser)) {
            ser = null;
        }
        // Returns this when the resolved serializer and unwrap setting match the current ones, so
        // default resolution allocates nothing.
        if (ser == _elementSerializer && unwrapSingle == _unwrapSingle) {
            return this;
        }

        return new StringArraySerializer(this, property, ser, unwrapSingle);
    }

    @Override
    public final boolean isEmpty(SerializerProvider prov, Object value) {
        return ((String[]) value).length == 0;
    }

    @Override
    public final boolean hasSingleElement(Object value) {
        String[] arr = (String[]) value;
        return arr.length == 1;
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jgen, SerializerProvider provider)
    {
        String[] value =  (String[]) obj;
        final int len = value.length;
        // Unwrapping applies when the instance setting is TRUE, or when it is unset and the
        // provider's single-element feature is on; FALSE keeps the array. E.g. ["a"] with
        // unwrapping is written as "a".
        if (len == 1) {
            // May need to unwrap from 1-element array to single String
            if (((_unwrapSingle == null) && provider.isEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) ||
                    (_unwrapSingle == Boolean.TRUE)) {
                serializeContents(value, jgen, provider);
                return;
            }
        }
        // Passes the length and the array to the generator with the start marker; the elements
        // follow and the end marker closes them.
        jgen.writeStartArray(len, value);
        serializeContents(value, jgen, provider);
        jgen.writeEndArray();
    }

    @Override
    public final ContainerSerializer unwrappingSerializer(TypeSerializer unwrapper) {
        // Returns itself unchanged whatever unwrapper is passed.
        return this;
    }
}
