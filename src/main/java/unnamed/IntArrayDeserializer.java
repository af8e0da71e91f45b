/*
 * Jackson deserializer for int[] values. JSON arrays are read element by element into a chunked
 * accumulator cached on the deserialization context. Other input goes through the base class's
 * string-or-single-value path. Null elements either go to an optional null provider or become 0,
 * and mergeArrays concatenates two arrays for merge updates.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.Arrays;

public final class IntArrayDeserializer extends ArrayDeserializerBase {
    private static final long serialVersionUID = 1;
    /**
     * Shared default instance with no null provider.
     */
    public static final IntArrayDeserializer INSTANCE = new IntArrayDeserializer(int[].class);

    public IntArrayDeserializer(Class<int[]> cls) {
        super(cls);
    }

    /**
     * Copy constructor used by withResolved to carry a null provider and flag onto a new instance.
     */
    public IntArrayDeserializer(ArrayDeserializerBase base, NullValueProvider transformer2, Boolean bool) {
        super(base, transformer2, bool);
    }

    @Override // unnamed.ArrayDeserializerBase
    public final Object createEmptyValue() {
        return new int[0];
    }

    @Override // unnamed.ArrayDeserializerBase
    public final Object deserialize(DeserializationContext context, JsonParser parser) {
        try {
            // Only a start-array token takes the chunked path. Any other token is handed to
            // deserializeFromStringOrSingle.
            if (parser.isExpectedStartArrayToken()) {
                ContextCache cache = context.getArrayBuilders();
                // The accumulator is created once per context's array-builder cache with an
                // initial size of 4. Later calls on the same context reuse it, and start() begins
                // a fresh first chunk.
                if (cache.intAccumulator == null) {
                    cache.intAccumulator = new ArrayAccumulator(4);
                }
                ArrayAccumulator arrayAccumulator = (ArrayAccumulator) cache.intAccumulator;
                int[] chunk = (int[]) arrayAccumulator.start();
                int index = 0;
                while (true) {
                    try {
                        JsonToken token = parser.nextToken();
                        if (token == JsonToken.END_ARRAY) {
                            break;
                        }
                        int value;
                        if (token == JsonToken.VALUE_NUMBER_INT) {
                            value = parser.getIntValue();
                        } else if (token == JsonToken.VALUE_NULL) {
                            NullValueProvider transformer2 = this._nuller;
                            if (transformer2 != null) {
                                transformer2.transform(context);
                                continue;
                            }
                            _verifyNullForPrimitive(context);
                            value = 0;
                        } else {
                            // Strings, floats and other non-integer tokens are coerced through
                            // parseIntPrimitive.
                            value = parseIntPrimitive(context, parser);
                        }
                        // When the chunk is full, appendChunk takes it over and returns a new
                        // chunk to fill from index 0. bufferedSize then counts the elements
                        // already handed off.
                        if (index >= chunk.length) {
                            chunk = (int[]) arrayAccumulator.appendChunk(index, chunk);
                            index = 0;
                        }
                        chunk[index++] = value;
                    } catch (Exception e) {
                        // Reports the overall element position. With 4 elements buffered and index
                        // 1 in the current chunk, the failure is tagged at index 5.
                        throw MappingException.wrapWithIndex(e, chunk, arrayAccumulator.bufferedSize + index);
                    }
                }
                // complete joins the buffered chunks with the first index entries of the current
                // chunk.
                return (int[]) arrayAccumulator.complete(index, chunk);
            }
            return (int[]) deserializeFromStringOrSingle(context, parser);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // unnamed.ArrayDeserializerBase
    public final Object deserializeSingleValue(DeserializationContext context, JsonParser parser) {
        // A lone scalar becomes a one-element array.
        return new int[]{parseIntPrimitive(context, parser)};
    }

    @Override // unnamed.ArrayDeserializerBase
    public final Object mergeArrays(Object first, Object second) {
        int[] firstArray = (int[]) first;
        int[] secondArray = (int[]) second;
        int length = firstArray.length;
        int length2 = secondArray.length;
        int[] copyOf = Arrays.copyOf(firstArray, length + length2);
        System.arraycopy(secondArray, 0, copyOf, length, length2);
        return copyOf;
    }

    @Override // unnamed.ArrayDeserializerBase
    public final ArrayDeserializerBase withResolved(NullValueProvider transformer2, Boolean bool) {
        return new IntArrayDeserializer(this, transformer2, bool);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
