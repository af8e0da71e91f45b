package unnamed;

import android.util.Log;

public final class TaggedLogger {
    public final String tag;
    public volatile DevLogger devLogger = DevLogger.DEFAULT;
    /**
     * Disabled by default; nothing prints until enabled is set.
     */
    public volatile boolean enabled = false;

    public TaggedLogger(String str) {
        this.tag = str;
    }

    public final void printLog(Throwable th, int i, String str, String str2) {
        if (this.enabled && this.devLogger != null) {
            DevLogger devLogger = this.devLogger;
            String str3 = this.tag;
            devLogger.getClass();
            // Message format is "[str]:str2", so "load" and "done" give "[load]:done", and a null
            // str2 gives "[load]".
            if (str2 == null) {
                str2 = "";
            } else {
                str2 = ":" + str2;
            }
            String str4 = "[" + str + ']' + str2;
            // The stack trace goes on a new line after the message.
            if (th != null) {
                StringBuilder r = GlLogger.builderOf(str4, "\n");
                r.append(Log.getStackTraceString(th));
                str4 = r.toString();
            }
            Log.println(i, str3, str4);
        }
    }

    public final void logError(String str, String str2, Throwable th) {
        // Priority 6 is Log.ERROR.
        printLog(th, 6, str, str2);
    }

    public synchronized void setDevLogger(DevLogger devLogger) {
        this.devLogger = devLogger;
    }
}
