/*
 * Holds a snapshot of the stored gray-release request times together with the moment it was taken,
 * so callers can compare each time against one fixed now.
 */
package com.hihonor.grayrelease.util;

/**
 * The request times of the gray-release check, read at one moment (currentTime). A time never
 * recorded is 0.
 */
public class GrayReleaseTestHistory {
    /**
     * GrayReleaseTestUtils.loadHistory fills this and the stored times from
     * System.currentTimeMillis. With a stored time of 0, currentTime minus it equals currentTime
     * itself, so a time never recorded looks older than any interval.
     */
    private final long currentTime;
    private final long latestReqGrayTime;
    private final long latestReqApiHitGrayTime;
    private final long latestReqApiEndGrayTime;

    public GrayReleaseTestHistory(long currentTime, long latestReqGrayTime, long latestReqApiHitGrayTime,
            long latestReqApiEndGrayTime) {
        this.currentTime = currentTime;
        this.latestReqGrayTime = latestReqGrayTime;
        this.latestReqApiHitGrayTime = latestReqApiHitGrayTime;
        this.latestReqApiEndGrayTime = latestReqApiEndGrayTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getLatestReqGrayTime() {
        return latestReqGrayTime;
    }

    public long getLatestReqApiHitGrayTime() {
        return latestReqApiHitGrayTime;
    }

    public long getLatestReqApiEndGrayTime() {
        return latestReqApiEndGrayTime;
    }
}
