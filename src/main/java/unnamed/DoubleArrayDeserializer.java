/*
 * Jackson deserializer that turns a JSON array of numbers into a double[]. For an array token it
 * reads elements into chunks from an accumulator cached on the DeserializationContext and joins
 * them at the end. Any other token goes to the base class's string-or-single-value path.
 * withResolved makes a configured copy with a null-value provider and an unwrap flag, and
 * mergeArrays appends an incoming array to an existing one.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.util.Arrays;

/**
 * 双数组反序列化器
 */
public final class DoubleArrayDeserializer extends ArrayDeserializerBase {
    private static final long serialVersionUID = 1L;

    /**
     * 构造函数
     *
     * @param deserializer 反序列化器
     * @param nuller 空值处理器
     * @param unwrapSingle Unwrap单
     */
    public DoubleArrayDeserializer(ArrayDeserializerBase deserializer, NullValueProvider nuller, Boolean unwrapSingle) {
        super(deserializer, nuller, unwrapSingle);
    }

    public DoubleArrayDeserializer(Class<?> vc) {
        super(vc);
    }

    /**
     * 创建空数组
     *
     * @return 空的 double 数组
     */
    @Override
    public final Object createEmptyValue() {
        return new double[0];
    }

    @Override
    public final Object deserialize(DeserializationContext ctxt, JsonParser p)
    {
        try {
            if (p.isExpectedStartArrayToken()) {
                ContextCache cache = ctxt.getArrayBuilders();
                // The accumulator is created lazily and cached on the context, so later arrays
                // parsed with the same context reuse it.
                if ((ArrayAccumulator) cache.doubleBuilder == null) {
                    cache.doubleBuilder = new ArrayAccumulator(2);
                }
                ArrayAccumulator builder = (ArrayAccumulator) cache.doubleBuilder;
                double[] chunk = (double[]) builder.startChunk();
                int ix = 0;
                try {
                    while (true) {
                        JsonToken t = p.nextToken();
                        if (t == JsonToken.END_ARRAY) {
                            break;
                        }
                        // 有空值处理器时交给它处理并跳过该元素
                        if (t == JsonToken.VALUE_NULL && _nuller != null) {
                            // The provider's result is discarded and the loop continues, so with a
                            // provider [1, null, 2] yields {1.0, 2.0}. Without a provider, a null
                            // reaches parseDoublePrimitive.
                            _nuller.transform(ctxt);
                            continue;
                        }
                        double v = parseDoublePrimitive(ctxt, p);
                        // 当前块已满时提交并从新块开始
                        if (ix >= chunk.length) {
                            // The full chunk is handed over with its fill count and a fresh chunk
                            // comes back, so the write index restarts at zero.
                            chunk = (double[]) builder.appendChunk(ix, chunk);
                            ix = 0;
                        }
                        chunk[ix++] = v;
                    }
                } catch (Exception e) {
                    // bufferedCount + ix is the element's index across all chunks; with 10
                    // elements committed earlier and 3 in the current chunk, the error is reported
                    // at index 13.
                    throw MappingException.wrapWithPath(e, chunk, builder.bufferedCount + ix);
                }
                // Joins the committed chunks with the first ix entries of the current chunk into
                // one exactly sized array.
                return (double[]) builder.finishChunks(ix, chunk);
            }
            return (double[]) deserializeFromStringOrSingle(ctxt, p);
        } catch (Throwable th) {
            // rethrow's generic cast is erased at runtime, so checked exceptions from the parser
            // propagate unchanged without being declared or wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public final Object mergeArrays(Object existing, Object replace) {
        double[] a1 = (double[]) existing;
        final int len = a1.length;
        final double[] a2 = (double[]) replace;
        final int len2 = a2.length;
        // Example: existing {1, 2} and replace {3} gives a new length-3 copy, then arraycopy fills
        // index 2, returning {1, 2, 3}; copyOf allocates a new array, so neither input is
        // modified.
        a1 = Arrays.copyOf(a1, len + len2);
        System.arraycopy(a2, 0, a1, len, len2);
        return a1;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final Object deserializeSingleValue(DeserializationContext ctxt, JsonParser p)
    {
        // 为单个值创建数组
        return new double[]{parseDoublePrimitive(ctxt, p)};
    }

    @Override
    public final ArrayDeserializerBase withResolved(NullValueProvider valueDeserHandler, Boolean unwrapSingle) {
        return new DoubleArrayDeserializer(this, valueDeserHandler, unwrapSingle);
    }
}
