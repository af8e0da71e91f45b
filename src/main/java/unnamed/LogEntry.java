/*
 * Log record that captures the time, process id and thread id when it is built, together with the
 * level and tag; extra and detail start empty, and threadName stays null until it is set.
 */
package unnamed;

public final class LogEntry {
    public final String detail;
    public final String extra;
    public final int level;
    public final long pid;
    public final long tid;
    public final String tag;
    public final long timeMillis;
    public String threadName;

    public LogEntry(int level, String tag) {
        this.timeMillis = System.currentTimeMillis();
        this.pid = android.os.Process.myPid();
        this.tid = android.os.Process.myTid();
        this.level = level;
        this.tag = tag;
        this.extra = "";
        this.detail = "";
    }
}
