/*
 * Represents an element of arithmetic modulo `modulus` as an immutable value. Every operation
 * builds a new instance with the same modulus and reductionConstant. Addition, subtraction,
 * negation and increment expect values already in [0, modulus) and correct with at most one add or
 * subtract. Products and multiply-add forms go through reduce, which also accepts negative input.
 * reduce uses a shift-and-fold loop when reductionConstant is set and BigInteger.mod when it is
 * null. sqrt picks its method from the modulus's residue mod 4 or 8 and returns null when no root
 * is found.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Random;

public final class BigIntegerField extends AbstractPrimeFieldElement {
    public final BigInteger modulus;
    /**
     * reduce's fold is congruent to its input only when 2^n ≡ this value (mod modulus), with n =
     * modulus.bitLength(), as for a modulus 2^n − c with c stored here; null makes reduce use
     * BigInteger.mod instead.
     */
    public final BigInteger reductionConstant;
    /**
     * Stays in [0, modulus) through every operation here, given in-range inputs; add5, subtract2,
     * increment and negate rely on that to need at most one correction.
     */
    public final BigInteger value;

    /**
     * Stores the arguments as given without reducing value, so callers must pass a value already
     * in [0, modulus).
     */
    public BigIntegerField(BigInteger modulus, BigInteger reductionConstant, BigInteger value) {
        super(7);
        this.modulus = modulus;
        this.reductionConstant = reductionConstant;
        this.value = value;
    }

    @Override
    public FieldElement add5(FieldElement other) {
        BigInteger add = this.value.add(other.toBigInteger());
        BigInteger modulus = this.modulus;
        // Two operands below modulus sum to less than 2·modulus, so one subtraction suffices; e.g.
        // modulus 7: 5 + 4 = 9 becomes 2.
        if (add.compareTo(modulus) >= 0) {
            add = add.subtract(modulus);
        }
        return new BigIntegerField(modulus, this.reductionConstant, add);
    }

    @Override
    public int getFieldBits() {
        return this.modulus.bitLength();
    }

    @Override
    public FieldElement increment() {
        BigInteger add = this.value.add(FieldConstants.ONE);
        BigInteger modulus = this.modulus;
        // The sum can only reach modulus when value is modulus − 1, which wraps to zero; e.g.
        // modulus 7: 6 + 1 becomes 0.
        if (add.compareTo(modulus) == 0) {
            add = FieldConstants.ZERO;
        }
        return new BigIntegerField(modulus, this.reductionConstant, add);
    }

    @Override
    public FieldElement invert() {
        BigInteger modulus = this.modulus;
        // The inverse comes from ModularArithmetic.modInverse, with modulus as the first argument,
        // and is stored without a further reduce.
        return new BigIntegerField(modulus, this.reductionConstant, ModularArithmetic.modInverse(modulus, this.value));
    }

    @Override
    public FieldElement multiplyBy(FieldElement other) {
        return new BigIntegerField(this.modulus, this.reductionConstant, multiplyMod(this.value, other.toBigInteger()));
    }

    @Override
    public FieldElement multiplySubtract(FieldElement multiplier, FieldElement left, FieldElement right) {
        BigInteger multiplierValue = multiplier.toBigInteger();
        BigInteger leftValue = left.toBigInteger();
        BigInteger rightValue = right.toBigInteger();
        // Computes this·multiplier − left·right with a single reduce at the end; a negative
        // difference is mapped back into [0, modulus) by reduce.
        return new BigIntegerField(this.modulus, this.reductionConstant, reduce(this.value.multiply(multiplierValue).subtract(leftValue.multiply(rightValue))));
    }

    @Override
    public FieldElement multiplyAdd(FieldElement multiplier, FieldElement left, FieldElement right) {
        BigInteger multiplierValue = multiplier.toBigInteger();
        BigInteger leftValue = left.toBigInteger();
        BigInteger rightValue = right.toBigInteger();
        // Same shape as multiplySubtract but adds the products, so the unreduced sum can approach
        // 2·modulus² before reduce.
        return new BigIntegerField(this.modulus, this.reductionConstant, reduce(this.value.multiply(multiplierValue).add(leftValue.multiply(rightValue))));
    }

    @Override
    public FieldElement negate() {
        BigIntegerField result = this;
        BigInteger value = result.value;
        // Zero is returned as this instance because modulus − 0 would equal modulus and leave the
        // range; e.g. modulus 7: 3 negates to 4.
        if (value.signum() != 0) {
            BigInteger reductionConstant = this.reductionConstant;
            BigInteger modulus = this.modulus;
            result = new BigIntegerField(modulus, reductionConstant, modulus.subtract(value));
        }
        return result;
    }

    @Override
    public FieldElement square() {
        return new BigIntegerField(this.modulus, this.reductionConstant, multiplyMod(this.value, this.value));
    }

    @Override
    public FieldElement divide(FieldElement other) {
        BigInteger otherValue = other.toBigInteger();
        BigInteger modulus = this.modulus;
        // Division multiplies this value by the inverse of other's value from
        // ModularArithmetic.modInverse, then reduces the product.
        return new BigIntegerField(modulus, this.reductionConstant, multiplyMod(this.value, ModularArithmetic.modInverse(modulus, otherValue)));
    }

    @Override
    public FieldElement mulAddSquare(FieldElement left, FieldElement right) {
        BigInteger leftValue = left.toBigInteger();
        BigInteger rightValue = right.toBigInteger();
        BigInteger value = this.value;
        // Returns this² + left·right, reduced once.
        return new BigIntegerField(this.modulus, this.reductionConstant, reduce(value.multiply(value).add(leftValue.multiply(rightValue))));
    }

    @Override
    public FieldElement sqrt() {
        // 0 and 1 are their own square roots, so they skip the residue-class branches below.
        if (isZero() || isOne()) {
            return this;
        }
        BigInteger modulus = this.modulus;
        // Only odd moduli reach the branches below; an even one throws a RuntimeException.
        if (!modulus.testBit(0)) {
            throw new RuntimeException("not done yet");
        }
        BigInteger reductionConstant = this.reductionConstant;
        BigInteger value = this.value;
        BigInteger one = FieldConstants.ONE;
        if (modulus.testBit(1)) {
            // modulus = 3 (mod 4)
            BigInteger exponent = modulus.shiftRight(2).add(one);
            // (modulus >> 2) + 1 equals (modulus + 1)/4 when modulus ≡ 3 mod 4, and squaring the
            // candidate back rejects non-residues with null; e.g. modulus 7, value 2: exponent 2,
            // 2² = 4, and 4² = 16 ≡ 2, so 4 is returned.
            BigIntegerField root = new BigIntegerField(modulus, reductionConstant, value.modPow(exponent, modulus));
            return root.square().equals(this) ? root : null;
        }
        BigInteger two = FieldConstants.TWO;
        if (modulus.testBit(2)) {
            // modulus = 5 (mod 8)
            BigInteger power = value.modPow(modulus.shiftRight(3), modulus);
            // With p ≡ 5 mod 8, power is value^((p−5)/8), candidate is value^((p+3)/8) and
            // candidate·power is value^((p−1)/4). When that is 1, candidate is the root; otherwise
            // it is scaled by 2^((p−1)/4), since p >> 2 = (p−1)/4. Example p = 13, value 10: power
            // 10, candidate 100 ≡ 9, 9·10 ≡ 12, so the result is 9·8 = 72 ≡ 7, and 7² = 49 ≡ 10.
            BigInteger candidate = multiplyMod(power, value);
            if (multiplyMod(candidate, power).equals(one)) {
                BigIntegerField root = new BigIntegerField(modulus, reductionConstant, candidate);
                return root.square().equals(this) ? root : null;
            }
            BigInteger adjusted = reduce(candidate.multiply(two.modPow(modulus.shiftRight(2), modulus)));
            BigIntegerField root = new BigIntegerField(modulus, reductionConstant, adjusted);
            return root.square().equals(this) ? root : null;
        }
        // modulus = 1 (mod 8): Lucas sequence method
        BigInteger legendreExponent = modulus.shiftRight(1);
        // Euler's criterion with exponent (p−1)/2: for a prime modulus, any result other than 1
        // means value has no square root, so null is returned before the random search.
        if (!value.modPow(legendreExponent, modulus).equals(one)) {
            return null;
        }
        BigInteger doubled = value.shiftLeft(1);
        // 4·value mod p comes from two doublings, each followed by at most one subtraction, which
        // requires value < p; e.g. p = 17, value 13: 26 → 9, then 18 → 1, matching 52 mod 17 = 1.
        BigInteger fourTimesValue = (doubled.compareTo(modulus) >= 0 ? doubled.subtract(modulus) : doubled).shiftLeft(1);
        if (fourTimesValue.compareTo(modulus) >= 0) {
            fourTimesValue = fourTimesValue.subtract(modulus);
        }
        // The Lucas terms are evaluated at index (p+1)/2, e.g. 9 for p = 17.
        BigInteger lucasIndex = legendreExponent.add(one);
        BigInteger minusOne = modulus.subtract(one);
        // Random is unseeded, so the accepted P and the number of passes vary between calls; the
        // outer loop ends only through a return.
        Random random = new Random();
        while (true) {
            BigInteger candidateP = new BigInteger(modulus.bitLength(), random);
            // A drawn P is kept only if it is below p and P² − 4·value raised to (p−1)/2 gives p −
            // 1, meaning the discriminant is a non-residue; rejected draws loop again.
            if (candidateP.compareTo(modulus) < 0
                    && reduce(candidateP.multiply(candidateP).subtract(fourTimesValue)).modPow(legendreExponent, modulus).equals(minusOne)) {
                // The ladder walks lucasIndex's bits from the top down to just above its lowest
                // set bit; that bit and the trailing zeros below it are finished after the loop.
                // For p = 17, lucasIndex 9 = 1001b: bits 3 to 1 run in the loop, bit 0 runs after
                // it, and no doublings follow.
                int bitLength = lucasIndex.bitLength();
                int lowestSetBit = lucasIndex.getLowestSetBit();
                int bit = bitLength - 1;
                // The ladder starts at index k = 0: lowV = V_0 = 2, highV = V_1 = P, highU = U_1 =
                // 1, and the Q variables hold powers of value.
                BigInteger lowQ = one;
                BigInteger highQ = one;
                BigInteger highU = one;
                BigInteger lowV = two;
                BigInteger highV = candidateP;
                while (true) {
                    // At the top of each pass lowQ becomes value^k for the current index k. The
                    // break comes after this update, so the finishing step below uses the same
                    // value^k.
                    lowQ = multiplyMod(lowQ, highQ);
                    if (bit < lowestSetBit + 1) {
                        break;
                    }
                    // A set bit moves (lowV, highV) from (V_k, V_{k+1}) to (V_{2k+1}, V_{2k+2})
                    // and highU from U_{k+1} to U_{2k+2}, with highQ = value^(k+1). A clear bit
                    // moves them to (V_{2k}, V_{2k+1}) and U_{2k+1}, with highQ = value^k.
                    if (lucasIndex.testBit(bit)) {
                        highQ = multiplyMod(lowQ, value);
                        highU = multiplyMod(highU, highV);
                        lowV = reduce(highV.multiply(lowV).subtract(candidateP.multiply(lowQ)));
                        highV = reduce(highV.multiply(highV).subtract(highQ.shiftLeft(1)));
                    } else {
                        highU = reduce(highU.multiply(lowV).subtract(lowQ));
                        highV = reduce(highV.multiply(lowV).subtract(candidateP.multiply(lowQ)));
                        lowV = reduce(lowV.multiply(lowV).subtract(lowQ.shiftLeft(1)));
                        highQ = lowQ;
                    }
                    bit--;
                }
                // Handles the lowest set bit as a set-bit step, producing U and V at index 2k+1
                // and sequenceQ = value^(2k+1).
                BigInteger finalHighQ = multiplyMod(lowQ, value);
                BigInteger sequenceU = reduce(highU.multiply(lowV).subtract(lowQ));
                BigInteger sequenceV = reduce(highV.multiply(lowV).subtract(candidateP.multiply(lowQ)));
                BigInteger sequenceQ = reduce(lowQ.multiply(finalHighQ));
                // Once per trailing zero bit of lucasIndex, doubles the index using U_{2m} =
                // U_m·V_m and V_{2m} = V_m² − 2·value^m, and squares the Q power.
                for (int step = 1; step <= lowestSetBit; step++) {
                    sequenceU = multiplyMod(sequenceU, sequenceV);
                    sequenceV = reduce(sequenceV.multiply(sequenceV).subtract(sequenceQ.shiftLeft(1)));
                    sequenceQ = reduce(sequenceQ.multiply(sequenceQ));
                }
                BigInteger[] bigIntegerArr = {sequenceU, sequenceV};
                BigInteger lucasU = bigIntegerArr[0];
                BigInteger lucasV = bigIntegerArr[1];
                // When V² ≡ 4·value, V/2 is a root. An odd V is replaced by p − V, which is even,
                // so the shift is an exact halving and yields the negated root, which is also a
                // root.
                if (multiplyMod(lucasV, lucasV).equals(fourTimesValue)) {
                    if (lucasV.testBit(0)) {
                        lucasV = modulus.subtract(lucasV);
                    }
                    return new BigIntegerField(modulus, reductionConstant, lucasV.shiftRight(1));
                }
                // A U other than 1 or p − 1 returns null; otherwise the outer loop draws a new P.
                if (!lucasU.equals(one) && !lucasU.equals(minusOne)) {
                    return null;
                }
            }
        }
    }

    @Override
    public FieldElement subtract2(FieldElement other) {
        BigInteger subtract = this.value.subtract(other.toBigInteger());
        // In-range operands give a difference in (−modulus, modulus), so one addition of modulus
        // suffices; e.g. modulus 7: 2 − 5 = −3 becomes 4.
        if (subtract.signum() < 0) {
            subtract = subtract.add(this.modulus);
        }
        return new BigIntegerField(this.modulus, this.reductionConstant, subtract);
    }

    @Override
    public BigInteger toBigInteger() {
        return this.value;
    }

    public BigInteger multiplyMod(BigInteger left, BigInteger right) {
        return reduce(left.multiply(right));
    }

    // Reduces modulo the field prime, using the special form of the prime when a reduction constant is set.
    public BigInteger reduce(BigInteger input) {
        BigInteger result;
        BigInteger modulus = this.modulus;
        BigInteger reductionConstant = this.reductionConstant;
        if (reductionConstant != null) {
            // Negative input is reduced through its absolute value and negated at the end, because
            // the fold steps work on non-negative numbers.
            boolean negative = input.signum() < 0;
            if (negative) {
                input = input.abs();
            }
            int bitLength = modulus.bitLength();
            boolean constantIsOne = reductionConstant.equals(FieldConstants.ONE);
            // Each pass splits input into high·2^n + low, with n = modulus.bitLength(), and
            // replaces it with low + high·reductionConstant; the multiply is skipped for a
            // constant of 1. The loop stops at n+1 bits or fewer, leaving a few subtractions.
            // Example modulus 13, constant 3 (16 − 13): 100 splits into 6 and 4, giving 4 + 18 =
            // 22, then 22 − 13 = 9, which equals 100 mod 13.
            while (input.bitLength() > bitLength + 1) {
                BigInteger shiftRight = input.shiftRight(bitLength);
                input = input.subtract(shiftRight.shiftLeft(bitLength));
                if (!constantIsOne) {
                    shiftRight = shiftRight.multiply(reductionConstant);
                }
                input = shiftRight.add(input);
            }
            while (input.compareTo(modulus) >= 0) {
                input = input.subtract(modulus);
            }
            // A zero remainder stays zero; otherwise modulus minus the remainder gives the
            // non-negative result, e.g. −100 with modulus 13 gives 13 − 9 = 4.
            if (negative && input.signum() != 0) {
                result = modulus.subtract(input);
                return result;
            }
        } else {
            // Without a reduction constant, BigInteger.mod returns a value in [0, modulus) for
            // negative input as well.
            result = input.mod(modulus);
            return result;
        }
        result = input;
        return result;
    }

    /**
     * Equality uses only modulus and value, so elements differing only in reductionConstant
     * compare equal. sqrt's root checks rely on this comparison, and hashCode uses the same two
     * fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BigIntegerField)) {
            return false;
        }
        BigIntegerField other = (BigIntegerField) obj;
        if (this.modulus.equals(other.modulus) && this.value.equals(other.value)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.modulus.hashCode() ^ this.value.hashCode();
    }
}
