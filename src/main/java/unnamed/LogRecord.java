/*
 * Records one log entry as it is built: its level, the current time, the thread id, the process
 * id, and the file and line taken from stack frame 8. The message builder is empty here and is
 * left for callers to fill. toString writes the bracketed header, a space and then the message.
 */
package unnamed;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogRecord {

    public final StringBuilder message = new StringBuilder();
    public final int level;
    public String fileName;
    public final String tag;
    public int lineNumber;
    public long timeMillis = 0;
    public final int pid;
    public long threadId = 0;

    public LogRecord(int level) {
        this.level = level;
        tag = "BridgeActivity";
        timeMillis = System.currentTimeMillis();
        Thread thread = Thread.currentThread();
        threadId = thread.getId();
        pid = android.os.Process.myPid();
        StackTraceElement[] traces = thread.getStackTrace();
        // Index 8 is counted from the top of Thread.getStackTrace, so which frame it picks depends
        // on how many calls lie between the logging site and here. With eight or fewer frames,
        // fileName stays null and lineNumber stays 0.
        if (traces.length > 8) {
            StackTraceElement trace = traces[8];
            fileName = trace.getFileName();
            lineNumber = trace.getLineNumber();
        }
    }

    public final void appendHeader(StringBuilder sb) {
        // The timestamp uses year to milliseconds, formatted with the default locale.
        Format dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        sb.append('[');
        sb.append(dtFormat.format(timeMillis));
        sb.append(' ');
        String logLevel;
        // Levels 3 to 6, the android.util.Log values from DEBUG to ERROR, print as D, I, W and E.
        // Any other level prints as its number, so 2 prints as "2".
        switch (level) {
            case 3:
                logLevel = "D";
                break;
            case 4:
                logLevel = "I";
                break;
            case 5:
                logLevel = "W";
                break;
            case 6:
                logLevel = "E";
                break;
            default:
                logLevel = String.valueOf(level);
                break;
        }
        sb.append(logLevel);
        sb.append('/');
        sb.append(tag);
        sb.append('/');
        // StringBuilder writes a null String as the text null, so the header reads
        // /BridgeActivity/null followed by a space and the pid.
        sb.append((String) null);
        sb.append(' ');
        sb.append(pid);
        sb.append(':');
        sb.append(threadId);
        sb.append(' ');
        sb.append(fileName);
        sb.append(':');
        sb.append(lineNumber);
        sb.append(']');
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        appendHeader(sb);
        sb.append(' ');
        sb.append(message.toString());
        return sb.toString();
    }

}
