/*
 * Deserializes short[] from JSON. Array input is read token by token into fixed-size chunks from
 * an accumulator cached on the context, and each number is range-checked to 16 bits. Non-array
 * input goes to deserializeFromStringOrSingle. withResolved returns a copy that carries the
 * resolved null provider and unwrap flag, and mergeArrays joins two results.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.io.IOException;
import java.util.Arrays;

public final class ShortArrayDeserializer
    extends ArrayDeserializerBase
{
    private static final long serialVersionUID = 1L;

    public ShortArrayDeserializer(Class<?> cls) {
        super(cls);
    }

    public ShortArrayDeserializer(ArrayDeserializerBase src,
            NullValueProvider nuller, Boolean unwrapSingle) {
        super(src, nuller, unwrapSingle);
    }

    @Override
    public ArrayDeserializerBase withResolved(NullValueProvider nuller,
            Boolean unwrapSingle) {
        return new ShortArrayDeserializer(this, nuller, unwrapSingle);
    }

    @Override
    public Object deserialize(DeserializationContext ctxt, JsonParser p) throws IOException
    {
        if (!p.isExpectedStartArrayToken()) {
            return (short[]) deserializeFromStringOrSingle(ctxt, p);
        }
        // The accumulator is created lazily with argument 6, then reused for later short arrays in
        // the same context; resetAndStart hands back the first chunk.
        ContextCache contextCache = ctxt.getArrayBuilders();
        if (contextCache.shortBuilder == null) {
            contextCache.shortBuilder = new ArrayAccumulator(6);
        }
        ArrayAccumulator accumulator = (ArrayAccumulator) contextCache.shortBuilder;

        int ix = 0;
        short[] array = (short[]) accumulator.resetAndStart();

        try {
            while (true) {
                short value;
                JsonToken t = p.nextToken();

                if (t == JsonToken.END_ARRAY) {
                    break;
                } else if (t == JsonToken.VALUE_NULL) {
                    // With a null provider, transform's result is discarded and nothing is stored,
                    // so [1, null, 2] gives two elements. Without one, the element becomes 0 once
                    // _verifyNullForPrimitive returns.
                    if (_nuller != null) {
                        _nuller.transform(ctxt);
                        continue;
                    }
                    value = 0;
                    _verifyNullForPrimitive(ctxt);
                } else {
                    value = _parserPrimitive0(p, ctxt);
                }
                // A full chunk is passed to the accumulator, which returns a new chunk to fill; ix
                // restarts at 0.
                if (ix >= array.length) {
                    array = (short[]) accumulator.appendCompletedChunk(ix, array);
                    ix = 0;
                }
                array[ix++] = value;
            }
        } catch (Exception e) {
            // The reported index counts all elements read so far. For example, 6 buffered plus ix
            // 2 points at index 8.
            throw MappingException.wrapWithPath(e, array,
                    accumulator.bufferedEntryCount + ix);
        }
        return (short[]) accumulator.completeAndClearBuffer(ix, array);
    }

    private final short _parserPrimitive0(JsonParser p,
            DeserializationContext ctxt) throws IOException
    {
      int value = _parseIntPrimitive(ctxt, p);
      // The value is parsed as an int first. For example, 40000 is above 32767 and is rejected,
      // while -32768 is accepted.
      if (value < Short.MIN_VALUE || value > Short.MAX_VALUE) {
          ctxt.handleWeirdStringValue(_valueClass,
                  String.valueOf(value),
                  "overflow, value cannot be represented as 16-bit value");
          throw null;
      }
      return (short) value;
    }
 
    @Override
    public Object createEmptyValue() {
        return new short[0];
    }

    @Override
    public Object mergeArrays(Object first, Object second) {
        short[] result1 = (short[]) first;
        short[] result2 = (short[]) second;
        int len1 = result1.length;
        int len2 = result2.length;

        // copyOf returns a new array, so neither input is changed. For lengths 2 and 3, the result
        // has length 5 and second fills indexes 2 to 4.
        result1 = Arrays.copyOf(result1, len1+len2);
        System.arraycopy(result2, 0, result1, len1, len2);

        return result1;
    }

    @Override
    public Object deserializeSingleValue(DeserializationContext ctxt, JsonParser p) throws IOException {
        // Reuses the same 16-bit range check and wraps the single value in a one-element array.
        short value = _parserPrimitive0(p, ctxt);
        return new short[] {value};
    }
}
