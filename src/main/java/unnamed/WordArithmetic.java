package unnamed;

/**
 * Word arithmetic of the elliptic-curve field code.
 */
public final class WordArithmetic {
    private WordArithmetic() {
    }

    /**
     * Returns x * y + carry + addend. With each argument below 2^32 the result fits 64 bits read
     * unsigned; the caller keeps its low word and carries the high word on.
     */
    public static long multiplyAdd(long x, long y, long carry, long addend) {
        return x * y + carry + addend;
    }
}
