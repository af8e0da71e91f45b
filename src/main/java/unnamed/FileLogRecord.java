/*
 * Snapshots a LogEntry and renders it as one line, "[date time L/tag pid:tid processName:0]
 * message", followed by the stack trace on its own line when present and a closing newline.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FileLogRecord {
    public final long pid;
    public final long tid;
    public final int level;
    /**
     * Each record has its own formatter in the default locale; SimpleDateFormat is not
     * thread-safe, so one record should not be formatted from several threads at once.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    public final long timestamp;

    public final String tag;

    public final String processName;

    public final String message;
    public final String stackTrace;

    public FileLogRecord(LogEntry logEntry) {
        this.timestamp = logEntry.timeMillis;
        this.pid = logEntry.pid;
        this.tid = logEntry.tid;
        this.level = logEntry.level;
        this.tag = logEntry.tag;
        // processName comes from the entry's extra field, and message comes from its threadName
        // field.
        this.processName = logEntry.extra;
        this.message = logEntry.threadName;
        this.stackTrace = logEntry.detail;
    }

    @Override
    public final String toString() {
        char c;
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.timeFormat.format(Long.valueOf(this.timestamp))).append(" ");
        int i = this.level;
        // Levels 3 to 7 map to D, I, W, E and A, and any other level prints V; for example, level
        // 5 with tag Net gives W/Net.
        if (i != 3) {
            if (i == 4) {
                c = 'I';
            } else if (i == 5) {
                c = 'W';
            } else if (i == 6) {
                c = 'E';
            } else {
                c = i != 7 ? 'V' : 'A';
            }
        } else {
            c = 'D';
        }
        sb.append(c).append("/").append(this.tag).append(" ").append(this.pid).append(":").append(this.tid).append(" ").append(this.processName).append(":0] ").append(this.message);
        if (this.stackTrace != null && !this.stackTrace.isEmpty()) {
            sb.append('\n');
            sb.append(this.stackTrace);
        }
        sb.append("\n");
        return sb.toString();
    }
}
