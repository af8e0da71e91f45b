/*
 * Builds value nodes from strings and decimals. Null text maps to null, empty text to the shared
 * EMPTY, and a null decimal to NullValue. Because the only constructor leaves exact mode off,
 * decimals are normalized.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;

public final class BigDecimalMapper
        implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static final BigDecimalMapper DEFAULT = new BigDecimalMapper();

    public BigDecimalMapper() {
        _cfgBigDecimalExact = false;
    }

    public static StringValue textNode(final String text) {
        return (text == null) ? null
                : (text.length() == 0) ? StringValue.EMPTY
                        : new StringValue(text);
    }

    public final ValueElement toNode(final BigDecimal value) {
        // compareTo treats any zero scale, such as 0.00, as ZERO. Other values lose trailing
        // zeros, so 1.500 becomes 1.5.
        return value == null ? NullValue.INSTANCE
                : _cfgBigDecimalExact ? new DecimalValue(value)
                        : value.compareTo(BigDecimal.ZERO) == 0 ? DecimalValue.ZERO
                                : new DecimalValue(value.stripTrailingZeros());
    }

    private final boolean _cfgBigDecimalExact;
}
