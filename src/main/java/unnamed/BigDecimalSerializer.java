/*
 * Writes BigDecimal values as JSON number tokens through a Jackson generator. When the generator
 * has WRITE_BIGDECIMAL_AS_PLAIN enabled it uses plain notation, and otherwise it uses the value's
 * own toString form. The shared INSTANCE is built for BigDecimal.class. isEmpty2 never reports a
 * value as empty, and getSchema always throws.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import java.math.BigDecimal;

public final class BigDecimalSerializer extends BaseController {
    public static final BigDecimalSerializer INSTANCE = new BigDecimalSerializer(BigDecimal.class, 0);

    @Override
    public final boolean isEmpty2(SerializerProvider provider, Object bean) {
        return false;
    }

    @Override
    public final void serialize(Object obj, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        try {
            String bigDecScaleWarn;
            if (jsonGenerator.isEnabled(GeneratorFeature.WRITE_BIGDECIMAL_AS_PLAIN)) {
                BigDecimal bd = (BigDecimal) obj;
                int scale = bd.scale();
                // Plain output is refused outside scale [-9999, 9999] because toPlainString would
                // expand the value to that many digits. For example, scale 10000 raises
                // MappingException instead of writing a huge string.
                if (scale < -9999 || scale > 9999) {
                    bigDecScaleWarn = String.format("Attempt to write plain `java.math.BigDecimal` (see JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN) with illegal scale (%d): needs to be between [-%d, %d]", bd.scale(), 9999, 9999);
                    throw new MappingException(serializerProvider.getGenerator(), bigDecScaleWarn, null);
                }

                // 输出普通格式（如 0.00001，而非 1E-5）
                bigDecScaleWarn = bd.toPlainString();
            } else {
                // 默认输出（保持原始格式）
                bigDecScaleWarn = obj.toString();
            }
            // The string overload writes the text as a raw number token, unquoted.
            jsonGenerator.writeNumber(bigDecScaleWarn);
        } catch (Throwable thrown) {
            // Every Throwable, including checked I/O errors from the generator, leaves through
            // sneakyThrow with its original type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getSchema(Object typeHint) {
        throw new IllegalStateException();
    }

    public BigDecimalSerializer(Class<?> cls, int mLength) {
        super(cls, mLength);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown as is. The
        // RuntimeException return type is never produced; it only lets callers write "throw".
        throw (T) thrown;
    }
}
