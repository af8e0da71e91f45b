/*
 * Turns parcel-code results into note records. performCollect copies the request fields from args
 * into an Intent, and handleExpressIntent, run on TaskExecutor, builds records from it. For
 * EXPRESS_COLLECT, a codes list updates matching records from the past week. Without codes, a
 * single content JSON becomes a new item on the current workspace, which is created first if none
 * exists. The resulting list is filtered against the callback, optionally shown as a card,
 * inserted into the database and saved as memory attachments.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils3;
import unnamed.CommonUtils3;
import unnamed.CommonUtilMethod;
import unnamed.ExpressUtil;
import unnamed.WorkSpaceDao_Impl;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.NoteRecord;
import unnamed.TaskExecutor;
import unnamed.WindowStateManager;

/**
 * 快递码识别采集器
 */

public class ExpressCollector implements Collector {

    private static final String TAG = "ExpressCollector";

    /**
     * Runs on the executor thread and returns before touching the database if the application
     * instance or the intent is null. For any other contentRequestType, the list stays empty, but
     * the filter, card, insert and attach steps still run with it.
     */
    private static void handleExpressIntent(Intent paramIntent, CollectCallback callback) {
        //启动服务所需数据
        CollectCenterApplication context = CollectCenterApplication.baseInstance;
        if (context == null || paramIntent == null) {
            Logger4.logDebug("ExpressUtil", "processComeData,context or intent is null,return");
            return;
        }
        //处理传入数据
        int contentRequestType = AppUtils3.safeGetIntExtra(paramIntent,
                "contentRequestType", 0);
        //请求来源包名
        String usePkg = AppUtils3.safeGetStringExtra(paramIntent,
                "packagename");
        //请求来源activity
        String useActivity = AppUtils3.safeGetStringExtra(paramIntent,
                "activityname");
        //获取当前卡片
        AppDatabase dbInstance = AppDatabase.getInstance(context);
        WorkSpaceDao_Impl cardDao = (WorkSpaceDao_Impl) dbInstance.getDao12();
        WorkSpaceEntity workSpaceEntity = cardDao.getCurrentWorkSpace();
        // With no current workspace, a new entity flagged current is inserted, so the content
        // branch always has an entity to read pws_uuid from.
        if (workSpaceEntity == null) {
            workSpaceEntity = new WorkSpaceEntity();
            workSpaceEntity.is_current = 1;
            long insertId = cardDao.insert(workSpaceEntity);
            MessageFormats.logInfoLong(insertId, "processComeInData to Create Current WorkSpace number :", "ExpressUtil");
        }
        List noteList = new ArrayList<>();
        if (contentRequestType == ContentRequestType.EXPRESS_COLLECT.ordinal()) {
            //生成卡片
            String cardUuid = workSpaceEntity.pws_uuid;
            noteList = new ArrayList<>();
            String codeListArgs = AppUtils3.safeGetStringExtra(paramIntent, "codes");
            String category = AppUtils3.safeGetStringExtra(paramIntent, "category");
            Logger4.logInfo("ExpressUtil","createItemsFromExpressCollect codes:" + codeListArgs + ", category: " + category);
            // A non-empty codes string selects the update path; the content path runs only when
            // codes is empty. Updates also need a non-empty category, so codes without a category
            // yield an empty list.
            if (!TextUtils.isEmpty(codeListArgs)) {
                noteList = new ArrayList<>();
                if (!TextUtils.isEmpty(codeListArgs) && !TextUtils.isEmpty(category)) {
                    // codes is a JSON array of strings.
                    List<String> codes = CommonUtils3.jsonToList(String.class, codeListArgs);
                    for (String code : codes) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The window starts seven days back: 7 × 24 × 3600 × 1000 = 604,800,000 ms
                        // before now, taken freshly for each code.
                        long betweenOneWeek = currentTimeMillis - (7L * 24L * 3600L * 1000L);
                        NoteRecord dbEntity = ExpressUtil.findSameExpressItem(betweenOneWeek, code, category);
                        // Codes with no matching record in the window are skipped; no new record
                        // is created for them.
                        if (dbEntity == null) {
                            continue;
                        }
                        // The existing record is changed in place. Its status becomes 2, a status
                        // field chosen by its category is set in struct_info, and text is rebuilt
                        // from the updated JSON.
                        dbEntity.status = 2;
                        JSONObject jsonObject = CommonUtils3.parseJsonObject(dbEntity.struct_info);
                        try {
                            if (TextUtils.equals(dbEntity.category, "\u53d6\u4ef6\u7801")) {
                                jsonObject.put("\u53d6\u4ef6\u72b6\u6001", "\u5df2\u53d6\u4ef6");
                            } else {
                                jsonObject.put("\u5bc4\u4ef6\u72b6\u6001", "\u5df2\u5bc4\u4ef6");
                            }
                        } catch (JSONException e) {
                            // On a JSON error the record is still added, keeping whatever
                            // struct_info held before the failed put.
                            Logger4.logError("ExpressUtil","createItemsFromCodes JSONException");
                        }
                        dbEntity.struct_info = jsonObject.toString();
                        dbEntity.text = ExpressUtil.flattenJsonText(jsonObject.toString());
                        noteList.add(dbEntity);
                    }
                }
            } else {
                // content is a JSON object. Its informationExtraction string holds the structured
                // fields, and its path names the source file.
                String memoryContent = AppUtils3.safeGetStringExtra(paramIntent, "content");
                Logger4.logInfo("ExpressUtil","createItemsFromExpressCollect memoryContent:" + memoryContent);
                if (!TextUtils.isEmpty(memoryContent)) {
                    WorkSpaceItemEntity entity = new WorkSpaceItemEntity();
                    entity.pws_uuid = cardUuid;
                    JSONObject memoryContentObj = CommonUtils3.parseJsonObject(memoryContent);
                    String informationExtraction = memoryContentObj.optString("informationExtraction");
                    JSONObject struct_info = CommonUtils3.parseJsonObject(informationExtraction);
                    String memoryCategory = struct_info.optString("\u8bb0\u5fc6\u5b50\u7c7b");
                    entity.category = memoryCategory;
                    try {
                        // Both category branches default the status field when it is empty and set
                        // item_name from the title field, turning each full-width colon into a
                        // space. Any other category gets neither, so item_name stays unset.
                        if (TextUtils.equals("\u53d6\u4ef6\u7801", memoryCategory)) {
                            //取件码
                            struct_info.put("\u53d6\u4ef6\u72b6\u6001",
                                    TextUtils.isEmpty(struct_info.optString("\u53d6\u4ef6\u72b6\u6001")) ? "\u5f85\u53d6\u4ef6" : struct_info.optString("\u53d6\u4ef6\u72b6\u6001"));
                            entity.item_name = struct_info.optString("\u8bb0\u5fc6\u6807\u9898").replace("\uff1a", " ");
                        } else if (TextUtils.equals("\u5bc4\u4ef6\u7801", entity.category)) {
                            //寄件码
                            struct_info.put("\u5bc4\u4ef6\u72b6\u6001",
                                    TextUtils.isEmpty(struct_info.optString("\u5bc4\u4ef6\u72b6\u6001")) ? "\u5f85\u5bc4\u4ef6" : struct_info.optString("\u5bc4\u4ef6\u72b6\u6001"));
                            entity.item_name = struct_info.optString("\u8bb0\u5fc6\u6807\u9898").replace("\uff1a", " ");
                        }
                    } catch (JSONException e) {
                        Logger4.logError("ExpressUtil","createItemsFromExpressCollect JSONException");
                    }
                    // The entity's informationExtraction holds the copy with the defaulted status.
                    // struct_info, status and text are derived from the original string as
                    // received.
                    entity.informationExtraction = struct_info.toString();
                    entity.status = ExpressUtil.getExpressStatus(informationExtraction, entity.category);
                    entity.setSourceThumbnail(CommonUtilMethod.getAppIconBitmapByPackage(usePkg));
                    entity.item_type = 17;
                    entity.from_type = 16;
                    // from_pkg and from_desc are set only when a source package is known.
                    // from_desc is a JSON object with a single from_app_name key.
                    if (usePkg != null) {
                        entity.from_pkg = usePkg;
                        String appName = CommonUtilMethod.getAppNameByPackage(usePkg);
                        JSONObject appDescObject = new JSONObject();
                        try {
                            appDescObject.put("from_app_name", appName);
                        } catch (JSONException e) {
                            Logger4.logError("ExpressUtil","createItemsFromGestureContent JSONObject error");
                        }
                        entity.from_desc = appDescObject.toString();
                        entity.setSourceThumbnail(CommonUtilMethod.getAppIconBitmapByPackage(usePkg));
                    }
                    entity.from_activity = useActivity;
                    entity.struct_info = informationExtraction;
                    entity.path = memoryContentObj.optString("path");
                    // uri is the parsed path converted back to a string. optString gives an empty
                    // path when the key is missing, and that yields an empty uri.
                    entity.uri = String.valueOf(Uri.parse(entity.path));
                    entity.thumbnail = CommonUtilMethod.getThumbnailByPath(entity.item_type, entity.path);
                    entity.text = ExpressUtil.flattenJsonText(informationExtraction);
                    noteList.add(entity);
                }
            }
        }
        // The callback is used only here. The filtered result replaces the list that the card,
        // insert and attach steps receive, in that order.
        noteList = ExpressUtil.filterByCallback(noteList, callback);
        int triggerCollectType = AppUtils3.safeGetIntExtra(paramIntent,
                "triggerCollectType", 0);
        ExpressUtil.showCardIfNeeded(triggerCollectType, paramIntent, noteList, null);
        CommonUtilMethod.insertIntoDatabase(CollectCenterApplication.baseInstance, noteList, "");
        ExpressUtil.saveMemoryAttach(context, paramIntent, noteList, null);
    }

    /**
     * Missing contentRequestType and triggerCollectType default to 4 here, unlike the 0 default in
     * AiRecordCollector. With null args only showCapsule is set, but performCollect never passes
     * null.
     */
    private void saveExpressByIntent(Bundle args, CollectCallback callback) {
        //启动服务
        Intent intent = new Intent();
        // showCapsule is true only when WindowStateManager's bitLength equals 101.
        intent.putExtra("showCapsule", WindowStateManager.getInstance().bitLength == 101);
        if (args == null) {
            Logger4.logDebug(TAG, "saveImageByScreenShot, args is null do not putExtra args");
        } else {
            intent.putExtra("contentRequestType", args.getInt("contentRequestType", 4));
            intent.putExtra("triggerCollectType", args.getInt("triggerCollectType", 4));
            intent.putExtra("packagename", args.getString("packagename", ""));
            intent.putExtra("activityname", args.getString("activityname", ""));
            intent.putExtra("failToScreenShotCode", args.getInt("failToScreenShotCode", 0));
            intent.putExtra("content", args.getString("content", ""));
            intent.putExtra("codes", args.getString("codes", ""));
            intent.putExtra("category", args.getString("category", ""));
        }
        // The task captures the callback and uses it on the executor thread, after performCollect
        // has returned.
        TaskExecutor.getInstance().execute(() -> handleExpressIntent(intent, callback));
    }

    @Override
    public void performCollect(Bitmap bitmap, Bundle args, CollectCallback callback) {
        if (callback == null) {
            Logger4.logError(TAG, "performCollect,callback is null");
            return;
        }
        // Null args report 2 and stop. Otherwise no completion is reported in this class; the
        // callback only feeds filterByCallback.
        if (args == null) {
            callback.onCollectCompleted(2);
            Logger4.logError(TAG, "performCollect,audio recording args is null");
            return;
        }
        saveExpressByIntent(args, callback);
    }
}
