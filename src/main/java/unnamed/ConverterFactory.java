/*
 * Jackson-side base that pairs a found serializer with an updated converter map. createAdapter
 * asks the SerializerProvider for a value serializer, then lets the subclass return a new factory
 * that also knows that serializer for the raw class, and bundles both.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializerProvider;

public abstract class ConverterFactory {
    public ConverterFactory(ConverterFactory converterFactory) {
        // getClass() is only a null check: a null argument throws NullPointerException here.
        converterFactory.getClass();
    }

    public final SerializerLookupResult createAdapter(JavaType javaType, SerializerProvider serializationContext, ServiceLocator serializerFactory) {
        // Throws whatever the provider throws when no serializer can be built, and then no new
        // factory is made.
        BaseSerializer serializer = serializationContext.findValueSerializer(javaType, serializerFactory);
        return new SerializerLookupResult(serializer, withConverter(javaType.getRawClass(), serializer));
    }

    /**
     * Subclasses return the factory to use from now on, which also maps cls to baseSerializer;
     * createAdapter places it in the result.
     */
    public abstract ConverterFactory withConverter(Class cls, BaseSerializer baseSerializer);

    /**
     * Looks up the serializer already mapped to cls in this factory.
     */
    public abstract BaseSerializer findConverter(Class cls);

    public ConverterFactory() {
    }
}
