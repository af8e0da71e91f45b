/*
 * Immutable copy of a TimedRecordBuilder's fields, built by the private constructor and turned
 * back into a builder through toBuilder for edits. isStale measures the time elapsed since offset
 * against baseTime in seconds. equals and hashCode both rest on key alone.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Task snapshot copied from a TimedRecordBuilder. equals compares only key.
 */
public class TimedRecord implements Cloneable {
    public final long baseTime;
    public final int count;
    public final boolean enabled;
    public final String key;
    public final String label;
    public final long offset;
    public final List tags;

    public TimedRecord(TimedRecordBuilder taskConfig2, int i) {
        this(taskConfig2);
    }

    /**
     * Copies each builder field by reference, so the tags list is shared with the builder rather
     * than duplicated.
     */
    private TimedRecord(TimedRecordBuilder taskConfig2) {
        this.key = taskConfig2.name;
        this.count = taskConfig2.retryCount;
        this.tags = taskConfig2.items;
        this.baseTime = taskConfig2.timeout;
        this.enabled = taskConfig2.enabled;
        this.label = taskConfig2.tag;
        this.offset = taskConfig2.timestamp;
    }

    /**
     * Builds a disabled record with retry count i under the name str; other fields keep the
     * builder's defaults.
     */
    public static TimedRecord create(int i, String str) {
        TimedRecordBuilder taskConfig2 = new TimedRecordBuilder(str);
        taskConfig2.retryCount = i;
        taskConfig2.enabled = false;
        return taskConfig2.newBuilder();
    }

    public final boolean isStale() {
        boolean stale;
        long baseTime = this.baseTime;
        long offset = this.offset;
        // Example with baseTime 10 and offset 0: expiry falls at 10000 ms and staleness begins at
        // 7500 ms. Before 7500 the state stays 1 (fresh), from 7500 to 9999 it is 2, and from
        // 10000 on it is 3; states 2 and 3 both count as stale.
        long staleTime = (baseTime * 750) + offset;
        long currentTimeMillis = System.currentTimeMillis();
        int state = 1;
        if ((baseTime * 1000) + offset > currentTimeMillis) {
            if (staleTime <= currentTimeMillis) {
                state = 2;
            }
        } else {
            state = 3;
        }
        if (state != 2 && state != 3) {
            stale = false;
        } else {
            stale = true;
        }
        return stale;
    }

    public final TimedRecordBuilder toBuilder() {
        TimedRecordBuilder taskConfig2 = new TimedRecordBuilder(this.key);
        taskConfig2.retryCount = this.count;
        taskConfig2.items = this.tags;
        // Unlike the other fields, the timeout goes through setTimeout rather than a direct field
        // write.
        taskConfig2.setTimeout(this.baseTime);
        taskConfig2.enabled = this.enabled;
        taskConfig2.tag = this.label;
        taskConfig2.timestamp = this.offset;
        return taskConfig2;
    }

    @Override
    public final Object clone() {
        TimedRecord timedRecord = this;
        try {
            // Object.clone makes a shallow copy, so the clone shares tags with this record.
            timedRecord = (TimedRecord) super.clone();
        } catch (CloneNotSupportedException unused) {
            // falls back to this instance
        }
        return timedRecord;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TimedRecord timedRecord = (TimedRecord) obj;
            // Only key is compared, so records that differ in every other field are still equal; a
            // null key throws here.
            return this.key.equals(timedRecord.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes key alone, so equal records always hash alike.
        return Objects.hash(this.key);
    }
}
