package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Log calls of the update and account code, coroutine scopes, and small array and number helpers.
 * The executor classes extend it.
 */
public abstract class UtilityHub {
    public static void logInfo(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void logWarning(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void logError(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void logAmError(String tag, String message, Throwable throwable) {
        Logger4.print(Log.ERROR, tag, message, throwable);
    }

    /**
     * Logs an event of the account service's reporting: event id, result code and message, the
     * calling service type, the transaction id and the API step.
     */
    public static void reportBiEvent(Context context, Bundle bundle, int eventId, int code, String message,
            String serviceType, String transId, String apiName) {
        Logger4.print(Log.INFO, "HnIdBiReport", "event " + eventId + " " + apiName + " code:" + code + " msg:" + message
            + " service:" + serviceType + " trans:" + transId);
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * True when the first sizes of both arrays hold the same chars; the sizes must match.
     */
    public static boolean regionMatches(char[] first, int firstSize, char[] second, int secondSize) {
        if (firstSize != secondSize) {
            return false;
        }
        for (int i = 0; i < firstSize; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * A scope whose coroutines run on the main thread until it is cancelled.
     */
    public static CoroutineScope createMainScope() {
        return CoroutineScopeKt.MainScope();
    }

    public static CoroutineScope createContextScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
