/*
 * Jackson deserializer for float[]: a JSON array is read token by token into chunks from a
 * per-context ArrayAccumulator, which finish joins into the result, while non-array input goes to
 * deserializeFromStringOrSingle. mergeArrays appends incoming values, and withResolved copies the
 * deserializer with new null and unwrapping settings.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.io.IOException;
import java.util.Arrays;

public final class FloatArrayDeserializer
    extends ArrayDeserializerBase
{
    private static final long serialVersionUID = 1L;

    public FloatArrayDeserializer(Class<?> cls) { super(cls); }
    public FloatArrayDeserializer(ArrayDeserializerBase base, NullValueProvider nuller, Boolean unwrapSingle)
    {
        super(base, nuller, unwrapSingle);
    }

    @Override
    public final Object deserialize(DeserializationContext ctxt, JsonParser jp)
        throws IOException
    {
        // Ok: must point to START_ARRAY
        if (!jp.isExpectedStartArrayToken()) {
            return this.deserializeFromStringOrSingle(ctxt, jp);
        }
        ContextCache arrayBuilders = ctxt.getArrayBuilders();
        // The accumulator is created on first use and kept in the context's cache for later calls.
        if (arrayBuilders.floatBuilder == null) {
            arrayBuilders.floatBuilder = new ArrayAccumulator(3);
        }
        ArrayAccumulator builder = (ArrayAccumulator) arrayBuilders.floatBuilder;
        float[] chunk = (float[]) builder.start();
        int ix = 0;

        try {
            JsonToken t;

            while ((t = jp.nextToken()) != JsonToken.END_ARRAY) {

                float value;

                // A JSON null is passed to the null provider and skipped without adding an
                // element; with no provider it falls through to parseFloatPrimitive.
                if (t == JsonToken.VALUE_NULL) {
                    if (_nuller != null) {
                        _nuller.transform(ctxt);
                        continue;
                    }
                }
                value = this.parseFloatPrimitive(ctxt, jp);

                // A full chunk is handed to the accumulator, which returns the next chunk, filled
                // again from index 0.
                if (ix >= chunk.length) {
                    chunk = (float[]) builder.appendChunk(ix, chunk);
                    ix = 0;
                }
                chunk[ix++] = value;
            }
        } catch (Exception e) {
            // The reported position counts values stored in earlier chunks plus the index within
            // the current one.
            throw MappingException.wrapWithPath(e, chunk, builder.bufferedCount + ix);
        }

        return (float[]) builder.finish(ix, chunk);
    }

    @Override
    public final Object mergeArrays(Object existing, Object incoming) {
        float[] one = (float[])existing, two = (float[])incoming;
        final int oneLen = one.length;
        final int twoLen = two.length;
        // For example, [1, 2] merged with [3] grows to length 3 and yields [1, 2, 3].
        one = Arrays.copyOf(one, oneLen + twoLen);
        System.arraycopy(two, 0, one, oneLen, twoLen);
        return one;
    }

    @Override
    public final Object createEmptyValue() { return new float[0]; }

    @Override
    public final Object deserializeSingleValue(DeserializationContext ctxt, JsonParser p) {
        return new float[] { parseFloatPrimitive(ctxt, p) };
    }

    @Override
    public final ArrayDeserializerBase withResolved(NullValueProvider nuller, Boolean unwrapSingle) {
        return new FloatArrayDeserializer(this, nuller, unwrapSingle);
    }
}
