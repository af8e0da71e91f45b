/*
 * Static helpers that build strings with StringBuilder, write logs, fill a map, check arguments
 * for null, start a handler thread and map network type codes to names. No method keeps state, and
 * the methods that take a builder write into the caller's builder.
 */
package unnamed;

import android.os.HandlerThread;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public abstract class CallbackRegistry3 {

    /**
     * Codes 1 to 6 map to constant names; any other value, including 0 and negatives, returns the
     * four-letter string "null" rather than a null reference.
     */
    public static String networkTypeName(int i) {
        switch (i) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    /**
     * The size is read once and returned, so the caller can reuse the count it appended; a null
     * list throws before anything is written to sb.
     */
    public static int appendSize(List list, StringBuilder sb, String str) {
        int size;
        size = list.size();
        StringUtil2.appendCount(size, sb);
        sb.append(str);
        return size;
    }

    public static StringResultCallback getVqaCallbackPage(String str) {
        // getClass only dereferences the singleton, so a null instance fails here; the lookup
        // itself goes through the static method.
        SummaryRequestManager.getInstance().getClass();
        return SummaryRequestManager.getVqaCallbackPage(str);
    }

    /**
     * The thread is returned already started, so its looper can be requested at once; the caller
     * must quit it.
     */
    public static HandlerThread startHandlerThread(String str) {
        HandlerThread handlerThread = new HandlerThread(str);
        handlerThread.start();
        return handlerThread;
    }

    /**
     * The output order is prefix, firstValue, separator, secondValue, suffix: (1, "a=", 2, ",b=", "") gives "a=1,b=2".
     */
    public static String buildMessage(int firstValue, String prefix, int secondValue, String separator, String suffix) {
        return new StringBuilder(prefix).append(firstValue).append(separator).append(secondValue).append(suffix).toString();
    }

    /**
     * capacity is only the builder's initial capacity and is not appended, so the result equals text.
     */
    public static String buildCheckedString(int capacity, String text, String paramName) {
        String result = new StringBuilder(capacity).append(text).toString();
        CommonUtils3.requireNonNullNamed(result, paramName);
        return result;
    }

    /**
     * A null message is appended as the text "null". The result is the whole builder content, not
     * only the message.
     */
    public static String appendIoMessage(IOException iOException, StringBuilder sb) {
        sb.append(iOException.getMessage());
        return sb.toString();
    }

    /**
     * append(Object) uses Class.toString, so the text reads like "class a.B" or "interface a.B",
     * unlike appendClassNameAndSuffix, which uses getName.
     */
    public static String concatClassName(Class cls, String prefix, String suffix) {
        return new StringBuilder(prefix).append(cls).append(suffix).toString();
    }

    /**
     * toString puts the exception's class name before its message, so the text differs from
     * getMessage.
     */
    public static String appendExceptionString(Exception exc, StringBuilder sb) {
        sb.append(exc.toString());
        return sb.toString();
    }

    /**
     * A null first argument throws, because the StringBuilder(String) constructor rejects null;
     * null later arguments are appended as "null".
     */
    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * The int goes after second and third, not after first.
     */
    public static StringBuilder newBuilderWithInt(String first, int value, String second, String third, String last) {
        return new StringBuilder(first).append(second).append(third).append(value).append(last);
    }

    /**
     * The builder is returned unfinished so the caller can keep appending.
     */
    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void logInfoInt(int value, String prefix, String tag) {
        Log.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The ints are boxed. If firstKey equals secondKey, the second value wins.
     */
    public static void putTwoEntries(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey) {
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
    }

    /**
     * Fails with a NullPointerException at the first null argument, checked in parameter order,
     * and the exception does not say which argument was null.
     */
    public static void checkAllNotNull(LinkShutdownCondition first, LinkShutdownCondition second, LinkShutdownCondition third, LinkShutdownCondition fourth, LinkShutdownCondition fifth) {
        java.util.Objects.requireNonNull(first);
        java.util.Objects.requireNonNull(second);
        java.util.Objects.requireNonNull(third);
        java.util.Objects.requireNonNull(fourth);
        java.util.Objects.requireNonNull(fifth);
    }

    /**
     * getName gives the bare binary name, without the "class " prefix that concatClassName
     * produces.
     */
    public static void appendClassNameAndSuffix(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getName());
        sb.append(str);
    }

    /**
     * The message stays in sb after the call, and the full builder text, not only the message,
     * goes to logMasked with str as its first argument.
     */
    public static void logExceptionMessage(Exception exc, StringBuilder sb, String str) {
        sb.append(exc.getMessage());
        SensitiveLog.logMasked(str, sb.toString());
    }

}
