/*
 * Writes tagged messages to Android's Log, choosing the priority from the level and placing a
 * header built by LogMessage before the text. logIfLoggable writes only when the printer is
 * enabled and the level is at least minLevel.
 */
package unnamed;

import android.util.Log;

public final class LogPrinter {
    public int minLevel;
    public boolean enabled;

    public LogPrinter() {
        this.minLevel = 0;
        this.enabled = false;
    }

    /**
     * Leaves both fields at their Java defaults, so this printer starts disabled with minLevel 0,
     * and the argument is not used.
     */
    public LogPrinter(int i) {
    }

    public LogPrinter(boolean z, int i) {
        this.enabled = z;
        this.minLevel = i;
    }

    public boolean isLoggable(int i) {
        return this.enabled && i >= this.minLevel;
    }

    public void log(int level, String tag, String text) {
        LogMessage logMessage = new LogMessage(level, tag);
        StringBuilder body = logMessage.message.append((Object) text);
        StringBuilder header = new StringBuilder();
        logMessage.appendHeader(header);
        String message = header.toString() + " " + body;
        String logTag = logMessage.tag;
        if (message != null) {
            // Level 3 goes to debug, 5 to warning and 6 to error; any other level, such as 4 or 2,
            // goes to info.
            if (level == 3) {
                Log.d(logTag, message);
            } else if (level != 5) {
                if (level != 6) {
                    Log.i(logTag, message);
                } else {
                    Log.e(logTag, message);
                }
            } else {
                Log.w(logTag, message);
            }
        }
    }

    public void logIfLoggable(int level, String tag, String text) {
        if (isLoggable(level)) {
            log(level, tag, text);
        }
    }
}
