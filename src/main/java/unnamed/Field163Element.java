/*
 * Element of the binary field of 163-bit polynomials, held as three 64-bit words with the lowest
 * word first. Addition is a word-wise XOR; squaring spreads each word's bits into six words with
 * expandBits and folds them back to three with reduce; products go through ToastUtils2. Results
 * come back as new elements, except from normalize and from squareN with n below 1, which return
 * this.
 */
package unnamed;

import java.math.BigInteger;

public final class Field163Element extends AbstractBinaryFieldElement {
    public final long[] words;

    public Field163Element ( BigInteger integer) {
        super(7);
        // Rejects null, negative values and anything wider than 163 bits; 2^163 has bitLength 164
        // and is refused, while 2^163 - 1 is the largest value accepted.
        if (integer == null || integer.signum() < 0 || integer.bitLength() > 163) {
            throw new IllegalArgumentException("x value invalid for SecT163FieldElement");
        }
        words = CommonUtils3.fromBigInteger(163, integer);
    }

    /**
     * Stores the given array itself, not a copy, so later writes to that array change this
     * element.
     */
    public Field163Element( long[] words) {
        super(7);
        this.words = words;
    }

    @Override
    public final FieldElement sqrt() {
        long[] result = new long[3];
        long[] temp = new long[3];
        long[] words = this.words;
        // The unshuffled words are split into 32-bit halves: the high halves form temp, which is
        // multiplied by sqrtFactor, and the low halves are XORed into the product afterwards.
        long tempU0 = LiveDataTransforms.unshuffle(words[0]);
        long tempU1 = LiveDataTransforms.unshuffle(words[1]);
        temp[0] = (tempU0 >>> 32) | (tempU1 & 0xFFFFFFFF00000000L);
        long tempU2 = LiveDataTransforms.unshuffle(words[2]);
        temp[1] = tempU2 >>> 32;
        ToastUtils2.multiply(temp, ToastUtils2.sqrtFactor, result);
        result[0] ^= (tempU0 & 0xFFFFFFFFL) | (tempU1 << 32);
        result[1] ^= tempU2 & 0xFFFFFFFFL;
        return new Field163Element(result);
    }

    @Override
    public final FieldElement square() {
        long[] result = new long[3];
        long[] words = this.words;
        long[] temp = new long[6];
        LiveDataTransforms.expandBits(3, words, temp);
        ToastUtils2.reduce(temp, result);
        return new Field163Element(result);
    }

    @Override
    public final FieldElement divide( FieldElement x) {
		// Division is multiplication by the inverse, so dividing by zero throws from invert.
		return multiply(x.invert());
	}

    @Override
    public final FieldElement squareAddProduct( FieldElement x, FieldElement y) {
        long[] xWords = ((Field163Element) x).words;
        long[] yWords = ((Field163Element) y).words;

        // Computes this squared plus x times y by summing unreduced products into z and reducing
        // once; z starts zeroed, so the first addExt just copies the expanded square in.
        long[] z = new long[6];
        long[] temp = new long[6];
        LiveDataTransforms.expandBits(3, this.words, temp);
        ToastUtils2.addExt(z, temp, z);

        long[] temp2 = new long[8];
        ToastUtils2.multiplyExt(xWords, yWords, temp2);
        ToastUtils2.addExt(z, temp2, z);

        long[] reduced = new long[3];
        ToastUtils2.reduce(z, reduced);
        return new Field163Element(reduced);
	}

    @Override
    public final FieldElement squareN( int n) {
        // An n of zero or less means no squaring, so this same instance is returned.
        if (n < 1) return this;

        long[] z = new long[3];
        ToastUtils2.squareN(n, this.words, z);
        return new Field163Element(z);
    }

    @Override
    public final boolean testBitZero() {
		return (words[0] & 1L) != 0L;
	}

    @Override
    public final BigInteger toBigInteger() {
		return AppUtils2.toBigInteger(words);
	}

    @Override
    public final int getFieldSize() {
        return 163;
    }

    @Override
    public final FieldElement halfTrace() {
        long[] result = new long[3];
        long[] temp = new long[6];
        long[] words = this.words;
        result[0] = words[0];
        result[1] = words[1];
        result[2] = words[2];
        // i runs over the odd values 1 to 161, giving 81 rounds; each squares the running value
        // twice and XORs the original words back in.
        for (int i = 1; i < 163; i += 2) {
            LiveDataTransforms.expandBits(3, result, temp);
            ToastUtils2.reduce(temp, result);
            LiveDataTransforms.expandBits(3, result, temp);
            ToastUtils2.reduce(temp, result);
            result[0] ^= words[0];
            result[1] ^= words[1];
            result[2] ^= words[2];
        }
        return new Field163Element(result);
    }

    @Override
    public final boolean hasBinaryBasis() {
        return true;
    }

    @Override
    public final int trace() {
        long[] tempW = this.words;
        // >>> binds tighter than ^, so this keeps bit 0 of words[0] XOR words[2] shifted right by
        // 29, which is element bit 0 XOR element bit 157 (128 + 29).
        return (int) (tempW[0] ^ tempW[2] >>> 29) & 1;
    }

    @Override
    public final FieldElement invert() {
        long[] result = new long[3];
        long[] words = this.words;

        // Zero has no inverse, so it is refused before the chain starts.
        if (AppUtils2.isZero(words)) {
            throw new IllegalStateException();
        }
        long[] v = new long[3];
        long[] solution = new long[3];

        long[] square = new long[6];
        LiveDataTransforms.expandBits(3, words, square);
        ToastUtils2.reduce(square, v);

        // An addition chain follows, alternating runs of squarings (1, 1, 3, 3, 9, 9, 27, 27, 81)
        // with multiplications; with the first squaring that is 162 squarings in all.
        ToastUtils2.squareN(1, v, solution);
        ToastUtils2.multiply(v, solution, v);

        ToastUtils2.squareN(1, solution, solution);
        ToastUtils2.multiply(v, solution, v);

        ToastUtils2.squareN(3, v, solution);
        ToastUtils2.multiply(v, solution, v);

        ToastUtils2.squareN(3, solution, solution);
        ToastUtils2.multiply(v, solution, v);

        ToastUtils2.squareN(9, v, solution);
        ToastUtils2.multiply(v, solution, v);

        ToastUtils2.squareN(9, solution, solution);
        ToastUtils2.multiply(v, solution, v);

        ToastUtils2.squareN(27, v, solution);
        ToastUtils2.multiply(v, solution, v);

        ToastUtils2.squareN(27, solution, solution);
        ToastUtils2.multiply(v, solution, v);

        ToastUtils2.squareN(81, v, solution);
        ToastUtils2.multiply(v, solution, result);
        return new Field163Element(result);
    }

    @Override
    public final boolean isOne() {
        return AppUtils2.isOne(words);
    }

    @Override
    public final boolean isZero() {
        return AppUtils2.isZero(words);
    }

    @Override
    public final boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof Field163Element)) return false;

        Field163Element fe = (Field163Element)o;
        long[] wF = this.words;
        long[] wO = fe.words;
        boolean eq = true;
        // All three words are compared with no early exit, and only Field163Element instances can
        // match.
        for (int i = 2; i >= 0; --i) {
            eq &= (wF[i] == wO[i]);
        }
        return eq;
    }

    @Override
    public final int hashCode() {
        // Depends only on the three words, as equals does, so equal elements hash alike.
        return 163763 ^ SystemUtils.hash(3, this.words);
    }

    @Override
    public final FieldElement add( FieldElement x) {
        // Addition here is XOR of the words, so there are no carries and no reduction.
        long[] otherWords = ((Field163Element)x).words;
        long[] words = this.words;
        long word0 = words[0] ^ otherWords[0];
        long word1 = words[1] ^ otherWords[1];
        long word2 = words[2];
        long word3 = otherWords[2];
        long[] newWords = { word0, word1, word2 ^ word3 };
        return new Field163Element(newWords);
    }

    @Override
    public final FieldElement addOne() {
        long[] words = this.words;
        // Adding one flips only bit 0 of the lowest word.
        long[] newWords = { words[0] ^ 1L, words[1], words[2] };
        return new Field163Element(newWords);
    }

    @Override
    public final FieldElement multiply( FieldElement x) {
        long[] z = new long[3];
        long[] words = ((Field163Element)x).words;
        ToastUtils2.multiply(this.words, words, z);
        return new Field163Element(z);
    }

    @Override
    public final FieldElement multiplyPlusProduct( FieldElement a,  FieldElement b,  FieldElement c) {
        return multiplyAddProduct(a, b, c);
    }

	@Override
	public final FieldElement multiplyAddProduct(
            FieldElement a, FieldElement b, FieldElement c) {
        long[] aWords = ((Field163Element)a).words;
        long[] bWords = ((Field163Element)b).words;
        long[] cWords = ((Field163Element)c).words;

        // Computes this times a plus b times c: both full-width products are summed unreduced into
        // mp and reduced once at the end.
        long[] mp = new long[6];
        long[] temp1 = new long[8];
        long[] temp2 = new long[8];
        long[] words = this.words;
        ToastUtils2.multiplyExt(words, aWords, temp1);
        ToastUtils2.addExt(mp, temp1, mp);
        ToastUtils2.multiplyExt(bWords, cWords, temp2);
        ToastUtils2.addExt(mp, temp2, mp);

        long[] reduced = new long[3];
        ToastUtils2.reduce(mp, reduced);
        return new Field163Element(reduced);
	}

	@Override
	public final FieldElement normalize() {
		return this;
	}
}
