/*
 * Gathers a base class for elements of a binary field together with static helpers for that
 * field's word arithmetic and for app code such as byte-order conversion, time formatting,
 * back-gesture callbacks, group naming, folder-name checks, JSON merging and package lookups.
 * FieldElement's arithmetic methods throw unless a subclass overrides them; the combined
 * operations (squarePlusProduct, squarePow, multiplyPlusProduct and others) are built only from
 * those overridable primitives. The static word routines treat an element as five longs: a
 * multiply runs expandWords and multiplyWide and then reduceProduct, while a square runs
 * squareWide and then reduceProduct. The app helpers share no state with the arithmetic, except
 * that generateUniqueGroupName leaves its results in the two static name flags.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.window.OnBackInvokedCallback;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.tencent.mmkv.MMKV;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.raw.Interleave;
import org.bouncycastle.util.BigIntegers;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class FieldElement implements ECConstants {

    // Picks the behaviour that differs by subclass: toString prints hex only for kind 7, and kind
    // 9 marks the app-update callbacks described below.
    public final int kind;
    // Built once in the static initializer and shared by every instance; the constructor arguments
    // are passed as they stand.
    public static final ObjectCache cacheA;
    public static final Action2 cacheC;
    public static final BackgroundTask3 cacheB;
    public static final Action2 cacheD;
    public static final ErrorConsumer sharedFactory;
    /** The no-op completion action and the logging error consumer that subscriptions share. */
    public static final Action2 emptyAction = Action2.EMPTY_ACTION2;
    public static final Action2 EMPTY_ACTION = emptyAction;
    public static final Action2 DEFAULT_ACTION = emptyAction;
    public static final Action2 defaultAction = emptyAction;
    public static final Action2 completeAction = emptyAction;
    public static final Action2 onComplete = emptyAction;
    public static final Action2 NO_OP = emptyAction;
    public static final ErrorConsumer errorConsumer = new ErrorConsumer();
    public static final ErrorConsumer errorHandler = errorConsumer;
    public static final ErrorConsumer ERROR_HANDLER = errorConsumer;
    public static final ErrorConsumer onError = errorConsumer;
    /** Takes the Disposable handed to onSubscribe and does nothing with it. */
    public static final ThrowingConsumer EMPTY_CONSUMER = value -> { };
    public static final long[] primeWords;
    // Set by each call to generateUniqueGroupName and left holding that call's results, so they
    // are only meaningful right after such a call.
    public static boolean hasSuffixedName;
    public static boolean hasExactName;

    public FieldElement(int kind) {
        this.kind = kind;
    }

    // FieldElement is also the base of the app-update callbacks (kind 9), which are no field
    // elements, so the field operations are not abstract: the field element subclasses give
    // them their bodies.
    public int getFieldSize() {
        // Throws here; getEncoded depends on a subclass supplying a real size.
        throw new UnsupportedOperationException();
    }

    public boolean testBitZero() {
        // Reads bit 0 from the BigInteger form, so it works for any subclass that overrides
        // toBigInteger.
        return toBigInteger().testBit(0);
    }

    public int bitLength() {
        return toBigInteger().bitLength();
    }

    public boolean isOne() {
        // Among non-negative values only 1 has a bit length of exactly 1, so this holds exactly
        // when the element's integer value is one.
        return bitLength() == 1;
    }

    public BigInteger toBigInteger() {
        throw new UnsupportedOperationException();
    }

    public FieldElement add(FieldElement b) {
        throw new UnsupportedOperationException();
    }

    public FieldElement addOne() {
        throw new UnsupportedOperationException();
    }

    public FieldElement multiply(FieldElement b) {
        throw new UnsupportedOperationException();
    }

    public FieldElement negate() {
        throw new UnsupportedOperationException();
    }

    public FieldElement divide(FieldElement b) {
        throw new UnsupportedOperationException();
    }

    public FieldElement subtract(FieldElement b) {
        throw new UnsupportedOperationException();
    }

    public FieldElement sqrt() {
        throw new UnsupportedOperationException();
    }

    public FieldElement invert() {
        throw new UnsupportedOperationException();
    }

    public FieldElement square() {
        throw new UnsupportedOperationException();
    }

    public FieldElement squarePlusProduct(FieldElement y, FieldElement z) {
        // Computes this squared plus y times z through the overridable square, multiply and add,
        // so a subclass inherits it once those three exist.
        return square().add(y.multiply(z));
    }

    public FieldElement squarePow(int pow2) {
        FieldElement r = this;
        // Squares pow2 times, giving this raised to 2^pow2; a pow2 of 0 or less returns this
        // unchanged.
        for (int i = 0; i < pow2; ++i) {
            r = r.square();
        }
        return r;
    }

    public FieldElement multiplyMinusProduct(FieldElement b, FieldElement y, FieldElement z) {
        // Computes this times b minus y times z; in a binary field subtract and add can coincide,
        // but that depends on the subclass.
        return multiply(b).subtract(y.multiply(z));
    }

    public FieldElement multiplyPlusProduct(FieldElement b, FieldElement y, FieldElement z) {
        return multiply(b).add(y.multiply(z));
    }

    public void update(int value) {
        throw new UnsupportedOperationException();
    }

    // The hooks of the app-update callbacks (kind 9): the update dialog's two buttons, its back
    // key, and the end of the interaction with its result code. They do nothing unless overridden.
    public void onConfirmButtonClicked() {
    }

    public void onCancelButtonClicked() {
    }

    public void onBackPressed() {
    }

    public void onInteractionEnd(int code) {
    }

    public void onUpdateMessage(String message) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public boolean isZero() {
        return toBigInteger().signum() == 0;
    }

    public byte[] getEncoded() {
        // Pads the value to a whole number of bytes with no sign byte, for example field size 283
        // gives (283 + 7) / 8 = 36 bytes.
        return BigIntegers.asUnsignedByteArray((getFieldSize() + 7) / 8, toBigInteger());
    }

    @Override
    public String toString() {
        switch (kind) {
            case 7: {
                // Kind 7 prints the integer value in lowercase hex with no prefix; every other
                // kind falls back to Object.toString.
                return toBigInteger().toString(16);
            }
            default: {
                return super.toString();
            }
        }
    }

    static {
        // Runs once when the class loads, before any static field or helper below is used.
        cacheA = new ObjectCache(22);
        cacheB = new BackgroundTask3(4);
        cacheC = new Action2(22);
        cacheD = new Action2(22);
        sharedFactory = new ErrorConsumer();
        primeWords = new long[] { 878416384462358536L, 3513665537849438403L, -9076969306111048948L, 585610922974906400L, 34087042L };
    }

    public static void add2(final long[] array, final long[] array2, final long[] array3) {
        // Adds two nine-word bit polynomials by XOR, word by word; array3 may be the same array as
        // an input because each word is read before it is written.
        array3[0] = (array[0] ^ array2[0]);
        array3[1] = (array[1] ^ array2[1]);
        array3[2] = (array[2] ^ array2[2]);
        array3[3] = (array[3] ^ array2[3]);
        array3[4] = (array[4] ^ array2[4]);
        array3[5] = (array[5] ^ array2[5]);
        array3[6] = (array[6] ^ array2[6]);
        array3[7] = (array[7] ^ array2[7]);
        long last = array[8];
        array3[8] = (array2[8] ^ last);
    }

    // Folds a 9-word product back into 5 words.
    public static void reduceProduct(final long[] xx, final long[] z) {
        // The product holds four words plus 27 bits in the result; xx[5] to xx[8] are folded down
        // by XORing shifted copies into lower words, each left shift (37, 42, 44, 49) pairing with
        // a right shift (27, 22, 20, 15) so that the two add up to 64.
        final long x0 = xx[0];
        final long x1 = xx[1];
        final long x2 = xx[2];
        final long x3 = xx[3];
        final long x4 = xx[4];
        final long x5 = xx[5];
        final long x6 = xx[6];
        final long x7 = xx[7];
        final long x8 = xx[8];
        // Folds xx[8] into word 4 first, because the bits above position 27 in that word (the
        // carry) must be folded again into word 0.
        final long t = x4 ^ (x8 >>> 27 ^ x8 >>> 22 ^ x8 >>> 20 ^ x8 >>> 15);
        // The bits of t above the 27 kept in z[4] are a second overflow, folded into z[0] with
        // shifts 0, 5, 7 and 12.
        final long carry = t >>> 27;
        z[0] = (x0 ^ (x5 << 37 ^ x5 << 42 ^ x5 << 44 ^ x5 << 49) ^ carry ^ carry << 5 ^ carry << 7 ^ carry << 12);
        z[1] = (x1 ^ (x6 << 37 ^ x6 << 42 ^ x6 << 44 ^ x6 << 49) ^ (x5 >>> 27 ^ x5 >>> 22 ^ x5 >>> 20 ^ x5 >>> 15));
        z[2] = (x2 ^ (x7 << 37 ^ x7 << 42 ^ x7 << 44 ^ x7 << 49) ^ (x6 >>> 27 ^ x6 >>> 22 ^ x6 >>> 20 ^ x6 >>> 15));
        z[3] = (x3 ^ (x8 << 37 ^ x8 << 42 ^ x8 << 44 ^ x8 << 49) ^ (x7 >>> 27 ^ x7 >>> 22 ^ x7 >>> 20 ^ x7 >>> 15));
        // Keeps only the low 27 bits of the top word, which leaves the result in the five-word
        // reduced form.
        z[4] = (0x7FFFFFFL & t);
    }

    public static final void beginTraceSection(final String s) {
        String section;
        // Truncates the section name to its first 127 characters before Trace.beginSection, so a
        // longer string still opens a section.
        if (s.length() <= 127) {
            section = s;
        } else {
            section = null;
        }
        if (section == null) {
            section = s.substring(0, 127);
        }
        Trace.beginSection(section);
    }

    public static void squareWordsRepeated(int n, final long[] a, final long[] array) {
        // Scratch for the unreduced square; squareWide fills all nine words, so reduceProduct sees
        // no stale data.
        final long[] array2 = new long[9];
        squareWide(a, array2);
        // Squares n times in all, reducing after each squaring; the first squaring and reduction
        // run even when n is 0 or negative.
        do {
            reduceProduct(array2, array);
            if (--n > 0) {
                // Squares the reduced result from the previous round, so each round works on five
                // words and never on the wide form.
                squareWide(array, array2);
                continue;
            }
        } while (n > 0);
    }

    // Carry-less multiply of two 57-bit limbs x and y into a two-word result at z[zOff], using u
    // as an eight-entry table where u[i] is i times y; x is taken three bits at a time, three
    // lookups per nine-bit window.
    public static void multiplyStep(final long[] u, final long x, final long y, final long[] z, final int zOff) {
        u[1] = y;
        // Builds the table from doublings and XORs, for example u[3] = 2y ^ y and u[6] = 2 * u[3];
        // u[0] is left to the caller's array.
        final long u3 = u[3] = (u[2] = y << 1) ^ y;
        u[5] = (u[4] = y << 2) ^ y;
        u[7] = (u[6] = u3 << 1) ^ y;
        // Bits 0 to 2 of x start the low part before the loop handles the windows from bit 3
        // upward.
        long lo = u[(int) x & 7];
        long hi = 0L;
        // Windows start at bits 48, 39, 30, 21, 12 and 3; after k = 3 the next value is -6 and the
        // loop stops.
        int k = 48;
        do {
            final int j = (int) (x >>> k);
            final long g = u[j & 7] ^ u[j >>> 3 & 7] << 3 ^ u[j >>> 6 & 7] << 6;
            lo ^= g << k;
            // A shift of -k is taken modulo 64 by Java, so for k = 48 it shifts right by 16,
            // giving the bits of g that land above word 64.
            hi ^= g >>> -k;
            k -= 9;
        } while (k > 0);
        // The low result word keeps 57 bits; the high word starts at bit 57 of the product.
        z[zOff] = 0x1FFFFFFFFFFFFFFL & lo;
        // y << 7 >> 63 is all ones only when bit 56 of y is set; the masked bits of x then add
        // back a correction before the high part is shifted up by 7 and joined with the top seven
        // bits of lo.
        z[zOff + 1] = ((x & 0x100804020100800L & y << 7 >> 63) >>> 8 ^ hi) << 7 ^ lo >>> 57;
    }

    public static void multiplyAndReduce(final long[] a, final long[] a2, final long[] array) {
        // Ten words hold the full product from multiplyWide; reduceProduct reads only the first
        // nine of them.
        final long[] array2 = new long[10];
        multiplyWide(a, a2, array2);
        reduceProduct(array2, array);
    }

    public static void multiplyWide(long[] x, long[] y, long[] zz) {
        long[] a = new long[5];
        long[] b = new long[5];

        // Splits each five-word input into five 57-bit limbs so that each limb product fits in the
        // two words multiplyStep writes.
        expandWords(x, a);
        expandWords(y, b);

        // Holds 13 limb products of two words each: p[0..9] for the five same-index products and
        // p[10..25] for products of XOR-combined limbs, which lets the cross terms be recovered by
        // XOR rather than by 25 separate products.
        final long[] p = new long[26];

        // zz serves as the lookup table scratch of every multiplyStep call, so all products must
        // be finished before the result is written into zz below.
        multiplyStep(zz, a[0], b[0], p, 0);
        multiplyStep(zz, a[1], b[1], p, 2);
        multiplyStep(zz, a[2], b[2], p, 4);
        multiplyStep(zz, a[3], b[3], p, 6);
        multiplyStep(zz, a[4], b[4], p, 8);

        long a0 = a[0];
        long a01 = a0 ^ a[1];
        long b0 = b[0];
        long b01 = b0 ^ b[1];
        long a2 = a[2];
        long a02 = a0 ^ a2;
        long b2 = b[2];
        long b02 = b0 ^ b2;
        long a4 = a[4];
        long a24 = a2 ^ a4;
        long b4 = b[4];
        long b24 = b2 ^ b4;
        long a3 = a[3];
        long a34 = a3 ^ a4;
        long b3 = b[3];
        long b34 = b3 ^ b4;

        multiplyStep(zz, a02 ^ a3, b02 ^ b3, p, 18);
        multiplyStep(zz, a24 ^ a[1], b24 ^ b[1], p, 20);
        long a0134 = a01 ^ a34;
        long b0134 = b01 ^ b34;
        long a01234 = a0134 ^ a[2];
        long b01234 = b0134 ^ b[2];
        multiplyStep(zz, a0134, b0134, p, 22);
        multiplyStep(zz, a01234, b01234, p, 24);
        multiplyStep(zz, a01, b01, p, 10);
        multiplyStep(zz, a02, b02, p, 12);
        multiplyStep(zz, a24, b24, p, 14);
        multiplyStep(zz, a34, b34, p, 16);

        // Forms ten 57-bit coefficient sums z0 to z9 of the full product by XORing the direct and
        // combined products back into place.
        long z0 = zz[0] = p[0];
        long z9 = p[9];
        zz[9] = z9;
        long p0 = p[0];
        long s01 = p[1] ^ p0;
        long s012 = s01 ^ p[2];
        long z1 = s012 ^ p[10];
        zz[1] = z1;
        long s34 = p[3] ^ p[4];
        long z2 = s012 ^ (s34 ^ (p[11] ^ p[12]));
        zz[2] = z2;
        long s56 = p[5] ^ p[6];
        long p8 = p[8];
        long s0to8 = s01 ^ s34 ^ s56 ^ p8;
        long s1314 = p[13] ^ p[14];
        long p18 = p[18];
        long p22 = p[22];
        long p24 = p[24];
        long z3 = s0to8 ^ s1314 ^ (p18 ^ p22 ^ p24);
        zz[3] = z3;
        long s78 = p[7] ^ p8;
        long p9 = p[9];
        long s789 = s78 ^ p9;
        long z8 = s789 ^ p[17];
        zz[8] = z8;
        long z7 = s789 ^ s56 ^ (p[15] ^ p[16]);
        zz[7] = z7;
        long s1920 = p[19] ^ p[20];
        long p25 = p[25];
        long p23 = p[23];
        long t = s1920 ^ (p25 ^ p24);
        long z4 = t ^ (p18 ^ p23) ^ (z7 ^ z1);
        zz[4] = z4;
        long p21 = p[21];
        long z5 = t ^ (z2 ^ z8) ^ (p21 ^ p22);
        zz[5] = z5;
        long z6 = p0 ^ s0to8 ^ p9 ^ s1314 ^ p21 ^ p23 ^ p25;
        zz[6] = z6;

        // Repacks the 57-bit coefficients into 64-bit words; each word shifts by 7 more than the
        // one before, for example word 1 takes z1 >>> 7 and z2 << 50.
        zz[0] = z0 ^ z1 << 57;
        zz[1] = z1 >>> 7 ^ z2 << 50;
        zz[2] = z2 >>> 14 ^ z3 << 43;
        zz[3] = z3 >>> 21 ^ z4 << 36;
        zz[4] = z4 >>> 28 ^ z5 << 29;
        zz[5] = z5 >>> 35 ^ z6 << 22;
        zz[6] = z6 >>> 42 ^ z7 << 15;
        zz[7] = z7 >>> 49 ^ z8 << 8;
        zz[8] = z8 >>> 56 ^ z9 << 1;
        // Only bit 63 of z9 spills into a tenth word.
        zz[9] = z9 >>> 63;
    }

    public static void squareWide(final long[] array, final long[] array2) {
        // Squaring over GF(2) only spreads each bit to twice its position, so each of the first
        // four words expands into two words with zeros between the bits.
        Interleave.expand64To128(array, 0, 4, array2, 0);
        // The top input word contributes only its low 32 bits, which is enough for a value held in
        // four words plus 27 bits.
        array2[8] = Interleave.expand32to64((int) array[4]);
    }

    // Squares and reduces, giving the five-word result of squareWide followed by reduceProduct.
    public static void squareAndReduce(final long[] x, final long[] z) {
        final long[] wide = new long[9];
        squareWide(x, wide);
        reduceProduct(wide, z);
    }

    public static void writeIntBE(int n, final int off, final byte[] array) {
        // Writes from index off + 3 down to off, shifting right by 8 each time, so 0x01020304
        // becomes bytes 01 02 03 04.
        for (int i = 3; i >= 0; array[i + off] = (byte) n, n >>>= 8, --i) {}
    }

    // Returns a fresh four-byte big-endian array.
    public static byte[] intToBytesBE(final int n) {
        final byte[] array = new byte[4];
        writeIntBE(n, 0, array);
        return array;
    }

    // Least significant byte first, so 0x01020304 becomes bytes 04 03 02 01 starting at off.
    public static void writeIntLE(final int n, final int off, final byte[] b) {
        b[off] = (byte) n;
        b[off + 1] = (byte) (n >>> 8);
        b[off + 2] = (byte) (n >>> 16);
        b[off + 3] = (byte) (n >>> 24);
    }

    // Writes every int at four-byte steps from index 0; b needs at least 4 * array.length bytes.
    public static void writeWordsLE(final byte[] b, final int[] array) {
        int off = 0;
        for (int i = 0; i < array.length; ++i, off += 4) {
            writeIntLE(array[i], off, b);
        }
    }

    // High half first, then low half, giving eight bytes in big-endian order.
    public static void writeLongBE(final int off, final long n, final byte[] array) {
        writeIntBE((int) (n >>> 32), off, array);
        writeIntBE((int) (n & 0xFFFFFFFFL), off + 4, array);
    }

    // Low half first at off, then high half at off + 4, giving eight bytes in little-endian order.
    public static void writeLongLE(final int off, final long x, final byte[] b) {
        writeIntLE((int) (0xFFFFFFFFL & x), off, b);
        writeIntLE((int) (x >>> 32), off + 4, b);
    }

    // Writes every long at eight-byte steps from off; b needs room for 8 * array.length bytes.
    public static void writeLongsLE(int off, final byte[] b, final long[] array) {
        for (int i = 0; i < array.length; ++i, off += 8) {
            writeLongLE(off, array[i], b);
        }
    }

    public static int readIntLE(final int n, final byte[] array) {
        // The top byte is not masked because shifting it by 24 pushes its sign-extended bits out
        // of the int.
        return (array[n] & 0xFF) | (array[n + 1] & 0xFF) << 8 | (array[n + 2] & 0xFF) << 16 | array[n + 3] << 24;
    }

    public static long readLongLE(final int n, final byte[] array) {
        // Masks both halves to unsigned before joining them, so a negative low half does not fill
        // the high 32 bits with ones.
        return (readIntLE(n, array) & 0xFFFFFFFFL) | (readIntLE(n + 4, array) & 0xFFFFFFFFL) << 32;
    }

    // Fills all of array2 from bytes starting at n, four bytes per int.
    public static void readIntsLE(int n, final byte[] array, final int[] array2) {
        for (int i = 0; i < array2.length; ++i, n += 4) {
            array2[i] = readIntLE(n, array);
        }
    }

    // Reads n3 ints starting at byte n into array2 from index n2 on, leaving the rest of array2
    // untouched.
    public static void readIntsLERange(final byte[] array, int n, final int[] array2, final int n2, final int n3) {
        for (int i = 0; i < n3; ++i, n += 4) {
            array2[n2 + i] = readIntLE(n, array);
        }
    }

    // Fills all of array2 from bytes starting at n, eight bytes per long.
    public static void readLongsLE(int n, final byte[] array, final long[] array2) {
        for (int i = 0; i < array2.length; ++i, n += 8) {
            array2[i] = readLongLE(n, array);
        }
    }

    public static int readIntBE(final int off, final byte[] array) {
        // The first byte is not masked because its sign bits shift out past bit 31.
        final int high = array[off] << 24 | (array[off + 1] & 0xFF) << 16 | (array[off + 2] & 0xFF) << 8;
        return array[off + 3] & 0xFF | high;
    }

    // Reads the high int first, then joins both as unsigned halves into one long.
    public static long readLongBE(final int off, final byte[] array) {
        final int high = readIntBE(off, array);
        return readIntBE(off + 4, array) & 0xFFFFFFFFL | (high & 0xFFFFFFFFL) << 32;
    }

    public static void expandWords(final long[] x, final long[] z) {
        // Mask of 57 ones; four limbs take 4 * 57 = 228 bits.
        final long mask = 0x1FFFFFFFFFFFFFFL;

        long x0 = x[0];
        long x1 = x[1];
        long x2 = x[2];
        long x3 = x[3];
        long x4 = x[4];

        z[0] = x0 & mask;
        z[1] = (x0 >>> 57 ^ x1 << 7) & mask;
        z[2] = (x1 >>> 50 ^ x2 << 14) & mask;
        z[3] = (x2 >>> 43 ^ x3 << 21) & mask;
        // The last limb is left unmasked and takes all bits of x3 above 36 and x4 shifted up by
        // 28.
        z[4] = x3 >>> 36 ^ x4 << 28;
    }

    public static int coerceInRangeInt(final int n, final int n2, final int n3) {
        // An empty range (n2 > n3) throws; otherwise n is clamped, so n = 15 with range 0 to 10
        // gives 10 and n = -3 gives 0.
        if (n2 > n3) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + n3 + " is less than minimum " + n2 + ".");
        }
        if (n < n2) {
            return n2;
        }
        if (n > n3) {
            return n3;
        }
        return n;
    }

    // Same clamping as the int version, for long values.
    public static long coerceInRangeLong(final long n, final long n2, final long n3) {
        if (n2 > n3) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + n3 + " is less than minimum " + n2 + '.');
        }
        if (n < n2) {
            return n2;
        }
        if (n > n3) {
            return n3;
        }
        return n;
    }

    // Uses the default locale and time zone; an empty pattern falls back to the full date-time
    // pattern below.
    public static String formatTimeWithPattern(final long n, final String s) {
        return formatTimeWithZone(s, Locale.getDefault(), TimeZone.getDefault(), n);
    }

    public static String formatTimeWithZone(String pattern, Locale locale, TimeZone timeZone, final long timeMillis) {
        // A null or empty pattern, locale or time zone is replaced by a default, so callers may
        // pass null for any of them.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        try {
            final Calendar instance = Calendar.getInstance(timeZone);
            instance.setTimeInMillis(timeMillis);
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
            simpleDateFormat.setTimeZone(timeZone);
            return simpleDateFormat.format(instance.getTime());
        }
        catch (final Throwable t) {
            // Any failure, such as an invalid pattern, is logged and returns the millisecond value
            // as plain digits instead of throwing.
            StatisticsLogger.warn("TimeUtils", "formatTime fail=" + ModeState.describeThrowable(t));
            return String.valueOf(timeMillis);
        }
    }

    public static String formatSeconds(final int n) {
        String s;
        // A positive count is shown as day-of-month and time in GMT, so 90061 seconds (1 day, 1 h,
        // 1 min, 1 s) gives 02-01:01:01 because the day starts at 01; zero or negative returns the
        // plain number.
        if (n > 0) {
            final TimeZone timeZone = TimeZone.getTimeZone("GMT");
            // Multiplies by 1000L so the product is computed as long and large second counts do
            // not overflow int.
            s = formatTimeWithZone("dd-HH:mm:ss", Locale.getDefault(), timeZone, n * 1000L);
        }
        else {
            s = String.valueOf(n);
        }
        return s;
    }

    // Same as formatSeconds but for milliseconds with a millisecond field; non-positive values
    // return the plain number.
    public static String formatDuration(final long n) {
        String s;
        if (n > 0L) {
            final TimeZone timeZone = TimeZone.getTimeZone("GMT");
            s = formatTimeWithZone("dd-HH:mm:ss.SSS", Locale.getDefault(), timeZone, n);
        }
        else {
            s = String.valueOf(n);
        }
        return s;
    }

    public static String formatNanos(final long n) {
        // Splits nanoseconds into seconds, milliseconds and leftover nanoseconds without zero
        // padding, so 1234567890 gives 1.234.567890 and 1005000000 gives 1.5.0.
        final long millis = n / 1000000L;
        final long nanos = n % 1000000L;
        return millis / 1000L + "." + millis % 1000L + "." + nanos;
    }

    public static String formatElapsedSince(final long n) {
        // Formats the time from a start value read from SystemClock.elapsedRealtimeNanos to now.
        return formatNanos(SystemClock.elapsedRealtimeNanos() - n);
    }

    public static long truncateToHour(final long timeInMillis) {
        // Uses the default time zone, so the hour boundary is local, and keeps the hour and date
        // unchanged.
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    public static void registerActivityBackCallback(final Activity activity, final OnBackInvokedCallback onBackInvokedCallback, final int n) {
        // A null callback makes this a no-op; n is passed through as the dispatcher priority.
        if (onBackInvokedCallback == null) {
            return;
        }
        try {
            activity.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(n, onBackInvokedCallback);
        }
        catch (final IllegalStateException ex) {
            // A missing dispatcher is logged and ignored, so registration failure never reaches
            // the caller.
            Logger5.error("BackInvokedHelper", "registerCallback activity failed to get OnBackInvokedDispatcher: " + ex.getMessage());
        }
    }

    // Mirrors registerActivityBackCallback: a null callback returns early and a dispatcher failure
    // is only logged.
    public static void unregisterActivityBackCallback(final Activity activity, final OnBackInvokedCallback onBackInvokedCallback) {
        if (onBackInvokedCallback == null) {
            return;
        }
        try {
            activity.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(onBackInvokedCallback);
        }
        catch (final IllegalStateException ex) {
            Logger5.error("BackInvokedHelper", "unRegisterCallback activity failed to get OnBackInvokedDispatcher: " + ex.getMessage());
        }
    }

    // A null dialog or callback makes this a no-op.
    public static void registerDialogBackCallback(final Dialog dialog, final OnBackInvokedCallback onBackInvokedCallback) {
        if (dialog == null) {
            return;
        }
        if (onBackInvokedCallback == null) {
            return;
        }
        try {
            // Dialog callbacks always use the fixed priority 1000000 rather than one from the
            // caller.
            dialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
        }
        catch (final IllegalStateException ex) {
            Logger5.error("BackInvokedHelper", "registerCallback dialog failed to get OnBackInvokedDispatcher: " + ex.getMessage());
        }
    }

    // Mirrors registerDialogBackCallback, including the null checks and the logged
    // IllegalStateException.
    public static void unregisterDialogBackCallback(final Dialog dialog, final OnBackInvokedCallback onBackInvokedCallback) {
        if (dialog == null) {
            return;
        }
        if (onBackInvokedCallback == null) {
            return;
        }
        try {
            dialog.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(onBackInvokedCallback);
        }
        catch (final IllegalStateException ex) {
            Logger5.error("BackInvokedHelper", "unRegisterCallback dialog failed to get OnBackInvokedDispatcher: " + ex.getMessage());
        }
    }

    public static String generateUniqueGroupName(final Context context) {
        // The base name comes from the string resource; every group entity of type 7 is compared
        // with it.
        final String string = context.getResources().getString(StringRes.group_default_name);
        // Clears both static flags so results from an earlier call do not carry over.
        FieldElement.hasSuffixedName = false;
        FieldElement.hasExactName = false;
        int max_number = 0;
        // Loads the items synchronously through the DAO, so this runs on whatever thread calls it.
        for (final WorkSpaceItemEntity entity : (ArrayList<WorkSpaceItemEntity>) ((WorkSpaceItemDao) AppDatabase
                .getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao()).getItemsByType(7)) {
            final String item_name = entity.item_name;
            // An exact match only sets the flag; it does not change the highest suffix found.
            if (item_name.equals(string)) {
                FieldElement.hasExactName = true;
            }
            else {
                int candidate;
                // Matches the base name followed by a number with no leading zero; the base name
                // is placed in the pattern unquoted.
                if (Pattern.compile("^" + string + "[1-9][0-9]*$").matcher(item_name).matches()) {
                    FieldElement.hasSuffixedName = true;
                    final String substring = item_name.substring(string.length());
                    int number;
                    try {
                        // A suffix too large for an int fails to parse and counts as 0.
                        number = Integer.parseInt(substring);
                    }
                    catch (final NumberFormatException ex) {
                        MessageFormats.logFormatted("parse string to int error, str=", substring, "StringUtil");
                        number = 0;
                    }
                    // A suffix of Integer.MAX_VALUE counts as 0, so the max + 1 below cannot
                    // overflow.
                    if ((candidate = number) == Integer.MAX_VALUE) {
                        candidate = 0;
                    }
                }
                else {
                    candidate = 0;
                }
                // Keeps the running maximum suffix across all matching items.
                if (candidate < max_number) {
                    candidate = max_number;
                }
                max_number = candidate;
            }
        }
        // If every suffix counted as 0, the suffix flag is cleared, so only an exact match can
        // still force a number.
        if (max_number == 0) {
            FieldElement.hasSuffixedName = false;
        }
        String result;
        if (!FieldElement.hasExactName && !FieldElement.hasSuffixedName) {
            result = string;
        }
        else {
            // With base G, items G, G2 and G5 give G6; an item G alone gives G1; no G-based items
            // give plain G.
            result = string + (max_number + 1);
        }
        return result;
    }

    public static boolean validateFolderName(final HwTextView hwTextView, final String s) {
        int n = 0;
        // The pattern and byte-length checks use the trimmed text, but the empty check uses the
        // raw input.
        final String trim = s.trim();
        // Shows the empty-input hint and returns false.
        if (TextUtils.isEmpty((CharSequence) s)) {
            hwTextView.setText(StringRes.input_nothing);
            hwTextView.setVisibility(View.VISIBLE);
            return n != 0;
        }
        // Rejects names containing any of \ / : * ? < > " | or made only of whitespace; a blank
        // name trims to empty, fails the first pattern and shows the invalid hint.
        if (Pattern.matches("^[^\\\\/:*?<>\"|]+$", trim) && !Pattern.matches("\\s+", (CharSequence) s)) {
            int length = -1;
            if (!(trim != null && !trim.isEmpty())) {
                length = 0;
            }
            else {
                try {
                    // Measures length in UTF-8 bytes, so 75 three-byte characters (225 bytes) pass
                    // but 76 (228 bytes) are too long.
                    length = trim.getBytes("utf-8").length;
                }
                catch (UnsupportedEncodingException ex) {
                    Logger5.error("FolderUtils", "UnsupportedEncodingException");
                    length = trim.length();
                }
            }
            int tooLong = 0;
            // Over 225 bytes shows the max-length hint; otherwise the hint is hidden and the
            // method returns true.
            if (length > 225) {
                tooLong = 1;
            }
            if (tooLong != 0) {
                hwTextView.setText(StringRes.reached_max_name_length);
                hwTextView.setVisibility(View.VISIBLE);
            }
            else {
                hwTextView.setVisibility(View.GONE);
                n = 1;
            }
        }
        else {
            hwTextView.setText(StringRes.input_invalid);
            hwTextView.setVisibility(View.VISIBLE);
        }
        return n != 0;
    }

    // Returns the union of the services arrays of two JSON objects; equal inputs are returned as
    // they are without parsing.
    public static String mergeServices(final String s, final String s2) throws JSONException {
        if (s.equals(s2)) {
            return s;
        }
        // A set removes duplicates, so the merged array has no repeats, and its order follows
        // HashSet iteration rather than either input.
        final HashSet<String> hashSet = new HashSet<String>();
        if (!TextUtils.isEmpty((CharSequence) s)) {
            // Throws JSONException if a non-empty input is not a JSON object or lacks a services
            // array.
            final JSONArray jsonArray = new JSONObject(s).getJSONArray("services");
            for (int i = 0; i < jsonArray.length(); ++i) {
                hashSet.add(jsonArray.getString(i));
            }
        }
        if (!TextUtils.isEmpty((CharSequence) s2)) {
            final JSONArray jsonArray2 = new JSONObject(s2).getJSONArray("services");
            for (int j = 0; j < jsonArray2.length(); ++j) {
                hashSet.add(jsonArray2.getString(j));
            }
        }
        // Both inputs empty, or both arrays empty, gives an empty string rather than an object
        // with an empty array.
        if (hashSet.isEmpty()) {
            return "";
        }
        final JSONObject jsonObject = new JSONObject();
        final JSONArray jsonArray3 = new JSONArray();
        final Iterator<String> iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            jsonArray3.put(iterator.next());
        }
        // The output holds only the services key; other keys from the inputs are dropped.
        jsonObject.put("services", jsonArray3);
        return jsonObject.toString();
    }

    public static PackageInfo getPackageInfo2(final Context context, final String s) {
        // Any failure, including an unknown package, gives null instead of an exception.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(s, 0);
        }
        catch (final Throwable t) {
        }
        return packageInfo;
    }

    // Gives the long version code as decimal text, or null for a null PackageInfo.
    public static String getVersionCodeString(final PackageInfo packageInfo) {
        String versionCodeString;
        if (packageInfo == null) {
            versionCodeString = null;
        }
        else {
            versionCodeString = String.valueOf(packageInfo.getLongVersionCode());
        }
        return versionCodeString;
    }

    // Returns 0 and logs for null, empty or malformed text or text out of the long range.
    public static long parseLongOrZero(final String s) {
        try {
            return Long.parseLong(s);
        }
        catch (final Throwable t) {
            ArrayUtil.warn("AppUtils", "parseLong error " + s);
            return 0L;
        }
    }

    public static String getInstalledAppSha256(final Context context, final String s) {
        // Returns null for an empty package name, a source path that cannot be found, or any error
        // while hashing.
        if (TextUtils.isEmpty((CharSequence) s)) {
            return null;
        }
        try {
            String sourceDir;
            // Any failure to look up the application's source path is logged and treated as a
            // missing path.
            if (!TextUtils.isEmpty((CharSequence) s)) {
                try {
                    sourceDir = context.getPackageManager().getApplicationInfo(s, 0).sourceDir;
                }
                catch (final Throwable t) {
                    ArrayUtil.error("AppUtils", "getInstalledAppSourceFilepath error " + t);
                    sourceDir = null;
                }
            }
            else {
                sourceDir = null;
            }
            if (TextUtils.isEmpty((CharSequence) sourceDir)) {
                ArrayUtil.info("AppUtils", "getInstalledAppSourceFileSha256: path is null");
                return null;
            }
            // Hashes the installed package file at sourceDir with CryptoUtils.fileSha256Hex and
            // returns that result.
            return CryptoUtils.fileSha256Hex(sourceDir);
        }
        catch (final Throwable t) {
            ArrayUtil.error("AppUtils", "getInstalledAppSourceFileSha256 error " + t);
            return null;
        }
    }

}
