/*
 * Writes tagged Android log lines, gated by an enabled flag that starts false. When a throwable is
 * given, its stack trace follows the message on the next lines.
 */
package unnamed;

import android.util.Log;

public final class TaggedLogger {
    public final String tag;
    public volatile DevLogger devLogger = DevLogger.DEFAULT;
    public volatile boolean enabled = false;

    public TaggedLogger(String str) {
        this.tag = str;
    }

    public final void printLog(Throwable th, int priority, String label, String message) {
        // Nothing is printed unless enabled is true and a DevLogger is set. The line itself is
        // still written directly through Log.println.
        if (this.enabled && this.devLogger != null) {
            DevLogger devLogger = this.devLogger;
            String tag = this.tag;
            devLogger.getClass();
            // Message format is "[label]:message", so "load" and "done" give "[load]:done", and a null
            // message gives "[load]".
            if (message == null) {
                message = "";
            } else {
                message = ":" + message;
            }
            String line = "[" + label + ']' + message;
            if (th != null) {
                StringBuilder r = GlLogger.builderOf(line, "\n");
                r.append(Log.getStackTraceString(th));
                line = r.toString();
            }
            Log.println(priority, tag, line);
        }
    }

    public final void logError(String label, String message, Throwable th) {
        // Priority 6 is Log.ERROR.
        printLog(th, 6, label, message);
    }

    public synchronized void setDevLogger(DevLogger devLogger) {
        this.devLogger = devLogger;
    }
}
