/*
 * Describes a binary finite field GF(2^degree) by a degree and a reduction polynomial whose bits
 * are coefficients, bit k standing for x^k. The constructor fixes the degree at 1 and searches odd
 * candidate polynomials with an irreducibility test: it squares modulo the candidate and takes
 * polynomial gcds through BinaryFieldHelper. equals, hashCode and toString read only the two
 * fields.
 */
package unnamed;

public final class GaloisField {
    public final int degree;
    public final int polynomial;

    public GaloisField() {
        int lowestDegreeToBruteforce = 1;
        this.degree = lowestDegreeToBruteforce;
        // 在候选多项式中查找不可约多项式
        int i;
        // Only odd candidates are tried, so each has constant term 1; with the bound 4 the sole
        // candidate is 3, the polynomial x+1.
        for (i = 3; i < 4; i += 2) {
            if (i != 0) {
                int halfDegree = BinaryFieldHelper.highestBitIndex(i) >>> 1;
                int power = 2;
                int round = 0;
                // Power starts at x; each round squares it modulo the candidate, so after round r
                // it holds x^(2^(r+1)) mod i, and surviving halfDegree rounds accepts the
                // candidate.
                while (true) {
                    if (round >= halfDegree) {
                        this.polynomial = i;
                        return;
                    }
                    int factor = BinaryFieldHelper.polyMod(power, i);
                    int shifted = BinaryFieldHelper.polyMod(power, i);
                    if (shifted != 0) {
                        int overflowBit = 1 << BinaryFieldHelper.highestBitIndex(i);
                        power = 0;
                        // Shift-and-add carry-less multiplication of factor by shifted, both equal
                        // to power mod i, so it yields the square; a shifted term reaching the
                        // leading bit is reduced by XOR with the candidate.
                        while (factor != 0) {
                            if (((byte) (factor & 1)) == 1) {
                                power ^= shifted;
                            }
                            factor >>>= 1;
                            shifted <<= 1;
                            if (shifted >= overflowBit) {
                                shifted ^= i;
                            }
                        }
                    } else {
                        power = 0;
                    }
                    // XOR with 2 subtracts x in GF(2); Euclid's loop leaves the gcd with the
                    // candidate in gcdA, and any gcd but 1 marks it reducible.
                    int gcdA = power ^ 2;
                    int gcdB = i;
                    while (gcdB != 0) {
                        int rem = BinaryFieldHelper.polyMod(gcdA, gcdB);
                        gcdA = gcdB;
                        gcdB = rem;
                    }
                    if (gcdA != 1) {
                        break;
                    }
                    round++;
                }
            }
        }
        i = 0;
        this.polynomial = i;
    }

    public final boolean equals(Object obj) {
        return obj != null && (obj instanceof GaloisField) && this.degree == ((GaloisField) obj).degree && this.polynomial == ((GaloisField) obj).polynomial;
    }

    public final int hashCode() {
        return this.polynomial;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Finite Field GF(2^").append(this.degree).append(") = GF(2)[X]/<");
        int i = this.polynomial;
        String str = "";
        if (i == 0) {
            str = "0";
        } else {
            if (((byte) (i & 1)) == 1) {
                str = "1";
            }
            int exponent = 1;
            // Walks the bits from x^1 upward, so polynomial 3 gives "1+x^1"; without bit 0 the
            // text starts with "+".
            for (int bits = i >>> 1; bits != 0; bits >>>= 1) {
                if (((byte) (bits & 1)) == 1) {
                    str = str + "+x^" + exponent;
                }
                exponent++;
            }
        }
        return MessageFormats.appendPair(str, "> ", sb);
    }
}
