/*
 * Collects named durations from timed calls into a shared list and logs them as one summary line
 * with a total. Records come from timing a Supplier here or a Tracker through TimeTracker, and
 * reset clears them for reuse.
 */
package com.hihonor.smartsearch.dev.util;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import unnamed.DeviceServiceException;
import unnamed.LogHelper;
import unnamed.SearchKitLogUtil;

/**
 * 时间记录
 */
public class TimeRecorder {
    /**
     * The list is synchronized, so adds from several threads are all kept; iterating it still
     * needs a lock on the list, as printLog takes.
     */
    private final List<Record> records = Collections.synchronizedList(new ArrayList<>());

    private final String tag;

    public TimeRecorder() {
        // A null tag sends printLog output to SearchKitLogUtil.info.
        this(null);
    }

    public TimeRecorder(String tag) {
        this.tag = tag;
    }

    public <T> T recordMillis(Supplier<T> supplier, String name) {
        long start = System.currentTimeMillis();
        // If the supplier throws, no record is added and the exception propagates.
        T rn = supplier.get();
        records.add(new Record(name, System.currentTimeMillis() - start));
        return rn;
    }

    public void recordMillis(TimeTracker.Tracker tracker, String name) throws RemoteException, DeviceServiceException {
        // Elapsed milliseconds come from TimeTracker.ofMillis; a checked exception from the
        // tracker skips the record.
        long costMillis = TimeTracker.ofMillis(tracker);
        records.add(new Record(name, costMillis));
    }

    /**
     * Returns the live list, not a copy; callers iterating it should synchronize on it.
     */
    public List<Record> getRecords() {
        return records;
    }

    /**
     * Records a:3 and b:5 print "cost: a:3; b:5; total: 8". A null or empty tag logs through
     * SearchKitLogUtil.info; otherwise the summary is logged as debug under tag.
     */
    public void printLog() {
        StringBuilder builder = new StringBuilder();
        long total = 0;
        builder.append("cost: ");
        synchronized (records) {
            for (Record record : records) {
                builder.append(record.name).append(":").append(record.cost).append("; ");
                total += record.cost;
            }
        }
        builder.append("total: ").append(total);
        if (TextUtils.isEmpty(tag)) {
            SearchKitLogUtil.info(builder.toString(), new Object[0]);
        } else {
            LogHelper.logDebug(tag, builder.toString());
        }
    }

    public void reset() {
        records.clear();
    }

    public static class Record {
        private final String name;
        private final long cost;

        public Record(String name, long cost) {
            this.name = name;
            this.cost = cost;
        }

        public long getCost() {
            return cost;
        }

        public String getName() {
            return name;
        }
    }
}
