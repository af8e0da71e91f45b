/*
 * Arithmetic on elements of a prime field in two forms, ten signed limbs whose widths run 26, 26,
 * 25, 26, 25 twice (as the masks show) and eight little-endian 32-bit words, plus conversions
 * between limbs, words and bytes. Alongside it sit unrelated helpers: a lenient %s formatter, a
 * default trust manager lookup, colour state lists built from the state arrays, reflective
 * construction and argument checks, an intercepted coroutine start and a work enqueue. Limb
 * routines fold overflow past limb 9 back into limb 0 times 19, 38 or 76. Word routines finish
 * with a compare against Field and at most one reduceOnce. invert is the one path between the
 * forms: limbs to words, modular inverse, words back to limbs.
 */
package unnamed;

// Pieces of library internals that were copied into CryptoUtils, moved here because they need the
// libraries' internal classes, which the app's code does not build, and nothing in the app calls
// them: Bouncy Castle's Curve25519 and X25519 field arithmetic, key size strength and sample size,
// kotlin-reflect's annotation lookup, type substitution and argument count check, a
// kotlinx-coroutines intercepted start, Guava's lenientFormat, okhttp's suppressed exception and
// default trust manager, the lifecycle view model factory, WorkManager's enqueue and Material's
// ripple state colours. Their only callers are other library copies. This file stays out of the
// build (see README).

import org.bouncycastle.math.ec.ECCurve;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.StateSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.hihonor.collectcenter.export.manager.SaveManager;
import com.hihonor.framework.common.SecureSSLSocketFactory;
import com.hihonor.framework.common.SecureX509TrustManager;
import com.hihonor.framework.network.grs.GrsApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.math.raw.Mod;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class CryptoUtilsLibraryCopies {
    // Field and Modulus hold the same eight words. Field is the bound that the word routines
    // compare against before calling reduceOnce, and Modulus is what invert passes to the modular
    // inverse.
    public static final int[] Field = {-19, -1, -1, -1, -1, -1, -1, Integer.MAX_VALUE};
    public static final int[] GroupOrder = {361, 0, 0, 0, 0, 0, 0, 0, -19, -1, -1, -1, -1, -1, -1, 1073741823};
    // State sets handed to ColorStateList lookups by createStateColorList; selectedPressedStates
    // is the selected value followed by the pressed value, the same numbers as selectedState and
    // pressedState.
    public static final int[] pressedState = {16842919};
    public static final int[] focusedState = {16842908};
    public static final int[] selectedPressedStates = {16842913, 16842919};
    public static final int[] selectedState = {16842913};
    public static final int[] Modulus = {-19, -1, -1, -1, -1, -1, -1, Integer.MAX_VALUE};
    public static final int[] FieldConstant = {34513072, 59165138, 4688974, 3500415, 6194736, 33281959, 54535759,
            32551604, 163342, 5703241};

    // Takes the colour for these states, falling back to the list's default, then doubles its
    // alpha, capped at 255: alpha 64 becomes 128, alpha 200 becomes 255. A null list gives colour
    // 0 with alpha 0, so the result is 0.
    public static int getStateColor(int[] states, ColorStateList colorStateList) {
        int dimenSize;
        if (colorStateList != null) {
            dimenSize = colorStateList.getColorForState(states, colorStateList.getDefaultColor());
        } else {
            dimenSize = 0;
        }
        return ColorHelper.withAlpha(dimenSize, Math.min(Color.alpha(dimenSize) * 2, 255));
    }

    // True when find returns any entry for key; only key is checked for null, annotations must be
    // non-null.
    public static boolean containsFqName(AnnotationContainer annotations, ElementKey key) {
        CommonUtils3.requireNonNullParameter(key, "fqName");
        return annotations.find(key) != null;
    }

    // Inverts a field element: encodes the limbs into words, inverts them and decodes the result.
    public static void invert(int[] x, int[] z) {
        // Each half of five limbs holds 26+26+25+26+25 = 128 bits, so shiftLimbs packs limbs 0–4
        // into words 0–3 and limbs 5–9 into words 4–7.
        int[] limbs = new int[10];
        int[] words = new int[8];
        copyLimbs(0, 0, x, limbs);
        // Brings limb 9 within 24 bits and the other limbs within their masks first, because
        // shiftLimbs ORs neighbouring limbs together and stray high bits would corrupt the packed
        // words.
        reduceTopBit(limbs);
        shiftLimbs(0, 0, limbs, words);
        shiftLimbs(5, 4, limbs, words);
        Mod.modOddInverseVar(Modulus, words, words);
        packLimbs(0, 0, words, z);
        packLimbs(4, 5, words, z);
        // packLimbs leaves 25 bits in limb 9 (word 7 shifted right by 7); the mask keeps 24 of
        // them, dropping bit 255.
        z[9] = z[9] & 16777215;
    }

    // Branch-free zero test: returns -1 when every word is 0 and 0 otherwise. For OR = 0 it
    // computes (0 - 1) >> 31 = -1; for any nonzero OR, (i >>> 1) | (i & 1) is at least 1 and never
    // negative, so subtracting 1 keeps the sign bit clear. With i = 0x80000000, the shift gives
    // 0x40000000, which is still positive after the minus one.
    public static int isZero8(int[] words) {
        int i = 0;
        for (int j = 0; j < 8; j = j + 1) {
            i = i | words[j];
        }
        return (((i >>> 1) | (i & 1)) - 1) >> 31;
    }

    // The same test over ten limbs; negative limbs still count as nonzero because they are ORed
    // in.
    public static int isZero10(int[] limbs) {
        int i = 0;
        for (int j = 0; j < 10; j = j + 1) {
            i = i | limbs[j];
        }
        return (((i >>> 1) | (i & 1)) - 1) >> 31;
    }

    // First pass replaces every entry of args, in the caller's array, with its string form: "null"
    // for null, or a "<Class@hash threw Ex>" marker, logged as a warning, when toString throws.
    // Second pass fills each %s in order. Leftover arguments go in brackets: ("a %s b", 1, 2)
    // gives "a 1 b [2]", and "%s %s" with one argument keeps its second %s literally.
    public static String lenientFormat(String str, Object... args) {
        String logResult;
        String valueOf;
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                valueOf = "null";
            } else {
                try {
                    logResult = args[i].toString();
                } catch (Exception e) {
                    logResult = args[i].getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(args[i]));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(String.valueOf(logResult)), (Throwable) e);
                    logResult = "<" + logResult + " threw " + e.getClass().getName() + ">";
                }
                valueOf = logResult;
            }
            args[i] = valueOf;
        }
        StringBuilder sb = new StringBuilder(str.length() + (args.length * 16));
        int i2 = 0;
        int i3 = 0;
        while (i2 < args.length) {
            int indexOf = str.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb.append(str, i3, indexOf);
            sb.append(args[i2]);
            i2++;
            i3 = indexOf + 2;
        }
        sb.append(str, i3, str.length());
        // Reached only when there were more arguments than placeholders; the first leftover is
        // appended before the loop so the commas fall between entries.
        if (i2 < args.length) {
            sb.append(" [");
            int i4 = i2 + 1;
            sb.append(args[i2]);
            while (i4 < args.length) {
                sb.append(", ");
                sb.append(args[i4]);
                i4 = i4 + 1;
            }
            sb.append(']');
        }
        return sb.toString();
    }

    // Multiplies a ten-limb field element by 121666 and carries the limbs.
    public static void mulBy121666(int[] x, int[] z) {
        // Every limb is scaled first. The limbs whose widths are 25 bits (2, 4, 7, 9) carry by 25
        // and the others by 26. The carry out of limb 9 lands at weight 2^256, which is worth 38
        // against 2^255 − 19, so it re-enters limb 0 times 38.
        int x0 = x[0];
        int x1 = x[1];
        int x2 = x[2];
        int x3 = x[3];
        int x4 = x[4];
        int x5 = x[5];
        int x6 = x[6];
        int x7 = x[7];
        int x8 = x[8];
        int x9 = x[9];
        long factor = 121666;
        long t2 = x2 * factor;
        int low2 = (int) t2 & 0x1ffffff;
        long carry2 = t2 >> 25;
        long t4 = x4 * factor;
        long t7 = x7 * factor;
        int low7 = (int) t7 & 0x1ffffff;
        long t9 = x9 * factor;
        int low9 = (int) t9 & 0x1ffffff;
        int low4 = (int) t4 & 0x1ffffff;
        long t0 = x0 * factor + (t9 >> 25) * 38L;
        z[0] = (int) t0 & 0x3ffffff;
        long t5 = x5 * factor + (t4 >> 25);
        z[5] = (int) t5 & 0x3ffffff;
        long t1 = x1 * factor + (t0 >> 26);
        z[1] = (int) t1 & 0x3ffffff;
        long t3 = x3 * factor + carry2;
        z[3] = (int) t3 & 0x3ffffff;
        long t6 = x6 * factor + (t5 >> 26);
        z[6] = (int) t6 & 0x3ffffff;
        long t8 = x8 * factor + (t7 >> 25);
        z[8] = 0x3ffffff & (int) t8;
        // The second-level carries are added to limbs 2, 4, 7 and 9 without masking again, so
        // these four can exceed 25 bits by that carry.
        z[2] = low2 + (int) (t1 >> 26);
        z[4] = low4 + (int) (t3 >> 26);
        z[7] = low7 + (int) (t6 >> 26);
        z[9] = low9 + (int) (t8 >> 26);
    }

    // Multiplies two ten-limb field elements, splitting each into a low and a high half.
    public static void fieldMul(int[] x, int[] y, int[] z) {
        // Karatsuba layout: a is low half times low half, b is high half times high half, and d is
        // the product of the summed halves. Each half spans 128 bits, so the cross term d − a − b
        // belongs five limbs up, and b belongs ten limbs up at weight 2^256.
        int x0 = x[0];
        int y0 = y[0];
        int x1 = x[1];
        int y1 = y[1];
        int x2 = x[2];
        int y2 = y[2];
        int x3 = x[3];
        int y3 = y[3];
        int x4 = x[4];
        int y4 = y[4];
        int x5 = x[5];
        int y5 = y[5];
        int x6 = x[6];
        int y6 = y[6];
        int x7 = x[7];
        int y7 = y[7];
        int x8 = x[8];
        int y8 = y[8];
        int x9 = x[9];
        int y9 = y[9];
        long u0 = x0;
        long v0 = y0;
        long a0 = u0 * v0;
        long v1 = y1;
        long u1 = x1;
        long a1 = u1 * v0 + u0 * v1;
        long v2 = y2;
        long u2 = x2;
        long a2 = u2 * v0 + (u1 * v1 + u0 * v2);
        long v3 = y3;
        long u3 = x3;
        long a3 = ArithmeticUtils.mulAdd(u3, v0, u0 * v3, u2 * v1 + u1 * v2 << 1);
        long v4 = y4;
        long u4 = x4;
        long a4 = ArithmeticUtils.mulAdd(u4, v0, u3 * v1 + (u1 * v3 + u0 * v4), u2 * v2 << 1);
        long a5 = u4 * v1 + (u3 * v2 + (u2 * v3 + u1 * v4)) << 1;
        long a6 = u3 * v3 + (u4 * v2 + u2 * v4 << 1);
        long a7 = u4 * v3 + u3 * v4;
        long a8 = u4 * v4 << 1;
        long u5 = x5;
        long v5 = y5;
        long b0 = u5 * v5;
        long v6 = y6;
        long u6 = x6;
        long b1 = u6 * v5 + u5 * v6;
        long v7 = y7;
        long u7 = x7;
        long b2 = u7 * v5 + (u6 * v6 + u5 * v7);
        long v8 = y8;
        long u8 = x8;
        long b3 = ArithmeticUtils.mulAdd(u8, v5, u5 * v8, u7 * v6 + u6 * v7 << 1);
        long v9 = y9;
        long u9 = x9;
        long b4 = ArithmeticUtils.mulAdd(u9, v5, u8 * v6 + (u6 * v8 + u5 * v9), u7 * v7 << 1);
        // The c terms fold the parts of b that land above position 10 back down by 38 or 76. They
        // also merge a with the parts of b that coincide with it, so the r steps can add
        // everything in one pass.
        long c0 = a0 - (u9 * v6 + (u8 * v7 + (u7 * v8 + u6 * v9))) * 76L;
        long c1 = a1 - (u8 * v8 + (u9 * v7 + u7 * v9 << 1)) * 38L;
        long c2 = a2 - (v8 * u9 + u8 * v9) * 38L;
        long c3 = a3 - u9 * v9 * 76L;
        long c6 = a6 - b1;
        long c8 = a8 - b3;
        long c7 = a7 - b2;
        long c5 = a5 - b0;
        long s0 = x0 + x5;
        long t0 = y0 + y5;
        long d0 = s0 * t0;
        long t1 = y1 + y6;
        long s1 = x1 + x6;
        long d1 = s1 * t0 + s0 * t1;
        long t2 = y2 + y7;
        long s2 = x2 + x7;
        long d2 = s2 * t0 + (s1 * t1 + s0 * t2);
        long t3 = y3 + y8;
        long s3 = x3 + x8;
        long d3 = ArithmeticUtils.mulAdd(s3, t0, s0 * t3, s2 * t1 + s1 * t2 << 1);
        long t4 = y4 + y9;
        long s4 = x4 + x9;
        long d4 = ArithmeticUtils.mulAdd(s4, t0, s3 * t1 + (s1 * t3 + s0 * t4), s2 * t2 << 1);
        // Carrying starts at positions 8 and 9. That lets the overflow of limb 9 (m9 >> 25) join
        // r0 times 38 before the chain runs r0 → r1 → … → r8 and ends in limb 9.
        long m8 = d3 - c3 + c8;
        int low8 = (int) m8 & 0x3ffffff;
        long m9 = d4 - a4 - b4 + (m8 >> 26);
        int low9 = (int) m9 & 0x1ffffff;
        // The bracket is the part of the result at or above weight 2^256, hence times 38, added to
        // the low-position terms c0.
        long r0 = ((m9 >> 25) + (t1 * s4 + (s3 * t2 + (s2 * t3 + s1 * t4)) << 1) - c5) * 38L + c0;
        z[0] = (int) r0 & 0x3ffffff;
        long r1 = (s3 * t3 + (s4 * t2 + s2 * t4 << 1) - c6) * 38L + c1 + (r0 >> 26);
        z[1] = (int) r1 & 0x3ffffff;
        long r2 = (t3 * s4 + s3 * t4 - c7) * 38L + c2 + (r1 >> 26);
        z[2] = (int) r2 & 0x1ffffff;
        long r3 = ((s4 * t4 << 1) - c8) * 38L + c3 + (r2 >> 25);
        z[3] = (int) r3 & 0x3ffffff;
        long r4 = ArithmeticUtils.mulAdd(b4, 38L, a4, r3 >> 26);
        z[4] = (int) r4 & 0x1ffffff;
        long r5 = d0 - c0 + c5 + (r4 >> 25);
        z[5] = (int) r5 & 0x3ffffff;
        long r6 = d1 - c1 + c6 + (r5 >> 26);
        z[6] = (int) r6 & 0x3ffffff;
        long r7 = d2 - c2 + c7 + (r6 >> 26);
        z[7] = 0x1ffffff & (int) r7;
        long r8 = (r7 >> 25) + low8;
        z[8] = (int) r8 & 0x3ffffff;
        z[9] = low9 + (int) (r8 >> 26);
    }

    // The word form of fieldMul: a full 16-word product reduced by reduceModP.
    public static void multiplyAndReduce(int[] x, int[] y, int[] z) {
        int[] product = new int[16];
        BinaryFieldHelper.multiply(x, y, product);
        reduceModP(product, z);
    }

    // Calls addCarryTimes19 with bit 23 of limb 9 and then with its negation. The +19 and −19
    // cancel in value, while each call folds every bit from 24 upward of limb 9 back in as 19s and
    // carries all limbs, leaving limb 9 within 24 bits.
    public static void reduceTopBit(int[] z) {
        int j = z[9] >>> 23;
        int k = j & 1;
        addCarryTimes19(k, z);
        int i = k;
        addCarryTimes19(-i, z);
    }

    public static void setOne(int[] z) {
        z[0] = 1;
        for (int j = 1; j < 10; j = j + 1) {
            z[j] = 0;
        }
    }

    // Initialising with a null KeyStore selects the platform's default certificate store. Anything
    // other than exactly one X509TrustManager raises IllegalStateException, and a
    // GeneralSecurityException is rethrown wrapped in the unchecked AssertionError.
    public static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
                return (X509TrustManager) trustManagers[0];
            }
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        } catch (GeneralSecurityException generalSecurityException) {
            throw new AssertionError(generalSecurityException);
        }
    }

    // Folds the bits above limb 9 (plus the given carry) back in as multiples of 19 and carries all limbs.
    public static void addCarryTimes19(int carry, int[] z) {
        // Limbs 0–8 span 231 bits and limb 9 keeps 24 more, so the bit at 24 in limb 9 sits at
        // 2^255, worth 19. For example, z[9] = 2^24 + 5 with carry 0 leaves 5 in limb 9 and adds
        // 19 to limb 0.
        int top = z[9];
        int low9 = 16777215 & top;
        long c = ((top >> 24) + carry) * 19;
        int z0 = ((int) (c + z[0])) & 67108863;
        long c0 = (c + z[0]) >> 26;
        int z1 = ((int) (c0 + z[1])) & 67108863;
        long c1 = (c0 + z[1]) >> 26;
        int z2 = ((int) (c1 + z[2])) & 33554431;
        long c2 = (c1 + z[2]) >> 25;
        int z3 = ((int) (c2 + z[3])) & 67108863;
        long c3 = (c2 + z[3]) >> 26;
        int z4 = ((int) (c3 + z[4])) & 33554431;
        long c4 = (c3 + z[4]) >> 25;
        int z5 = ((int) (c4 + z[5])) & 67108863;
        long c5 = (c4 + z[5]) >> 26;
        int z6 = ((int) (c5 + z[6])) & 67108863;
        long c6 = (c5 + z[6]) >> 26;
        int z7 = ((int) (c6 + z[7])) & 33554431;
        long c7 = (c6 + z[7]) >> 25;
        int z8 = ((int) (c7 + z[8])) & 67108863;
        long c8 = (c7 + z[8]) >> 26;
        z[0] = z0;
        z[1] = z1;
        z[2] = z2;
        z[3] = z3;
        z[4] = z4;
        z[5] = z5;
        z[6] = z6;
        z[7] = z7;
        z[8] = z8;
        // The carry out of limb 8 goes into limb 9 unmasked, so limb 9 exceeds 24 bits only if the
        // carry rippled all the way up.
        z[9] = (int) c8 + low9;
    }

    // Reduces a 16-word product modulo 2^255 - 19 into 8 words.
    public static void reduceModP(int[] xx, int[] z) {
        int prev;
        int x7 = prev = xx[7];
        int j = 0;
        // Builds the product shifted right by 255 bits: each z[j] takes xx[8+j] shifted left one
        // plus the top bit of the word below it. Because 2^255 counts as 19, the following lines
        // add 19 times this to the low eight words.
        while (j < 8) {
            int next = xx[8 + j];
            z[j] = prev >>> 31 | next << 1;
            j = j + 1;
            prev = next;
        }
        long pInv = 19 & 0xffffffffL;
        long c0 = (z[0] & 0xffffffffL) * pInv + (xx[0] & 0xffffffffL);
        z[0] = (int) c0;
        long c1 = (z[1] & 0xffffffffL) * pInv + (xx[1] & 0xffffffffL) + (c0 >>> 32);
        z[1] = (int) c1;
        long c2 = (z[2] & 0xffffffffL) * pInv + (xx[2] & 0xffffffffL) + (c1 >>> 32);
        z[2] = (int) c2;
        long c3 = (z[3] & 0xffffffffL) * pInv + (xx[3] & 0xffffffffL) + (c2 >>> 32);
        z[3] = (int) c3;
        long c4 = (z[4] & 0xffffffffL) * pInv + (xx[4] & 0xffffffffL) + (c3 >>> 32);
        z[4] = (int) c4;
        long c5 = (z[5] & 0xffffffffL) * pInv + (xx[5] & 0xffffffffL) + (c4 >>> 32);
        z[5] = (int) c5;
        long c6 = (z[6] & 0xffffffffL) * pInv + (xx[6] & 0xffffffffL) + (c5 >>> 32);
        z[6] = (int) c6;
        long c7 = pInv * (z[7] & 0xffffffffL) + (0xffffffffL & xx[7]) + (c6 >>> 32);
        int z7 = (int) c7;
        z[7] = z7;
        // The low sum still includes xx's own bit 255, already counted in the shifted part, so x7
        // >>> 31 is subtracted. The remaining top bits (the carry out of word 7, doubled, plus bit
        // 31) are folded as 19s from word 0, and bit 31 of word 7 is cleared.
        z[7] = (z7 & 0x7fffffff) + CommonUtils3.incrementFirstWord(7, (((int) (c7 >>> 32) << 1) + ((z7 >>> 31) - (x7 >>> 31))) * 19, z);
        if (BinaryFieldHelper.isGreaterOrEqual(z, Field)) {
            reduceOnce(z);
        }
    }

    // Folds an external carry, worth two units of bit 255, and the current bit 255 back in as 19s,
    // then reduces once if needed. Carry 1 with bit 255 set adds (2 + 1) × 19 = 57.
    public static void shiftAddReduce(int carry, int[] z) {
        int j = z[7];
        z[7] = CommonUtils3.incrementFirstWord(7, ((carry << 1) | (j >>> 31)) * 19, z) + (j & Integer.MAX_VALUE);
        if (BinaryFieldHelper.isGreaterOrEqual(z, Field)) {
            reduceOnce(z);
        }
    }

    // Null becomes a one-colour list of 0.
    public static ColorStateList nonNullColorList(ColorStateList list) {
        return list != null ? list : ColorStateList.valueOf(0);
    }

    // True only when the states include enabled and at least one of focused, pressed or hovered,
    // in any order; an empty array gives false.
    public static boolean isFocusedEnabled(int[] states) {
        int j = 0;
        boolean enabledState = false;
        for (int k : states) {
            if (k == android.R.attr.state_enabled) {
                enabledState = true;
            } else if (k == android.R.attr.state_focused || k == android.R.attr.state_pressed || k == android.R.attr.state_hovered) {
                j = 1;
            }
        }
        if (enabledState && j != 0) {
            return true;
        }
        return false;
    }

    // Squares a ten-limb field element.
    public static void fieldSquare(int[] x, int[] z) {
        int x0 = x[0];
        int x1 = x[1];
        int x2 = x[2];
        int x3 = x[3];
        int x4 = x[4];
        int x5 = x[5];
        int x6 = x[6];
        int x7 = x[7];
        int x8 = x[8];
        int x9 = x[9];
        long u0 = x0;
        long a0 = u0 * u0;
        // The same layout as fieldMul with both inputs equal. The d values are doubled limbs, so
        // each cross product x_i·x_j is computed once times two instead of twice.
        long d1 = x1 * 2;
        long a1 = u0 * d1;
        long d2 = x2 * 2;
        long u1 = x1;
        long a2 = u1 * u1 + u0 * d2;
        long d3 = x3 * 2;
        long a3 = u0 * d3 + d1 * d2;
        long d4 = x4 * 2;
        long a4 = u1 * d3 + (u0 * d4 + x2 * d2);
        long a5 = d3 * d2 + d1 * d4;
        long u3 = x3;
        long a6 = u3 * u3 + d2 * d4;
        long a7 = u3 * d4;
        long u5 = x5;
        long b0 = u5 * u5;
        long d6 = x6 * 2;
        long b1 = u5 * d6;
        long d7 = x7 * 2;
        long u6 = x6;
        long b2 = u6 * u6 + u5 * d7;
        long d8 = x8 * 2;
        long d9 = x9 * 2;
        long b4 = u6 * d8 + (u5 * d9 + x7 * d7);
        long u8 = x8;
        long c0 = a0 - (d8 * d7 + d6 * d9) * 38L;
        long c1 = a1 - (u8 * u8 + d7 * d9) * 38L;
        long c2 = a2 - u8 * d9 * 38L;
        long c3 = a3 - x9 * d9 * 38L;
        long c8 = x4 * d4 - (u5 * d8 + d6 * d7);
        int s1 = x1 + x6;
        int s2 = x2 + x7;
        int s3 = x3 + x8;
        int s4 = x4 + x9;
        long c7 = a7 - b2;
        long c6 = a6 - b1;
        long c5 = a5 - b0;
        long s0 = x0 + x5;
        long e0 = s0 * s0;
        long ds1 = s1 * 2;
        long e1 = s0 * ds1;
        long ds2 = s2 * 2;
        long ls1 = s1;
        long e2 = ls1 * ls1 + s0 * ds2;
        long ds3 = s3 * 2;
        long ds4 = s4 * 2;
        long ls3 = s3;
        long m8 = s0 * ds3 + ds1 * ds2 - c3 + c8;
        int low8 = (int) m8 & 0x3ffffff;
        long m9 = ls1 * ds3 + (s0 * ds4 + s2 * ds2) - a4 - b4 + (m8 >> 26);
        int low9 = (int) m9 & 0x1ffffff;
        long r0 = ((m9 >> 25) + (ds3 * ds2 + ds1 * ds4) - c5) * 38L + c0;
        z[0] = (int) r0 & 0x3ffffff;
        long r1 = (ls3 * ls3 + ds2 * ds4 - c6) * 38L + c1 + (r0 >> 26);
        z[1] = (int) r1 & 0x3ffffff;
        long r2 = (ls3 * ds4 - c7) * 38L + c2 + (r1 >> 26);
        z[2] = (int) r2 & 0x1ffffff;
        long r3 = (s4 * ds4 - c8) * 38L + c3 + (r2 >> 25);
        z[3] = (int) r3 & 0x3ffffff;
        long r4 = ArithmeticUtils.mulAdd(b4, 38L, a4, r3 >> 26);
        z[4] = (int) r4 & 0x1ffffff;
        long r5 = e0 - c0 + c5 + (r4 >> 25);
        z[5] = (int) r5 & 0x3ffffff;
        long r6 = e1 - c1 + c6 + (r5 >> 26);
        z[6] = (int) r6 & 0x3ffffff;
        long r7 = e2 - c2 + c7 + (r6 >> 26);
        z[7] = 0x1ffffff & (int) r7;
        long r8 = (r7 >> 25) + low8;
        z[8] = (int) r8 & 0x3ffffff;
        z[9] = low9 + (int) (r8 >> 26);
    }

    // Squares count times, but at least once: count 3 turns x into x^8, and count 0 or 1 gives
    // x^2.
    public static void squareNTimes(int[] x, int[] z, int count) {
        fieldSquare(x, z);
        for (int i2 = count; i2 > 1; i2--) {
            fieldSquare(z, z);
        }
    }

    // Word-form square with the same reduction as multiplyAndReduce.
    public static void squareAndReduce(int[] x, int[] z) {
        int[] product = new int[16];
        BinaryFieldHelper.square(x, product);
        reduceModP(product, z);
    }

    public static void addLimbs(int[] x, int[] y, int[] z) {
        for (int i = 0; i < 10; i = i + 1) {
            z[i] = x[i] + y[i];
        }
    }

    // Word-form repeated squaring reusing one 16-word buffer, again at least one squaring: i = 2
    // yields x^4.
    public static void squareRepeated(int[] x, int[] z, int i) {
        int n = 16;
        int[] product = new int[n];
        BinaryFieldHelper.square(x, product);
        while (true) {
            reduceModP(product, z);
            i = i - 1;
            if (i <= 0) {
                return;
            }
            BinaryFieldHelper.square(z, product);
        }
    }

    // Skips self-suppression, which addSuppressed rejects. Below API 19 it goes through the
    // reflected method when present and rethrows any reflective failure unchecked. A null sdkInt
    // falls through to the direct call.
    public static void addSuppressedSafe(Throwable e, Throwable exception) {
        if (e != exception) {
            Integer sdkVersion = SdkVersion.sdkInt;
            if (sdkVersion != null && sdkVersion.intValue() < 19) {
                Method method = SuppressedMethodHolder.ADD_SUPPRESSED_METHOD;
                if (method != null) {
                    try {
                        method.invoke(e, exception);
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }
            } else {
                e.addSuppressed(exception);
            }
        }
    }

    // The block runs directly and a thrown exception becomes a FailureHolder, so failures pass
    // through handleResult like results. Suspension by the block or by handleResult returns
    // COROUTINE_SUSPENDED, a FailureHolder from handleResult rethrows its cause, and anything else
    // is unwrapped.
    public static final Object runIntercepted(CompletableScope scope, CompletableScope receiver, SuspendBlock block) {
        Object invoke;
        try {
            ByteUtils.traceCoroutine(2, block);
            invoke = block.invoke(receiver, scope);
        } catch (Throwable th) {
            invoke = new FailureHolder(th, false);
        }
        Object result;
        if (invoke == CoroutineState.COROUTINE_SUSPENDED) {
            result = CoroutineState.COROUTINE_SUSPENDED;
        } else {
            Object handleResult = scope.handleResult(invoke);
            if (handleResult == CoroutineResult.suspended) {
                result = CoroutineState.COROUTINE_SUSPENDED;
            } else {
                if (handleResult instanceof FailureHolder) {
                    throw sneakyThrow(((FailureHolder) handleResult).cause);
                }
                result = CoroutineResult.unwrap(handleResult);
            }
        }
        return result;
    }

    // Sum and difference in one pass with no carries, so limbs may outgrow their widths or go
    // negative.
    public static void addAndSubLimbs(int[] x, int[] y, int[] sum, int[] diff) {
        int j = 0;
        while (j < 10) {
            sum[j] = x[j] + y[j];
            diff[j] = x[j] - y[j];
            j = j + 1;
        }
    }

    public static void subLimbs(int[] first, int[] second, int[] out) {
        for (int i = 0; i < 10; i++) {
            out[i] = first[i] - second[i];
        }
    }

    // Half the field size rounded up, capped at 256: a field size of 255 gives 128, and 521 gives
    // 261, then 256.
    public static int computeMaxSize(ECCurve sampleSource) {
        int i = (sampleSource.getFieldSize() + 1) / 2;
        int j = i;
        if (i > 256) {
            j = 256;
        }
        return j;
    }

    // Adds 19 to word 0 and takes 2^31 from word 7, that is bit 255, so the value drops by 2^255 −
    // 19. The carry out of word 0 is passed up through the words in between; callers call it only
    // after z compares at or above Field.
    public static void reduceOnce(int[] z) {
        long sum = ((long) z[0] & 4294967295L) + 19L;
        z[0] = (int) sum;
        long carry = sum >> 32;
        long topCarry = carry != 0L ? CommonUtils3.incrementFromFromZeroLen(7, 1, z) : carry;
        z[7] = (int) (((long) z[7] & 4294967295L) - 2147483648L + topCarry);
    }

    // Strength by modulus length: 1024 bits give 80, 2048 give 112, 3072 give 128, 7680 give 192,
    // 15360 give 256, and below 1024 the answer is 20.
    public static int securityStrengthBits(BigInteger bigInteger) {
        int k = bigInteger.bitLength();
        return k >= 2048 ? k >= 3072 ? k >= 7680 ? k >= 15360 ? 256 : 192 : 128 : 112 : k >= 1024 ? 80 : 20;
    }

    // A nonzero return from subtract marks a borrow. The lines then add 2^255 − 19 back: they
    // subtract 19 from word 0 (passing the borrow upward) and add 2^31 to word 7.
    public static void subReduce(int[] first, int[] second, int[] out) {
        if (BinaryFieldHelper.subtract(first, second, out) != 0) {
            long diff = ((long) out[0] & 4294967295L) - 19L;
            out[0] = (int) diff;
            long borrow = diff >> 32;
            long topBorrow = borrow != 0L ? CommonUtils3.decrementFromFromZeroLen(7, 1, out) : borrow;
            out[7] = (int) ((0xFFFFFFFFL & (long) out[7]) + 2147483648L + topBorrow);
        }
    }

    // Shifts all eight words left by one, then makes the single Field comparison and reduction.
    public static void doubleAndReduce(int[] x, int[] z) {
        CommonUtils3.shiftLeftOneArray(8, 0, x, z);
        if (BinaryFieldHelper.isGreaterOrEqual(z, Field)) {
            reduceOnce(z);
        }
    }

    // The count comes from the member's parameters; a callable of two given three arguments fails
    // with "Callable expects 2 arguments, but 3 were provided."
    public static void checkArgCount(MemberParameters member, Object[] args) {
        CommonUtils3.requireNonNullParameter(args, "args");
        if (NotesHtmlUtils.getParameterCount(member) != args.length) {
            throw new IllegalArgumentException(MiscUtils.buildMessage(new StringBuilder("Callable expects ")
                    .append(NotesHtmlUtils.getParameterCount(member)).append(" arguments, but "), args.length,
                    " were provided."));
        }
    }

    // mask must be 0 or -1. With -1 each y[i] becomes x[offset + i]; with 0 y is unchanged, and
    // both cases run the same instructions.
    public static void conditionalSelect(int mask, int offset, int[] x, int[] y) {
        for (int i = 0; i < 10; i++) {
            y[i] ^= mask & (y[i] ^ x[offset + i]);
        }
    }

    // regZ must be 0 or 1. With 1 the mask is -1 and (v ^ -1) + 1 = -v for each limb; with 0 the
    // limbs stay as they are.
    public static void negateConditional(int regZ, int[] regX) {
        int z = -regZ;
        for (int i = 0; i < 10; i++) {
            regX[i] = (regX[i] ^ z) - z;
        }
    }

    // ColorStateList takes the first matching entry, so selected is tried before focused and
    // StateSet.NOTHING matches everything else. Entries pair by position: selected gets the
    // selected-plus-pressed colour, focused gets the focused colour, and the fallback gets the
    // pressed colour.
    public static ColorStateList createStateColorList(ColorStateList colorList) {
        int[] pressedStates = {
                getStateColor(selectedPressedStates, colorList),
                getStateColor(focusedState, colorList),
                getStateColor(pressedState, colorList)
        };
        int[][] stateSet = {
                selectedState,
                focusedState,
                StateSet.NOTHING
        };
        return new ColorStateList(stateSet, pressedStates);
    }

    public static void copyLimbs(int srcOffset, int destOffset, int[] src, int[] dest) {
        for (int i = 0; i < 10; i++) {
            dest[destOffset + i] = src[srcOffset + i];
        }
    }

    // Pairs, by position, each type constructor of from's declared parameters with the default
    // type of to's parameter, wrapped as a projection. The resulting map is then turned into a
    // lookup over the empty key.
    public static final MapLookup createTypeSubstitution(ClassDescriptor from, ClassDescriptor to) {
        CommonUtils3.requireNonNullParameter(from, "from");
        CommonUtils3.requireNonNullParameter(to, "to");
        from.getDeclaredTypeParameters().size();
        to.getDeclaredTypeParameters().size();
        EmptyKey empty = ProviderAdapter.EMPTY;
        List fromValueParameters = from.getDeclaredTypeParameters();
        CommonUtils3.requireNonNullNamed(fromValueParameters, "getDeclaredTypeParameters(...)");
        Iterable fromTypeParams = (Iterable) fromValueParameters;
        ArrayList arrayList = new ArrayList<>(CollectionSizeHelper.collectionSize(fromTypeParams));
        for (TypeParameterDescriptor typeParameter : (Iterable<TypeParameterDescriptor>) fromTypeParams) {
            arrayList.add(typeParameter.getTypeConstructor());
        }
        List toValueParameters = to.getDeclaredTypeParameters();
        CommonUtils3.requireNonNullNamed(toValueParameters, "getDeclaredTypeParameters(...)");
        Iterable toTypeParams = (Iterable) toValueParameters;
        ArrayList arrayList2 = new ArrayList<>(CollectionSizeHelper.collectionSize(toTypeParams));
        for (TypeParameterDescriptor typeParameter : (Iterable<TypeParameterDescriptor>) toTypeParams) {
            SimpleType defaultType = typeParameter.getDefaultType();
            CommonUtils3.requireNonNullNamed(defaultType, "getDefaultType(...)");
            arrayList2.add(ConfigStore.asProjection(defaultType));
        }
        return EmptyKey.createMapLookup
                (
                        empty,
                        CommonUtils4.toMap
                                (
                                    CollectionUtils3.zipToPairs(arrayList, arrayList2)
                                )
                );
    }

    // Needs a declared no-argument constructor that is public. A missing or non-public one, or a
    // failed instantiation or access, raises RuntimeException. An InvocationTargetException is
    // rethrown itself, unchecked and unwrapped.
    public static BaseViewModel newInstanceOrThrow(Class<?> cls) {
        Constructor constructor;
        try {
            constructor = cls.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
        if (!Modifier.isPublic(constructor.getModifiers())) {
            throw new RuntimeException("Cannot create an instance of " + cls);
        }
        try {
            BaseViewModel newInstance = (BaseViewModel) constructor.newInstance(null);
            CommonUtils3.requireNonNull(newInstance);
            return newInstance;
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e);
        }
    }

    // mask 1 swaps x and y limb by limb, and 0 leaves both; the XOR form runs the same steps
    // either way.
    public static void conditionalSwapPair(int[] x, int[] y, int mask) {
        int m = -mask;
        for (int i = 0; i < 10; i++) {
            int a = x[i];
            int b = y[i];
            int t = (a ^ b) & m;
            x[i] = a ^ t;
            y[i] = b ^ t;
        }
    }

    // Sixteen little-endian bytes become five limbs of 26, 26, 25, 26 and 25 bits. The last limb
    // is w3 >>> 7, so the top bit of the 128 is kept, with no mask needed.
    public static void decodeLimbs(int offset, int outOffset, byte[] bytes, int[] output) {
        int w0 = readLittleEndian32(offset, bytes);
        int w1 = readLittleEndian32(offset + 4, bytes);
        int w2 = readLittleEndian32(offset + 8, bytes);
        int w3 = readLittleEndian32(offset + 12, bytes);
        output[outOffset] = w0 & 67108863;
        output[outOffset + 1] = (w1 << 6 | w0 >>> 26) & 67108863;
        output[outOffset + 2] = ((w2 << 12) | w1 >>> 20) & 33554431;
        output[outOffset + 3] = ((w3 << 19) | w2 >>> 13) & 67108863;
        output[outOffset + 4] = w3 >>> 7;
    }

    // The word-to-limb split of decodeLimbs, reading four words already in an int array.
    public static void packLimbs(int srcOffset, int dstOffset, int[] src, int[] dst) {
        int reg1 = src[srcOffset];
        int reg2 = src[srcOffset + 1];
        int reg3 = src[srcOffset + 2];
        int reg4 = src[srcOffset + 3];
        dst[dstOffset] = reg1 & 67108863;
        dst[dstOffset + 1] = (reg1 >>> 26 | reg2 << 6) & 67108863;
        dst[dstOffset + 2] = (reg2 >>> 20 | reg3 << 12) & 33554431;
        dst[dstOffset + 3] = (reg3 >>> 13 | reg4 << 19) & 67108863;
        dst[dstOffset + 4] = reg4 >>> 7;
    }

    // The top byte is not masked because shifting it by 24 pushes any sign-extended bits out of
    // the int.
    public static int readLittleEndian32(int offset, byte[] data) {
        return (data[offset] & 255)
                | ((data[offset + 1] & 255) << 8)
                | ((data[offset + 2] & 255) << 16)
                | (data[offset + 3] << 24);
    }

    // Despite the parameter names, src holds the five limbs and dst receives 16 bytes. The limbs
    // are expected within their widths, since bits above a limb's width are ORed into the next
    // word.
    public static void unpackLimbs(int srcOffset, int dstOffset, byte[] dst, int[] src) {
        int i = src[srcOffset];
        int j = src[srcOffset + 1];
        int k = src[srcOffset + 2];
        int m = src[srcOffset + 3];
        int n = src[srcOffset + 4];
        writeLittleEndian32((j << 26) | i, dstOffset, dst);
        writeLittleEndian32((k << 20) | (j >>> 6), dstOffset + 4, dst);
        writeLittleEndian32((m << 13) | (k >>> 12), dstOffset + 8, dst);
        writeLittleEndian32((n << 7) | (m >>> 19), dstOffset + 12, dst);
    }

    // Inverse of packLimbs: five limbs of 26, 26, 25, 26 and 25 bits become four 32-bit words,
    // each built from a limb's low bits and its neighbour's remaining high bits.
    public static void shiftLimbs(int srcOffset, int dstOffset, int[] src, int[] dst) {
        int i = src[srcOffset];
        int j = src[srcOffset + 1];
        int k = src[srcOffset + 2];
        int m = src[srcOffset + 3];
        int n = src[srcOffset + 4];
        dst[dstOffset] = (j << 26) | i;
        dst[dstOffset + 1] = (k << 20) | (j >>> 6);
        dst[dstOffset + 2] = (m << 13) | (k >>> 12);
        dst[dstOffset + 3] = (n << 7) | (m >>> 19);
    }

    public static void writeLittleEndian32(int value, int offset, byte[] bytes) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }

    // Returns the first entry whose metadata equals key (with equalsNullSafe), or null after
    // checking them all.
    public static MetadataSource findAnnotation(AnnotationContainer annotations, ElementKey key) {
        CommonUtils3.requireNonNullParameter(key, "fqName");
        Iterator iterator = annotations.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (!CommonUtils3.equalsNullSafe(((MetadataSource) next).getMetadata(), key)) {
                    continue;
                } else {
                    return (MetadataSource) next;
                }
            } else {
                return null;
            }
        }
    }

    // The receiver must itself be a WorkScheduler. A new continuation for the single request is
    // handed to the scheduler's task executor. If it is already enqueued, only a warning listing
    // its ids is logged.
    public void enqueue(WorkRequestItem request) {
        List list = Collections.singletonList(request);
        WorkScheduler scheduler = (WorkScheduler) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        EnqueueContinuation continuation = new EnqueueContinuation(scheduler, list);
        if (!continuation.enqueued) {
            EnqueueTask task = new EnqueueTask(continuation);
            scheduler.taskExecutor.execute(task);
        } else {
            WorkLogger logger = WorkLogger.get();
            String message = "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")";
            logger.warning(EnqueueContinuation.TAG, message);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked throwables leave without being declared.
        // The RuntimeException return type only lets callers write throw sneakyThrow(…).
        throw (T) thrown;
    }
}
