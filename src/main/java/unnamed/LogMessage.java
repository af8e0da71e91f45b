package unnamed;

/**
 * One line for LogPrinter: its level and tag, the text built onto message, and a header that names
 * the thread the line was written on.
 */
public final class LogMessage {
    public final int level;
    public final String tag;
    public final StringBuilder message = new StringBuilder();
    public final String threadName;

    public LogMessage(int level, String tag) {
        this.level = level;
        this.tag = tag;
        this.threadName = Thread.currentThread().getName();
    }

    public void appendHeader(StringBuilder header) {
        header.append('[').append(this.threadName).append(']');
    }
}
