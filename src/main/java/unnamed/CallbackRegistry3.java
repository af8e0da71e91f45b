package unnamed;

import android.os.HandlerThread;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public abstract class CallbackRegistry3 {

    /**
     * Codes 1 to 6 map to names; 0 and any other value give the string "null", not a null
     * reference.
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
     * Returns the size it appended, so callers can reuse it.
     */
    public static int appendSize(List list, StringBuilder sb, String str) {
        int size;
        size = list.size();
        StringUtil2.appendCount(size, sb);
        sb.append(str);
        return size;
    }

    public static StringResultCallback getVqaCallbackPage(String str) {
        SummaryRequestManager.getInstance().getClass();
        return SummaryRequestManager.getVqaCallbackPage(str);
    }

    public static HandlerThread startHandlerThread(String str) {
        HandlerThread handlerThread = new HandlerThread(str);
        handlerThread.start();
        return handlerThread;
    }

    /**
     * The output order is str, i, str2, i2, str3: (1, "a=", 2, ",b=", "") gives "a=1,b=2".
     */
    public static String buildMessage(int i, String str, int i2, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    /**
     * i is only the builder's initial capacity and is not appended, so the result equals str.
     */
    public static String buildCheckedString(int i, String str, String str2) {
        String str3 = new StringBuilder(i).append(str).toString();
        CommonUtils3.requireNonNullNamed(str3, str2);
        return str3;
    }

    public static String appendIoMessage(IOException iOException, StringBuilder sb) {
        sb.append(iOException.getMessage());
        return sb.toString();
    }

    public static String concatClassName(Class cls, String str, String str2) {
        return new StringBuilder(str).append(cls).append(str2).toString();
    }

    public static String appendExceptionString(Exception exc, StringBuilder sb) {
        sb.append(exc.toString());
        return sb.toString();
    }

    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * The int goes after str2 and str3, not after str.
     */
    public static StringBuilder newBuilderWithInt(String str, int i, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(i).append(str4);
    }

    public static StringBuilder newBuilderPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static void logInfoInt(int i, String str, String str2) {
        Log.i(str2, new StringBuilder(str).append(i).toString());
    }

    /**
     * The ints are boxed. If str equals str2, the second value wins.
     */
    public static void putTwoEntries(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    /**
     * Conditions are checked in argument order.
     */
    public static void checkAllNotNull(LinkShutdownCondition first, LinkShutdownCondition second, LinkShutdownCondition third, LinkShutdownCondition fourth, LinkShutdownCondition fifth) {
        java.util.Objects.requireNonNull(first);
        java.util.Objects.requireNonNull(second);
        java.util.Objects.requireNonNull(third);
        java.util.Objects.requireNonNull(fourth);
        java.util.Objects.requireNonNull(fifth);
    }

    public static void appendClassNameAndSuffix(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getName());
        sb.append(str);
    }

    /**
     * The message is written through the masking logger.
     */
    public static void logExceptionMessage(Exception exc, StringBuilder sb, String str) {
        sb.append(exc.getMessage());
        SensitiveLog.logMasked(str, sb.toString());
    }

}
