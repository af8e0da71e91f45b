/*
 * Static helpers that build strings with StringBuilder and then log them, register them as
 * algorithm names in a provider, or return them. Several take a caller's builder, append to it and
 * read it out, so that builder keeps the appended text afterwards; others start a fresh builder
 * from a prefix. The remaining helpers map an int to a kind name, compute a linear index, index a
 * list from its end and wrap a single string in a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.room.util.StringUtil;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;
import com.hihonor.mcs.intelligence.visionkit.log.VisionLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.ReflectionFactory;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.json.JSONException;

public abstract class MessageFormats {

    /**
     * The passed sb is consumed for registration and not reset. The caller continues with the
     * returned builder, seeded with nextText.
     */
    public static StringBuilder appendAlgorithm(ASN1ObjectIdentifier asn1Element, ConfigurableProvider algorithmRegistry2, String className, String nextText, StringBuilder sb) {
        sb.append(asn1Element);
        // The registered key is the builder's earlier contents followed by the identifier's string
        // form.
        algorithmRegistry2.addAlgorithm(sb.toString(), className);
        return new StringBuilder(nextText);
    }

    public static void logFormatted(String prefix, String value, String tag) {
        Logger4.error(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * 1 maps to DECLARATION, 2 to FAKE_OVERRIDE, 3 to DELEGATION and 4 to SYNTHESIZED; any other
     * value yields the text "null", not a null reference. Example: kindName(2) returns
     * "FAKE_OVERRIDE".
     */
    public static String kindName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "SYNTHESIZED" : "DELEGATION" : "FAKE_OVERRIDE" : "DECLARATION";
    }

    /**
     * Example: index 5, base 2, stride 4, offset 1 gives (5 - 2) * 4 + 1 = 13.
     */
    public static int linearIndex(int index, int base, int stride, int offset) {
        return ((index - base) * stride) + offset;
    }

    public static int appendSize(ArrayList arrayList, StringBuilder sb, String str) {
        // Appends one "?" bind placeholder an element, comma separated, then str.
        int size = arrayList.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(str);
        // Returns the number of placeholders written, which equals the list size.
        return size;
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static VisionResult errorResult(String tag, String message, int code, Object data) {
        VisionLog.error(tag, message);
        return new VisionResult(code, data);
    }

    /**
     * Consumes one element and calls getClass on it, so a null element throws NullPointerException
     * here; otherwise the ClassCastException is returned for the caller to throw.
     */
    public static ClassCastException iterableCastError(ArrayIterator arrayIterator) {
        arrayIterator.next().getClass();
        return new ClassCastException();
    }

    public static ClassCastException iteratorCastError(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * i counts from the end starting at 1: getFromEnd(1, list) is the last element, and i must lie
     * between 1 and the size or get throws.
     */
    public static Object getFromEnd(int i, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - i);
    }

    public static Object getFromEndList(int i, List list) {
        return list.get(list.size() - i);
    }

    public static String appendClassName(ReflectionFactory reflectionFactoryBase, Class cls, StringBuilder sb) {
        sb.append(reflectionFactoryBase.getOrCreateKotlinClass(cls));
        return sb.toString();
    }

    public static String appendMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    public static String appendPair(String first, String second, StringBuilder sb) {
        sb.append(first).append(second);
        return sb.toString();
    }

    public static String appendTriple(StringBuilder sb, String first, String second, String third) {
        sb.append(first).append(second).append(third);
        return sb.toString();
    }

    /**
     * getAndIncrement appends the current value and advances the counter, so a counter at 0 gives
     * 0, then 1 on the next call.
     */
    public static String appendNextId(AtomicInteger atomicInteger, StringBuilder sb) {
        sb.append(atomicInteger.getAndIncrement());
        return sb.toString();
    }

    /**
     * The int is only the initial capacity; the result holds just str.
     */
    public static StringBuilder newBuilderWithCapacity(int i, String str) {
        return new StringBuilder(i).append(str);
    }

    /**
     * Example: buildMessage(3, "got ", 5, " of ", ".") yields "got 3 of 5.".
     */
    public static StringBuilder buildMessage(int firstValue, String prefix, int secondValue, String separator, String suffix) {
        return new StringBuilder(prefix).append(firstValue).append(separator).append(secondValue).append(suffix);
    }

    /**
     * Same registration as appendAlgorithm; only the way the returned builder is seeded differs.
     */
    public static StringBuilder appendAlgorithmChained(ASN1ObjectIdentifier asn1Element, ConfigurableProvider algorithmRegistry2, String className, String nextText, StringBuilder sb) {
        sb.append(asn1Element);
        algorithmRegistry2.addAlgorithm(sb.toString(), className);
        return new StringBuilder().append(nextText);
    }

    public static StringBuilder addAlgorithmAndWrap(ConfigurableProvider algorithmRegistry2, String key, String className, String nextText) {
        algorithmRegistry2.addAlgorithm(key, className);
        return new StringBuilder(nextText);
    }

    public static StringBuilder queryPrefix(AppDatabase_Impl appDatabase_Impl, String str) {
        // Runs the database's check that the caller is not inside a suspending transaction before
        // any query text is built.
        appDatabase_Impl.assertNotSuspendingTransaction();
        return new StringBuilder().append(str);
    }

    /**
     * Logs prefix, firstValue, separator and secondValue joined with no added spaces, like
     * buildMessage without a suffix.
     */
    public static void logInfoFormatted(int firstValue, String prefix, int secondValue, String separator, String tag) {
        Logger4.info(tag, new StringBuilder(prefix).append(firstValue).append(separator).append(secondValue).toString());
    }

    public static void logInfoInt(int value, String prefix, String tag) {
        Logger4.info(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logInfoLong(long value, String prefix, String tag) {
        Logger4.info(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The caller's builder keeps the appended message after logging.
     */
    public static void logErrorMessage(Exception exc, StringBuilder sb, String str) {
        sb.append(exc.getMessage());
        Logger4.error(str, sb.toString());
    }

    public static void logInfoAppended(String str, int i, StringBuilder sb) {
        sb.append(i);
        Logger4.info(str, sb.toString());
    }

    public static void logInfoPair(String prefix, String value, String tag) {
        Logger4.info(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logSizeInfo(ArrayList arrayList, StringBuilder sb, String str) {
        sb.append(arrayList.size());
        Logger4.info(str, sb.toString());
    }

    public static void logJsonError(JSONException jSONException, StringBuilder sb, String str) {
        sb.append(jSONException.getMessage());
        Logger4.error(str, sb.toString());
    }
}
