/*
 * Jackson deserializer for long[]. It reads JSON arrays element by element into chunks from a
 * per-context accumulator, then joins the chunks into one array. It also supplies the empty value,
 * the single-value form, concatenation for merging, and a copy with new null handling. Non-array
 * input goes to the base class's handleNonArray.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.Arrays;

public final class LongArrayDeserializer extends ArrayDeserializerBase {
    private static final long serialVersionUID = 1;
    /**
     * A shared default for plain long[] targets; withResolved creates variants with other null
     * handling.
     */
    public static final LongArrayDeserializer instance = new LongArrayDeserializer(long[].class);

    public LongArrayDeserializer(Class cls) {
        super(cls);
    }

    /**
     * Copy constructor used by withResolved; it carries over the base settings and replaces the
     * null provider and the flag.
     */
    public LongArrayDeserializer(ArrayDeserializerBase arrayDeserializerBase, NullValueProvider jsonDeserializer, Boolean bool) {
        super(arrayDeserializerBase, jsonDeserializer, bool);
    }

    @Override // unnamed.ArrayDeserializerBase
    public final Object _deserializeCustom(DeserializationContext context, JsonParser parser) {
        if (!parser.isExpectedStartArrayToken()) {
            return (long[]) handleNonArray(context, parser);
        }
        // The accumulator lives in the context's cache, so it is reused across arrays within the
        // same context.
        ContextCache cache = context.getArrayBuilders();
        if (((ArrayAccumulator) cache.longArrayAccumulator) == null) {
            // Created lazily on first use; 5 is passed to the accumulator's constructor.
            cache.longArrayAccumulator = new ArrayAccumulator(5);
        }
        ArrayAccumulator arrayAccumulator = (ArrayAccumulator) cache.longArrayAccumulator;
        long[] chunk = (long[]) arrayAccumulator.start();
        int index = 0;
        while (true) {
            long value;
            int next;
            try {
                ParserToken token = parser.nextToken();
                if (token == ParserToken.END_ARRAY) {
                    break;
                }
                // Integer tokens are read directly; any other non-null token is coerced by
                // parseLongPrimitive, which may reject it.
                if (token == ParserToken.VALUE_NUMBER_INT) {
                    value = parser.getLongValue();
                } else if (token != ParserToken.VALUE_NULL) {
                    value = parseLongPrimitive(context, parser);
                } else {
                    // JSON null has two paths: a configured null provider handles the element
                    // without adding it, or the primitive null check runs and 0 is stored.
                    NullValueProvider transformer2 = this._nuller;
                    if (transformer2 != null) {
                        // a configured null handler consumes the element without storing it
                        transformer2.transform(context);
                        continue;
                    } else {
                        _verifyNullForPrimitive(context);
                        value = 0;
                    }
                }
                // When the current chunk is full, the accumulator keeps it, adds its length to
                // totalSize and hands back a new chunk, and writing restarts at index 0.
                if (index >= chunk.length) {
                    chunk = (long[]) arrayAccumulator.nextChunk(index, chunk);
                    index = 0;
                }
                next = index + 1;
            } catch (Exception e) {
                // The element position in the error path is totalSize plus the index in the
                // current chunk; for example, 10 earlier elements and index 2 give position 12.
                throw MappingException.wrapWithPath(e, chunk, arrayAccumulator.totalSize + index);
            }
            try {
                chunk[index] = value;
                index = next;
            } catch (Exception e) {
                index = next;
                throw MappingException.wrapWithPath(e, chunk, arrayAccumulator.totalSize + index);
            }
        }
        // finish combines the stored chunks with the first index slots of the current chunk into
        // an array of the exact length.
        return (long[]) arrayAccumulator.finish(index, chunk);
    }

    @Override // unnamed.ArrayDeserializerBase
    public final Object _deserializeEmpty() {
        // A new zero-length array is returned on each call.
        return new long[0];
    }

    @Override // unnamed.ArrayDeserializerBase
    public final Object _concat(Object obj, Object obj2) {
        long[] first = (long[]) obj;
        long[] second = (long[]) obj2;
        int length = first.length;
        int length2 = second.length;
        // The copy keeps first and leaves room for second; for example, {1,2} and {3} become
        // {1,2,3}.
        long[] result = Arrays.copyOf(first, length + length2);
        System.arraycopy(second, 0, result, length, length2);
        return result;
    }

    @Override // unnamed.ArrayDeserializerBase
    public final Object _deserializeSingleElement(DeserializationContext context, JsonParser parser) {
        // Used when a single scalar is accepted as an array; the value is coerced and wrapped as a
        // one-element array.
        return new long[]{parseLongPrimitive(context, parser)};
    }

    @Override // unnamed.ArrayDeserializerBase
    public final ArrayDeserializerBase withResolved(NullValueProvider jsonDeserializer, Boolean bool) {
        return new LongArrayDeserializer(this, jsonDeserializer, bool);
    }
}
