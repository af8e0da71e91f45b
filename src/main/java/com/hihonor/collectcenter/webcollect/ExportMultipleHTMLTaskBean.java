/*
 * Tracks one batch export of several notes, identified by a generated id and a copy of the
 * requested note uuids. As each note is saved, setUri records its Uri and counts it, and
 * completion is reached when the count equals the number of requested uuids. getUriList then
 * returns the Uris in the order the uuids were given, and save paths are kept separately per uuid.
 */
package com.hihonor.collectcenter.webcollect;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.NoteExistenceChecker;

public class ExportMultipleHTMLTaskBean {
    private static final String TAG = "ExportMultipleHTMLTaskBean";

    // 导出UUID
    private String mId;

    // 网页笔记个数
    private int mTotalNum;
    private int mFinishNum;
    private String[] mNoteUuids;

    // uuid -> uri
    private Map<String, Uri> mNoteMap;

    // 保存路径列表
    private Map<String, String> mHtmlPaths;

    // 保存到UDS成功后的回调
    private WebCollectManager.WebFileSaveCallback webFileSaveCallback;

    public ExportMultipleHTMLTaskBean(String[] uuidList, WebCollectManager.WebFileSaveCallback saveCallback) {
        mTotalNum = 0;
        mFinishNum = 0;
        mNoteMap = new HashMap<>();
        mHtmlPaths = new HashMap<>();
        webFileSaveCallback = saveCallback;
        mId = NoteExistenceChecker.generateId();
        // With a null or empty list the total stays 0 and mNoteUuids stays null, so isCompleted is
        // true at once and getUriList returns an empty array.
        if (uuidList != null && uuidList.length > 0) {
            mTotalNum = uuidList.length;
            mFinishNum = 0;

            mNoteUuids = new String[mTotalNum];
            for (int index = 0; index < mTotalNum; index++) {
                mNoteUuids[index] = uuidList[index];
            }
        }
    }

    public String getId() {
        return mId;
    }

    public String[] getNoteUuidList() {
        return mNoteUuids;
    }

    public WebCollectManager.WebFileSaveCallback getWebFileSaveCallback() {
        return webFileSaveCallback;
    }

    public void setHtmlPath(String uuid, String htmlPath) {
        if (!TextUtils.isEmpty(htmlPath) && !TextUtils.isEmpty(uuid)) {
            mHtmlPaths.put(uuid, htmlPath);
        }
    }

    public Map<String, String> getHtmlPaths() {
        return mHtmlPaths;
    }

    public Map<String, Uri> getNoteMap() {
        return mNoteMap;
    }

    public int getFinishNum() {
        return mFinishNum;
    }

    public boolean isCompleted() {
        AppLogger.info(TAG, "TotalNum = " + mTotalNum + ", finishNum = " + mFinishNum);
        if (mTotalNum == mFinishNum) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each call with a non-null uuid and Uri adds one to the finish count, even when that uuid was
     * already recorded, and reports whether the batch is now complete.
     */
    public boolean setUri(String uuid, Uri uri) {
        if (uuid == null || uri == null) {
            return false;
        } else {
            mNoteMap.put(uuid, uri);
            mFinishNum++;
            return isCompleted();
        }
    }

    /**
     * Slots whose uuid has no recorded Uri are left null in the returned array.
     */
    public Uri[] getUriList() {
        Uri[] uripath = new Uri[mTotalNum];
        for (int index = 0; index < mTotalNum; index++) {
            uripath[index] = mNoteMap.get(mNoteUuids[index]);
        }
        return uripath;
    }
}
