/*
 * Gathers unrelated static helpers. The largest group treats an int[5] as an unsigned 160-bit
 * number with word 0 least significant: add, subtract, multiply and square routines store or
 * return carries, and conversions go to and from BigInteger. multiply and square write 10-word
 * results. Other groups do carry-less 128-bit block multiplication and 16-byte XOR, GL ES shader,
 * texture and framebuffer setup (each needs a current GL context on the calling thread), and
 * keystore AES/CBC encryption whose IV-plus-ciphertext hex output from encryptToHex is what
 * decryptFromKeystore reads back. The rest are reflective lookups of fields, methods and views,
 * date-range formatting, and file, asset and permission utilities.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.util.Pair;

import com.hihonor.framework.common.IoUtils;
import com.hihonor.framework.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.util.Pack;

/**
 * Abstract with only static members, so it acts as a namespace and cannot itself be instantiated.
 */
public abstract class CommonUtils {
    public static final VlmContactCallback kotlinTypeRefiner = new VlmContactCallback("KotlinTypeRefiner", 2);
    public static final GroupIdFilter noValue = new GroupIdFilter("NO_VALUE", 1);
    /**
     * Volatile so that a write from one thread is visible to reads on other threads without taking
     * a lock.
     */
    public static volatile int state;
    public static volatile boolean ready;
    public static final LockHelper lock = new LockHelper();

    /**
     * Adds x and y into z in place, so z ends as x + y + z, and returns the carry out of word 4.
     * That carry is 0, 1 or 2, because three words plus an incoming carry of at most 2 sum to at
     * most 3 × 2^32 − 1. Each word is widened with the 4294967295L mask so signed ints count as
     * unsigned. Example: with every word 0xFFFFFFFF, word 0 sums to 0x2FFFFFFFD, so z[0] becomes
     * 0xFFFFFFFD and 2 carries into word 1.
     */
    public static int addThree(int[] x, int[] y, int[] z) {
        long j = 4294967295L & z[0];
        long j2 = (4294967295L & x[0]) + (4294967295L & y[0]) + j;
        z[0] = (int) j2;
        long j3 = j2 >>> 32;
        long j4 = j3 + (4294967295L & x[1]) + (4294967295L & y[1]) + (4294967295L & z[1]);
        z[1] = (int) j4;
        long j5 = j4 >>> 32;
        long j6 = j5 + (4294967295L & x[2]) + (4294967295L & y[2]) + (4294967295L & z[2]);
        z[2] = (int) j6;
        long j7 = j6 >>> 32;
        long j8 = j7 + (4294967295L & x[3]) + (4294967295L & y[3]) + (4294967295L & z[3]);
        z[3] = (int) j8;
        long j9 = j8 >>> 32;
        long j10 = j9 + (4294967295L & x[4]) + (4294967295L & y[4]) + (4294967295L & z[4]);
        z[4] = (int) j10;
        return (int) (j10 >>> 32);
    }

    /**
     * Packs the words big-endian into 20 bytes, placing word i at byte offset (4 − i) × 4, so word
     * 4 comes first. Signum 1 keeps the result non-negative even when the top bit of word 4 is
     * set. Zero words are skipped because the new array is already zeroed. Example: {1, 0, 0, 0,
     * 0} fills only bytes 16–19 with 00 00 00 01 and gives 1.
     */
    public static BigInteger toBigInteger(int[] x) {
        byte[] bytes = new byte[20];
        for (int i = 0; i < 5; i++) {
            int word = x[i];
            if (word != 0) {
                Pack.intToBigEndian(word, bytes, ((5 - 1) - i) << 2);
            }
        }
        return new BigInteger(1, bytes);
    }

    /**
     * Inverse of toBigInteger. It rejects negative values and values wider than 160 bits, then
     * takes the low 32 bits through intValue five times, shifting right after each. Example: 2^32
     * + 5 gives {5, 1, 0, 0, 0}.
     */
    public static int[] bigIntegerToWords(BigInteger bigInteger) {
        if (bigInteger.signum() < 0 || bigInteger.bitLength() > 160) {
            throw new IllegalArgumentException();
        }
        int[] words = new int[5];
        for (int i = 0; i < 5; i++) {
            words[i] = bigInteger.intValue();
            bigInteger = bigInteger.shiftRight(32);
        }
        return words;
    }

    /**
     * Each call registers one more listener and nothing here removes one, so repeated calls on the
     * same view stack listeners.
     */
    public static void addLayoutListener(float f, GLSurfaceView gLSurfaceView) {
        gLSurfaceView.addOnLayoutChangeListener(new SurfaceResolutionListener(f, gLSurfaceView));
    }

    /**
     * Computes z = x + y and returns the final carry, 0 or 1. z may be the same array as x or y,
     * because each index is read before it is written and later indices are still untouched.
     */
    public static int add(int[] x, int[] y, int[] z) {
        long j = (x[0] & 4294967295L) + (y[0] & 4294967295L);
        z[0] = (int) j;
        long j2 = (j >>> 32) + (x[1] & 4294967295L) + (y[1] & 4294967295L);
        z[1] = (int) j2;
        long j3 = (j2 >>> 32) + (x[2] & 4294967295L) + (y[2] & 4294967295L);
        z[2] = (int) j3;
        long j4 = (j3 >>> 32) + (x[3] & 4294967295L) + (y[3] & 4294967295L);
        z[3] = (int) j4;
        long j5 = (j4 >>> 32) + (4294967295L & x[4]) + (4294967295L & y[4]);
        z[4] = (int) j5;
        return (int) (j5 >>> 32);
    }

    /**
     * An input type of 0 is the platform's TYPE_NULL value; any other value returns true.
     */
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    /**
     * Returns the shader handle, or 0 when creation itself returned 0 or compilation failed. On a
     * compile failure the info log goes to the debug log and the shader is deleted, so no handle
     * is left behind.
     */
    public static int compileShader(int type, String source) {
        int glCreateShader = GLES20.glCreateShader(type);
        if (glCreateShader != 0) {
            GLES20.glShaderSource(glCreateShader, source);
            GLES20.glCompileShader(glCreateShader);
            int[] status = new int[1];
            // The compile status is read into status[0]; any value other than 1 is treated as
            // failure.
            GLES20.glGetShaderiv(glCreateShader, 35713, status, 0);
            if (status[0] != 1) {
                Log.d("ShaderUtils", "shader compile error: " + GLES20.glGetShaderInfoLog(glCreateShader));
                GLES20.glDeleteShader(glCreateShader);
                return 0;
            }
        }
        return glCreateShader;
    }

    /**
     * Schoolbook 5×5-word product into z, which needs 10 words. z must not share storage with x,
     * because x[i] is still read after z has been written. The first row, x[0] × y, initialises
     * z[0..5]. Each later row i adds x[i] × y into z[i..i+4] and stores its carry in z[i+5], a
     * slot no earlier row has written. Every step fits in 64 unsigned bits, since (2^32 − 1)^2 +
     * 2(2^32 − 1) = 2^64 − 1.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        long j = 4294967295L & y[0];
        long j2 = 4294967295L & y[1];
        long j3 = 4294967295L & y[2];
        long j4 = 4294967295L & y[3];
        long j5 = 4294967295L & y[4];
        long j6 = 4294967295L & x[0];
        long j7 = j6 * j;
        z[0] = (int) j7;
        long j8 = (j7 >>> 32) + (j6 * j2);
        z[1] = (int) j8;
        long j9 = (j8 >>> 32) + (j6 * j3);
        z[2] = (int) j9;
        long j10 = (j9 >>> 32) + (j6 * j4);
        z[3] = (int) j10;
        long j11 = (j10 >>> 32) + (j6 * j5);
        z[4] = (int) j11;
        z[5] = (int) (j11 >>> 32);
        for (int i = 1; i < 5; i++) {
            long j12 = 4294967295L & x[i];
            long j13 = j12 * j + (z[i] & 4294967295L);
            z[i] = (int) j13;
            int i2 = i + 1;
            long j14 = j12 * j2 + (z[i2] & 4294967295L) + (j13 >>> 32);
            z[i2] = (int) j14;
            int i3 = i + 2;
            long j15 = j12 * j3 + (z[i3] & 4294967295L) + (j14 >>> 32);
            z[i3] = (int) j15;
            int i4 = i + 3;
            long j16 = j12 * j4 + (z[i4] & 4294967295L) + (j15 >>> 32);
            z[i4] = (int) j16;
            int i5 = i + 4;
            long j17 = j12 * j5 + (z[i5] & 4294967295L) + (j16 >>> 32);
            z[i5] = (int) j17;
            z[i + 5] = (int) (j17 >>> 32);
        }
    }

    /**
     * Adds x × y into the 10-word z in place and returns the carry out of z[9]. Row i adds x[i] ×
     * y into z[i..i+4]. The top carry of that row is added to z[i+5] together with j6, and any
     * overflow of that addition stays in j6 for z[i+6] on the next pass. As a result only the last
     * carry leaves the array, and it is the return value.
     */
    public static int multiplyAccumulate(int[] x, int[] y, int[] z) {
        long j = 4294967295L & y[0];
        long j2 = 4294967295L & y[1];
        long j3 = 4294967295L & y[2];
        long j4 = 4294967295L & y[3];
        long j5 = 4294967295L & y[4];
        long j6 = 0;
        for (int i = 0; i < 5; i++) {
            long j7 = 4294967295L & x[i];
            long j9 = j7 * j + (4294967295L & z[i]);
            z[i] = (int) j9;
            int i2 = i + 1;
            long j11 = j7 * j2 + (4294967295L & z[i2]) + (j9 >>> 32);
            z[i2] = (int) j11;
            int i3 = i + 2;
            long j13 = j7 * j3 + (4294967295L & z[i3]) + (j11 >>> 32);
            z[i3] = (int) j13;
            int i4 = i + 3;
            long j15 = j7 * j4 + (4294967295L & z[i4]) + (j13 >>> 32);
            z[i4] = (int) j15;
            int i5 = i + 4;
            long j17 = j7 * j5 + (4294967295L & z[i5]) + (j15 >>> 32);
            z[i5] = (int) j17;
            int i6 = i + 5;
            long j18 = j17 >>> 32;
            j6 += (4294967295L & z[i6]) + j18;
            z[i6] = (int) j6;
            j6 >>>= 32;
        }
        return (int) j6;
    }

    /**
     * Computes a² into 10 words; z must not share storage with a, because a is read after z is
     * written. The loop stores a[4]² down to a[1]², each shifted right by one bit, into z[9] down
     * to z[2]. The bit shifted out of each square (bits << 31) goes into the word below. The tail
     * adds each cross product a[i]·a[j] with i < j once, then shifts every word left by one. That
     * doubles the cross products and restores the halved squares. a[0]² keeps its low word
     * unshifted in z[0], and the lowest bit of its high word is put back explicitly into z[1].
     */
    public static void square(int[] a, int[] z) {
        int bits = 0;
        int i2 = 10;
        int i3 = 4;
        while (true) {
            int i4 = i3 - 1;
            long u = 4294967295L & a[i3];
            long j = u * u;
            z[i2 - 1] = (bits << 31) | ((int) (j >>> 33));
            i2 -= 2;
            z[i2] = (int) (j >>> 1);
            bits = (int) j;
            if (i4 <= 0) {
                long u2 = 4294967295L & a[0];
                long j2 = u2 * u2;
                z[0] = (int) j2;
                long j3 = (j2 >>> 33) | ((bits << 31) & 4294967295L);
                long u3 = 4294967295L & a[1];
                long j4 = 4294967295L & z[2];
                long j5 = j3 + (u3 * u2);
                int i5 = (int) j5;
                z[1] = (i5 << 1) | ((int) (j2 >>> 32)) & 1;
                long u4 = 4294967295L & a[2];
                long j6 = 4294967295L & z[3];
                long j7 = 4294967295L & z[4];
                long j8 = (j5 >>> 32) + j4 + (u4 * u2);
                int i6 = (int) j8;
                z[2] = (i5 >>> 31) | (i6 << 1);
                long multiplyAdd = WordArithmetic.multiplyAdd(u4, u3, j8 >>> 32, j6);
                long u5 = j7 + (multiplyAdd >>> 32);
                long u6 = 4294967295L & a[3];
                long u7 = (4294967295L & z[5]) + (u5 >>> 32);
                long u8 = (4294967295L & z[6]) + (u7 >>> 32);
                long u9 = (multiplyAdd & 4294967295L) + (u6 * u2);
                int i7 = (int) u9;
                z[3] = (i6 >>> 31) | (i7 << 1);
                long multiplyAdd2 = WordArithmetic.multiplyAdd(u6, u3, u9 >>> 32, u5 & 4294967295L);
                long multiplyAdd3 = WordArithmetic.multiplyAdd(u6, u4, multiplyAdd2 >>> 32, u7 & 4294967295L);
                long u10 = u8 + (multiplyAdd3 >>> 32);
                long u11 = 4294967295L & a[4];
                long u12 = (4294967295L & z[7]) + (u10 >>> 32);
                long u13 = (4294967295L & z[8]) + (u12 >>> 32);
                long u14 = (multiplyAdd2 & 4294967295L) + (u2 * u11);
                int i8 = (int) u14;
                z[4] = (i8 << 1) | (i7 >>> 31);
                long multiplyAdd4 = WordArithmetic.multiplyAdd(u11, u3, u14 >>> 32, multiplyAdd3 & 4294967295L);
                long multiplyAdd5 = WordArithmetic.multiplyAdd(u11, u4, multiplyAdd4 >>> 32, u10 & 4294967295L);
                long multiplyAdd6 = WordArithmetic.multiplyAdd(u11, u6, multiplyAdd5 >>> 32, u12 & 4294967295L);
                long u15 = u13 + (multiplyAdd6 >>> 32);
                int i9 = (int) multiplyAdd4;
                z[5] = (i9 << 1) | (i8 >>> 31);
                int i10 = (int) multiplyAdd5;
                z[6] = (i10 << 1) | (i9 >>> 31);
                int i11 = (int) multiplyAdd6;
                z[7] = (i11 << 1) | (i10 >>> 31);
                int i12 = (int) u15;
                z[8] = (i12 << 1) | (i11 >>> 31);
                // The last carry joins z[9] before the shift. Nothing is lost off the top, because
                // a value below 2^160 squares to below 2^320, which fits in 10 words.
                z[9] = ((z[9] + (int) (u15 >>> 32)) << 1) | (i12 >>> 31);
                return;
            }
            i3 = i4;
        }
    }

    // Carry-less 64-bit multiplication using interleaved bit masks.
    public static long multiplyBitSliced(long x, long y) {
        // The four masks split each operand into the bits whose positions are 0, 1, 2 or 3 modulo
        // 4 (0x1111…, 0x2222…, 0x4444…, 0x8888…). An ordinary product of one class of x by one
        // class of y places its partial-product bits in the class given by the sum of the two
        // offsets modulo 4. So for each output class, the four products whose offsets match are
        // XORed, masked to that class, and ORed together. Only the low 64 bits of the product are
        // returned.
        long u = x & 1229782938247303441L;
        long u2 = x & 2459565876494606882L;
        long u3 = x & 4919131752989213764L;
        long u4 = x & -8608480567731124088L;
        long u5 = 1229782938247303441L & y;
        long u6 = 2459565876494606882L & y;
        long u7 = 4919131752989213764L & y;
        long u8 = -8608480567731124088L & y;
        return 1229782938247303441L & ((u * u5) ^ ((u2 * u8) ^ ((u3 * u7) ^ (u4 * u6)))) | 2459565876494606882L & ((u * u6) ^ ((u2 * u5) ^ ((u3 * u8) ^ (u4 * u7)))) | 4919131752989213764L & ((u * u7) ^ ((u2 * u6) ^ ((u3 * u5) ^ (u4 * u8)))) | (-8608480567731124088L & ((u * u8) ^ ((u2 * u7) ^ ((u3 * u6) ^ (u4 * u5)))));
    }

    /**
     * XORs exactly 16 bytes of y, starting at xOff, into x[0..15] in place, four bytes per pass. x
     * needs at least 16 bytes and y at least xOff + 16.
     */
    public static void xorBlock(byte[] x, int xOff, byte[] y) {
        int i = 0;
        while (true) {
            x[i] = (byte) (x[i] ^ y[xOff + i]);
            int i2 = i + 1;
            x[i2] = (byte) (x[i2] ^ y[xOff + i2]);
            int i3 = i + 2;
            x[i3] = (byte) (x[i3] ^ y[xOff + i3]);
            int i4 = i + 3;
            x[i4] = (byte) (x[i4] ^ y[xOff + i4]);
            i += 4;
            if (i >= 16) {
                return;
            }
        }
    }

    /**
     * Returns 1 when the five-word value is odd and 0 when it is even, because only word 0 holds
     * the lowest bit.
     */
    public static int parity(int[] x) {
        return x[0] & 1;
    }

    // Carry-less 128-bit multiplication with reduction; the result is written to x.
    public static void gcmMultiply(long[] x, long[] y) {
        // Uses three 64×64 carry-less products in Karatsuba form: x0·y0, x1·y1 and
        // (x0⊕x1)·(y0⊕y1). The third, XORed with the other two, gives the middle term.
        // multiplyBitSliced keeps only the low 64 bits, so each high half comes from multiplying
        // the bit-reversed operands and reversing the result back. The shifts by 1, 2 and 7, with
        // 63, 62 and 57 carrying the bits that cross the word boundary, fold the overflow back
        // into two words. x and y may be the same array, because all four words are copied into
        // locals before x is written.
        long x0 = x[0];
        long x1 = x[1];
        long y0 = y[0];
        long y1 = y[1];
        long x0r = Long.reverse(x0);
        long x1r = Long.reverse(x1);
        long y0r = Long.reverse(y0);
        long y1r = Long.reverse(y1);
        long h0 = Long.reverse(multiplyBitSliced(x0r, y0r));
        long l0 = multiplyBitSliced(x0, y0) << 1;
        long h1 = Long.reverse(multiplyBitSliced(x1r, y1r));
        long l1 = multiplyBitSliced(x1, y1);
        long l1s = l1 << 1;
        long h2 = Long.reverse(multiplyBitSliced(x0r ^ x1r, y0r ^ y1r));
        long t = multiplyBitSliced(x0 ^ x1, y0 ^ y1) << 1 ^ (h1 ^ l0 ^ l1s) ^ (l1 << 63 ^ l1 << 58);
        x[0] = h0 ^ (t >>> 2 ^ (t >>> 1 ^ t) ^ t >>> 7);
        x[1] = t << 57 ^ (t << 63 ^ t << 62)
                ^ (h2 ^ (l0 ^ h0 ^ h1) ^ (l1s ^ l1s >>> 1 ^ l1s >>> 2 ^ l1s >>> 7));
    }

    /**
     * Always throws. i picks the parameter name in args[0] and the method name in args[2]
     * independently. Example: i = 5 gives "subtype" in "assertSubtype", and i = 3 falls to the
     * default "a" in "assertEqualTypeConstructors". Any index outside 1–11, including 0, gives "a"
     * in "assertEqualTypes".
     */
    public static void throwArgumentError(int i) {
        Object[] args = new Object[3];
        switch (i) {
            case 1:
            case 4:
                args[0] = "b";
                break;
            case 2:
            case 7:
                args[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                args[0] = "subtype";
                break;
            case 6:
            case 11:
                args[0] = "supertype";
                break;
            case 8:
                args[0] = "type";
                break;
            case 9:
                args[0] = "typeProjection";
                break;
            default:
                args[0] = "a";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (i) {
            case 3:
            case 4:
                args[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                args[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                args[2] = "capture";
                break;
            case 10:
            case 11:
                args[2] = "noCorrespondingSupertype";
                break;
            default:
                args[2] = "assertEqualTypes";
                break;
        }
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args));
    }

    /**
     * Nulls array[from] up to but not including array[to]. When from >= to nothing changes, and an
     * index outside the array throws once it is reached.
     */
    public static final void clearRange(int from, int to, Object[] array) {
        CommonUtils3.requireNonNullParameter(array, "<this>");
        while (from < to) {
            array[from] = null;
            from++;
        }
    }

    /**
     * The same 16-byte in-place XOR as xorBlock, but both arrays are read from index 0.
     */
    public static void xorBlocks(byte[] x, byte[] y) {
        int i = 0;
        while (true) {
            x[i] = (byte) (x[i] ^ y[i]);
            int i2 = i + 1;
            x[i2] = (byte) (x[i2] ^ y[i2]);
            int i3 = i + 2;
            x[i3] = (byte) (x[i3] ^ y[i3]);
            int i4 = i + 3;
            x[i4] = (byte) (x[i4] ^ y[i4]);
            i += 4;
            if (i >= 16) {
                return;
            }
        }
    }

    /**
     * Copies the five words of x into z starting at zOff, so z needs at least zOff + 5 slots.
     */
    public static void copyWords(int[] x, int[] z, int zOff) {
        z[zOff] = x[0];
        z[zOff + 1] = x[1];
        z[zOff + 2] = x[2];
        z[zOff + 3] = x[3];
        z[zOff + 4] = x[4];
    }

    /**
     * A null context yields an empty string rather than an exception. The application context's
     * data directory is used, so any Context of the same app gives the same path.
     */
    public static String getCloneDirectory(Context context) {
        if (context == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder()
                .append(context.getApplicationContext().getDataDir().getAbsolutePath());
        return StringBuilderUtils.appendPair(File.separator, "clone", builder);
    }

    /**
     * Compares all five words, starting from the most significant; the first difference returns
     * false.
     */
    public static boolean equalsWords(int[] x, int[] y) {
        for (int i = 4; i >= 0; i--) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    // Unsigned comparison, most significant word first.
    public static boolean greaterOrEqual(int[] x, int[] y) {
        // XOR with 0x80000000 flips the sign bit, which turns unsigned order into signed order so
        // plain < and > work. For example, 0xFFFFFFFF becomes Integer.MAX_VALUE and 0 becomes
        // Integer.MIN_VALUE. The first differing word from the top decides, and equal values
        // return true.
        for (int i = 4; i >= 0; i--) {
            int xWord = x[i] ^ 0x80000000;
            int yWord = 0x80000000 ^ y[i];
            if (xWord < yWord) {
                return false;
            }
            if (xWord > yWord) {
                return true;
            }
        }
        return true;
    }

    /**
     * True only for the value 1, meaning word 0 is 1 and words 1–4 are all zero.
     */
    public static boolean isOne(int[] a) {
        if (a[0] != 1) {
            return false;
        }
        for (int i = 1; i < 5; i++) {
            if (a[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isZero(int[] a) {
        for (int i = 0; i < 5; i++) {
            if (a[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Makes a shallow copy: keys and values are put by reference, so a change to a value object
     * shows through both tables.
     */
    public static Hashtable copyHashtable(Hashtable from) {
        Hashtable hashtable = new Hashtable();
        Enumeration keys = from.keys();
        while (keys.hasMoreElements()) {
            Object nextElement = keys.nextElement();
            hashtable.put(nextElement, from.get(nextElement));
        }
        return hashtable;
    }

    /**
     * Computes z = x − y. The signed shift >> 32 turns a negative partial difference into a borrow
     * of −1 for the next word. The return is 0 when x ≥ y and −1 when the result wrapped. Example:
     * x = 0 and y = 1 give j = −1 and z[0] = 0xFFFFFFFF. The −1 borrow then ripples through,
     * leaving every word 0xFFFFFFFF and returning −1.
     */
    public static int subtract(int[] x, int[] y, int[] z) {
        long j = (x[0] & 4294967295L) - (y[0] & 4294967295L);
        z[0] = (int) j;
        long j2 = (j >> 32) + (x[1] & 4294967295L) - (4294967295L & y[1]);
        z[1] = (int) j2;
        long j3 = (j2 >> 32) + (x[2] & 4294967295L) - (4294967295L & y[2]);
        z[2] = (int) j3;
        long j4 = (j3 >> 32) + (x[3] & 4294967295L) - (4294967295L & y[3]);
        z[3] = (int) j4;
        long j5 = (j4 >> 32) + (x[4] & 4294967295L) - (4294967295L & y[4]);
        z[4] = (int) j5;
        return (int) (j5 >> 32);
    }

    /**
     * Computes z −= x with the same borrow chain as subtract. The final borrow is not returned, so
     * a result below zero wraps modulo 2^160 without any signal.
     */
    public static void subtractInPlace(int[] x, int[] z) {
        long j = (z[0] & 4294967295L) - (x[0] & 4294967295L);
        z[0] = (int) j;
        long j2 = (j >> 32) + (z[1] & 4294967295L) - (4294967295L & x[1]);
        z[1] = (int) j2;
        long j3 = (j2 >> 32) + (z[2] & 4294967295L) - (4294967295L & x[2]);
        z[2] = (int) j3;
        long j4 = (j3 >> 32) + (z[3] & 4294967295L) - (4294967295L & x[3]);
        z[3] = (int) j4;
        z[4] = (int) ((j4 >> 32) + (z[4] & 4294967295L) - (4294967295L & x[4]));
    }

    /**
     * Compares byteCount bytes starting at a[aOffset] and b[bOffset]. A byteCount of 0 or less
     * returns true, and the first mismatch returns false. A window running past either array
     * throws ArrayIndexOutOfBoundsException when reached.
     */
    public static final boolean regionMatches(int aOffset, byte[] a, int bOffset, byte[] b, int byteCount) {
        CommonUtils3.requireNonNullParameter(a, "a");
        CommonUtils3.requireNonNullParameter(b, "b");
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Masking with length − 1 maps the index into range only when the array length is a power of
     * two. Example: with length 8, index 10 stores at 10 & 7 = 2. The cast keeps only the low 32
     * bits of index before masking.
     */
    public static final void putArrayElement(Object[] array, long index, Object value) {
        array[(((int) index) & (array.length - 1))] = value;
    }

    /**
     * ORing offset and len sets the sign bit if either is negative, so one comparison rejects
     * both. Comparing possibleValuesSize − offset against len, instead of offset + len against the
     * size, avoids overflow when len is very large. Example: size 10 and offset 4 leave 6, so len
     * 7 throws and len 6 passes.
     */
    public static final void checkBounds(long possibleValuesSize, long offset, long len) {
        if ((0 | offset | len) < 0 || offset > possibleValuesSize || possibleValuesSize - offset < len) {
            throw new ArrayIndexOutOfBoundsException(StringFormatter.buildLongSequence(possibleValuesSize, "size=", " offset=")
                    .append(offset).append(" byteCount=").append(len).toString());
        }
    }

    /**
     * Depth-first search for the first descendant whose Class.getName value, including its
     * package, equals viewClassName exactly. A non-null view argument is returned unchanged at
     * once, and a null or empty name returns null. Each child is checked itself before its subtree
     * is searched, and siblings are visited in index order.
     */
    public static View findViewByClassName(ViewGroup viewGroup, String viewClassName, View view) {
        if (view != null) {
            return view;
        }
        if (TextUtils.isEmpty(viewClassName)) {
            return null;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null) {
                if (childAt.getClass().getName().equals(viewClassName)) {
                    return childAt;
                }
                if ((childAt instanceof ViewGroup) && view == null && (view = findViewByClassName((ViewGroup) childAt, viewClassName, view)) != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Null views are ignored. Clipping to the outline makes drawing follow the shape of the
     * RoundRectOutlineProvider built from f and 10.
     */
    public static void setRoundedOutline(View view, float f) {
        if (view != null) {
            view.setClipToOutline(true);
            view.setOutlineProvider(new RoundRectOutlineProvider(f, 10));
        }
    }

    /**
     * Creates an empty width × height texture with filtering and edge-wrapping parameters set,
     * attaches it as the colour target of a new framebuffer, and returns {framebuffer, texture}.
     * The caller owns both and must delete them. If the framebuffer is incomplete, both objects
     * are deleted before the exception is thrown, so neither is left allocated. On success the
     * texture and framebuffer bindings are reset to 0, so the caller must bind the framebuffer
     * again before drawing into it.
     */
    public static int[] createFramebufferTexture(int width, int height) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(3553, textures[0]);
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        int[] fboArray = new int[1];
        GLES20.glGenFramebuffers(1, fboArray, 0);
        GLES20.glBindFramebuffer(36160, fboArray[0]);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, textures[0], 0);
        int status = GLES20.glCheckFramebufferStatus(36160);
        if (status != 36053) {
            GLES20.glDeleteFramebuffers(1, fboArray, 0);
            GLES20.glDeleteTextures(1, textures, 0);
            throw new RuntimeException(StringFormatter.concatIntString(status, "Framebuffer not complete: "));
        }
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, 0);
        return new int[]{fboArray[0], textures[0]};
    }

    /**
     * Hex-encodes 16 random bytes from DeviceIdUtils. If generation throws, a warning is logged
     * and aesKey stays null, and that null is passed to ByteUtils.toHex unchanged.
     */
    public static String generateAesKeyHex() {
        byte[] aesKey = null;
        try {
            aesKey = DeviceIdUtils.generateRandomBytes(16);
        } catch (Exception e) {
            StatisticsLogger.warn("HianalyticsSDK", "HexUtil initAESRandomKey Exception:" + e.getMessage());
        }
        return ByteUtils.toHex(aesKey);
    }

    /**
     * Same flow as generateAesKeyHex, but with 128 random bytes rather than 128 bits.
     */
    public static String generateRandomHex128() {
        byte[] iv = null;
        try {
            iv = DeviceIdUtils.generateRandomBytes(128);
        } catch (Exception e) {
            StatisticsLogger.warn("HianalyticsSDK", "HexUtil initAssembly Exception:" + e.getMessage());
        }
        return ByteUtils.toHex(iv);
    }

    /**
     * Encrypts plainText with the keystore key under the package name plus ".hnidsdk". Encrypt
     * mode (1) lets the cipher supply the IV, and the result is the IV followed by the ciphertext
     * in uppercase hex. This is the layout decryptFromKeystore expects: 16 IV bytes, then the
     * rest. Any exception, including one from a null plainText, or an IV that is not 16 bytes
     * yields an empty string.
     */
    public static String encryptToHex(Context context, String plainText) {
        String alias = context.getPackageName() + ".hnidsdk";
        byte[] result = new byte[0];
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(1, DeviceIdUtils.getKeyStoreKey(alias));
            byte[] doFinal = cipher.doFinal(plainText.getBytes("UTF-8"));
            byte[] iv = cipher.getIV();
            if (iv == null || iv.length != 16) {
                AppLogger2.error("KeyStoreEncryptAndDecrypt", "IV is invalid.");
                return "";
            }
            // Output layout: IV followed by ciphertext.
            result = Arrays.copyOf(iv, iv.length + doFinal.length);
            System.arraycopy(doFinal, 0, result, iv.length, doFinal.length);
        } catch (RuntimeException e) {
            AppLogger2.infoIf("KeyStoreEncryptAndDecrypt", "RuntimeException", true);
        } catch (Exception e2) {
            AppLogger2.error("KeyStoreEncryptAndDecrypt", "Encrypt exception");
        }
        StringBuffer stringBuffer = new StringBuffer();
        String hex = null;
        if (result != null) {
            // Each byte is masked to 0–255 and padded to two digits. Example: byte −1 becomes "ff"
            // and then "FF", while 0x0A becomes "a", is padded to "0a", then becomes "0A".
            for (byte b : result) {
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    hexString = "0".concat(hexString);
                }
                stringBuffer.append(hexString.toUpperCase(Locale.ENGLISH));
            }
            hex = stringBuffer.toString();
        }
        return hex;
    }

    /**
     * Decodes pairs of hex digits without validating them. An odd trailing digit is dropped
     * because the length is halved by integer division. Example: "0a1" gives the single byte 0x0A.
     * A null or empty input gives an empty array.
     */
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperCase = hex.toUpperCase(Locale.ENGLISH);
        int length = upperCase.length() / 2;
        char[] charArray = upperCase.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int charIndex = i * 2;
            bytes[i] = (byte) ((((byte) "0123456789ABCDEF".indexOf(charArray[charIndex])) << 4) | ((byte) "0123456789ABCDEF".indexOf(charArray[charIndex + 1])));
        }
        return bytes;
    }

    /**
     * Returns the decrypted text or "", and never null, because an empty or null result becomes ""
     * at the end. The stored version is loaded under the class lock by the first caller that finds
     * initialized false. Holding the lock means a concurrent caller cannot read encryptVersion
     * before it is set. A missing or unparsable version defaults to 3, and only versions of 3 or
     * more are decrypted.
     */
    public static String decryptFromKeystore(Context context, String encrypted) {
        boolean z = true;
        String result = null;
        synchronized (EncryptVersionStore.class) {
            if (EncryptVersionStore.initialized.compareAndSet(false, true)) {
                EncryptVersionStore.encryptVersion = EncryptVersionStore.readVersion(context, "encryptversion");
            }
        }
        String versionValue = EncryptVersionStore.encryptVersion;
        int parseInt = 3;
        try {
            parseInt = Integer.parseInt(versionValue);
        } catch (Exception e) {
            AppLogger2.infoIf("HnIdEncrypter", "get version of encrypted is null, use GRADE_VERSION_KEYSTORE directory", true);
        }
        if (parseInt >= 3) {
            String alias = context.getPackageName() + ".hnidsdk";
            String decrypted;
            byte[] data;
            hexDecode:
            {
                if (encrypted == null) {
                    data = new byte[0];
                } else {
                    int length = encrypted.length();
                    if (length % 2 != 0) {
                        data = new byte[0];
                    } else {
                        String upperCase = encrypted.toUpperCase(Locale.ENGLISH);
                        for (int i = 0; i < length; i++) {
                            char charAt = upperCase.charAt(i);
                            if (('0' > charAt || charAt > '9') && ('A' > charAt || charAt > 'F')) {
                                data = new byte[0];
                                break hexDecode;
                            }
                        }
                        int i2 = length / 2;
                        data = new byte[i2];
                        byte[] nibbles = new byte[2];
                        for (int i3 = 0; i3 < i2; i3++) {
                            char[] charArray = upperCase.toCharArray();
                            nibbles[0] = (byte) charArray[i3 * 2];
                            nibbles[1] = (byte) charArray[(i3 * 2) + 1];
                            for (int i4 = 0; i4 < 2; i4++) {
                                // Letters A–F (65–70) become 10–15 by subtracting 55, and digits
                                // become 0–9 by subtracting 48. Example: "1F" gives 1 and 15, so
                                // the byte is 0x1F.
                                if (65 <= nibbles[i4] && nibbles[i4] <= 70) {
                                    nibbles[i4] = (byte) (nibbles[i4] - 55);
                                } else {
                                    nibbles[i4] = (byte) (nibbles[i4] - 48);
                                }
                            }
                            data[i3] = (byte) ((nibbles[0] << 4) | nibbles[1]);
                        }
                    }
                }
            }
            // The first 16 bytes are the IV, the rest is the ciphertext.
            if (data.length <= 16) {
                // Data of 16 bytes or fewer holds no ciphertext after the IV.
                AppLogger2.error("KeyStoreEncryptAndDecrypt", "Decrypt source data is invalid.");
                decrypted = "";
            } else {
                // If key lookup or decryption throws, for example on a wrong key or bad padding,
                // plain stays empty and the method ends up returning "".
                byte[] plain = new byte[0];
                try {
                    SecretKey keyStoreKey = DeviceIdUtils.getKeyStoreKey(alias);
                    byte[] copyOf = Arrays.copyOf(data, 16);
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    // Mode 2 is decryption. The IV must be the 16 bytes that encryptToHex placed
                    // in front of the ciphertext.
                    cipher.init(2, keyStoreKey, new IvParameterSpec(copyOf));
                    plain = cipher.doFinal(data, 16, data.length - 16);
                } catch (RuntimeException e2) {
                    AppLogger2.infoIf("KeyStoreEncryptAndDecrypt", "RuntimeException", true);
                } catch (Exception e3) {
                    AppLogger2.error("KeyStoreEncryptAndDecrypt", "Decrypt exception");
                }
                try {
                    decrypted = new String(plain, "UTF-8");
                } catch (UnsupportedEncodingException e4) {
                    AppLogger2.infoIf("KeyStoreEncryptAndDecrypt", "unreachable UnsupportedEncodingException", true);
                    decrypted = "";
                }
            }
            result = decrypted;
        }
        // Both an empty decryption and a version below 3, which leaves result null, end as "".
        if (!TextUtils.isEmpty(result)) {
            z = false;
        }
        if (z) {
            return "";
        }
        return result;
    }

    /**
     * Reads the whole asset into memory in 8 KB chunks and decodes it as UTF-8. A missing asset or
     * read error logs a warning and returns "". A null or empty filename returns "" without
     * touching the assets. Both streams are passed to IoUtils.closeSecure in finally; inputStream
     * is still null there when open failed.
     */
    public static String readAssetText(Context context, String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        String result = "";
        try {
            inputStream = context.getAssets().open(filename);
            byte[] buffer = new byte[8192];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                } else {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
            }
            byteArrayOutputStream.flush();
            result = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
            return result;
        } catch (IOException e) {
            Logger.w("gf", "local config file is not exist.filename is {%s}", filename);
            return result;
        } finally {
            IoUtils.closeSecure(byteArrayOutputStream);
            IoUtils.closeSecure(inputStream);
        }
    }

    /**
     * Reads the raw resource one byte at a time, decodes it as UTF-8 and turns each CRLF pair into
     * LF. text is assigned only after the stream is exhausted, so an exception while opening or
     * reading returns null. Each stream is closed in its own try, so a failing close on one does
     * not skip the other.
     */
    public static String readRawResource(Context context, int resId) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        String text = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read();
                if (read == -1) {
                    text = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
                    return text.replaceAll("\\r\\n", "\n");
                }
                byteArrayOutputStream.write(read);
            }
        } catch (Exception e) {
            Log.e("ShaderUtils", "loadFromRawFile Exception = ", e);
            return text;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    Log.e("ShaderUtils", "loadFromRawFile Exception = ", e2);
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e3) {
                    Log.e("ShaderUtils", "loadFromRawFile Exception = ", e3);
                }
            }
        }
    }

    /**
     * Returns a new texture id holding bitmap with mipmaps, or 0 when no texture id could be
     * generated or bitmap is null. In the null case the generated texture is deleted first. The
     * bitmap is recycled after upload, so the caller must not use it afterwards.
     */
    public static int loadBitmapTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];
        if (textureId == 0) {
            Log.e("ShaderUtils", "Could not generate a new OpenGL texture");
            return 0;
        }
        if (bitmap == null) {
            GLES20.glDeleteTextures(1, textures, 0);
            return 0;
        }
        GLES20.glBindTexture(3553, textureId);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10241, 9987);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        // Mipmaps are built from the uploaded level 0, so this call must follow texImage2D.
        GLES20.glGenerateMipmap(3553);
        bitmap.recycle();
        GLES20.glBindTexture(3553, 0);
        return textures[0];
    }

    /**
     * With only one end known, that end is formatted alone through formatShortDate and the other
     * stays null. With both known: the MMMd form is used for both when they share a year that is
     * also the year of DateFormatHelper.currentCalendar(). If they share some other year, only the
     * end gets the yMMMd form with the year. If the years differ, both show the year.
     */
    public static Pair<String, String> formatDateRange(Long start, Long end) {
        Pair<String, String> pair;
        if (start == null && end == null) {
            pair = new Pair<>(null, null);
        } else if (start == null) {
            String endText = formatShortDate(end);
            pair = new Pair<>(null, endText);
        } else if (end == null) {
            String startText = formatShortDate(start);
            pair = new Pair<>(startText, null);
        } else {
            Calendar today = DateFormatHelper.currentCalendar();
            Calendar startCalendar = DateFormatHelper.calendarInstance(null);
            startCalendar.setTimeInMillis(start);
            Calendar endCalendar = DateFormatHelper.calendarInstance(null);
            endCalendar.setTimeInMillis(end);
            if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
                if (startCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    String startText = formatMonthDay(start, Locale.getDefault());
                    String endText = formatMonthDay(end, Locale.getDefault());
                    pair = new Pair<>(startText, endText);
                } else {
                    String startText = formatMonthDay(start, Locale.getDefault());
                    String endText = formatDateWithYear(end, Locale.getDefault());
                    pair = new Pair<>(startText, endText);
                }
            } else {
                String startText = formatDateWithYear(start, Locale.getDefault());
                String endText = formatDateWithYear(end, Locale.getDefault());
                pair = new Pair<>(startText, endText);
            }
        }
        return pair;
    }

    /**
     * Omits the year when timestampMillis falls in the same year as
     * DateFormatHelper.currentCalendar(), and includes it otherwise.
     */
    public static String formatShortDate(long timestampMillis) {
        Calendar today = DateFormatHelper.currentCalendar();
        Calendar calendar = DateFormatHelper.calendarInstance(null);
        calendar.setTimeInMillis(timestampMillis);
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ?
                formatMonthDay(timestampMillis, Locale.getDefault()) : formatDateWithYear(timestampMillis, Locale.getDefault());
    }

    public static String formatMonthDay(long timestampMillis, Locale locale) {
        return DateFormatHelper.getFormatter("MMMd", locale).format(new Date(timestampMillis));
    }

    /**
     * Differs from formatMonthDay only in the pattern, where the added y field puts the year into
     * the text.
     */
    public static String formatDateWithYear(long timestampMillis, Locale locale) {
        return DateFormatHelper.getFormatter("yMMMd", locale).format(new Date(timestampMillis));
    }

    /**
     * A null str counts as blank, as do whitespace and the literal "null" in any case.
     */
    public static boolean isBlankOrNull(String str) {
        if (str == null) {
            return true;
        }
        // trim strips leading and trailing characters up to U+0020, so "  NULL  " trims to "NULL"
        // and counts as blank.
        String trimmed = str.trim();
        return trimmed.length() == 0 || "null".equalsIgnoreCase(trimmed);
    }

    /**
     * For a non-directory, returns true when the delete succeeded or the file no longer exists.
     * For a directory, every child is attempted even after one fails. The directory itself is
     * deleted only if all children were, because a non-empty directory cannot be deleted. A null
     * listing returns false without deleting anything.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.isDirectory()) {
            return file.delete() || !file.exists();
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return false;
        }
        boolean z = true;
        for (File file2 : listFiles) {
            if (!deleteRecursively(file2) || !z) {
                z = false;
            }
        }
        return z && file.delete();
    }

    /**
     * Compares the window array[offset, offset + length) with list element by element using
     * CommonUtils3.equalsNullSafe. Sizes must match first, so two empty ranges compare equal.
     */
    public static final boolean arrayEqualsList(Object[] array, int offset, int length, List list) {
        int size = list.size();
        if (length != size) {
            return false;
        }
        int index = 0;
        while (index < length) {
            int nextIndex = index + 1;
            if (!CommonUtils3.equalsNullSafe(array[offset + index], list.get(index))) {
                return false;
            }
            index = nextIndex;
        }
        return true;
    }

    /**
     * Formats the window array[offset, offset + length) as "[a, b, c]". An element that is the
     * self object itself is written as "(this Collection)", so a collection containing itself does
     * not recurse forever. length × 3 + 2 is only the starting capacity. Example: elements 1 and
     * self give "[1, (this Collection)]".
     */
    public static final String arrayToString(Object[] array, int offset, int length, List self) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object element = array[offset + i];
            if (element == self) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        String result = builder.append("]").toString();
        CommonUtils3.requireNonNullValue(result, "toString(...)");
        return result;
    }

    /**
     * Pre-order depth-first search. rootView matches when its full resource name
     * (package:type/entry) contains any string in resNamesAsked; otherwise its children are
     * searched in index order and the first match is returned. A view whose id has no resource
     * name throws NotFoundException, which is logged and treated as no match, so its children are
     * still searched.
     */
    public static View findViewByResourceName(View rootView, ArrayList resNamesAsked) {
        View result = null;
        if (rootView == null || resNamesAsked.isEmpty()) {
            return null;
        }
        try {
            String resourseName = rootView.getResources().getResourceName(rootView.getId());
            for (int index = 0; index < resNamesAsked.size(); index++) {
                if (!TextUtils.isEmpty(resourseName) && resourseName.contains((CharSequence) resNamesAsked.get(index))) {
                    result = rootView;
                    return result;
                }
            }
        } catch (Resources.NotFoundException e) {
            LogHelper.error("ReflectHelper", "findViewRecursive Resources.NotFoundException occur exception");
        }
        if (!(rootView instanceof ViewGroup)) {
            return result;
        }
        ViewGroup viewGroup = (ViewGroup) rootView;
        int index2 = 0;
        while (true) {
            if (index2 >= viewGroup.getChildCount()) {
                break;
            }
            result = findViewByResourceName(viewGroup.getChildAt(index2), resNamesAsked);
            if (result != null) {
                break;
            }
            index2++;
        }
        return result;
    }

    // Searches field values recursively for one whose string form contains the key.
    public static Object findObjectByValue(Class clazz, Object obj, int depth, String key, int maxDepth, boolean declaredOnly) {
        // Checks each non-null field value's toString before descending into that value. Recursion
        // stops once depth exceeds maxDepth, which also bounds reference cycles; with depth 0 and
        // maxDepth 0, only obj's own fields are checked. Fields come from obj's runtime class: its
        // declared fields when declaredOnly is set, otherwise all public fields including
        // inherited ones. clazz is only tested for null. An exception at one level returns null
        // for that object, and the caller moves on to its next field.
        if (clazz != null && obj != null && depth <= maxDepth) {
            try {
                for (Field field : declaredOnly ? obj.getClass().getDeclaredFields() : obj.getClass().getFields()) {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) {
                        if (value.toString().contains(key)) {
                            return value;
                        }
                        Object found = findObjectByValue(value.getClass(), value, depth + 1, key, maxDepth, declaredOnly);
                        if (found != null) {
                            return found;
                        }
                    }
                }
                return null;
            } catch (IllegalAccessException e) {
                LogHelper.error("ReflectHelper", "getObjByRecursiveFieldInspection IllegalAccessException");
                return null;
            } catch (Exception e) {
                LogHelper.error("ReflectHelper", "getObjByRecursiveFieldInspection Exception");
                return null;
            }
        }
        return null;
    }

    // Searches fields recursively for one whose declaration contains the key and returns its value.
    public static Object findObjectByField(Object obj, int depth, String key, int maxDepth, boolean declaredOnly) {
        // Walks fields the same way as findObjectByValue, but a field matches when its
        // Field.toString text contains key. That text includes modifiers, type, declaring class
        // and name, as in "private int pkg.Holder.count", so key can hit a type or class name as
        // well as a field name. Only fields with non-null values can match, and a null or empty
        // key returns null.
        if (obj != null && depth <= maxDepth && !TextUtils.isEmpty(key)) {
            try {
                Field[] fields;
                if (declaredOnly) {
                    fields = obj.getClass().getDeclaredFields();
                } else {
                    fields = obj.getClass().getFields();
                }
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) {
                        if (field.toString().contains(key)) {
                            return value;
                        }
                        Object found = findObjectByField(value, 1 + depth, key, maxDepth, declaredOnly);
                        if (found != null) {
                            return found;
                        }
                    }
                }
                return null;
            } catch (IllegalAccessException e) {
                LogHelper.error("ReflectHelper", "getObjByRecursiveFieldInspection IllegalAccessException");
                return null;
            } catch (Exception e) {
                LogHelper.error("ReflectHelper", "getObjByRecursiveFieldInspection Exception");
                return null;
            }
        }
        return null;
    }

    // matchMode 1 matches fields containing the key, 2 matches fields ending with it.
    public static Object getObjectByFieldKey(int matchMode, String key, Object obj) {
        // Looks only at obj's own declared fields and returns the value of the first match, even
        // when that value is null. Field.toString ends with the declaring class and the field
        // name, so mode 2 with a key such as ".count" matches by name. Any mode other than 1 or 2
        // matches nothing and returns null.
        if (obj != null && key != null && !key.isEmpty()) {
            try {
                for (Field field : obj.getClass().getDeclaredFields()) {
                    if (field != null
                            && (matchMode == 1 && field.toString().contains(key) || matchMode == 2 && field.toString().endsWith(key))) {
                        field.setAccessible(true);
                        return field.get(obj);
                    }
                }
                return null;
            } catch (Exception e) {
                LogHelper.error("ReflectHelper", "getObjectByFieldContainKey Exception");
                return null;
            }
        }
        return null;
    }

    /**
     * Looks up a public no-argument method, inherited ones included, and invokes it. null comes
     * back both for logged failures and for methods that return null or are void.
     */
    public static Object getObjectByMethod(Object obj, String methodName) {
        if (obj != null && methodName != null && !methodName.isEmpty()) {
            try {
                Method method = obj.getClass().getMethod(methodName, (Class<?>[]) null);
                method.setAccessible(true);
                return method.invoke(obj, (Object[]) null);
            } catch (Exception e) {
                LogHelper.error("ReflectHelper", "getObjectByMethod Exception");
                return null;
            }
        }
        return null;
    }

    /**
     * Finds only fields declared on obj's runtime class. A field inherited from a superclass
     * throws NoSuchFieldException, which is logged and yields null.
     */
    public static Object getObjectField(Object obj, String fieldName) {
        if (obj != null && !TextUtils.isEmpty(fieldName)) {
            try {
                Field declaredField = obj.getClass().getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                return declaredField.get(obj);
            } catch (NoSuchFieldException e) {
                LogHelper.error("ReflectHelper", "getObjectField NoSuchFieldException ");
                return null;
            } catch (Exception e) {
                LogHelper.error("ReflectHelper", "getObjectField Exception ");
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the first non-null declared field value whose runtime class name contains
     * classNamePart. An empty classNamePart matches the first non-null value.
     */
    public static Object getObjectFieldByClassName(Object obj, String classNamePart) {
        if (obj != null && classNamePart != null) {
            try {
                for (Field field : obj.getClass().getDeclaredFields()) {
                    if (field != null) {
                        field.setAccessible(true);
                        Object value = field.get(obj);
                        if (value != null && value.getClass().getName().contains(classNamePart)) {
                            return value;
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                LogHelper.error("ReflectHelper", "getObjectFieldByStartWith Exception");
                return null;
            }
        }
        return null;
    }

    /**
     * Fields form the outer loop and names the inner one, so the first field whose value's class
     * name contains any listed string wins, whatever the list order. A null obj throws inside the
     * try and ends as a logged null, like other failures.
     */
    public static Object getObjectFieldByClassNames(Object obj, ArrayList classNameParts) {
        if (classNameParts.isEmpty()) {
            return null;
        }
        try {
            for (Field field : obj.getClass().getDeclaredFields()) {
                if (field != null) {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) {
                        for (int i = 0; i < classNameParts.size(); i++) {
                            if (value.getClass().getName().contains((CharSequence) classNameParts.get(i))) {
                                return value;
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            LogHelper.error("ReflectHelper", "getObjectFieldByStartWith Exception");
            return null;
        }
    }

    /**
     * Invokes a no-argument method declared on obj's runtime class itself; private methods qualify
     * but inherited ones do not. The three reflective exceptions are logged and give an empty
     * Optional, as does a null return. Other exceptions propagate to the caller.
     */
    public static Optional callMethod(Object obj, String methodName) {
        if (obj != null && !isBlankOrNull(methodName)) {
            Object value = null;
            try {
                Method declaredMethod = obj.getClass().getDeclaredMethod(methodName, (Class<?>[]) null);
                declaredMethod.setAccessible(true);
                value = declaredMethod.invoke(obj, (Object[]) null);
            } catch (NoSuchMethodException e) {
                LogHelper.error("ReflectHelper", "NoSuchMethodException occurs when call reflect method.");
            } catch (IllegalAccessException e) {
                LogHelper.error("ReflectHelper", "IllegalAccessException occurs when call reflect method.");
            } catch (InvocationTargetException e) {
                LogHelper.error("ReflectHelper", "InvocationTargetException occurs when call reflect method.");
            }
            return Optional.ofNullable(value);
        }
        LogHelper.error("ReflectHelper", "ReflectHelper callReflectMethod container is null or methodName is null");
        return Optional.empty();
    }

    // Returns 0 when granted, -1 when the permission is denied, -2 when the app op is not allowed.
    public static int checkAppPermission(Context context, String permName) {
        // The runtime permission is checked first, and −1 there is returned at once. A permission
        // with no matching app op counts as granted. When packageName is the context's own, the op
        // is checked for Binder.getCallingUid(), which is this process's uid outside a binder
        // call. If allowed (mode 0), it is checked again for this uid and the op package name. If
        // getPackageName was null and the name came from getPackagesForUid, the proxy-note path
        // runs instead. Any mode other than 0 returns −2.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permState = context.checkPermission(permName, myPid, myUid);
        int status = -1;
        if (permState != -1) {
            String op = AppOpsManager.permissionToOp(permName);
            if (op != null) {
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return status;
                    }
                    packageName = packagesForUid[0];
                }
                int appOpMode;
                if (android.os.Process.myUid() != myUid || !Objects.equals(context.getPackageName(), packageName)) {
                    appOpMode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                } else {
                    AppOpsManager manager = context.getSystemService(AppOpsManager.class);
                    appOpMode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                    if (appOpMode == 0) {
                        appOpMode = manager.checkOpNoThrow(op, myUid, context.getOpPackageName());
                    }
                }
                if (appOpMode != 0) {
                    return -2;
                }
            }
            status = 0;
        }
        return status;
    }
}
