/*
 * Static helpers for string building, logging, intent setup and null checks. Each method does one
 * small fixed job: it either returns a built string or exception, or changes the builder, set or
 * intent it is given.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hihonor.grayrelease.util.GrayReleaseConfig;
import com.hihonor.grayrelease.util.GrayReleaseTestUtils;

import java.util.Date;
import java.util.HashSet;

public abstract class InlineHelpers {
    /**
     * Maps token codes 1 to 10 to names. Any other code returns the four-letter string "null", not
     * a null reference.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * For example, value 5, offset 1, scale 2 and base 10 give 10 - (5 - 1) * 2 = 2.
     */
    public static float subtractScaledDifference(float value, float offset, float scale, float base) {
        return base - (value - offset) * scale;
    }

    /**
     * Calling getClass makes a null value throw NullPointerException here. Otherwise the exception
     * is returned, not thrown, and it carries no message.
     */
    public static ClassCastException newClassCastException(Object value) {
        value.getClass();
        return new ClassCastException();
    }

    /**
     * Returns the builder's whole content, including earlier text. For example, builder "a",
     * source "hello", start 1, end 3 and suffix "!" give "ael!".
     */
    public static String appendSubstring(int start, int end, String source, String suffix, StringBuilder builder) {
        builder.append(source.substring(start, end));
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The int goes after both strings, not in argument order. For example, ("p", 7, "a", "b", "s")
     * gives "pab7s".
     */
    public static String concatWithInt(String prefix, int value, String first, String second, String suffix) {
        return new StringBuilder(prefix).append(first).append(second).append(value).append(suffix).toString();
    }

    public static String concatOid(String prefix, Asn1Element oid, String suffix) {
        return new StringBuilder(prefix).append(oid).append(suffix).toString();
    }

    public static String concatFragment(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * The boolean is appended as "true" or "false".
     */
    public static String appendBooleanAndChar(StringBuilder builder, boolean flag, char c) {
        builder.append(flag);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Returns nothing; the caller reads the result from the builder it passed in.
     */
    public static void appendIntPairs(int first, int second, String firstSuffix, String secondSuffix, StringBuilder builder) {
        builder.append(first);
        builder.append(firstSuffix);
        builder.append(second);
        builder.append(secondSuffix);
    }

    /**
     * A flag of 0 means the checked value was null; any other flag returns at once. The message
     * names the first stack frame past all consecutive CommonUtils3 frames, which is the method
     * that made the check. The scan expects a CommonUtils3 frame to be on the current stack.
     */
    public static void checkParameterNotNull(int flag, String paramName) {
        if (flag == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = CommonUtils3.class.getName();
            int index;
            // Skip to the first frame after the checker class.
            for (index = 0; !stackTrace[index].getClassName().equals(name); index++) {}
            // Skips every consecutive checker frame, so nested checker calls still resolve to the
            // outside caller.
            for (; stackTrace[index].getClassName().equals(name); index++) {}
            StackTraceElement element = stackTrace[index];
            String message = StringBuilderUtils.builderOf("Parameter specified as non-null is null: method ", element.getClassName(), ".",
                    element.getMethodName(), ", parameter ").append(paramName).toString();
            NullPointerException e = new NullPointerException(message);
            CommonUtils3.sanitizeStackTrace(e, CommonUtils3.class.getName());
            throw e;
        }
    }

    /**
     * The tag is passed first, and the message is the prefix followed by the int.
     */
    public static void logWithInt(int value, String prefix, String tag) {
        LogUtils.print(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Stamps the cached entry with the current time.
     */
    public static void cacheGrayLog(Context context, GrayReleaseConfig config, String message, int level) {
        GrayReleaseTestUtils.cacheLog(context, config, message, level, new Date());
    }

    /**
     * Makes the intent explicit, targeting the given package and class.
     */
    public static void setComponent(Intent intent, String packageName, String className) {
        intent.setComponent(new ComponentName(packageName, className));
    }

    public static void logInfoWithFloat(String prefix, String tag, float value) {
        Log.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Logs the builder's whole content at error level, including any text it already held.
     */
    public static void appendTwoAndLogError(StringBuilder builder, String first, String second, String tag) {
        builder.append(first);
        builder.append(second);
        Log.e(tag, builder.toString());
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Appends the Class object, whose text is "class " plus its name, for example "class
     * java.io.IOException". The whole builder is then logged at error level.
     */
    public static void appendErrorClassAndLog(StringBuilder builder, String text, Throwable e, String tag) {
        builder.append(text);
        builder.append(e.getClass());
        Log.e(tag, builder.toString());
    }

    /**
     * Duplicate strings collapse, so the set may grow by fewer than four.
     */
    public static void addFour(HashSet set, String first, String second, String third, String fourth) {
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(fourth);
    }

    /**
     * A flag of 0 throws a NullPointerException whose message is the name followed by " must not
     * be null". Any other flag returns.
     */
    public static void checkNotNull(int flag, String name) {
        if (flag == 0) {
            NullPointerException e = new NullPointerException(concat(name, " must not be null"));
            CommonUtils3.sanitizeStackTrace(e, CommonUtils3.class.getName());
            throw e;
        }
    }
}
