// Stand-in for the app updater's install SDK AppStatusInfo (outside code, no registry serves it): the state of one
// package's download or install as the updater service reports it.
package com.hihonor.updater.installsdk.api;

public class AppStatusInfo {
    private final String packageName;
    private final int code;
    private final String message;
    private final int progress;
    private final long currentOffset;
    private final long totalLength;

    public AppStatusInfo(String packageName, int code, String message, int progress, long currentOffset,
                         long totalLength) {
        this.packageName = packageName;
        this.code = code;
        this.message = message;
        this.progress = progress;
        this.currentOffset = currentOffset;
        this.totalLength = totalLength;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getProgress() {
        return progress;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public long getTotalLength() {
        return totalLength;
    }
}
