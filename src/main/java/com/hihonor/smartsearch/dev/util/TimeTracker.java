/*
 * Times one call to a Tracker or Supplier and either logs the elapsed time after a prefix or
 * returns it. Nanosecond variants use System.nanoTime and millisecond variants use the wall clock,
 * so a clock change can skew the millisecond readings. Tracker lets timed code throw
 * RemoteException or DeviceServiceException, which Supplier cannot; if the timed code throws,
 * nothing is logged or returned.
 */
package com.hihonor.smartsearch.dev.util;

import android.os.RemoteException;

import java.util.function.Supplier;

import unnamed.DeviceServiceException;
import unnamed.LogHelper;
import unnamed.SearchKitLogUtil;

public abstract class TimeTracker {

    /**
     * Logs as debug under tag; for example, prefix "load" and 1200 elapsed nanoseconds give "load
     * cost ns:1200".
     */
    public static void ofNanos(Tracker tracker, String tag, String prefix) throws RemoteException, DeviceServiceException {
        long start = System.nanoTime();
        tracker.run();
        LogHelper.logDebug(tag, prefix + " cost ns:" + (System.nanoTime() - start));
    }

    /**
     * Without a tag the line goes to SearchKitLogUtil.info instead of LogHelper.logDebug.
     */
    public static void ofMillis(Tracker tracker, String prefix) throws RemoteException, DeviceServiceException {
        long start = System.currentTimeMillis();
        tracker.run();
        SearchKitLogUtil.info(prefix + " cost ms:" + (System.currentTimeMillis() - start), new Object[0]);
    }

    public static void ofMillis(Tracker tracker, String tag, String prefix) throws RemoteException, DeviceServiceException {
        long start = System.currentTimeMillis();
        tracker.run();
        LogHelper.logDebug(tag, prefix + " cost ms:" + (System.currentTimeMillis() - start));
    }

    public static void ofDMillis(Tracker tracker, String tag, String prefix) throws RemoteException, DeviceServiceException {
        long start = System.currentTimeMillis();
        tracker.run();
        // The message is built even when LogHelper.isDebug is false; only the write at level 3
        // depends on that flag.
        String message = LogHelper.formatMessage(tag, prefix + " cost ms:" + (System.currentTimeMillis() - start));
        if (LogHelper.isDebug) {
            SearchKitLogUtil.logger.log(3, message, new Object[0]);
        }
    }

    public static <T> T ofNanos(Supplier<T> tracker, String tag, String prefix) {
        long start = System.nanoTime();
        T res = tracker.get();
        LogHelper.logDebug(tag, prefix + " cost ns:" + (System.nanoTime() - start));
        return res;
    }

    public static <T> T ofMillis(Supplier<T> tracker, String prefix) {
        long start = System.currentTimeMillis();
        T res = tracker.get();
        SearchKitLogUtil.info(prefix + " cost ms:" + (System.currentTimeMillis() - start), new Object[0]);
        return res;
    }

    public static <T> T ofMillis(Supplier<T> tracker, String tag, String prefix) {
        long start = System.currentTimeMillis();
        T res = tracker.get();
        LogHelper.logDebug(tag, prefix + " cost ms:" + (System.currentTimeMillis() - start));
        return res;
    }

    public static <T> T ofDMillis(Supplier<T> tracker, String prefix) {
        long start = System.currentTimeMillis();
        T res = tracker.get();
        // Unlike the tagged overload, this one does not pass the prefix through
        // LogHelper.formatMessage.
        String message = prefix + " cost ms:" + (System.currentTimeMillis() - start);
        if (LogHelper.isDebug) {
            SearchKitLogUtil.logger.log(3, message, new Object[0]);
        }
        return res;
    }

    public static <T> T ofDMillis(Supplier<T> tracker, String tag, String prefix) {
        long start = System.currentTimeMillis();
        T res = tracker.get();
        String message = LogHelper.formatMessage(tag, prefix + " cost ms:" + (System.currentTimeMillis() - start));
        if (LogHelper.isDebug) {
            SearchKitLogUtil.logger.log(3, message, new Object[0]);
        }
        return res;
    }

    /**
     * Returns milliseconds without logging anything; TimeRecorder stores this value as a record's
     * cost.
     */
    public static long ofMillis(Tracker tracker) throws RemoteException, DeviceServiceException {
        long start = System.currentTimeMillis();
        tracker.run();
        return System.currentTimeMillis() - start;
    }

    /**
     * A nanoTime difference means something only between two readings in the same process, which
     * is all this returns.
     */
    public static long ofNanos(Tracker tracker) throws RemoteException, DeviceServiceException {
        long start = System.nanoTime();
        tracker.run();
        return System.nanoTime() - start;
    }

    /**
     * Like Runnable, except that run may throw the two checked exceptions declared here, which
     * every Tracker overload passes on to its caller.
     */
    @FunctionalInterface
    public interface Tracker {

        void run() throws RemoteException, DeviceServiceException;
    }

}
