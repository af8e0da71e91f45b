package com.hihonor.intellianalytics.unifiedaccess.bean;

/**
 * What one download from object storage took: the bytes read and the time spent, in milliseconds.
 */
public class ObsDownloadResult {
    public long downloadSize;
    public long downloadTime;
}
