/*
 * Mutable holder for one extraction task, passed from the service into
 * ContentRequestManager.startExtract. Content requests fill contentRequestCallback, while trigger
 * collects fill triggerCollectCallback and the collect type. Rule data, meaning filters, content
 * and scene ids, their intersection and output items, goes in through the remaining setters. The
 * class does no synchronisation of its own.
 */
package com.hihonor.collectcenter.gesturecollect.contentextract;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.hihonor.collectcenter.gesturecollect.json.ExtractRule;
import com.hihonor.collectcenter.gesturecollect.json.OutputRule;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.ContentRequestCallback;
import unnamed.ExtractorFunction;
import unnamed.GestureCollectionCallback;
import unnamed.Logger;
import unnamed.ResultCallbackInterface;

//入参数据
public class ContentExtractTaskBean {
    private ContentRequestType contentRequestType;
    private String taskId;
    private String callingId;
    private Bundle args;
    private ContentRequestCallback contentRequestCallback;
    private GestureCollectionCallback gestureCollectionCallback;
    private LoadContentCallback loadContentCallback;
    private ResultCallbackInterface triggerCollectCallback;
    private Bitmap bitmap;
    private ExtractRule.Filters filters;
    private List<Integer> contents;
    private List<Integer> scenes;
    private List<Integer> intersection;
    private List<OutputRule.OutputItem> outputRule;
    private int mType;
    /**
     * Public flag with no accessors; code that uses it reads and writes the field directly.
     */
    public boolean isLoading;
    private long mStartTime;
    private int mTriggerCollectType;
    private static final String TAG = "ContentExtractTaskBean";
    public Bundle getArgs() {
        return args;
    }
    public String getTaskId() {
        return taskId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public ResultCallbackInterface getTriggerCollectCallback() {
        return triggerCollectCallback;
    }

    public void setTriggerCollectCallback( ResultCallbackInterface triggerCollectCallback) {
        this.triggerCollectCallback = triggerCollectCallback;
    }

    public int getTriggerCollectType() {
        return mTriggerCollectType;
    }

    public void setTriggerCollectType(int triggerCollectType) {
        this.mTriggerCollectType = triggerCollectType;
    }
    public void setArgs(Bundle args) {
        this.args = args;
    }

    public void setCallingId(String callingId) {
        this.callingId = callingId;
    }

    public void setContentRequestCallback(ContentRequestCallback contentRequestCallback) {
        this.contentRequestCallback = contentRequestCallback;
    }

    public ContentRequestType getContentRequestType() {
        return contentRequestType;
    }

    public void setContentRequestType(ContentRequestType contentRequestType) {
        this.contentRequestType = contentRequestType;
    }

    public List<Integer> getContents() {
        return contents;
    }

    public List<Integer> getScenes() {
        return scenes;
    }

    public ExtractRule.Filters getFilters() {
        return filters;
    }

    public void setFilters(ExtractRule.Filters filters) {
        this.filters = filters;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setContent(List<ExtractRule.Content> contents) {
        // A null list only logs and keeps any earlier ids; otherwise each content entry is mapped
        // through ExtractorFunction(22) and the results replace the stored list.
        if (contents == null) {
            Logger.info(TAG, "contents is null.");
            return;
        }
        // 使用 Stream API 处理 contents 列表中的 id
        List ids = (List) contents.stream()
                .map(new ExtractorFunction(22))
                .collect(Collectors.toList());
        // The raw casts let the mapped list go into the List<Integer> field without a compile-time
        // check of its element type.
        this.contents = ids;
    }

    public void setScenes(List<ExtractRule.Scenes> scenes) {
        // Same pattern as setContent, using ExtractorFunction(21) over the scene entries; null
        // input leaves the earlier scene ids in place.
        if (scenes == null) {
            Logger.info(TAG, "scenes is null.");
            return;
        }
        // 使用 Stream API 处理 scenes 列表中的 id
        List ids = (List) scenes.stream()
                .map(new ExtractorFunction(21))
                .collect(Collectors.toList());
        this.scenes = ids;
    }

    public List<Integer> getIntersection() {
        return intersection;
    }

    public void setIntersectionContent(List<Integer> intersection) {
        // The list is stored as given, so getIntersection hands back that same object.
        this.intersection = intersection;
    }

    public void setOutPutRules(List<OutputRule.OutputItem> outputRule) {
        this.outputRule = outputRule;
    }

    public List<OutputRule.OutputItem> getOutputRule() {
        return outputRule;
    }

    public String getCallingId() {
        return callingId;
    }

    public int getType() {
        return mType;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public GestureCollectionCallback getGestureCollectionCallback() {
        return gestureCollectionCallback;
    }

    public void setGestureCollectionCallback(GestureCollectionCallback gestureCollectionCallback) {
        this.gestureCollectionCallback = gestureCollectionCallback;
    }

    public LoadContentCallback getLoadContentCallback() {
        return loadContentCallback;
    }

    public void setLoadContentCallback(LoadContentCallback loadContentCallback) {
        this.loadContentCallback = loadContentCallback;
    }

    public ContentRequestCallback getContentRequestCallback() {
        return contentRequestCallback;
    }
}
