/*
 * Jackson array serializer for either an Iterable (mode 0) or an Iterator (any other mode). It
 * writes each element through a fixed element serializer, or else through one found for the
 * element's runtime class. Nulls go to the provider's null serializer. withResolved and
 * withValueTypeSerializer copy the serializer and carry its mode over, so each copy handles the
 * same container kind. Only the Iterable mode can unwrap a single-element container.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import java.util.Iterator;

public final class IterableSerializer extends ArraySerializerBase {
    /**
     * 0 selects Iterable handling. Any other value selects Iterator handling, and copies store it
     * as 1.
     */
    public final int mode;

    /**
     * Copy constructor used by the with* methods. It takes the resolved property, type serializer,
     * element serializer and unwrap flag.
     */
    public IterableSerializer(ArraySerializerBase src, ServiceLocator serviceLocator, TypeSerializer typeSerializer, BaseSerializer baseSerializer, Boolean unwrapSingle, int mode) {
        super(src, serviceLocator, typeSerializer, baseSerializer, unwrapSingle);
        this.mode = mode;
    }

    @Override
    public final void serializeContents(Object obj, JsonGenerator dataHolder, SerializerProvider serializationContext) {
        switch (this.mode) {
            case 0:
                serializeIterable((Iterable) obj, dataHolder, serializationContext);
                break;
            default:
                serializeIterator((Iterator) obj, dataHolder, serializationContext);
                break;
        }
    }

    /**
     * A mode of 3 would come back as 1, which behaves the same.
     */
    @Override
    public final ArraySerializerBase withResolved(ServiceLocator serviceLocator, TypeSerializer typeSerializer, BaseSerializer baseSerializer, Boolean unwrapSingle) {
        switch (this.mode) {
            case 0:
                return new IterableSerializer(this, serviceLocator, typeSerializer, baseSerializer, unwrapSingle, 0);
            default:
                return new IterableSerializer(this, serviceLocator, typeSerializer, baseSerializer, unwrapSingle, 1);
        }
    }

    public IterableSerializer(Class<?> cls, JavaType contentType, boolean staticTyping, TypeSerializerBase vts, BaseSerializer elementSerializer, int mode) {
        super(cls, contentType, staticTyping, vts, elementSerializer);
        this.mode = mode;
    }

    @Override
    public final boolean isEmpty(SerializerProvider serializationContext, Object value) {
        switch (this.mode) {
            case 0:
                return !((Iterable) value).iterator().hasNext();
            default:
                return !((Iterator) value).hasNext();
        }
    }

    @Override
    public final void serialize(Object value, JsonGenerator dataHolder, SerializerProvider serializationContext) {
        switch (this.mode) {
            case 0:
                Iterable iterable = (Iterable) value;
                // A null _unwrapSingle defers to WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED. Otherwise
                // only Boolean.TRUE unwraps, so FALSE with the feature enabled still writes an
                // array.
                boolean unwrap = (this._unwrapSingle == null && serializationContext.isEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) ? true : this._unwrapSingle == Boolean.TRUE;
                if (unwrap && iterable != null) {
                    // Probes a separate iterator to find exactly one element, then
                    // serializeIterable iterates again, so the Iterable must allow repeated
                    // iteration. [x] is written as bare x, while [] and [x, y] stay arrays.
                    Iterator it = iterable.iterator();
                    if (it.hasNext()) {
                        it.next();
                        if (!it.hasNext()) {
                            serializeIterable(iterable, dataHolder, serializationContext);
                            return;
                        }
                    }
                }
                dataHolder.writeStartArray(iterable);
                serializeIterable(iterable, dataHolder, serializationContext);
                dataHolder.writeEndArray();
                break;
            default:
                // The Iterator mode never unwraps, since counting would consume elements.
                Iterator iterator = (Iterator) value;
                dataHolder.writeStartArray(iterator);
                serializeIterator(iterator, dataHolder, serializationContext);
                dataHolder.writeEndArray();
                break;
        }
    }

    @Override
    public final ContainerSerializerBase withValueTypeSerializer(TypeSerializer typeSerializer) {
        switch (this.mode) {
            case 0:
                return new IterableSerializer(this, this._property, typeSerializer, this._elementSerializer, this._unwrapSingle, 0);
            default:
                return new IterableSerializer(this, this._property, typeSerializer, this._elementSerializer, this._unwrapSingle, 1);
        }
    }

    /**
     * Without a fixed element serializer, it looks one up only when the runtime class differs from
     * the previous non-null element's. For elements A, A, B, A that means three lookups. Nulls
     * keep the cached serializer.
     */
    public void serializeIterable(Iterable iterable, JsonGenerator dataHolder, SerializerProvider serializationContext) {
        Iterator it = iterable.iterator();
        if (it.hasNext()) {
            BaseSerializer baseSerializer = null;
            Class<?> lastClass = null;
            TypeSerializer typeSerializer = this._valueTypeSerializer;
            do {
                Object next = it.next();
                if (next == null) {
                    serializationContext.defaultSerializeNull(dataHolder);
                } else {
                    BaseSerializer elementSerializer = this._elementSerializer;
                    if (elementSerializer == null) {
                        Class<?> elementClass = next.getClass();
                        if (elementClass != lastClass) {
                            baseSerializer = serializationContext.findValueSerializer(elementClass, this._property);
                            lastClass = elementClass;
                        }
                    } else {
                        baseSerializer = elementSerializer;
                    }
                    // A value type serializer adds type information through serializeWithType.
                    // Otherwise plain serialize is used.
                    if (typeSerializer == null) {
                        baseSerializer.serialize(next, dataHolder, serializationContext);
                    } else {
                        baseSerializer.serializeWithType(next, dataHolder, serializationContext, typeSerializer);
                    }
                }
            } while (it.hasNext());
        }
    }

    /**
     * Without a fixed element serializer, this caches serializers per class in _dynamicSerializers
     * instead of only the last class.
     */
    public void serializeIterator(Iterator it, JsonGenerator dataHolder, SerializerProvider serializationContext) {
        if (!it.hasNext()) {
            return;
        }
        BaseSerializer baseSerializer = this._elementSerializer;
        if (baseSerializer == null) {
            TypeSerializer typeSerializer = this._valueTypeSerializer;
            ConverterFactory converterFactory = this._dynamicSerializers;
            do {
                Object next = it.next();
                if (next == null) {
                    serializationContext.defaultSerializeNull(dataHolder);
                } else {
                    Class<?> cls = next.getClass();
                    BaseSerializer serializer = converterFactory.findConverter(cls);
                    if (serializer == null) {
                        // With generic element types, the runtime class is specialized against the
                        // declared element type, so its type parameters are kept. Otherwise the
                        // raw class is used.
                        if (this._elementType.hasGenericTypes()) {
                            serializer = addDynamicForType(converterFactory, serializationContext.constructSpecializedType(this._elementType, cls), serializationContext);
                        } else {
                            serializer = addDynamicForClass(converterFactory, cls, serializationContext);
                        }
                        // Re-reads the field after the add, so later elements look up in whatever
                        // map the add left there.
                        converterFactory = this._dynamicSerializers;
                    }
                    BaseSerializer valueSerializer = serializer;
                    if (typeSerializer == null) {
                        valueSerializer.serialize(next, dataHolder, serializationContext);
                    } else {
                        valueSerializer.serializeWithType(next, dataHolder, serializationContext, typeSerializer);
                    }
                }
            } while (it.hasNext());
            return;
        }
        // With a fixed element serializer, it is reused for every non-null element with no
        // lookups.
        TypeSerializer valueTypeSerializer = this._valueTypeSerializer;
        do {
            Object value = it.next();
            if (value == null) {
                serializationContext.defaultSerializeNull(dataHolder);
            } else if (valueTypeSerializer == null) {
                baseSerializer.serialize(value, dataHolder, serializationContext);
            } else {
                baseSerializer.serializeWithType(value, dataHolder, serializationContext, valueTypeSerializer);
            }
        } while (it.hasNext());
    }
}
