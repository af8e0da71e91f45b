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

/**
 * Static string-building and logging helpers. Several append to a caller's builder and then hand
 * back a new one.
 */
public abstract class MessageFormats {

    /**
     * The passed sb is consumed for registration and not reset. The caller continues with the
     * returned builder, seeded with str2.
     */
    public static StringBuilder appendAlgorithm(ASN1ObjectIdentifier asn1Element, ConfigurableProvider algorithmRegistry2, String str, String str2, StringBuilder sb) {
        sb.append(asn1Element);
        algorithmRegistry2.addAlgorithm(sb.toString(), str);
        return new StringBuilder(str2);
    }

    public static void logFormatted(String str, String str2, String str3) {
        Logger4.error(str3, new StringBuilder(str).append(str2).toString());
    }

    public static String kindName(int i) {
        // Maps 1 to 4 to names. Any other value yields the text "null", not a null reference.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "SYNTHESIZED" : "DELEGATION" : "FAKE_OVERRIDE" : "DECLARATION";
    }

    public static int linearIndex(int i, int i2, int i3, int i4) {
        // Example: (5, 2, 10, 3) gives (5 - 2) * 10 + 3 = 33.
        return ((i - i2) * i3) + i4;
    }

    public static int appendSize(ArrayList arrayList, StringBuilder sb, String str) {
        // Appends one "?" bind placeholder an element, comma separated, then str.
        int size = arrayList.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(str);
        return size;
    }

    public static Bundle createBundle(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        return bundle;
    }

    public static VisionResult errorResult(String str, String str2, int i, Object obj) {
        VisionLog.error(str, str2);
        return new VisionResult(i, obj);
    }

    /**
     * next() advances the iterator. The exception is returned for the caller to throw, not thrown
     * here.
     */
    public static ClassCastException iterableCastError(ArrayIterator arrayIterator) {
        arrayIterator.next().getClass();
        return new ClassCastException();
    }

    public static ClassCastException iteratorCastError(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    public static Object getFromEnd(int i, ArrayList arrayList) {
        // i counts from the end starting at 1: i = 1 returns the last element. i = 0 or i > size
        // throws IndexOutOfBoundsException.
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

    public static String appendPair(String str, String str2, StringBuilder sb) {
        sb.append(str).append(str2);
        return sb.toString();
    }

    public static String appendTriple(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str).append(str2).append(str3);
        return sb.toString();
    }

    public static String appendNextId(AtomicInteger atomicInteger, StringBuilder sb) {
        // The current value is appended, then the counter advances, so each call gets a distinct
        // number even across threads.
        sb.append(atomicInteger.getAndIncrement());
        return sb.toString();
    }

    public static StringBuilder newBuilderWithCapacity(int i, String str) {
        // i is only the initial capacity; the text may grow past it.
        return new StringBuilder(i).append(str);
    }

    public static StringBuilder buildMessage(int i, String str, int i2, String str2, String str3) {
        // Example: (3, "a", 7, "b", "c") gives "a3b7c".
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder appendAlgorithmChained(ASN1ObjectIdentifier asn1Element, ConfigurableProvider algorithmRegistry2, String str, String str2, StringBuilder sb) {
        sb.append(asn1Element);
        algorithmRegistry2.addAlgorithm(sb.toString(), str);
        return new StringBuilder().append(str2);
    }

    public static StringBuilder addAlgorithmAndWrap(ConfigurableProvider algorithmRegistry2, String str, String str2, String str3) {
        algorithmRegistry2.addAlgorithm(str, str2);
        return new StringBuilder(str3);
    }

    public static StringBuilder queryPrefix(AppDatabase_Impl appDatabase_Impl, String str) {
        // The database check runs first, so if it throws, no builder is created.
        appDatabase_Impl.assertNotSuspendingTransaction();
        return new StringBuilder().append(str);
    }

    public static void logInfoFormatted(int i, String str, int i2, String str2, String str3) {
        Logger4.info(str3, new StringBuilder(str).append(i).append(str2).append(i2).toString());
    }

    public static void logInfoInt(int i, String str, String str2) {
        Logger4.info(str2, new StringBuilder(str).append(i).toString());
    }

    public static void logInfoLong(long j, String str, String str2) {
        Logger4.info(str2, new StringBuilder(str).append(j).toString());
    }

    public static void logErrorMessage(Exception exc, StringBuilder sb, String str) {
        sb.append(exc.getMessage());
        Logger4.error(str, sb.toString());
    }

    public static void logInfoAppended(String str, int i, StringBuilder sb) {
        sb.append(i);
        Logger4.info(str, sb.toString());
    }

    public static void logInfoPair(String str, String str2, String str3) {
        Logger4.info(str3, new StringBuilder(str).append(str2).toString());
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
