/*
 * A set of unrelated static helpers for arithmetic, string and builder assembly, logging, and
 * registering algorithms with a BouncyCastle provider; none keeps state apart from the fixed
 * sequence table.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.amap.api.maps2d.model.RuntimeRemoteException;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.hihonor.mcs.intelligence.visionkit.data.ResourceInfo;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public abstract class StringFormatter {
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Zero throws NullPointerException through the throw null; any other value, including a
     * negative one, just drops by one.
     */
    public static int decrement(int x) {
        if (x == 0) {
            throw null;
        }
        return x - 1;
    }

    /**
     * Holds 1 through 36 in order, so a copy of its first n entries is the sequence 1 to n.
     */
    public static final int[] sequenceTable = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36};

    /**
     * For example, 3 gives {1, 2, 3}; a length over 36 makes arraycopy throw, and a negative one
     * fails when the array is allocated.
     */
    public static int[] copyFirstValues(int length) {
        int[] copy = new int[length];
        System.arraycopy(sequenceTable, 0, copy, 0, length);
        return copy;
    }

    /**
     * As in decrement, an x of zero throws NullPointerException before any comparison is made.
     */
    public static boolean isEqual(int x, int y) {
        if (x == 0) {
            throw null;
        }
        return x == y;
    }

    /**
     * Integer division truncates toward zero: (10, 1, 4, 2) gives 9 / 4 = 2, plus 2, so 4; a zero
     * minuend throws ArithmeticException.
     */
    public static int scaleOffset(int value, int divisor, int minuend, int addend) {
        return ((value - divisor) / minuend) + addend;
    }

    /**
     * Both identifiers get a branch, but only the branch of the second is returned.
     */
    public static ASN1ObjectIdentifier buildPair(ASN1ObjectIdentifier first, String tagA, ASN1ObjectIdentifier second, String tagB) {
        first.branch(tagA);
        return second.branch(tagB);
    }

    public static Bundle logInfoBundle(String tag, String message) {
        VisionLog.info(tag, message);
        return new Bundle();
    }

    /**
     * The returned exception wraps cause, not e.
     */
    public static RuntimeRemoteException wrapRemoteException(RemoteException e, String msg1, String msg2, RemoteException cause) {
        com.amap.api.mapcore2d.cm.a(e, msg1, msg2);
        return new RuntimeRemoteException(cause);
    }

    public static IllegalThreadStateException warnException(String tag, String message) {
        VisionLog.warn(tag, message);
        return new IllegalThreadStateException();
    }

    /**
     * The text comes first: (7, "id") yields "id7".
     */
    public static String concatIntString(int number, String text) {
        return new StringBuilder(text).append(number).toString();
    }

    public static String serializeEntity(WorkSpaceItemEntity entity, CollectItemHelper helper) {
        return helper.describeItem(new WorkSpaceItemEntityMini(entity));
    }

    public static String appendClassName(String separator, CipherParameters param) {
        return separator.concat(param.getClass().getName());
    }

    public static String joinTwo(String a, String b) {
        return a + b;
    }

    public static String joinThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Also changes the caller's builder: with "x=", 5 and ';' it becomes, and returns, "x=5;".
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }

    public static StringBuilder buildLongSequence(long value, String delimiter, String suffix) {
        return new StringBuilder(delimiter).append(value).append(suffix);
    }

    /**
     * The caller's builder keeps the appended sequence, and its full text is registered as the
     * class name for value3 under the identifier; a new empty builder is returned.
     */
    public static StringBuilder addAlgorithmEntry(ASN1ObjectIdentifier observable, ConfigurableProvider registry, String sequence, String value3, StringBuilder builder) {
        builder.append(sequence);
        registry.addAlgorithm(value3, observable, builder.toString());
        return new StringBuilder();
    }

    /**
     * Registers s4 as the class name for s3 under the identifier, then starts a new builder with
     * s5.
     */
    public static StringBuilder addAlgorithmAndStart(ConfigurableProvider registry, String s3, String s4, String s5, ASN1ObjectIdentifier observable) {
        registry.addAlgorithm(s3, observable, s4);
        return new StringBuilder().append(s5);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * The message argument is used as the log tag, and the tag argument goes before the count in
     * the text.
     */
    public static void logInfoWithCount(int count, String tag, String message) {
        Logger4.info(message, new StringBuilder(tag).append(count).toString());
    }

    /**
     * A null exception message is appended as "null".
     */
    public static void logIoError(IOException e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Logger4.error(tag, builder.toString());
    }

    public static void logAbilityInfo(String prefix, FeatureAbility ability, String tag) {
        VisionLog.info(tag, new StringBuilder(prefix).append(ability).toString());
    }

    public static void putResourceInfo(String key, String value, String bundleKey, Bundle bundle) {
        bundle.putParcelable(bundleKey, new ResourceInfo(key, value));
    }

    public static void logBuilderMessage(String message, String tag, StringBuilder builder) {
        builder.append(message);
        Logger4.debug(tag, builder.toString());
    }

    public static void logBooleanValue(String prefix, String key, boolean value) {
        Logger4.debug(key, new StringBuilder(prefix).append(value).toString());
    }

    public static void logThrowable(String tag, StringBuilder builder, Throwable t) {
        builder.append(t.getMessage());
        Logger4.error(tag, builder.toString());
    }

    /**
     * The value comes before the suffix: false with ";" appends "false;".
     */
    public static void appendBoolean(String suffix, StringBuilder builder, boolean value) {
        builder.append(String.valueOf(value));
        builder.append(suffix);
    }

    public static void appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }
}
