/*
 * Jackson serializer for double[]: each element is written as a JSON number, inside array brackets
 * unless the array has exactly one element and shouldUnwrapSingle allows writing it bare.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;

public final class DoubleArraySerializer extends ArraySerializerWithUnwrap
{
    static {
        TypeRegistry.simpleType(double.class);
    }

    public DoubleArraySerializer(Class cls) {
        super(cls);
    }

	/**
	 * Creates a copy of {@code src} with the given property and unwrap setting.
	 */
    public DoubleArraySerializer(ArraySerializerWithUnwrap src, ServiceLocator property, Boolean bool) {
        super(src, property, bool);
    }

    @Override
    public final ContainerWriter w(kq7 typeserializer)  {
        return this;
    }

    @Override
    public final BaseSerializer z(ServiceLocator property, Boolean bool) {
        return new DoubleArraySerializer(this, property, bool);
    }

    @Override
    public final boolean c(SerializerProvider serializationcontext, Object obj) {
        double ad[] = (double[])obj;
        return ad.length == 0;
    }

    @Override
    public final boolean x(Object value) {
        double ad[] = (double[])value;
        return ad.length == 1;
    }

    @Override
    public final void e(Object value, JsonGenerator gen, SerializerProvider prov)  {
        double ad[] = (double[])value;
        int length = ad.length;
        // With unwrapping enabled, [2.5] is written as 2.5; otherwise it is written as [2.5].
        // Longer arrays always get brackets.
        if(length == 1 && shouldUnwrapSingle(prov))
        {
            A(ad, gen, prov);
            return;
        }
        // Opens the array with the source array and its length, so the generator knows the element
        // count in advance.
        gen.writeStartArray(ad, length);
        A(ad, gen, prov);
        gen.writeEndArray();
    }

    @Override
    public final void A(Object value, JsonGenerator gen, SerializerProvider prov)
        {
        double ad[] = (double[])value;
        for(int i = 0; i < ad.length; i++)
            gen.writeNumber(ad[i]);

    }
}
