/*
 * Static helpers grouped in one class with no per-instance state. One group does fixed-size
 * arithmetic: 8 x 32-bit values reduced by folding high words with 977 and checked against
 * secpReductionWords (reduceModP, mulSmallMod, squareNModP), and 4 x 64-bit binary polynomials
 * multiplied in 60-bit limbs by mulWindowStep and folded by reduceWide. Another group stores and
 * reads type-103 summary attachments and related image attachments through the app's Room DAOs:
 * saveSummary looks up with getAiSummaryAttach, then inserts or updates, and then calls
 * updateAccessTime. A third builds an app-update request and parses its response, using
 * isInVersionRange to decide whether the version code is kept. The rest compare or convert JSON
 * (isJsonSame recursing through isJsonObjectSame and isJsonArraySame), count docx text, build
 * cache keys and shortcut flat-mapping of scalar observables.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.framework.network.grs.GrsApp;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;

import org.bouncycastle.math.raw.Nat256;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class CommonUtils2 {
    /**
     * The bound as eight 32-bit words, least significant first. mulSmallMod and reduceModP compare
     * against it with Nat256.gte only when the top word is all ones, because any value whose z[7]
     * is not -1 is already below it.
     */
    public static final int[] secpReductionWords = {-977, -2, -1, -1, -1, -1, -1, -1};
    public static final int[] coefficientTableA = {954529, 1954, 1, 0, 0, 0, 0, 0, -1954, -3, -1, -1, -1, -1, -1, -1};
    public static final int[] coefficientTableB = {-954529, -1955, -2, -1, -1, -1, -1, -1, 1953, 2};

    /**
     * Squares a 4-word binary polynomial. squareSpread writes the 8-word square into a fresh
     * buffer and reduceWide folds it into z, so x and z may be the same array.
     */
    public static void square(long[] x, long[] z) {
        long[] tmp = new long[8];
        LiveDataTransforms.squareSpread(4, x, tmp);
        reduceWide(tmp, z);
    }

    public static boolean isAllowAccessProviderCall(String callingPkg, String sceneType) {
        Logger4.logDebug("MemoryAccess", "[ts]start isAllowAccessProviderCall callingPkg:%s, sceneType:%s", new Object[]{callingPkg, sceneType});
        // The asset is read and parsed on every call. An unreadable or empty asset denies access,
        // just as an empty argument does.
        String sceneConfigString = CommonUtils.readAssetText(CollectCenterApplication.baseInstance, "authority/access_authority.json");
        if (TextUtils.isEmpty(sceneConfigString) || TextUtils.isEmpty(callingPkg) || TextUtils.isEmpty(sceneType)) {
            Logger4.logWarnFormat("MemoryAccess", "[ts]end isAllowAccessProviderCall checkPermission error callingPkg %s sceneType %s", new Object[]{callingPkg, sceneType});
            return false;
        }
        // Only system packages get past this point; other callers never reach the scene lookup.
        if (!EventBus.isSystemPackage(CollectCenterApplication.baseInstance.getPackageManager(), callingPkg)) {
            Logger4.logWarnFormat("MemoryAccess", "[ts]end isAllowAccessProviderCall check systemApp error callingPkg %s sceneType %s", new Object[]{callingPkg, sceneType});
            return false;
        }

        // Walks the keys accessData, provider, call, callingPkg and sceneType in turn. The caller
        // package and the scene type are map keys, so both must match a configured entry exactly;
        // a package asking for a scene it has no entry for finds no sceneConfig and is refused.
        Map allSceneConfigMap = (Map) BeanJsonUtils.jsonToObject(sceneConfigString, Map.class);
        Map provideScene = StringUtil2.getNestedMap(allSceneConfigMap, "accessData");
        Map packageScene = StringUtil2.getNestedMap(provideScene, "provider");
        Map callerScene = StringUtil2.getNestedMap(packageScene, "call");
        Map sceneTypeScenes = StringUtil2.getNestedMap(callerScene, callingPkg);
        Map sceneConfig = StringUtil2.getNestedMap(sceneTypeScenes, sceneType);

        Logger4.logVerbose("MemoryAccess", "sceneConfigMap " + sceneConfig);
        String sceneNameCn = StringUtil2.getStringValue("sceneNameCn", sceneConfig);
        // Access needs both a non-empty scene entry and a non-empty sceneNameCn; an entry without
        // that name still denies.
        boolean isAllow = !StringUtil2.isEmptyMap(sceneConfig) && !TextUtils.isEmpty(sceneNameCn);
        Logger4.logDebug("MemoryAccess", "[ts]end isAllowAccessProviderCall callingPkg:%s, sceneType:%s, sceneName:%s, isAllow:%s", new Object[]{callingPkg, sceneType, sceneNameCn, isAllow});
        return isAllow;
    }

    /**
     * Compares the calling thread's looper with the main one. A thread with no looper gets null
     * from myLooper, so it counts as not main.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns -1 when all eight words are zero and 0 otherwise. OR-ing gives d; (d >>> 1) | (d &
     * 1) clears the sign bit but stays non-zero for any non-zero d, so d - 1 is negative only for
     * d == 0, and the arithmetic shift by 31 spreads that sign. Example: all zero gives (0 - 1) >>
     * 31 = -1; d = 0x80000000 becomes 0x40000000, which minus 1 is positive, giving 0.
     */
    public static int isZero(int[] x) {
        int d = 0;
        for (int i = 0; i < 8; ++i) {
            d |= x[i];
        }
        d = (d >>> 1) | (d & 1);
        return (d - 1) >> 31;
    }

    /**
     * Multiplies two 8-word values into the scratch tt and folds that product down through
     * reduceModP. tt must have room for 16 words, and its contents are overwritten.
     */
    public static void multiplyMod(int[] a, int[] b, int[] z, int[] tt) {
        Nat256.mul(a, b, tt);
        reduceModP(tt, z);
    }

    /**
     * Binary-polynomial product of two 4-word values. multiplyWide only XORs into its output, so
     * it gets a freshly allocated, all-zero 8-word buffer; reduceWide then folds that buffer into
     * z.
     */
    public static void multiplyReduce(long[] x, long[] y, long[] z) {
        long[] tt = new long[8];
        multiplyWide(x, y, tt);
        reduceWide(tt, z);
    }

    /**
     * Splits both factors into four 60-bit limbs and builds the carry-less product Karatsuba-style
     * from nine mulWindowStep products: four diagonal, two pair cross terms, one half-level cross
     * term and two half products in tp. zz must be zero on entry because every step XORs into it,
     * and tt is reused as the lookup table for every step. The result is repacked from
     * 60-bit-aligned limbs into eight 64-bit words.
     */
    public static void multiplyWide(long[] x, long[] y, long[] zz) {
        long[] xs = new long[4];
        long[] ys = new long[4];
        splitLimbs(x, xs);
        splitLimbs(y, ys);
        long[] tt = new long[8];
        mulWindowStep(tt, xs[0], ys[0], zz, 0);
        mulWindowStep(tt, xs[1], ys[1], zz, 1);
        mulWindowStep(tt, xs[2], ys[2], zz, 2);
        mulWindowStep(tt, xs[3], ys[3], zz, 3);
        // Turns the four diagonal products into running XOR sums, so each limb slot already holds
        // what the middle terms need before the pair cross terms go in at offsets 1 and 3.
        for (int i = 5; i > 0; --i) {
            zz[i] ^= zz[i - 1];
        }
        mulWindowStep(tt, xs[0] ^ xs[1], ys[0] ^ ys[1], zz, 1);
        mulWindowStep(tt, xs[2] ^ xs[3], ys[2] ^ ys[3], zz, 3);
        // The same accumulation one level up, with a stride of two limbs, before the half-level
        // cross term goes in at offset 3.
        for (int i = 7; i > 1; --i) {
            zz[i] ^= zz[i - 2];
        }
        long xs02 = xs[0] ^ xs[2], xs13 = xs[1] ^ xs[3];
        long ys02 = ys[0] ^ ys[2], ys13 = ys[1] ^ ys[3];
        mulWindowStep(tt, xs02 ^ xs13, ys02 ^ ys13, zz, 3);
        long[] tp = new long[3];
        mulWindowStep(tt, xs02, ys02, tp, 0);
        mulWindowStep(tt, xs13, ys13, tp, 1);
        // tp holds the products of the XORed halves. p0..p2 are spread over limb slots 2 to 5 as
        // the middle term of the top level.
        long p0 = tp[0], p1 = tp[1], p2 = tp[2];
        long zz2 = zz[2] ^ p0;
        zz[2] = zz2;
        long zz3 = zz[3] ^ (p0 ^ p1);
        zz[3] = zz3;
        long zz4 = zz[4] ^ (p1 ^ p2);
        zz[4] = zz4;
        zz[5] ^= p2;
        long zz0 = zz[0], zz1 = zz[1], zz6 = zz[6], zz7 = zz[7];
        // Limb i starts at bit 60*i, so limbs are shifted into 64-bit words. Word 1 takes limb 1
        // from its bit 4 up plus limb 2 shifted left 56, and the shift grows by 4 per word until
        // word 7 keeps only limb 7 >>> 28.
        zz[0] = zz0 ^ (zz1 << 60);
        zz[1] = (zz1 >>> 4) ^ (zz2 << 56);
        zz[2] = (zz2 >>> 8) ^ (zz3 << 52);
        zz[3] = (zz3 >>> 12) ^ (zz4 << 48);
        zz[4] = (zz4 >>> 16) ^ (zz[5] << 44);
        zz[5] = (zz[5] >>> 20) ^ (zz6 << 40);
        zz[6] = (zz6 >>> 24) ^ (zz7 << 36);
        zz[7] = zz7 >>> 28;
    }

    /**
     * Cuts x into 60-bit limbs: z[0] holds bits 0..59, z[1] bits 60..119, z[2] bits 120..179, and
     * z[3] bits 180 to 243. 1152921504606846975 is 2^60 - 1.
     */
    public static void splitLimbs(long[] x, long[] z) {
        long x0 = x[0], x1 = x[1], x2 = x[2], x3 = x[3];
        z[0] = x0 & 1152921504606846975L;
        z[1] = ((x0 >>> 60) ^ (x1 << 4)) & 1152921504606846975L;
        z[2] = ((x1 >>> 56) ^ (x2 << 8)) & 1152921504606846975L;
        z[3] = (x2 >>> 52) ^ (x3 << 12);
    }

    /**
     * Carry-less product of 60-bit a and b, XORed into zz[off] (low 60 bits) and zz[off + 1] (the
     * rest). tt becomes b times 0..7 as polynomials: tt[2] = b << 1, tt[3] = (b << 1) ^ b, and so
     * on. tt[0] is never written, so the caller's table must hold 0 there. a is consumed six bits
     * at a time as two 3-bit lookups.
     */
    public static void mulWindowStep(long[] tt, long a, long b, long[] zz, int off) {
        tt[1] = b;
        long b3 = tt[3] = (tt[2] = b << 1) ^ b;
        tt[5] = (tt[4] = b << 2) ^ b;
        tt[7] = (tt[6] = b3 << 1) ^ b;
        int bits = (int) a;
        // Bits 0..5 of a are handled before the loop with no shift, so nothing from them spills
        // into v.
        long low = tt[bits & 7];
        long u = tt[bits >>> 3 & 7] << 3 ^ low;
        long v = 0L;
        int shift = 54;
        // Rounds cover a's bits 54..59 down to 6..11. Java takes shift counts mod 64, so window
        // >>> -shift is window >>> (64 - shift), which moves the bits that window << shift pushes
        // past bit 63 into v. Example: at shift 54 the low 10 bits of window stay in u and the
        // upper 54 go to v.
        do {
            int k = (int) (a >>> shift);
            long window = tt[k & 7] ^ tt[k >>> 3 & 7] << 3;
            u ^= window << shift;
            v ^= window >>> -shift;
            shift -= 6;
        } while (shift > 0);
        // u holds product bits 0..63 and v holds bits 64 and up. zz[off] takes bits 0..59; zz[off
        // + 1] takes u's bits 60..63 plus v shifted left 4, together with a correction. The
        // correction is non-zero only when bit 59 of b is set (b << 4 >> 63 is then all ones), and
        // it covers the bits of a selected by 0x820820820820820.
        zz[off] ^= 0xfffffffffffffffL & u;
        int next = off + 1;
        zz[next] = ((a & 0x820820820820820L & b << 4 >> 63) >>> 5 ^ v) << 4 ^ u >>> 60 ^ zz[next];
    }

    /**
     * Folds the 8-word polynomial zz into four words. Words 7 down to 4 are cancelled by XORing
     * shifted copies back at offsets of 17 and 47 bits; the bits of f above bit 47 (g) are folded
     * once more, into word 0 and, shifted 30, into word 2. The result keeps three full words plus
     * the low 47 bits of word 3 (140737488355327 is 2^47 - 1), and z may be zz because all eight
     * inputs are read first.
     */
    public static void reduceWide(long[] zz, long[] z) {
        long c0 = zz[0], c1 = zz[1], c2 = zz[2], c3 = zz[3], c4 = zz[4], c5 = zz[5], c6 = zz[6], c7 = zz[7];
        long a = c6 ^ (c7 >>> 17);
        long b = c5 ^ (c7 << 47) ^ (a >>> 17);
        long c = c4 ^ (c7 >>> 47) ^ (a << 47) ^ (b >>> 17);
        long f = c3 ^ (c7 << 17) ^ (a >>> 47) ^ (b << 47) ^ (c >>> 17);
        long g = f >>> 47;
        z[0] = (c0 ^ (c << 17)) ^ g;
        z[1] = c1 ^ (b << 17) ^ (c >>> 47);
        z[2] = (g << 30) ^ (c2 ^ (a << 17) ^ (b >>> 47) ^ (c << 47));
        z[3] = 140737488355327L & f;
    }

    /**
     * Folds a carry word x into z by adding x * 977 at word 0 and x at word 1, the same fold
     * reduceModP applies to each high word. A carry out of word 2 is pushed through words 3..7 by
     * incrementRange; if that also carries out of the top, the 977 correction is applied once and
     * the method returns. With x == 0, only the final comparison runs.
     */
    public static void mulSmallMod(int x, int[] z) {
        if (x != 0) {
            long xVal = x & 0xffffffffL;
            long c0 = (977 & 0xffffffffL) * xVal + (z[0] & 0xffffffffL);
            z[0] = (int) c0;
            long c1 = xVal + (z[1] & 0xffffffffL) + (c0 >>> 32);
            z[1] = (int) c1;
            long c2 = (c1 >>> 32) + (0xffffffffL & z[2]);
            z[2] = (int) c2;
            if ((c2 >>> 32 != 0L ? CommonUtils3.incrementRange(8, 3, z) : 0) != 0) {
                CommonUtils3.addToArrayWithCarry(8, 977, z);
                return;
            }
        }
        // A top word other than all ones already means the value is below the bound, so the full
        // Nat256.gte comparison runs only in that rare case.
        if (z[7] != -1 || !Nat256.gte(z, secpReductionWords)) {
            return;
        }
        CommonUtils3.addToArrayWithCarry(8, 977, z);
    }

    /**
     * Returns the name with prefix replaced by addPrefix, or null when the name is special, does
     * not start with prefix, equals prefix, or has a character a..z right after it. Flag bit 8
     * drops addPrefix; flag bit 4 returns the remainder with its leading characters lowercased
     * instead of the whole name.
     */
    public static Name stripPrefix(Name name, String prefix, String addPrefix, int flags) {
        boolean removePrefix = (4 & flags) != 0;
        if ((8 & flags) != 0) {
            addPrefix = null;
        }

        if (!name.isSpecial) {
            String nameStr = name.asString();
            // The startsWith call with ignoreCase false is a case-sensitive match, and the length
            // check keeps a bare prefix from matching itself.
            if (StringsKt.startsWith(nameStr, prefix, false) && nameStr.length() != prefix.length()) {
                char next = nameStr.charAt(prefix.length());
                if ('a' > next || next >= '{') {
                    if (addPrefix != null) {
                        // addPrefix takes precedence over flag bit 4, and the remainder after
                        // prefix is appended to it unchanged.
                        return Name.ofString(addPrefix.concat(StringsKt.removePrefix(nameStr, prefix)));
                    }
                    if (!removePrefix) {
                        return name;
                    }
                    String sub = StringsKt.removePrefix(nameStr, prefix);
                    // Lowercasing depends on Entities2.isNameCharAt. When both of the first two
                    // characters pass, the leading passing run is lowercased except its last
                    // character; when only the first passes, an A..Z first character is
                    // lowercased. If the first character fails, sub is used unchanged.
                    if (sub.length() != 0 && Entities2.isNameCharAt(0, sub)) {
                        if (sub.length() != 1 && Entities2.isNameCharAt(1, sub)) {
                            // first index whose char does not match
                            Iterator iterator = IntProgression.Companion.fromClosedRange(0, sub.length() - 1, 1).iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (Entities2.isNameCharAt(((Number) found).intValue(), sub));
                            // k is at least 2 here because indices 0 and 1 already passed, so end
                            // is at least 1. Example: characters passing at 0..3 and failing at 4
                            // give k = 4 and end = 3, so indices 0..2 are lowercased and index 3
                            // onward is kept.
                            Integer k = (Integer) found;
                            if (k != null) {
                                int end = k.intValue() - 1;
                                String head = Entities2.toLowerAll(sub.substring(0, end));
                                sub = head.concat(sub.substring(end));
                            } else {
                                // No index failed: every character passed, so the whole remainder
                                // is lowercased.
                                sub = Entities2.toLowerAll(sub);
                            }
                        } else if (sub.length() != 0) {
                            char chl = sub.charAt(0);
                            if ('A' <= chl && chl < '[') {
                                sub = Character.toLowerCase(chl) + sub.substring(1);
                            }
                        }
                    }
                    // A remainder that Name.isValid rejects yields null rather than the original
                    // name.
                    if (Name.isValid(sub)) {
                        return Name.ofString(sub);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reduces the 16-word product xx into the eight words of z. Each high word xx[8 + i] is added
     * as x * 977 at word i and as x at word i + 1, all in one carry chain across the eight words.
     * The carry left above word 7 plus xx[15], which has no word 8 to land in, forms high. high is
     * then folded the same way into words 0..3, and a final carry or a value still at or above
     * secpReductionWords gets the 977 correction.
     */
    public static void reduceModP(int[] xx, int[] z) {
        long m = 977 & 0xffffffffL;
        long x8 = xx[8] & 0xffffffffL;
        long c0 = m * x8 + (xx[0] & 0xffffffffL);
        int z0 = z[0] = (int) c0;
        long x9 = xx[9] & 0xffffffffL;
        long c1 = m * x9 + x8 + (xx[1] & 0xffffffffL) + (c0 >>> 32);
        int z1 = z[1] = (int) c1;
        long x10 = xx[10] & 0xffffffffL;
        long c2 = m * x10 + x9 + (xx[2] & 0xffffffffL) + (c1 >>> 32);
        int z2 = z[2] = (int) c2;
        long x11 = xx[11] & 0xffffffffL;
        long c3 = m * x11 + x10 + (xx[3] & 0xffffffffL) + (c2 >>> 32);
        int z3 = z[3] = (int) c3;
        long x12 = xx[12] & 0xffffffffL;
        long c4 = m * x12 + x11 + (xx[4] & 0xffffffffL) + (c3 >>> 32);
        z[4] = (int) c4;
        long x13 = xx[13] & 0xffffffffL;
        long c5 = m * x13 + x12 + (xx[5] & 0xffffffffL) + (c4 >>> 32);
        z[5] = (int) c5;
        long x14 = xx[14] & 0xffffffffL;
        long c6 = m * x14 + x13 + (xx[6] & 0xffffffffL) + (c5 >>> 32);
        z[6] = (int) c6;
        long x15 = xx[15] & 0xffffffffL;
        long c7 = m * x15 + x14 + (xx[7] & 0xffffffffL) + (c6 >>> 32);
        z[7] = (int) c7;
        // fold the remaining high part back into the low words
        long high = (c7 >>> 32) + x15;
        // high needs more than 32 bits, so it is split into highLow and highHigh, each folded with
        // the 977-and-next-word pattern. The carry then runs by hand only through word 3 before
        // incrementRange takes over from word 4.
        long highLow = high & 0xffffffffL;
        long d0 = m * highLow + (z0 & 0xffffffffL);
        z[0] = (int) d0;
        long highHigh = high >>> 32;
        long d1 = m * highHigh + highLow + (z1 & 0xffffffffL) + (d0 >>> 32);
        z[1] = (int) d1;
        long d2 = highHigh + (z2 & 0xffffffffL) + (d1 >>> 32);
        z[2] = (int) d2;
        long d3 = (d2 >>> 32) + (0xffffffffL & z3);
        z[3] = (int) d3;
        // Same end check as in mulSmallMod: either a carry past word 7, or an all-ones top word
        // with a value at or above the bound.
        if ((d3 >>> 32 == 0L ? 0 : CommonUtils3.incrementRange(8, 4, z)) != 0
                || z[7] == -1 && Nat256.gte(z, secpReductionWords)) {
            CommonUtils3.addToArrayWithCarry(8, 977, z);
        }
    }

    /**
     * Closes the argument and logs any exception instead of throwing it. A null argument fails
     * inside the try, so it is logged the same way.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            int logLevel = AppLogger.LOG_LEVEL;
            AppLogger.error("FileUtils", "safeClose", e);
        }
    }

    /**
     * Stores jsonString under the key summaryType in the details JSON of the parent's type-103
     * attachment. If getAiSummaryAttach finds none, a new text/plain attachment holding only this
     * key is inserted. Otherwise the key is added or overwritten in the existing details and the
     * row is updated, so other summary types stay. Both paths then refresh the parent's access
     * time and send the create-label event; a JSON failure skips those steps and only logs.
     */
    public static void saveSummary(String summaryType, String jsonString, String parentUuid) {
        if (TextUtils.isEmpty(parentUuid) || TextUtils.isEmpty(jsonString)) {
            Logger4.logWarn("AttachUtils", "saveDescription uuid or jsonString is empty");
            return;
        }
        Logger4.logInfo("AttachUtils", "saveSummary call" + parentUuid);
        EntityAttach attach = getAiSummaryAttach(parentUuid);
        if (attach == null) {
            EntityAttach vlmAttach = null;
            if (!TextUtils.isEmpty(jsonString) && !TextUtils.isEmpty(parentUuid)) {
                Logger4.logInfo("AttachUtils", "createEntiyAttachForVQA call");
                EntityAttach newAttach = new EntityAttach();
                // A fresh uuid identifies the attachment and parentUuid links it to the item. Type
                // 103 is what getAiSummaryAttach and getGeneratedSummary look for.
                newAttach.uuid = NotesHtmlUtils.generateUuid();
                newAttach.mimetype = "text/plain";
                newAttach.parentUuid = parentUuid;
                newAttach.attachType = 103;
                JSONObject attachDetails = new JSONObject();
                try {
                    attachDetails.put(summaryType, jsonString);
                    newAttach.attachDetails = attachDetails.toString();
                    newAttach.dirty = 1;
                    vlmAttach = newAttach;
                } catch (JSONException e) {
                    Logger4.logError("AttachUtils", "createEntiyAttachForVQA JSONException");
                } catch (Exception e) {
                    Logger4.logError("AttachUtils", "createEntiyAttachForVQA Other Exception");
                }
            } else {
                Logger4.logWarn("AttachUtils", "createEntiyAttachForVQA jsonString or uuid is empty");
            }

            if (vlmAttach == null) {
                Logger4.logWarn("AttachUtils", "saveDescription vlmAttach is null");
            } else {
                ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachDao()).insertAttach(vlmAttach);
                updateAccessTime(parentUuid);
                LabelAndSetTaskManager.getInstance().sendItemCreateLabel(parentUuid);
            }
        } else {
            try {
                // Empty stored details start a new object instead of failing in the parser.
                JSONObject details = TextUtils.isEmpty(attach.attachDetails) ? new JSONObject() : new JSONObject(attach.attachDetails);
                details.put(summaryType, jsonString);
                attach.attachDetails = details.toString();
                ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachDao()).updateAttach(attach);
                updateAccessTime(parentUuid);
                LabelAndSetTaskManager.getInstance().sendItemCreateLabel(parentUuid);
            } catch (JSONException e) {
                Logger4.logError("AttachUtils", "saveDescription JSONException");
            } catch (Exception e) {
                Logger4.logError("AttachUtils", "saveDescription Other Exception");
            }
        }

    }

    /**
     * Binds the current time (parameter 1) and uuid (parameter 2) into the DAO's shared
     * update-access-time statement and runs it in a transaction; an empty uuid returns without
     * touching the database. assertNotSuspendingTransaction throws when called inside a suspending
     * transaction. The statement is released in finally, so it returns to the DAO for reuse even
     * when the update throws.
     */
    public static void updateAccessTime(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        WorkspaceItemUpdater dao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao();
        long now = System.currentTimeMillis();
        WorkSpaceItemDaoImpl daoImpl = (WorkSpaceItemDaoImpl) dao;
        RoomDatabase db = daoImpl.__db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = daoImpl.updateAccessTimeStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, now);
        if (uuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuid);
        }

        // endTransaction without setTransactionSuccessful rolls back, so a failed update leaves
        // nothing half-written.
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    /**
     * Returns the attachments whose note_attach_uuid (when isNoteId is true) or contentUri equals
     * one of keys, in the order of keys. When two attachments share a key, the later one in
     * attachList replaces the earlier in the map. A key repeated in keys yields the same
     * attachment twice, and keys with no match are skipped. A null on either side gives an empty
     * list.
     */
    public static ArrayList matchAttachments(List keys, ArrayList attachList, boolean isNoteId) {
        if (keys != null && attachList != null) {
            HashMap map = new HashMap<>();
            Iterator attach = attachList.iterator();

            while (attach.hasNext()) {
                EntityAttach entityAttach = (EntityAttach) attach.next();
                if (isNoteId) {
                    map.put(entityAttach.note_attach_uuid, entityAttach);
                } else {
                    map.put(entityAttach.contentUri, entityAttach);
                }
            }

            ArrayList<EntityAttach> resultList = new ArrayList<>();

            for (String key : (List<String>) keys) {
                if (map.containsKey(key)) {
                    resultList.add((EntityAttach) map.get(key));
                }
            }

            return resultList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Squares x n times modulo the bound, using zz as 16-word scratch and leaving the result in z.
     * The first squaring happens before n is checked, so an n of 0 or less still squares once.
     * Example: n = 3 squares and reduces x, then squares z twice more, giving x to the 8th power.
     */
    public static void squareNModP(int n, int[] x, int[] z, int[] zz) {
        Nat256.square(x, zz);
        for (; ; ) {
            reduceModP(zz, z);
            if (--n <= 0) {
                break;
            }
            Nat256.square(z, zz);
        }
    }

    /**
     * Binary-polynomial counterpart of squareNModP, with reduceWide after each squaring. Here too,
     * n <= 0 still performs one squaring.
     */
    public static void squareNMod(int n, long[] x, long[] z) {
        long[] tt = new long[8];
        LiveDataTransforms.squareSpread(4, x, tt);
        for (; ; ) {
            reduceWide(tt, z);
            if (--n <= 0) {
                break;
            }
            LiveDataTransforms.squareSpread(4, z, tt);
        }
    }

    /**
     * Subtracts b from a over eight words. When CommonUtils3.sub reports a borrow, the result has
     * wrapped below zero, and decrementPair with 977 applies the matching correction.
     */
    public static void subtractMod(int[] a, int[] b, int[] z) {
        if (CommonUtils3.sub(8, a, b, z) != 0) {
            CommonUtils3.decrementPair(8, 977, z);
        }
    }

    /**
     * Shortcut for flat-mapping a source that already holds its value. It returns false and does
     * nothing when source is not a ScalarValueHolder, so the caller can subscribe the usual way.
     * Otherwise it returns true after fully signalling the observer: onSubscribe first, then
     * onError, onComplete or the value. A null value from the source or from the mapped source
     * means completion with no item. A failure in get or in the mapper goes to onError after
     * handleError, and a mapped source that is not scalar is subscribed directly.
     */
    public static boolean subscribeFlatMap(Observable source, Observer observer, ArgsFunction mapper) {
        EmptyDisposable empty = EmptyDisposable.INSTANCE;

        Object callable;
        if (source instanceof ScalarValueHolder) {
            try {
                callable = ((ScalarValueHolder) source).get();
            } catch (Throwable th) {
                DisplayUtils.handleError(th);
                observer.onSubscribe(empty);
                observer.onError(th);
                return true;
            }
            if (callable == null) {
                observer.onSubscribe(empty);
                observer.onComplete();
            } else {
                Observable mapped;
                Object obj;
                try {
                    Object result = mapper.apply(callable);
                    // A null from the mapper becomes a NullPointerException, which the catch below
                    // routes to onError.
                    Objects.requireNonNull(result, "The mapper returned a null ObservableSource");
                    mapped = (Observable) result;
                } catch (Throwable th) {
                    DisplayUtils.handleError(th);
                    observer.onSubscribe(empty);
                    observer.onError(th);
                    return true;
                }

                if (mapped instanceof ScalarValueHolder) {
                    try {
                        obj = ((ScalarValueHolder) mapped).get();
                    } catch (Throwable th) {
                        DisplayUtils.handleError(th);
                        observer.onSubscribe(empty);
                        observer.onError(th);
                        return true;
                    }
                    if (obj == null) {
                        observer.onSubscribe(empty);
                        observer.onComplete();
                    } else {
                        // The value is emitted through ScalarDisposable only after onSubscribe, so
                        // the observer holds its disposable before any item arrives.
                        ScalarDisposable disposable = new ScalarDisposable(observer, obj);
                        observer.onSubscribe(disposable);
                        disposable.run();
                    }
                } else {
                    ((Observable) mapped).subscribe(observer);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the string stored under summaryType, parses that string as JSON in turn and, when both
     * Title and Describe are non-empty, creates a schedule from Describe for uuid. getString
     * throws when a key is absent, so a missing summaryType, Title or Describe ends in the log
     * instead of a schedule.
     */
    public static void updateSchedule(String summaryType, String jsonString, String uuid) {
        try {
            String summary = new JSONObject(jsonString).getString(summaryType);
            if (!TextUtils.isEmpty(summary)) {
                JSONObject summaryJson = new JSONObject(summary);
                String title = summaryJson.getString("Title");
                String describe = summaryJson.getString("Describe");
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(describe)) {
                    CalendarUtils.genScheduleWithNotify(false,
                            uuid, describe, "",
                            "AttachUtils", true);
                }
            }
        } catch (JSONException e) {
            DebugLog.log("AttachUtils", "updateSchedule JSONException");
        }

    }

    /**
     * Builds a key of the form encodedUrl_width_height. Flag 0 is Base64.DEFAULT, which wraps long
     * output and ends with a newline, so the key contains line breaks and does not match the name
     * getCachePath builds for the same url. A null url throws inside the try and yields null.
     */
    public static String getCacheKey(int width, int height, String url) {
        try {
            return Base64.encodeToString(url.getBytes(), 0) + "_" + width + "_" + height;
        } catch (Throwable e) {
            UtilityHub.logAmError(CommonUtils2.class.getSimpleName(), "getCacheKey error", e);
            return null;
        }
    }

    public static String getCachePath(Context context, String url) {
        // URL_SAFE uses '-' and '_' instead of '+' and '/', so the encoded url forms a single file
        // name under the cache directory, and NO_WRAP keeps line breaks out of it. Unlike
        // getCacheKey, this method does not catch a null url.
        return context.getApplicationContext().getCacheDir() + "/" + Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Copies entries with non-empty String keys into a new JSONObject; null or empty keys are
     * skipped, and a value JSONObject rejects is logged and left out. A null or empty map gives
     * null when isReturnNull is set and an empty object otherwise. A non-empty map always gives an
     * object, even if every key was skipped.
     */
    public static JSONObject mapToJson(Map map, boolean isReturnNull) {
        JSONObject obj = new JSONObject();

        if (map != null && !map.isEmpty()) {
            Iterator iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry it = (Map.Entry) iterator.next();
                if (TextUtils.isEmpty((String) it.getKey())) {
                    continue;
                }
                try {
                    obj.put((String) it.getKey(), it.getValue());
                } catch (JSONException e) {
                    StatisticsLogger.logMessage("JsonConverter", "getJsonFromMap failE=" + ModeState.toLogString(e));
                }
            }

            return obj;
        }

        return isReturnNull ? null : obj;
    }

    /**
     * Compares two JSON object strings by content, not by text. Equal strings, or both null or
     * empty, count as the same, so null and "" match; one empty and one non-empty differ.
     * Otherwise both are parsed and compared with isJsonObjectSame, and a string that is not a
     * JSON object makes the answer false. Example: {"a":1,"b":2} and {"b":2,"a":1} are the same.
     */
    public static boolean isJsonSame(String oriJsonStr, String newJsonStr) {
        if (Objects.equals(oriJsonStr, newJsonStr)) {
            return true;
        }
        int len1 = oriJsonStr == null ? 0 : oriJsonStr.length();
        int len2 = newJsonStr == null ? 0 : newJsonStr.length();
        if (len1 == 0 && len2 == 0) {
            return true;
        }
        if (oriJsonStr != null && newJsonStr != null) {
            try {
                return isJsonObjectSame(new JSONObject(oriJsonStr), new JSONObject(newJsonStr));
            } catch (Throwable e) {
                CollectionsFactory.logFailure("JsonConverter", new StringBuilder("isJsonObjSame failE="), e);
                return false;
            }
        }
        return false;
    }

    /**
     * Structural equality in which a null object counts as empty, so null and {} match. With equal
     * key counts, every key of ori must exist in now, which together with the count makes the key
     * sets equal. Nested objects and arrays recurse, and other values use Objects.equals, so 1
     * stored as Integer versus Long, or 1 versus 1.0, differ.
     */
    public static boolean isJsonObjectSame(JSONObject ori, JSONObject now) {
        if (ori == now) {
            return true;
        }
        int len1 = ori == null ? 0 : ori.length();
        int len2 = now == null ? 0 : now.length();
        if (len1 == 0 && len2 == 0) {
            return true;
        }
        if (ori != null && now != null) {
            if (len1 != len2) {
                return false;
            }
            Iterator<String> iterator = ori.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!now.has(key)) {
                    return false;
                }
                Object oriVal = ori.opt(key);
                Object nowVal = now.opt(key);
                if (oriVal instanceof JSONObject && nowVal instanceof JSONObject) {
                    if (!isJsonObjectSame((JSONObject) oriVal, (JSONObject) nowVal)) {
                        return false;
                    }
                    continue;
                }
                if (oriVal instanceof JSONArray && nowVal instanceof JSONArray) {
                    if (!isJsonArraySame((JSONArray) oriVal, (JSONArray) nowVal)) {
                        return false;
                    }
                    continue;
                }
                if (!Objects.equals(oriVal, nowVal)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Compares elements in order, with the same null-as-empty rule, recursion and leaf equality as
     * isJsonObjectSame; [1,2] and [2,1] differ.
     */
    public static boolean isJsonArraySame(JSONArray ori, JSONArray now) {
        if (ori == now) {
            return true;
        }
        int len1 = ori == null ? 0 : ori.length();
        int len2 = now == null ? 0 : now.length();
        if (len1 == 0 && len2 == 0) {
            return true;
        }
        if (ori != null && now != null) {
            if (len1 != len2) {
                return false;
            }
            int len = ori.length();
            for (int i = 0; i < len; i++) {
                Object oriVal = ori.opt(i);
                Object nowVal = now.opt(i);
                if (oriVal instanceof JSONObject && nowVal instanceof JSONObject) {
                    if (!isJsonObjectSame((JSONObject) oriVal, (JSONObject) nowVal)) {
                        return false;
                    }
                    continue;
                }
                if (oriVal instanceof JSONArray && nowVal instanceof JSONArray) {
                    if (!isJsonArraySame((JSONArray) oriVal, (JSONArray) nowVal)) {
                        return false;
                    }
                    continue;
                }
                if (!Objects.equals(oriVal, nowVal)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when there is no version restriction (targetVersionInfos missing or empty) or
     * when localVersionCode lies in any listed range, both ends inclusive. An entry without start
     * or end, or with a negative one, never matches, and an entry that is not an object is
     * skipped. A null packageStrategy throws inside the first try and so counts as unrestricted.
     * Example: ranges [100, 200] and [300, 400] accept 200 and 300 but reject 250.
     */
    public static boolean isInVersionRange(JSONObject packageStrategy, long localVersionCode) {
        JSONArray forceInfoJsonArray;
        try {
            if (packageStrategy.has("targetVersionInfos")) {
                forceInfoJsonArray = packageStrategy.getJSONArray("targetVersionInfos");
            } else {
                forceInfoJsonArray = null;
            }
        } catch (Throwable error) {
            UtilityHub.logWarning("JsonKit", "get json array error" + error);
            forceInfoJsonArray = null;
        }

        if (forceInfoJsonArray != null && forceInfoJsonArray.length() != 0) {
            for (int i = 0; i < forceInfoJsonArray.length(); i++) {
                JSONObject forceInfoJson;
                try {
                    forceInfoJson = forceInfoJsonArray.getJSONObject(i);
                } catch (Throwable error) {
                    UtilityHub.logWarning("AppMarketDetailRequest", "checkIsInRange, parse Info error " + error);
                    forceInfoJson = null;
                }
                if (forceInfoJson != null) {
                    long start = Entities2.optLong(forceInfoJson, "start", -1L);
                    long end = Entities2.optLong(forceInfoJson, "end", -1L);
                    if (start >= 0L && end >= 0L && localVersionCode >= start && localVersionCode <= end) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the request body for an update query about pkg. It holds the package name, its
     * installed version code (0 when unknown), the value from getInstalledAppSha256, and a
     * terminalInfo object with market-app, device, locale and system-property fields. terminalInfo
     * is attached only after all its fields are filled, so a failure in any call drops it entirely
     * while keeping the top-level fields already put.
     */
    public static String buildUpdateParams(Context context, String pkg) {
        JSONObject paramObj = new JSONObject();
        try {
            PackageInfo pkgInfo = FieldElement.getPackageInfo2(context, pkg);
            String localVersionCode = FieldElement.getVersionCodeString(pkgInfo);
            long localValue = FieldElement.parseLongOrZero(localVersionCode);
            paramObj.put("packageName", pkg);
            paramObj.put("oldVercode", localValue);
            paramObj.put("oldIdentifier", FieldElement.getInstalledAppSha256(context, pkg));
            JSONObject terminalInfo = new JSONObject();
            // apkVer and apkVerName describe the fixed market package named in pName, while
            // thirdApkVer and thirdApkVerName describe pkg.
            terminalInfo.put("apkVer", FieldElement.parseLongOrZero(FieldElement.getVersionCodeString(FieldElement.getPackageInfo2(context, "com.hihonor.appmarket"))));
            PackageInfo info = FieldElement.getPackageInfo2(context, "com.hihonor.appmarket");
            terminalInfo.put("apkVerName", info == null ? "" : info.versionName);
            terminalInfo.put("country", GrsApp.getInstance().getIssueCountryCode(context));
            terminalInfo.put("htype", Build.MODEL);
            terminalInfo.put("language", FileUtils3.getLocaleLanguage());
            terminalInfo.put("languageTag", Locale.getDefault().toLanguageTag());
            terminalInfo.put("magicVersion", EnhancedServiceUtil.getMagicVersion());
            terminalInfo.put("magicSysVersion", SystemPropertyUtils.getSystemPropertyWithDefault("ro.build.display.id", null));
            terminalInfo.put("sysVersionPhysical", SystemPropertyUtils.getSystemPropertyWithDefault("ro.build.ver.physical", null));
            terminalInfo.put("osVer", Build.VERSION.RELEASE);
            terminalInfo.put("pName", "com.hihonor.appmarket");
            terminalInfo.put("thirdApkVer", localValue);
            PackageInfo pkgInfo2 = FieldElement.getPackageInfo2(context, pkg);
            String versionName = pkgInfo2 != null ? pkgInfo2.versionName : "";
            terminalInfo.put("thirdApkVerName", versionName);
            terminalInfo.put("thirdPkgName", pkg);
            terminalInfo.put("timestamp", System.currentTimeMillis());
            terminalInfo.put("userType", SystemPropertyUtils.getSystemPropertyWithDefault("ro.logsystem.usertype", null));
            terminalInfo.put("telecomOper", SystemPropertyUtils.getSystemPropertyWithDefault("msc.sys.vendor", "ro.hw.vendor"));
            terminalInfo.put("deliveryCountry", SystemPropertyUtils.getSystemPropertyWithDefault("msc.sys.country", "ro.hw.country"));
            terminalInfo.put("androidApiVersion", Build.VERSION.SDK_INT);
            terminalInfo.put("requestSource", 9);
            paramObj.put("terminalInfo", terminalInfo);
        } catch (Throwable e) {
            UtilityHub.logWarning("AppMarketDetailRequest", "create params error");
        }

        return paramObj.toString();
    }

    /**
     * Adds two 8-word binary polynomials, which is word-wise XOR. The arrays may overlap because
     * each word is read before it is written.
     */
    public static void xorLimbs(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
        z[7] = x[7] ^ y[7];
    }

    /**
     * Parses the response into an AppDetailResponse with at most one AppInfo. dataList is set
     * before data is checked, so a response without data comes back with an empty list rather than
     * null. Any exception is logged, and the partly filled response is still returned, never null.
     */
    public static AppDetailResponse parseAppInfo(Context context, String responseData) {
        boolean isInRangeVersionCondition;
        AppDetailResponse response = new AppDetailResponse();
        try {
            JSONObject responseJson = new JSONObject(responseData);
            response.errorCode = Entities2.optString("errorCode", responseJson);
            response.errorMessage = Entities2.optString("errorMessage", responseJson);
            ArrayList dataList = new ArrayList<>();
            response.dataList = dataList;
            JSONObject dataJson = Entities2.optJsonObject("data", responseJson);
            if (dataJson == null) {
                UtilityHub.logWarning("AppMarketDetailRequest", "data is null");
                return response;
            }

            AppInfo appInfo = new AppInfo();
            dataList.add(appInfo);
            appInfo.appName = Entities2.optString("appName", dataJson);
            appInfo.pkgName = Entities2.optString("packageName", dataJson);
            appInfo.versionName = Entities2.optString("verName", dataJson);
            appInfo.iconAddr = Entities2.optString("iconUrl", dataJson);
            appInfo.desc = Entities2.optString("verUptDes", dataJson);
            long localValue = 0L;
            appInfo.setApkSize(Entities2.optLong(dataJson, "fileSize", 0L));
            appInfo.pkgChannel = Entities2.optString("pkgChannel", dataJson);
            appInfo.subChannel = Entities2.optString("subChannel", dataJson);
            appInfo.warnForIcon = false;
            appInfo.inAppMarket = true;
            // A diffApk block sets download type 1 and records the patch size.
            JSONObject diffApk = Entities2.optJsonObject("diffApk", dataJson);
            if (diffApk != null) {
                AppPatchInfo patchInfo = new AppPatchInfo();
                appInfo.setExtraInfo(patchInfo);
                appInfo.downloadType = 1;
                patchInfo.setPatchSize(Entities2.optLong(diffApk, "fileSize", 0L));
            }
            String forced = Entities2.optString("forced", dataJson);
            UtilityHub.logInfo("AppMarketDetailRequest", "forcedStr=" + forced);
            boolean isForced = "Y".equalsIgnoreCase(forced);

            JSONObject packageStrategy = Entities2.optJsonObject("packageStrategy", dataJson);
            if (packageStrategy != null) {
                boolean strategyForced = false;
                // When packageStrategy has forceUpdate, that value alone decides and the top-level
                // forced flag is ignored. A value of 0 means forced; any other value, or an
                // unreadable one (taken as 1), means not forced. Without forceUpdate, the
                // top-level "Y" check stands.
                if (packageStrategy.has("forceUpdate")) {
                    int forcedNum;
                    try {
                        forcedNum = packageStrategy.has("forceUpdate") ? packageStrategy.getInt("forceUpdate") : 1;
                    } catch (Throwable error) {
                        UtilityHub.logWarning("JsonKit", "get json int error" + error);
                        forcedNum = 1;
                    }

                    UtilityHub.logInfo("AppMarketDetailRequest", "force flag=" + forcedNum);
                    if (forcedNum == 0) {
                        strategyForced = true;
                    }
                } else {
                    strategyForced = isForced;
                }
                // The range check uses the version code of this app (context.getPackageName()),
                // not of the package in the response.
                localValue = FieldElement.parseLongOrZero(FieldElement.getVersionCodeString(FieldElement.getPackageInfo2(context, context.getPackageName())));
                isInRangeVersionCondition = isInVersionRange(packageStrategy, localValue);
                isForced = strategyForced;
            } else {
                UtilityHub.logInfo("AppMarketDetailRequest", "package strategy is null");
                isInRangeVersionCondition = true;
            }
            appInfo.forced = (isForced ? "Y" : "N");

            // When the version is out of range, versionCode stays unset while the other fields
            // remain filled.
            if (isInRangeVersionCondition) {
                appInfo.versionCode = Entities2.optString("verCode", dataJson);
            } else {
                UtilityHub.logInfo("AppMarketDetailRequest", "current version not in range, " + localValue);
            }
        } catch (Throwable error) {
            UtilityHub.logError("AppMarketDetailRequest", "parse App Info error " + error);
        }
        return response;
    }

    /**
     * Bounds value to [0, max], checking the lower bound first. With max below 0, negative inputs
     * give 0 and non-negative inputs give max. NaN fails both comparisons and is returned as is.
     */
    public static float clamp(float value, float max) {
        if (value < 0.0f) {
            return 0.0f;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Returns the first type-103 attachment of the parent, in the order getAllByParentUuid lists
     * them, or null when uuid is empty or none exists. saveSummary relies on that null to choose
     * between insert and update.
     */
    public static EntityAttach getAiSummaryAttach(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            Logger4.logWarn("AttachUtils", "saveDescription uuid or jsonString is empty");
            return null;
        }
        Logger4.logInfo("AttachUtils", "getAISummaryAttcah call");
        AttachmentDaoImpl dao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachDao();
        for (EntityAttach entityAttach : (ArrayList<EntityAttach>) dao.getAllByParentUuid(uuid)) {
            if (entityAttach.attachType == 103) {
                return entityAttach;
            }
        }

        Logger4.logInfo("AttachUtils", "getAISummaryAttcah is null");
        return null;
    }

    /**
     * Counts the text characters in a .docx file by reading its word/document.xml entry line by
     * line, dropping each <...> tag that lies wholly on one line and trimming each line. Lines are
     * joined with no separator, so line breaks and whitespace at line ends are not counted. An
     * empty path, a missing file, a missing entry or a read error gives 0.
     */
    public static int countDocxChars(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Logger4.logWarn("DocxContentUtil", "filePath is empty");
            return 0;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            Logger4.logWarn("DocxContentUtil", "File not exists or not a file: " + filePath);
            return 0;
        }

        ZipInputStream zipStream = null;
        BufferedReader reader = null;

        try {
            zipStream = new ZipInputStream(new FileInputStream(filePath));
            ZipEntry entry;
            boolean isFound = false;
            // getNextEntry positions the stream at the entry's data, so after the break the same
            // ZipInputStream reads word/document.xml directly.
            while ((entry = zipStream.getNextEntry()) != null) {
                if ("word/document.xml".equals(entry.getName())) {
                    isFound = true;
                    break;
                }
                zipStream.closeEntry();
            }

            if (!isFound) {
                Logger4.logWarn("DocxContentUtil", "word/document.xml not found in docx file");
                return 0;
            }
            reader = new BufferedReader(
                    new InputStreamReader(zipStream, StandardCharsets.UTF_8));

            StringBuilder contentBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // 移除XML标签 行级过滤
                String cleanLine = TextUtils.isEmpty(line) ? "" :
                        line.replaceAll("<[^>]+>", "").trim();
                if (TextUtils.isEmpty(cleanLine)) {
                    continue;
                }
                contentBuilder.append(cleanLine);
                // Once the text passes 200000 characters, the current length is returned at once,
                // so large documents report a value just over that figure instead of their full
                // size. Example: a line that takes the total from 199990 to 200150 makes the
                // method return 200150.
                if (contentBuilder.length() > 200000) {
                    Logger4.logInfo("DocxContentUtil", "Docx content length > 200k, early return");
                    return contentBuilder.length();
                }
                if (contentBuilder.length() > 500000) {
                    Logger4.logWarn("DocxContentUtil", "Docx content exceeds max read limit");
                    break;
                }
            }
            int totalLength = contentBuilder.length();
            Logger4.logInfo("DocxContentUtil", "Docx content length: " + totalLength);
            return totalLength;
        } catch (IOException e) {
            Logger4.logError("DocxContentUtil", "Read docx file failed: " + e.getMessage());
            return 0;
        } finally {
            // Closing the reader also closes the zip stream it wraps; the separate zipStream close
            // covers the case where the reader was never created.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (zipStream != null) {
                    zipStream.close();
                }
            } catch (IOException e) {
                StringFormatter.logIoError(e, new StringBuilder("Close stream failed: "), "DocxContentUtil");
            }
        }
    }

    /**
     * Returns the string stored under summaryType in the details of the parent's type-103
     * attachment. The details must contain the text "Entities" somewhere, a substring test rather
     * than a key lookup. A missing key makes getString throw and an empty value is logged, and
     * both return null, as do an empty uuid and a missing attachment.
     */
    public static String getGeneratedSummary(String uuid, String summaryType) {
        if (TextUtils.isEmpty(uuid)) {
            Logger4.logWarn("AttachUtils", "getGeneratedSummary uuid is empty");
            return null;
        }
        Logger4.logInfo("AttachUtils", "getGeneratedSummary call summaryType = " + summaryType + " uuid = " + uuid);
        AttachmentDaoImpl dao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachDao();
        EntityAttach entity = dao.findByParentAndType(103, uuid);
        if (entity != null) {
            String attachDetails = entity.attachDetails;
            if (attachDetails != null && attachDetails.contains("Entities")) {
                String jsonData = entity.attachDetails;
                DebugLog.log("AttachUtils", new Object[]{"getGeneratedSummary: jsonData = " + jsonData + " summaryType = " + summaryType});

                try {
                    String summary = new JSONObject(jsonData).getString(summaryType);
                    if (TextUtils.isEmpty(summary)) {
                        Logger4.logWarn("AttachUtils", "getGeneratedSummary description is empty");
                        return null;
                    } else {
                        return summary;
                    }
                } catch (JSONException jsonException) {
                    Logger4.logError("AttachUtils", "getGeneratedSummary JSONException");
                    return null;
                } catch (Exception exception) {
                    Logger4.logError("AttachUtils", "getGeneratedSummary Other Exception");
                    return null;
                }
            }
        }

        Logger4.logWarn("AttachUtils", "getGeneratedSummary entity is null or not contains Entities field");
        return null;
    }

    /**
     * Gives a present Optional only when key maps to a nested JsonObject. A missing key, JsonNull,
     * a primitive or an array give empty, as do a null root and an empty key.
     */
    public static Optional getJsonObject(JsonObject rootJsonObject, String key) {
        return null != rootJsonObject && !TextUtils.isEmpty(key) && rootJsonObject.get(key) instanceof JsonObject ? Optional.of(rootJsonObject.get(key).getAsJsonObject()) : Optional.empty();
    }

    /**
     * Returns the file path of the first type-101 attachment of the parent. An empty uuid gives
     * null, while a parent with no such attachment gives "", so callers see two different
     * no-result values.
     */
    public static String getScreenshotPath(String screenshotsUuid) {
        if (TextUtils.isEmpty(screenshotsUuid)) {
            Logger4.logWarn("AttachUtils", "getScreenshotPathByUuid uuid is empty");
            return null;
        }

        Logger4.logInfo("AttachUtils", "getScreenshotPathByUuid call");

        AttachmentDaoImpl dao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachDao();
        Iterator iterator = dao.getAllByParentUuid(screenshotsUuid).iterator();
        while (iterator.hasNext()) {
            EntityAttach tmp = (EntityAttach) iterator.next();
            if (tmp.attachType == 101) {
                return tmp.filePath;
            }
        }
        return "";
    }

    /**
     * File of the cover image that a web URL item (type 12) keeps as its attachment of type 100,
     * or "" when it has none.
     */
    public static String getCoverImagePathByUuid(String uuid) {
        // An empty uuid returns null, not the "" used when no cover attachment exists.
        if (TextUtils.isEmpty(uuid)) {
            Logger4.logWarn("AttachUtils", "getCoverImagePathByUuid uuid is empty");
            return null;
        }
        AttachmentDaoImpl dao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).attachDao();
        for (Object attach : dao.getAllByParentUuid(uuid)) {
            if (((EntityAttach) attach).attachType == 100) {
                return ((EntityAttach) attach).filePath;
            }
        }
        return "";
    }

    /**
     * Returns the value under key as text only when it is a JsonPrimitive: a number comes back as
     * its digits, a boolean as "true" or "false". A missing key, an object, an array, JsonNull or
     * a non-object element give "".
     */
    public static String getJsonString(JsonElement jsonElement, String key) {
        String ret = "";
        if (jsonElement instanceof JsonObject && !TextUtils.isEmpty(key)) {
            JsonElement value = jsonElement.getAsJsonObject().get(key);
            if (value instanceof JsonPrimitive) {
                ret = value.getAsString();
            }
        }
        return ret;
    }

    /**
     * Returns the Describe field of the item's stored summary JSON, or "" when there is no
     * summary. When the summary is not valid JSON or lacks Describe, the raw summary text itself
     * is returned.
     */
    public static String getSummary(WorkSpaceItemEntity workSpaceItemEntity) {
        Logger4.logInfo("AttachUtils", "getSummary call");
        String summaryJson = WorkSpaceItemEntity.getSummaryJson(workSpaceItemEntity.item_uuid);
        Log.d("AttachUtils", "getSummary:  summaryJson = " + summaryJson);
        if (TextUtils.isEmpty(summaryJson)) {
            Logger4.logInfo("AttachUtils", "getSummary summaryJson is null");
            return "";
        } else {
            try {
                return new JSONObject(summaryJson).getString("Describe");
            } catch (JSONException jsonException) {
                Logger4.logError("AttachUtils", "isSummaryGenerated JSONException");
            } catch (Exception exception) {
                Logger4.logError("AttachUtils", "isSummaryGenerated Other Exception");
            }

            return summaryJson;
        }
    }


}
