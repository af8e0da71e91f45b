/*
 * Turns a JSON array of booleans into a boolean[], reading one token at a time into chunks taken
 * from the context's shared boolean array builder. A token that is not an array start goes to
 * deserializeFromStringOrSingle, and deserializeSingleValue wraps one value in a one-element
 * array. withResolved copies the deserializer with new null handling and single-value unwrapping,
 * and mergeArrays appends a newly read array to an existing one.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.Arrays;

public final class BooleanArrayDeserializer
    extends ArrayDeserializerBase
{
    private static final long serialVersionUID = 1L;

    public BooleanArrayDeserializer(Class<?> cls) { super(cls); }

    public BooleanArrayDeserializer(ArrayDeserializerBase src, NullValueProvider nuller,
            Boolean unwrapSingle) {
        super(src, nuller, unwrapSingle);
    }

    @Override
    public ArrayDeserializerBase withResolved(NullValueProvider nuller, Boolean unwrapSingle)
    {
        return new BooleanArrayDeserializer(this, nuller, unwrapSingle);
    }

    @Override
    public Object mergeArrays(Object existing, Object additional) {
        final boolean[] one = (boolean[]) existing;
        final boolean[] two = (boolean[]) additional;
        final int oneLen = one.length;
        final int twoLen = two.length;
        // Example: existing {true} and additional {false, false} give a length-3 copy of existing,
        // and the two values land at indexes 1 and 2, giving {true, false, false}.
        final boolean[] result = Arrays.copyOf(one, oneLen + twoLen);
        System.arraycopy(two, 0, result, oneLen, twoLen);
        return result;
    }

    @Override
    public Object createEmptyValue() { return new boolean[0]; }

    @Override
    public Object deserialize(DeserializationContext ctx, JsonParser p)
    {
        try {
            // Ok: must point to START_ARRAY (or equivalent)
            if (!p.isExpectedStartArrayToken()) {
                return (boolean[]) deserializeFromStringOrSingle(ctx, p);
            }
            final ArrayAccumulator builder = ctx.getArrayBuilders().getBooleanBuilder();
            boolean[] chunk = (boolean[]) builder.newBuffer();
            int ix = 0;

            try {
                while (true) {
                    JsonToken t = p.nextToken();
                    if (t == JsonToken.END_ARRAY) {
                        break;
                    }
                    // Ok: need to take NULL into account...
                    boolean value;
                    if (t == JsonToken.VALUE_TRUE) {
                        value = true;
                    } else if (t == JsonToken.VALUE_FALSE) {
                        value = false;
                    } else if (t == JsonToken.VALUE_NULL) {
                        // When a null provider is set, its transform is called and the null is
                        // skipped, so the array gets no entry for it. Otherwise the primitive null
                        // check runs and, if it does not throw, false is stored.
                        if (_nuller != null) {
                            _nuller.transform(ctx);
                            continue;
                        }
                        _verifyNullForPrimitive(ctx);
                        value = false;
                    } else {
                        // Any other token, such as a number or a string, goes through
                        // deserializeBoolean.
                        value = deserializeBoolean(ctx, p);
                    }
                    // When the chunk is full, grow takes the filled chunk and its length and
                    // returns the next buffer, so ix restarts at 0 in that buffer.
                    if (ix >= chunk.length) {
                        chunk = (boolean[]) builder.grow(ix, chunk);
                        ix = 0;
                    }
                    chunk[ix++] = value;
                }
            } catch (Exception e) {
                // builder.offset + ix is reported as the failing element's position in the wrapped
                // error's path.
                throw MappingException.wrapWithPath(e, chunk, builder.offset + ix);
            }

            return (boolean[]) builder.finish(ix, chunk);
        } catch (Throwable t) {
            // Checked exceptions pass through sneakyThrow unchanged instead of being wrapped.
            throw sneakyThrow(t);
        }
    }

    @Override
    public Object deserializeSingleValue(DeserializationContext ctx, JsonParser p)
    {
        return new boolean[] { deserializeBoolean(ctx, p) };
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
