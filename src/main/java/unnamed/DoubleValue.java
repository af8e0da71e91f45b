package unnamed;

/**
 * A constant holding a double as its raw IEEE 754 bits in the inherited long value.
 */
public final class DoubleValue extends LongValue {

    /**
     * Instance that represents `0`.
     */
    public static final DoubleValue ZERO = new DoubleValue(Double.doubleToLongBits(0));

    static {
        // instance for `1`; created but not kept
        new DoubleValue(Double.doubleToLongBits(1.0));
    }

    /**
     * Obtain an instance representing the given bits.
     *
     * @param value bits of the double value
     * @return non-null; corresponding instance
     */
    public static DoubleValue fromBits(long value) {
        // Every call allocates a new instance, even for zero bits, so ZERO is not returned.
        return new DoubleValue(value);
    }

    /**
     * Constructs an instance. Clients should use {@link #fromBits}.
     */
    private DoubleValue(long bits) {
        super(bits);
    }

    /**
     * Gets a human-oriented parseable form of the instance, such that
     * (presuming the consumer is aware of the type,) the original instance
     * can be reconstructed via parsing.
     *
     * @return non-null; the string form
     */
    @Override
    public String asString() {
        // For example, bits 0x3FF0000000000000L print as "1.0".
        return Double.toString(Double.longBitsToDouble(value));
    }


    /**
     * {@inheritDoc}
     *
     * @return {@link Type#DOUBLE}
     */
    @Override
    public Type getType() {
        return Type.DOUBLE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTypeName() {
        return "double";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        long bits = value;
        return "double{0x" + Hex.u8(bits) + " / " +
                Double.longBitsToDouble(bits) + '}';
    }
}
