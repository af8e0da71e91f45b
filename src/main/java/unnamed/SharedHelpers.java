/*
 * Builds a one-entry string Bundle and writes info and error lines through Logger4, each log
 * helper taking the tag as its last argument.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;

/**
 * Small shared helpers for bundles and log lines.
 */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static Bundle stringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Logs message followed by number.
     */
    public static void logNumber(long number, String message, String tag) {
        // The message comes first with no separator, so message "count:" and number 5 log
        // "count:5".
        Logger4.info(tag, message + number);
    }

    /**
     * Logs, for example, "reduce folderCount:5 reduceCount:2".
     */
    public static void logTwoCounts(int first, String firstLabel, int second, String secondLabel, String tag) {
        Logger4.info(tag, firstLabel + first + secondLabel + second);
    }

    /**
     * Appends the exception message to the caller's builder, so the builder stays changed after
     * the call; a null message appends "null".
     */
    public static void logJsonError(JSONException exception, StringBuilder message, String tag) {
        message.append(exception.getMessage());
        Logger4.error(tag, message.toString());
    }

    public static void logError(Exception exception, StringBuilder message, String tag) {
        message.append(exception.getMessage());
        Logger4.error(tag, message.toString());
    }
}
