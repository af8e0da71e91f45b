/*
 * Mutable holder for the state of one sync task: the peer node id, batches of workspace items,
 * notes, attachments and memory attachments, plus progress counters, status, retry count and data
 * version. Callers fill it through setters and read it back through getters, and no method checks
 * the values. toString prints list sizes rather than list contents. The nested converter turns
 * workspace item lists into JSON and back with Gson.
 */
package com.hihonor.collectcenter.device;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LogUtils;
import unnamed.MiscUtils;
import unnamed.StringFormatter;

public class SyncTaskEntity {
    /**
     * SYNC_TASK_VERSION, VERSION_AUTO_COLLECT and VERSION_MEMORY step from 11 to 13, and
     * getNowVersion returns the literal 13, which matches VERSION_MEMORY.
     */
    public static final int SYNC_TASK_VERSION = 11;
    public static final String TAG = "SyncTaskEntity";
    public static final int VERSION_AUTO_COLLECT = 12;
    public static final int VERSION_MEMORY = 13;
    private String nodeId;
    /**
     * The memory attachment, attachment and note lists start empty, but their setters accept null,
     * so toString checks each one before taking its size.
     */
    private List<MemoryAttachEntity> syncMemoryAttachData = new ArrayList();
    private List<EntityAttach> syncAttachData = new ArrayList();
    private int syncCode = 0;
    private int syncStatus = 0;
    private long syncTime = 0;
    /**
     * Unlike the other lists, this one starts as null until setSyncItemData is called, so callers
     * of getSyncItemData must handle null.
     */
    private List<WorkSpaceItemEntity> syncItemData = null;
    private int index = 0;
    private int noteSizeTotal = 0;
    private List<NoteEntity> syncNoteData = new ArrayList();
    /**
     * Both temporary maps start as null. The HTML map is filled through setSyncHtmlContentCacheMap
     * and read back through getTempHtmlContentFileMap.
     */
    private Map<String, String> tempHtmlContentFileMap = null;
    private Map<String, String> tempSearchContentFileMap = null;
    private String syncSpaceData = null;
    /**
     * Stored as an int flag rather than a boolean; the code in this class sets and returns it
     * without interpreting it.
     */
    private int isSupportSaveNote = 0;
    private boolean isNoteSendEnd = false;
    private int total = 0;
    private int version = 0;
    private int retry = 0;

    public int getIsSupportSaveNote() {
        return this.isSupportSaveNote;
    }

    /**
     * Only the version is set here; every other field keeps the default shown in its declaration.
     */
    public SyncTaskEntity(int dataVersion) {
        this.version = dataVersion;
    }

    public List<EntityAttach> getSyncAttachData() {
        return this.syncAttachData;
    }

    public void setSyncAttachData(List<EntityAttach> syncAttachData) {
        this.syncAttachData = syncAttachData;
    }

    public int getSyncCode() {
        return this.syncCode;
    }

    public void setSyncCode(int syncCode) {
        this.syncCode = syncCode;
    }

    public int getSyncStatus() {
        return this.syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public long getSyncTime() {
        return this.syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public List<WorkSpaceItemEntity> getSyncItemData() {
        return this.syncItemData;
    }

    public void setSyncItemData(List<WorkSpaceItemEntity> syncItemData) {
        this.syncItemData = syncItemData;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public List<NoteEntity> getSyncNoteData() {
        return this.syncNoteData;
    }

    public void setSyncNoteData(List<NoteEntity> syncNoteData) {
        this.syncNoteData = syncNoteData;
    }

    public int getNoteSizeTotal() {
        return this.noteSizeTotal;
    }

    public void setNoteSizeTotal(int noteSizeTotal) {
        this.noteSizeTotal = noteSizeTotal;
    }

    public boolean isNoteSendEnd() {
        return this.isNoteSendEnd;
    }

    public void setNoteSendEnd(boolean noteSendEnd) {
        this.isNoteSendEnd = noteSendEnd;
    }

    public Map<String, String> getTempHtmlContentFileMap() {
        return this.tempHtmlContentFileMap;
    }

    public void setSyncHtmlContentCacheMap(Map<String, String> htmlCacheMap) {
        this.tempHtmlContentFileMap = htmlCacheMap;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVersion(int version) {
        // Each change of version writes a log line under TAG before the field is updated.
        LogUtils.logValue(version, "setVersion = ", TAG);
        this.version = version;
    }

    public int getVersion() {
        StringBuilder sb = new StringBuilder("getVersion = ");
        // Reading the version also logs the value under TAG on every call, not only when it
        // changes.
        LogUtils.appendAndLog(TAG, this.version, sb);
        return this.version;
    }

    public void setIsSupportSaveNote(int isSupportSaveNote) {
        this.isSupportSaveNote = isSupportSaveNote;
    }

    /**
     * Static and independent of the instance's version field, so it always reports 13 whatever a
     * given task carries.
     */
    public static int getNowVersion() {
        return 13;
    }

    public String getSyncSpaceData() {
        return this.syncSpaceData;
    }

    public void setSyncSpaceData(String syncSpaceData) {
        this.syncSpaceData = syncSpaceData;
    }

    public int getRetry() {
        return this.retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public Map<String, String> getTempSearchContentFileMap() {
        return this.tempSearchContentFileMap;
    }

    public void setTempSearchContentFileMap(Map<String, String> tempSearchContentFileMap) {
        this.tempSearchContentFileMap = tempSearchContentFileMap;
    }

    public List<MemoryAttachEntity> getSyncMemoryAttachData() {
        return this.syncMemoryAttachData;
    }

    public void setSyncMemoryAttachData(List<MemoryAttachEntity> syncMemoryAttachData) {
        this.syncMemoryAttachData = syncMemoryAttachData;
    }

    @Override
    public String toString() {
        // syncStatus is printed under the label "end=". Lists are reduced to their sizes, so a
        // task with a null item list and 3 notes prints "syncItemData=0" and "syncNoteData=3".
        StringBuilder sb = new StringBuilder("SyncTaskEntity{syncCode=").append(this.syncCode).append(", index=").append(this.index).append(", end=").append(this.syncStatus).append(", syncTime=").append(this.syncTime).append(", syncItemData=");
        List<WorkSpaceItemEntity> itemList = this.syncItemData;
        int attachCount = 0;
        int itemCount = itemList != null ? itemList.size() : 0;
        sb.append(itemCount).append(", nodeId='");
        // nodeId is not appended raw: it goes through MiscUtils.appendEncoded, which also receives
        // the label that follows it.
        MiscUtils.appendEncoded(this.nodeId, "', syncNoteData=", sb);
        List<NoteEntity> noteList = this.syncNoteData;
        int noteCount = noteList != null ? noteList.size() : 0;
        sb.append(noteCount).append(", noteSizeTotal=").append(this.noteSizeTotal).append(", isNoteSendEnd=").append(this.isNoteSendEnd).append(", total=").append(this.total).append(", version=").append(this.version).append(", retry=").append(this.retry).append(", memoryAttach =");
        List<MemoryAttachEntity> memoryAttachList = this.syncMemoryAttachData;
        int memoryAttachCount = memoryAttachList != null ? memoryAttachList.size() : 0;
        sb.append(memoryAttachCount).append(", attach =");
        List<EntityAttach> attachList = this.syncAttachData;
        if (attachList != null) {
            attachCount = attachList.size();
        }
        // StringFormatter finishes the text by adding the attachment count (0 when the list is
        // null) and the closing brace.
        return StringFormatter.appendIntAndChar(sb, attachCount, '}');
    }

    /**
     * Stateless JSON bridge for workspace item lists; each call builds a new Gson instance.
     */
    public static class WorkSpaceItemEntityConverter {
        public String objectToString(List<WorkSpaceItemEntity> workSpaceItemList) {
            Gson gson = new Gson();
            return gson.toJson(workSpaceItemList);
        }

        public List<WorkSpaceItemEntity> stringToObject(String workSpaceStr) {
            // The anonymous TypeToken subclass captures List<WorkSpaceItemEntity> as a full
            // generic type, so Gson builds WorkSpaceItemEntity elements instead of generic maps. A
            // null input string yields null.
            Type listType = new TypeToken<List<WorkSpaceItemEntity>>() {
            }.getType();
            Gson gson = new Gson();
            return (List) gson.fromJson(workSpaceStr, listType);
        }
    }
}
