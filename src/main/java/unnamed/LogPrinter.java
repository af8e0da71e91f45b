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
     * The argument is ignored, so enabled stays false and nothing is loggable.
     */
    public LogPrinter(int i) {
    }

    public LogPrinter(boolean z, int i) {
        this.enabled = z;
        this.minLevel = i;
    }

    /**
     * Logging must be enabled and the level at least minLevel. With minLevel 4, level 3 is dropped
     * and level 5 passes.
     */
    public boolean isLoggable(int i) {
        return this.enabled && i >= this.minLevel;
    }

    public void log(int i, String str, String str2) {
        LogMessage logMessage = new LogMessage(i, str);
        StringBuilder body = logMessage.message.append((Object) str2);
        StringBuilder header = new StringBuilder();
        logMessage.appendHeader(header);
        String message = header.toString() + " " + body;
        String str3 = logMessage.tag;
        if (message != null) {
            // Level 3 goes to Log.d, 5 to Log.w and 6 to Log.e. Every other level, including 4,
            // goes to Log.i.
            if (i == 3) {
                Log.d(str3, message);
            } else if (i != 5) {
                if (i != 6) {
                    Log.i(str3, message);
                } else {
                    Log.e(str3, message);
                }
            } else {
                Log.w(str3, message);
            }
        }
    }

    public void logIfLoggable(int i, String str, String str2) {
        if (isLoggable(i)) {
            log(i, str, str2);
        }
    }
}
