/*
 * Tracks one sync agreement task for a device node: a sync code and timestamp, three independent
 * flags for whether it is syncing, needs a request or needs a sync, whether the node supports
 * saving notes, and a version. All flags start false and change only through their setters. The
 * version is captured once at construction, and only setVersion changes it afterwards.
 */
package com.hihonor.collectcenter.device;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AgreementTaskEntity {
    private int syncCode;
    private long syncTime;

    private boolean isSyncing = false;

    private boolean isNeedRequest = false;

    private boolean isNeedSync = false;
    private String nodeId;
    /**
     * Stored as an int rather than a boolean; this class gives its values no meaning of its own.
     */
    private int isSupportSaveNote;
    /**
     * Defaults to 0, but the constructor always overwrites it.
     */
    private int version = 0;

    /**
     * Stamps version with SyncTaskEntity.getNowVersion() at creation, so the task carries whatever
     * version was current when it was built.
     */
    public AgreementTaskEntity(int syncCode, long syncTime, String nodeId, int isSupportSaveNote) {
        this.syncCode = syncCode;
        this.syncTime = syncTime;
        this.nodeId = nodeId;
        this.isSupportSaveNote = isSupportSaveNote;
        version = SyncTaskEntity.getNowVersion();
    }
    public int getIsSupportSaveNote() {
        return isSupportSaveNote;
    }

    public void setIsSupportSaveNote(int isSupportSaveNote) {
        this.isSupportSaveNote = isSupportSaveNote;
    }
    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public int getSyncCode() {
        return syncCode;
    }

    public void setSyncCode(int syncCode) {
        this.syncCode = syncCode;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public boolean isSyncing() {
        return isSyncing;
    }

    public void setSyncing(boolean syncing) {
        isSyncing = syncing;
    }

    public boolean isNeedRequest() {
        return isNeedRequest;
    }

    public void setNeedRequest(boolean needRequest) {
        isNeedRequest = needRequest;
    }

    public boolean isNeedSync() {
        return isNeedSync;
    }

    public void setNeedSync(boolean needSync) {
        isNeedSync = needSync;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // A new formatter on each call keeps toString free of shared SimpleDateFormat state, which
        // is not thread-safe. The pattern keeps only the time of day in the default time zone, so
        // a syncTime of 0 prints as 00:00:00:000 on a UTC device.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SSS");
        Date date = new Date(syncTime);
        String syncDate = sdf.format(date);
        return "AgreementTaskEntity{" +
                "syncCode=" + syncCode +
                ", syncTime=" + syncDate +
                ", isSyncing=" + isSyncing +
                ", isNeedRequest=" + isNeedRequest +
                ", nodeId='" + nodeId + '\'' +
                ", isSupportSaveNote=" + isSupportSaveNote +
                ", version=" + version +
                '}';
    }
}
