/*
 * Holds the settings of a TimedRecord: a name fixed at construction, plus items, a flag, a retry
 * count, a tag, a timestamp and a timeout; newBuilder hands this holder and 0 to TimedRecord.
 */
package unnamed;

import java.util.List;

public final class TimedRecordBuilder {
    public List items;
    public boolean enabled;
    public final String name;
    public int retryCount = 0;
    public String tag;
    public long timestamp;
    /**
     * Starts at the floor that setTimeout keeps.
     */
    public long timeout = 60;

    public TimedRecordBuilder(String str) {
        this.name = str;
    }

    public final TimedRecord newBuilder() {
        return new TimedRecord(this, 0);
    }

    /**
     * Timeout never drops below 60; e.g. 30 becomes 60 and 90 stays 90.
     */
    public final void setTimeout(long j) {
        this.timeout = Math.max(60L, j);
    }
}
