/*
 * Holds one workspace item record and the static helpers that build its display title, read its AI
 * summary, parse summary keywords, route its thumbnails, parcel it and bulk-update express
 * statuses. A title is chosen in this order: a user title stored in the extra JSON, then a name or
 * AI title depending on the item type, then a title built from the source app's name.
 * isSummaryGenerated loads the summary and entity JSON and stores the results in the static
 * mTitle, mSummary and mKeyword. getSummaryTitle, getSummaryDescription and getSummaryKeyword then
 * read those fields, so they reflect whichever item was checked last. Both thumbnail fields swap
 * roles for special source types, and the parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.hihonor.collectcenter.db.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.JsonObject;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils4;
import unnamed.BitmapUtils2;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtilMethod;
import unnamed.CommonUtils2;
import unnamed.DebugLog;
import unnamed.ExportData;
import unnamed.LogUtils;
import unnamed.MessageFormats;
import unnamed.NoteRecord;
import unnamed.StringResources;
import unnamed.StringUtil2;
import unnamed.UiItem;
import unnamed.UiUtils;
import unnamed.WorkSpaceItemDaoImpl;

public class WorkSpaceItemEntity extends NoteRecord implements Parcelable {
    private static final String TAG = "WorkSpaceItemEntity";
    /**
     * Set by callers and only printed by toString here; it is not written to the parcel.
     */
    public boolean isGlobalSearch = false;
    public Object informationExtraction;
    /**
     * Lists every column except the two thumbnail columns, so rows can be loaded without the
     * encoded images. The trailing space keeps any clause appended after it separated.
     */
    public static final String SELECT_ALL_EXCEPT_THUMBNAIL = "SELECT _id,uuid,pws_uuid,item_type,sub_item_type,item_name,parent_uuid,position,folder_count,path," +
            "uri,text,update_time,from_type,from_pkg,from_desc,hashcode,exist,mark,is_delete,status,device_udid,dirty,index_time,pinned_top," +
            "hide,note_uuid,ratio,has_note,extra_json,create_time,from_activity,category,struct_info,label,request_collection,rawUserData, relateUuid, app_uid, bills ";
    /**
     * These three fields are parceled and printed but are not copied by any of the copying
     * constructors.
     */
    public String device_type;
    public boolean has_other_device;
    public String file_size;
    public boolean has_thumbnail;
    /**
     * Static, so one value is shared by every instance. isSummaryGenerated overwrites it and
     * getSummaryTitle returns it.
     */
    private static String mTitle = "";
    /**
     * Holds the JSON array text of the entities picked by isSummaryGenerated. getAllKeywords()
     * parses it again on every call.
     */
    private static String mKeyword = "";

    /**
     * Uses the same priority as the entity overload: a non-null user title from the extra JSON
     * wins, otherwise the title is derived from the type, name, export uuid and path.
     */
    public static String getTitle(final ExportData exportData) {
        if (exportData == null) {
            return null;
        }
        // 有用户自定义标题，返回用户标题
        String userTitle = getUserTitleByExtraJson(exportData.mExtraJson);
        if (userTitle != null) {
            return userTitle;
        }
        return getEntityTitle(getAppNameFromEntity(exportData.from_pkg, exportData.mFromDesc,
                exportData.item_type), exportData.item_type, exportData.item_name, exportData.uuid, exportData.path);
    }

    /**
     * A non-null user title returns at once. Otherwise the full entity is loaded by uuid and
     * passed to getTitle(entity), which checks the stored extra JSON again. Returns null when no
     * row matches the uuid.
     */
    public static String getTitle(final UiItem uiItem) {
        if (uiItem == null) {
            return null;
        }
        // 有用户自定义标题，返回用户标题
        String userTitle = getUserTitleByExtraJson(uiItem.extraJson);
        if (userTitle != null) {
            return userTitle;
        }
        WorkSpaceItemEntity entity = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao().
                findByUuid(uiItem.uuid);
        return getTitle(entity);
    }

    /**
     * getString throws when "user_title" is absent, so a missing key reaches the catch and yields
     * null. An empty stored title comes back as "" and still counts as a user title, because
     * callers only test for null. The log labels name the update method, not this one.
     */
    private static String getUserTitleByExtraJson(final String extraJson) {
        if (TextUtils.isEmpty(extraJson)) {
            return null;
        }
        try {
            JSONObject extraJsonObject = new JSONObject(extraJson);
            return extraJsonObject.getString("user_title");
        }  catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("updateUserTitleInExtraJson JSONException e="), TAG);
            return null;
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("updateUserTitleInExtraJson Exception e="), TAG);
            return null;
        }
    }

    /**
     * Uses from_desc and item_uuid where the ExportData overload uses mFromDesc and uuid. Returns
     * null only for a null entity.
     */
    public static String getTitle(WorkSpaceItemEntity entity) {
        if (entity == null) {
            return null;
        }
        // 有用户自定义标题，返回用户标题
        String userTitle = getUserTitleByExtraJson(entity.mExtraJson);
        if (userTitle != null) {
            return userTitle;
        }
        return getEntityTitle(getAppNameFromEntity(entity.from_pkg, entity.from_desc,
                entity.item_type), entity.item_type, entity.item_name, entity.item_uuid, entity.path);
    }

    /**
     * appTitle is the localized memories_from string formatted with the app name, and every branch
     * that finds nothing returns it. Types 5 and 12 keep the name unless it is empty or equals
     * appTitle, then try the AI title. Type 4 always returns the name, which may be null. All
     * other types try the AI title first. Type 18 then builds a duration title, and types 17 and
     * 19 return the name.
     */
    public static String getEntityTitle(String app, int type, String name, String entityUuid, String path) {
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        String appTitle = context.getString(StringResources.memories_from, app);
        if (type == 5 || type == 12) {
            if (!TextUtils.isEmpty(name) && !name.equals(appTitle)) {
                return name;
            }
            String aiTitle = getAITitle(entityUuid);
            if (!TextUtils.isEmpty(aiTitle)) {
                return aiTitle;
            }
        } else if (type == 4) {
            return name;
        } else {
            String aiTitle = getAITitle(entityUuid);
            DebugLog.log(TAG, "title: " + aiTitle);
            if (!TextUtils.isEmpty(aiTitle)) {
                return aiTitle;
            }
            if (type == 18) {
                // Example: a recording whose duration metadata reads 65000 ms gives formatTime 65
                // s, so the title is "1分5秒语音记录". If the duration can't be read, -1 comes back and
                // the prefix is "0秒".
                Uri audioUri = Uri.parse(path);
                long durationMs = getDurationMsFromUri(context, audioUri);
                String formatTimeStr = formatTime(durationMs);
                return formatTimeStr + "语音记录";
            } else if (type == 17 || type == 19) {
                return name;
            }
        }
        return appTitle;
    }

    /**
     * Rounds up to whole seconds and uses the minutes form only above 60 s. For example, 1500 ms
     * gives 2 s → "2秒", 60000 ms stays "60秒", and 60001 ms rounds to 61 s → "1分1秒". Zero or
     * negative input, including the -1 failure value, gives "0秒".
     */
    public static String formatTime(long time) {
        DebugLog.log(TAG, "time = " + time);
        if (time <= 0) {
            return "0秒";
        }
        int seconds = (int) Math.ceil(time / 1000.0f);
        int min = seconds / 60; // 分钟
        int sec = seconds % 60; // 秒
        if (seconds <= 60) {
            return seconds + "秒";
        }
        return min + "分" + sec + "秒";
    }

    /**
     * Returns 0 when the context or uri is null. Returns -1 when the source can't be opened, the
     * duration key is missing or it doesn't parse, because NumberFormatException is a
     * RuntimeException and is caught.
     */
    public static long getDurationMsFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return 0;
        }
        long durationMs = -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = (durationStr != null) ? Long.parseLong(durationStr) : -1;
        } catch (RuntimeException e) {
            LogUtils.error(TAG, "无法打开文件: " + uri + ", " + e.getMessage());
        } finally {
            // release runs in finally so the retriever is freed on both success and failure. Its
            // IOException is only logged, so durationMs is still returned.
            try {
                retriever.release();
            } catch (IOException e) {
                DebugLog.log(TAG, MessageFormats.appendMessage(e, new StringBuilder("retriever failed: ")));
            }
        }
        return durationMs;
    }

    /**
     * Tries, in order: the from_app_name value inside the fromDesc JSON, then the screen-recorder
     * resource for types 8 and 14, then a lookup by package. An empty pkg gives "".
     */
    public static String getAppNameFromEntity(String pkg, String fromDesc, int type) {
        String appName = "";
        if (!TextUtils.isEmpty(fromDesc)) {
            appName = UiUtils.getJsonString(fromDesc, "from_app_name");
        }
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        if (type == 8 || type == 14) {
            return CollectCenterApplication.baseInstance.getResources().getString(StringResources.title_screen_recorder);
        }
        if (!TextUtils.isEmpty(pkg)) {
            // For type 12, when the package check passes, the literal package text is removed and
            // the rest of pkg is used directly as the name, without a package lookup.
            if (type == 12 && CollectCenterUtils.isWechatPackage(pkg)) {
                return pkg.replace("com.tencent.mm", "");
            }
            // A "CANCEL_" prefix, which is 7 characters, is removed before the lookup. For
            // example, "CANCEL_x.y" is looked up as "x.y".
            return CommonUtilMethod.getAppNameByPackage(
                    pkg.startsWith("CANCEL_") ? pkg.substring(7) : pkg);
        }
        return "";
    }

    /**
     * Reads the "Title" field of the VLM-or-LLM summary. Plain-text summaries fail to parse and
     * missing keys make getString throw, so both cases end in the catch and return null. An empty
     * Title also returns null.
     */
    private static String getAITitle(String uuid) {
        String jsonString = getSummaryJson(uuid);
        if (TextUtils.isEmpty(jsonString)) {
            LogUtils.warn(TAG, "getAITitle jsonString is null");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String title = jsonObject.getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        } catch (JSONException e) {
            LogUtils.error(TAG, "getAITitle JSONException");
        } catch (Exception e) {
            LogUtils.error(TAG, "getAITitle Other Exception");
        }
        return null;
    }

    /**
     * Returns null only for a null item. An empty struct info, a parse failure or a missing
     * category key all give "", because optString returns "" for absent keys.
     */
    public static String getGoodsCategory(UiItem uiItem) {
        if (uiItem == null) {
            return null;
        }
        String category = "";
        if (TextUtils.isEmpty(uiItem.structInfo)) {
            return category;
        }
        try {
            JSONObject jsonObject = new JSONObject(uiItem.structInfo);
            category = jsonObject.optString("物品类别");
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("getGoodsCategory JSONException e="), TAG);
            category = "";
        }
        return category;
    }

    /**
     * Turns the helper's null into "", so only a null item returns null.
     */
    public static String getStructInfoToExpressStatus(UiItem uiItem, boolean isPick) {
        if (uiItem == null) {
            return null;
        }
        String expressStatusValue = getExpressStatusByStructInfo(uiItem.structInfo, isPick);
        if (expressStatusValue != null) {
            return expressStatusValue;
        }
        return "";
    }

    /**
     * With isPick set, only the pick-up status key is read. Otherwise the send status wins and the
     * pick-up status is the fallback when the send status is empty. Returns null only for empty
     * input or a parse failure, because optString never returns null.
     */
    private static String getExpressStatusByStructInfo(final String structInfo, boolean isPick) {
        if (TextUtils.isEmpty(structInfo)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(structInfo);
            if (isPick) {
                return jsonObject.optString("取件状态");
            }
            String status = jsonObject.optString("寄件状态");
            return TextUtils.isEmpty(status) ? jsonObject.optString("取件状态") : status;
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("getExpressStatusByStructInfo JSONException e="), TAG);
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("getExpressStatusByStructInfo Exception e="), TAG);
        }
        return null;
    }

    /**
     * Returns the description stored by the last isSummaryGenerated call, not one for a particular
     * item.
     */
    public static String getSummaryDescription() {
        return mSummary;
    }

    /**
     * Prefers the VLM summary and falls back to the LLM one. Never returns null: an empty uuid or
     * no summary of either kind gives "".
     */
    public static String getSummaryJson(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            LogUtils.info(TAG, "getSummaryJson uuid is null");
            return "";
        }
        LogUtils.info(TAG, "getSummaryJson call");
        String generatedSummary = CommonUtils2.getGeneratedSummary(uuid, "VLM");
        if (TextUtils.isEmpty(generatedSummary)) {
            LogUtils.info(TAG, "isSummaryGenerated VLM summaryJson is null");
            generatedSummary = CommonUtils2.getGeneratedSummary(uuid, "LLM");
        }
        if (TextUtils.isEmpty(generatedSummary)) {
            LogUtils.info(TAG, "isSummaryGenerated LLM summaryJson is null");
            return "";
        }
        return generatedSummary;
    }


    /**
     * Delegates to getAllKeywords(), which parses the mKeyword left by the last isSummaryGenerated
     * call.
     */
    public static List<Map<String, String>> getSummaryKeyword() {
        return getAllKeywords();
    }

    public static List<Map<String, String>> getAllKeywords() {
        return getAllKeywords(mKeyword);
    }

    public static String getSummaryTitle() {
        return mTitle;
    }

    /**
     * Declared after its first use. As a static initializer it still starts as "" before any
     * static method runs.
     */
    private static String mSummary = "";

    /**
     * Uses the same VLM-before-LLM order as getSummaryJson and names the source that has a
     * non-empty summary. Returns "" for a null entity or when neither source exists.
     */
    public static String getSummaryType(WorkSpaceItemEntity entity) {
        if (entity == null) {
            LogUtils.info(TAG, "Entity == null");
            return "";
        }
        LogUtils.info(TAG, "getSummaryJson call");
        String summaryJson = CommonUtils2.getGeneratedSummary(entity.item_uuid, "VLM");
        if (!TextUtils.isEmpty(summaryJson)) {
            return "VLM";
        }
        String summaryJson2 = CommonUtils2.getGeneratedSummary(entity.item_uuid, "LLM");
        if (!TextUtils.isEmpty(summaryJson2)) {
            return "LLM";
        }

        return "";
    }

    /**
     * Gets the summary text first, then separately reads the entities from attachment type 103.
     * Both lookups happen before the summary check, but the static fields change only when a
     * summary exists. With no summary it returns false and leaves mTitle, mSummary and mKeyword
     * holding the previous item's values.
     */
    public static boolean isSummaryGenerated(WorkSpaceItemEntity entity) {
        if (entity == null) {
            LogUtils.info(TAG, "Entity == null");
            return false;
        }
        LogUtils.info(TAG, "isSummaryGenerated call");
        String summaryJson = getSummaryJson(entity.item_uuid);
        String uuid = entity.item_uuid;
        // 从AI摘要附件中读取实体列表，优先VLM，其次LLM
        String entities;
        if (TextUtils.isEmpty(uuid)) {
            LogUtils.warn("MultiModalExtractionManager", "getEntity: uuid is empty");
            entities = null;
        } else {
            MessageFormats.logInfoPair("getEntity call for uuid: ", uuid, "MultiModalExtractionManager");
            try {
                EntityAttach attachment = AppDatabase.getInstance(CollectCenterApplication.baseInstance)
                        .getAttachmentDao().findByParentAndType(103, uuid);
                if (attachment == null) {
                    LogUtils.warn("MultiModalExtractionManager", "getEntity: no AI summary found for uuid: " + uuid);
                    entities = null;
                } else if (!TextUtils.isEmpty(attachment.attachDetails)) {
                    // attachDetails is a JSON object whose "VLM" and "LLM" values are JSON
                    // strings, each of which may hold an "Entities" array. The VLM array is used
                    // when present, otherwise the LLM one.
                    JSONObject details = new JSONObject(attachment.attachDetails);
                    String vlmJson = details.optString("VLM", "");
                    JSONArray vlmEntities;
                    // The assignment inside the condition parses the VLM string only when it is
                    // non-empty. A non-empty VLM string that isn't valid JSON throws into the
                    // outer catch, so entities becomes null and the LLM branch is never tried.
                    if (TextUtils.isEmpty(vlmJson)
                            || (vlmEntities = new JSONObject(vlmJson).optJSONArray("Entities")) == null) {
                        String llmJson = details.optString("LLM", "");
                        JSONArray llmEntities;
                        if (TextUtils.isEmpty(llmJson)
                                || (llmEntities = new JSONObject(llmJson).optJSONArray("Entities")) == null) {
                            LogUtils.warn("MultiModalExtractionManager",
                                    "getEntity: no Entities array  for uuid: " + uuid);
                            entities = null;
                        } else {
                            entities = llmEntities.toString();
                            LogUtils.info("MultiModalExtractionManager",
                                    "getEntity: successfully entities from LLM for uuid: " + uuid);
                        }
                    } else {
                        entities = vlmEntities.toString();
                        LogUtils.info("MultiModalExtractionManager",
                                "getEntity: successfully entities from VLM for uuid: " + uuid);
                    }
                } else {
                    LogUtils.warn("MultiModalExtractionManager", "getEntity: attachDetails is empty for uuid: " + uuid);
                    entities = null;
                }
            } catch (Exception e) {
                LogUtils.exception("MultiModalExtractionManager", "getEntity: error occurred for uuid: " + uuid, e);
                entities = null;
            }
        }
        if (TextUtils.isEmpty(summaryJson)) {
            LogUtils.info(TAG, "isSummaryGenerated summaryJson is null");
            return false;
        }
        // Entities are stored before the summary is parsed, so mKeyword is updated even when the
        // parse below fails and the method returns false.
        mKeyword = entities;
        DebugLog.log(TAG, "isSummaryGenerated summaryJson:" + summaryJson);
        try {
            // Summary text that does not look like JSON is kept whole as the description. mTitle
            // is cleared on this path.
            if (!isValidJson(summaryJson) && !TextUtils.isEmpty(summaryJson)) {
                mTitle = "";
                mSummary = summaryJson;
                return true;
            }
            // Title and Describe are each optional. A missing Describe keeps the raw JSON text as
            // the summary, so a JSON summary without it still returns true.
            JSONObject summaryObject = new JSONObject(summaryJson);
            if (summaryObject.has("Title")) {
                mTitle = summaryObject.getString("Title");
            } else {
                LogUtils.warn(TAG, "Title field missing in JSON");
                mTitle = "";
            }
            if (summaryObject.has("Describe")) {
                mSummary = summaryObject.getString("Describe");
            } else {
                LogUtils.warn(TAG, "Describe field missing in JSON");
                mSummary = summaryJson;
            }
            // 校验Keywords字段为数组，否则抛出JSONException
            if (summaryObject.has("Keywords")) {
                // The returned array is discarded. Only the exception matters, and by then mTitle
                // and mSummary have already been assigned.
                summaryObject.getJSONArray("Keywords");
            }
            // An empty Describe value gives false even though the summary itself exists.
            return !TextUtils.isEmpty(mSummary);
        } catch (JSONException e) {
            LogUtils.error(TAG, "isSummaryGenerated JSONException");
            return false;
        } catch (Exception e) {
            LogUtils.error(TAG, "isSummaryGenerated Other Exception");
            return false;
        }
    }

    /**
     * Checks only the outer brackets and does not parse. "{oops}" passes here, then fails in new
     * JSONObject and the caller returns false. "[1]" also passes and fails, because the caller
     * always builds an object.
     */
    private static boolean isValidJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        String trimmed = json.trim();
        if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
            return true;
        }
        return trimmed.startsWith("[") && trimmed.endsWith("]");
    }


    // 增加更新用户自定义标题的方法
    public static void updateUserTitleInExtraJson(String uuid, String title) {
        // Loads the row by uuid, adds "user_title" to its extra JSON (starting from an empty
        // object when the JSON is blank), marks the row dirty, stamps update_time and writes it
        // back. With org.json, putting a null title removes the key, so getTitle falls back to the
        // derived title.
        if (TextUtils.isEmpty(uuid)) {
            LogUtils.warn(TAG, "updateUserTitleInExtraJson uuid is null");
            return;
        }
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        WorkSpaceItemEntity entity = AppDatabase.getInstance(applicationContext).getWorkSpaceItemDao().
                findByUuid(uuid);
        if (entity == null) {
            LogUtils.warn(TAG, "updateUserTitleInExtraJson entity is null");
            return;
        }
        try {
            JSONObject extraJson;
            if (TextUtils.isEmpty(entity.mExtraJson)) {
                extraJson = new JSONObject();
            } else {
                // Malformed existing extra JSON throws here and is only logged, so the row is left
                // unchanged.
                extraJson = new JSONObject(entity.mExtraJson);
            }
            // 添加用户自定义标题
            extraJson.put("user_title", title);
            // 更新entity
            entity.mExtraJson = extraJson.toString();
            entity.mDirty = 1;
            entity.update_time = System.currentTimeMillis();
            AppDatabase.getInstance(applicationContext).getWorkSpaceItemDao().update(entity);
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("updateUserTitleInExtraJson JSONException e="), TAG);
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("updateUserTitleInExtraJson Exception e="), TAG);
        }
    }

    /**
     * getImageUrl reads this for types other than 2, 3, 6, 7, 13 and 18. For type 9 it must be a
     * GlobalAnnotation to give a path.
     */
    public Object mSources;
    public JsonObject learnContent;
    /**
     * Parceled recursively through CREATOR and printed by toString.
     */
    public List<WorkSpaceItemEntity> childItemList;
    public List<AnnotationEntity> annotationEntities;

    /**
     * Starts a new item: a random uuid, the current time for update_time, position and
     * create_time, an empty parent and the dirty flag set. The three clock reads are separate, so
     * the times can differ by a millisecond.
     */
    public WorkSpaceItemEntity() {
        item_uuid = AppUtils4.randomUuid();
        update_time = System.currentTimeMillis();
        position = System.currentTimeMillis();
        parent_uuid = "";
        mDirty = 1;
        create_time = System.currentTimeMillis();
    }

    /**
     * Copies the persisted fields but not id, struct_info, device_type, has_other_device,
     * file_size, childItemList, mSources or learnContent. annotationEntities is assigned by
     * reference, so both objects share one list.
     */
    public WorkSpaceItemEntity(WorkSpaceItemEntity workspace) {
        item_uuid = workspace.item_uuid;
        pws_uuid = workspace.pws_uuid;
        item_type = workspace.item_type;
        sub_item_type = workspace.sub_item_type;
        item_name = workspace.item_name;
        parent_uuid = workspace.parent_uuid;
        position = workspace.position;
        folder_count = workspace.folder_count;
        path = workspace.path;
        uri = workspace.uri;
        text = workspace.text;
        update_time = workspace.update_time;
        from_type = workspace.from_type;
        from_pkg = workspace.from_pkg;
        from_desc = workspace.from_desc;
        hashcode = workspace.hashcode;
        exist = workspace.exist;
        mark = workspace.mark;
        is_delete = workspace.is_delete;
        status = workspace.status;
        device_udid = workspace.device_udid;
        thumbnail = workspace.thumbnail;
        mDirty = workspace.mDirty;
        mIndexTime = workspace.mIndexTime;
        mPinnedTop = workspace.mPinnedTop;
        mHide = workspace.mHide;
        note_uuid = workspace.note_uuid;
        has_note = workspace.has_note;
        ratio = workspace.ratio;
        mExtraJson = workspace.mExtraJson;
        thumbnail2 = workspace.thumbnail2;
        has_thumbnail = workspace.has_thumbnail;
        annotationEntities = workspace.annotationEntities;
        create_time = workspace.create_time;
        from_activity = workspace.from_activity;
        category = workspace.category;
        label = workspace.label;
        request_collection = workspace.request_collection;
        rawUserData = workspace.rawUserData;
        relatedUuid = workspace.relatedUuid;
        bills = workspace.bills;
    }

    /**
     * Unlike the copy constructor, this keeps id and struct_info. It does not set relatedUuid,
     * bills or has_thumbnail.
     */
    public WorkSpaceItemEntity(WorkSpaceItemEntityHasThumbnail workSpaceItemEntityHasThumbnail) {
        id = workSpaceItemEntityHasThumbnail.id;
        item_uuid = workSpaceItemEntityHasThumbnail.item_uuid;
        pws_uuid = workSpaceItemEntityHasThumbnail.pws_uuid;
        item_type = workSpaceItemEntityHasThumbnail.item_type;
        sub_item_type = workSpaceItemEntityHasThumbnail.sub_item_type;
        item_name = workSpaceItemEntityHasThumbnail.item_name;
        parent_uuid = workSpaceItemEntityHasThumbnail.parent_uuid;
        position = workSpaceItemEntityHasThumbnail.position;
        folder_count = workSpaceItemEntityHasThumbnail.folder_count;
        path = workSpaceItemEntityHasThumbnail.path;
        uri = workSpaceItemEntityHasThumbnail.uri;
        text = workSpaceItemEntityHasThumbnail.text;
        update_time = workSpaceItemEntityHasThumbnail.update_time;
        from_type = workSpaceItemEntityHasThumbnail.from_type;
        from_pkg = workSpaceItemEntityHasThumbnail.from_pkg;
        from_desc = workSpaceItemEntityHasThumbnail.from_desc;
        hashcode = workSpaceItemEntityHasThumbnail.hashcode;
        exist = workSpaceItemEntityHasThumbnail.exist;
        mark = workSpaceItemEntityHasThumbnail.mark;
        is_delete = workSpaceItemEntityHasThumbnail.is_delete;
        status = workSpaceItemEntityHasThumbnail.status;
        device_udid = workSpaceItemEntityHasThumbnail.device_udid;
        thumbnail = workSpaceItemEntityHasThumbnail.thumbnail;
        mDirty = workSpaceItemEntityHasThumbnail.mDirty;
        mIndexTime = workSpaceItemEntityHasThumbnail.mIndexTime;
        mPinnedTop = workSpaceItemEntityHasThumbnail.mPinnedTop;
        mHide = workSpaceItemEntityHasThumbnail.mHide;
        note_uuid = workSpaceItemEntityHasThumbnail.note_uuid;
        has_note = workSpaceItemEntityHasThumbnail.has_note;
        ratio = workSpaceItemEntityHasThumbnail.ratio;
        mExtraJson = workSpaceItemEntityHasThumbnail.mExtraJson;
        thumbnail2 = workSpaceItemEntityHasThumbnail.thumbnail2;
        create_time = workSpaceItemEntityHasThumbnail.create_time;
        from_activity = workSpaceItemEntityHasThumbnail.from_activity;
        category = workSpaceItemEntityHasThumbnail.category;
        label = workSpaceItemEntityHasThumbnail.label;
        request_collection = workSpaceItemEntityHasThumbnail.request_collection;
        rawUserData = workSpaceItemEntityHasThumbnail.rawUserData;
        struct_info = workSpaceItemEntityHasThumbnail.structInfo;
    }

    /**
     * Copies only the lighter field set. id, position, update_time, thumbnails, status, exist,
     * mark and ratio keep their field defaults. folder_Count and extra_json map to folder_count
     * and mExtraJson.
     */
    public WorkSpaceItemEntity(WorkSpaceItemEntityMini workSpaceItemEntityMini) {
        item_uuid = workSpaceItemEntityMini.item_uuid;
        item_type = workSpaceItemEntityMini.item_type;
        sub_item_type = workSpaceItemEntityMini.sub_item_type;
        item_name = workSpaceItemEntityMini.item_name;
        parent_uuid = workSpaceItemEntityMini.parent_uuid;
        path = workSpaceItemEntityMini.path;
        uri = workSpaceItemEntityMini.uri;
        text = workSpaceItemEntityMini.text;
        from_type = workSpaceItemEntityMini.from_type;
        from_pkg = workSpaceItemEntityMini.from_pkg;
        is_delete = workSpaceItemEntityMini.is_delete;
        device_udid = workSpaceItemEntityMini.device_udid;
        mDirty = workSpaceItemEntityMini.mDirty;
        mIndexTime = workSpaceItemEntityMini.mIndexTime;
        note_uuid = workSpaceItemEntityMini.note_uuid;
        has_note = workSpaceItemEntityMini.has_note;
        hashcode = workSpaceItemEntityMini.hashcode;
        from_desc = workSpaceItemEntityMini.from_desc;
        folder_count = workSpaceItemEntityMini.folder_Count;
        mPinnedTop = workSpaceItemEntityMini.mPinnedTop;
        mExtraJson = workSpaceItemEntityMini.extra_json;
        create_time = workSpaceItemEntityMini.create_time;
        from_activity = workSpaceItemEntityMini.from_activity;
        category = workSpaceItemEntityMini.category;
        label = workSpaceItemEntityMini.label;
        request_collection = workSpaceItemEntityMini.request_collection;
        rawUserData = workSpaceItemEntityMini.rawUserData;
    }

    /**
     * create_time equals the given updateTime, while position takes the current clock, so it can
     * differ from both.
     */
    public WorkSpaceItemEntity(String uuid, long updateTime) {
        item_uuid = uuid;
        update_time = updateTime;
        position = System.currentTimeMillis();
        parent_uuid = "";
        mDirty = 1;
        create_time = updateTime;
    }

    public String getNoteUuid() {
        return note_uuid;
    }

    public String getItemUuid() {
        return item_uuid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later value.
     */
    public WorkSpaceItemEntity(Parcel in) {
        id = in.readLong();
        item_uuid = in.readString();
        pws_uuid = in.readString();
        item_type = in.readInt();
        sub_item_type = in.readInt();
        item_name = in.readString();
        parent_uuid = in.readString();
        position = in.readLong();
        folder_count = in.readInt();
        path = in.readString();
        uri = in.readString();
        text = in.readString();
        update_time = in.readLong();
        from_type = in.readInt();
        from_pkg = in.readString();
        from_desc = in.readString();
        hashcode = in.readString();
        exist = in.readInt();
        mark = in.readString();
        is_delete = in.readInt();
        status = in.readInt();
        device_udid = in.readString();
        thumbnail = in.readString();
        mDirty = in.readInt();
        mIndexTime = in.readLong();
        mPinnedTop = in.readLong();
        mHide = in.readLong();
        note_uuid = in.readString();
        device_type = in.readString();
        has_other_device = in.readByte() != 0;
        // Child items are read recursively with this class's CREATOR. Each child carries its own
        // nested child list and annotation list.
        childItemList = in.createTypedArrayList(CREATOR);
        file_size = in.readString();
        has_note = in.readInt();
        ratio = in.readFloat();
        mExtraJson = in.readString();
        thumbnail2 = in.readString();
        has_thumbnail = in.readBoolean();
        annotationEntities = in.createTypedArrayList(AnnotationEntity.CREATOR);
        create_time = in.readLong();
        from_activity = in.readString();
        category = in.readString();
        label = in.readString();
        request_collection = in.readInt();
        rawUserData = in.readString();
        relatedUuid = in.readString();
        bills = in.readString();
    }

    /**
     * For special source types, thumbnail2 holds the main thumbnail and thumbnail holds the source
     * one. For all other types the roles are reversed. The setters and getters below use the same
     * rule.
     */
    public void setThumbnail(String thumbnailStr) {
        if (CollectCenterUtils.isSpecialSourceType(item_type, from_pkg)) {
            thumbnail2 = thumbnailStr;
        } else {
            thumbnail = thumbnailStr;
        }
    }

    public void setSourceThumbnail(String thumbnailStr) {
        if (CollectCenterUtils.isSpecialSourceType(item_type, from_pkg)) {
            thumbnail = thumbnailStr;
        } else {
            thumbnail2 = thumbnailStr;
        }
    }

    public String getThumbnail() {
        if (CollectCenterUtils.isSpecialSourceType(item_type, from_pkg)) {
            return thumbnail2;
        } else {
            return thumbnail;
        }
    }

    /**
     * Skips null and recycled bitmaps, and 1×1 bitmaps, which are rejected only when both sides
     * are 1. The bitmap is encoded to a string first and only then passed to recycleBitmap, so the
     * encode must stay ahead of that call.
     */
    public void setThumbnail(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()
                && (bitmap.getWidth() != 1 || bitmap.getHeight() != 1)) {
            String thumbnailStr = BitmapUtils2.iconToString(bitmap);
            setThumbnail(thumbnailStr);
            CollectCenterUtils.recycleBitmap(bitmap);
        }
    }

    /**
     * Same checks and the same encode-then-recycle order as setThumbnail(Bitmap), but stores into
     * the source slot.
     */
    public void setSourceThumbnail(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()
                && (bitmap.getWidth() != 1 || bitmap.getHeight() != 1)) {
            String thumbnailStr = BitmapUtils2.iconToString(bitmap);
            setSourceThumbnail(thumbnailStr);
            CollectCenterUtils.recycleBitmap(bitmap);
        }
    }

    public String getSourceThumbnail() {
        if (CollectCenterUtils.isSpecialSourceType(item_type, from_pkg)) {
            return thumbnail;
        } else {
            return thumbnail2;
        }
    }

    /**
     * Expects a JSON array of objects, and each key/value pair becomes one or more entries. For
     * example, [{"k":["a",["b","c"," d"]]}] gives a with type k, and b with type k and extra_info
     * "c, d". A parse error partway through keeps the entries added before it.
     */
    public static List<Map<String, String>> getAllKeywords(String jsonStr) {
        List<Map<String, String>> keywordList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return keywordList;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mapObject = jsonArray.getJSONObject(i);
                Iterator<String> keys = mapObject.keys();
                while (keys.hasNext()) {
                    String name = keys.next();
                    Object obj = mapObject.get(name);
                    parseValueForKey(name, obj, keywordList);
                }
            }
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("getAllKeywords JSONException: "), TAG);
        }
        return keywordList;
    }

    /**
     * A string yields one entry. An array yields one entry per non-blank string. A nested array
     * uses its first item as the keyword and joins the non-blank rest with ", " as extra info. Any
     * other value, including a JSONObject, becomes its String.valueOf text. Nulls, JSON nulls and
     * blank values are skipped.
     */
    public static <T> void parseValueForKey(String key, T objT, List<Map<String, String>> keywordList) {
        if (objT == null || objT == JSONObject.NULL) {
            return;
        }
        if (objT instanceof String) {
            String item = ((String) objT).trim();
            if (!TextUtils.isEmpty(item)) {
                keywordList.add(buildMap(key, item, null));
            }
        } else if (objT instanceof JSONArray) {
            JSONArray arrayObj = (JSONArray) objT;
            for (int j = 0; j < arrayObj.length(); j++) {
                Object item = arrayObj.opt(j);
                if (item == null || item == JSONObject.NULL) {
                    continue;
                }
                if (item instanceof String) {
                    String data = ((String) item).trim();
                    if (!TextUtils.isEmpty(data)) {
                        keywordList.add(buildMap(key, data, null));
                    }
                } else if (item instanceof JSONArray) {
                    JSONArray data = (JSONArray) item;
                    // A nested array whose first item is blank is dropped whole, even when later
                    // items hold values.
                    String keyword = data.optString(0, "").trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        StringBuilder extraInfo = new StringBuilder();
                        for (int k = 1; k < data.length(); k++) {
                            String value = data.optString(k, "").trim();
                            if (!TextUtils.isEmpty(value)) {
                                if (extraInfo.length() > 0) {
                                    extraInfo.append(", ");
                                }
                                extraInfo.append(value);
                            }
                        }
                        keywordList.add(buildMap(key, keyword, extraInfo.length() > 0 ? extraInfo.toString() : null));
                    }
                } else {
                    String value = String.valueOf(item).trim();
                    if (!TextUtils.isEmpty(value)) {
                        keywordList.add(buildMap(key, value, null));
                    }
                }
            }
        } else {
            String item = String.valueOf(objT).trim();
            if (!TextUtils.isEmpty(item)) {
                keywordList.add(buildMap(key, item, null));
            }
        }
    }

    /**
     * Each entry maps "keyword" to the value and "type" to the key, with "extra_info" added when
     * there is extra text.
     */
    private static Map<String, String> buildMap(String key, String value, String extraInfo) {
        Map<String, String> map = new HashMap<>(3);
        map.put("keyword", value);
        map.put("type", key);
        LogUtils.info(TAG, "buildMap keyword: " + value + ", type: " + key + ", extraInfo: " + extraInfo);
        // For the phone-info key, the keyword is itself parsed as a contact JSON. A non-empty
        // phone field becomes extra_info and replaces any joined extra info.
        if ("电话信息".equals(key)) {
            Optional<String> phoneOpt = extractPhoneFromContactJson(value);
            if (phoneOpt.isPresent()) {
                LogUtils.info(TAG, "buildMap phone: " + phoneOpt.get());
                map.put("extra_info", phoneOpt.get());
                return map;
            }
            LogUtils.info(TAG, "buildMap phone is null");
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            map.put("extra_info", extraInfo);
        }
        return map;
    }

    /**
     * Returns empty for blank input, unparsable JSON or a missing or blank phone field. Otherwise
     * returns the trimmed phone value.
     */
    private static Optional<String> extractPhoneFromContactJson(String contactJson) {
        if (TextUtils.isEmpty(contactJson)) {
            return Optional.empty();
        }
        try {
            JSONObject jsonObject = new JSONObject(contactJson);
            String phone = jsonObject.optString("电话", "").trim();
            return TextUtils.isEmpty(phone) ? Optional.empty() : Optional.of(phone);
        } catch (JSONException e) {
            LogUtils.error(TAG, "extractPhoneFromContactJson JSONException: " + e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * Scans the list in order and returns the first item with a matching uuid. Returns null for a
     * null list, an empty uuid or no match.
     */
    public static WorkSpaceItemEntity getEntityByList(List<WorkSpaceItemEntity> entityList, String entityUuid) {
        if (entityList == null || TextUtils.isEmpty(entityUuid)) {
            return null;
        }
        for (WorkSpaceItemEntity entity : entityList) {
            if (TextUtils.equals(entity.item_uuid, entityUuid)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Each list element is bound into the IN list as a uuid. For every matching row, both text and
     * struct_info get "待取件" replaced with "已取件" and then "待寄件" replaced with "已寄出".
     */
    public static void updateTextAndStructInfo(List<String> textAndStructInfo) {
        // Casts to WorkSpaceItemDaoImpl to reach its database field, so this works only while the
        // DAO instance has that concrete type.
        AppDatabase_Impl database = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(
                CollectCenterApplication.baseInstance).getWorkSpaceItemDao()).database;
        StringBuilder query = MessageFormats.queryPrefix(database, "UPDATE workspace_item SET text = "
                + "REPLACE(REPLACE(text, ?, ?), ?, ?), "
                + " struct_info = "
                + "REPLACE(REPLACE(struct_info, ?, ?), ?, ?) WHERE uuid in (");
        // Adds one placeholder per element. The uuids therefore start at bind index 9, after the
        // eight fixed replacement strings.
        StringUtil2.appendPlaceholders(textAndStructInfo.size(), query);
        query.append(") ");
        SupportSQLiteStatement statement = database.compileStatement(query.toString());
        int argIndex = 1;
        // These eight binds follow the order of the placeholders in the SQL: two find/replace
        // pairs for text, then the same two pairs for struct_info.
        statement.bindString(argIndex++, "待取件");
        statement.bindString(argIndex++, "已取件");
        statement.bindString(argIndex++, "待寄件");
        statement.bindString(argIndex++, "已寄出");
        statement.bindString(argIndex++, "待取件");
        statement.bindString(argIndex++, "已取件");
        statement.bindString(argIndex++, "待寄件");
        statement.bindString(argIndex++, "已寄出");
        for (String text : textAndStructInfo) {
            // A null element is bound as SQL NULL, and NULL never equals a uuid in an IN test, so
            // it matches no row.
            if (text == null) {
                statement.bindNull(argIndex++);
            } else {
                statement.bindString(argIndex++, text);
            }
        }
        // The single UPDATE runs inside a transaction. endTransaction sits in finally, so a
        // failure rolls back instead of leaving the transaction open.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Chooses the image source by item type: the uri for 2, 3 and 18, the text for 6 and 13, the
     * annotation's thumbnail path for 9, nothing for 7, and the mSources text for any other type.
     * Unmatched cases give "" rather than null.
     */
    public String getImageUrl() {
        String extralStr;
        if (item_type == 2 || item_type == 3 || item_type == 18) {
            extralStr = uri;
        } else if (item_type == 6 || item_type == 13) {
            extralStr = text;
        } else if (item_type == 9) {
            if (mSources instanceof GlobalAnnotation) {
                GlobalAnnotation annotation = (GlobalAnnotation) mSources;
                extralStr = annotation.getThumbnailPath();
            } else {
                extralStr = "";
            }
        } else if (item_type == 7) {
            extralStr = "";
        } else {
            extralStr = mSources == null ? "" : mSources.toString();
        }
        return extralStr;
    }

    /**
     * Equality uses only type, sub-type, folder count, hashcode, uuid, name, uri, text and note
     * uuid. id, timestamps, path and thumbnails are ignored. item_uuid is dereferenced directly,
     * so it must not be null on this side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WorkSpaceItemEntity that = (WorkSpaceItemEntity) o;
        return item_type == that.item_type && sub_item_type == that.sub_item_type
                && folder_count == that.folder_count && Objects.equals(hashcode, that.hashcode)
                && item_uuid.equals(that.item_uuid) && Objects.equals(item_name, that.item_name)
                && Objects.equals(uri, that.uri) && Objects.equals(text, that.text)
                && Objects.equals(note_uuid, that.note_uuid);
    }

    /**
     * Hashes the same nine fields that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(item_uuid, item_type, sub_item_type, item_name, folder_count, uri, text, hashcode,
                note_uuid);
    }

    /**
     * Thumbnails are printed as their string lengths, not their contents, so the encoded images
     * stay out of logs.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("WorkSpaceItemEntity{");
        sb.append("id=").append(id);
        sb.append(", item_uuid='").append(item_uuid).append('\'');
        sb.append(", pws_uuid='").append(pws_uuid).append('\'');
        sb.append(", item_type=").append(item_type);
        sb.append(", sub_item_type=").append(sub_item_type);
        sb.append(", item_name='").append(item_name).append('\'');
        sb.append(", parent_uuid='").append(parent_uuid).append('\'');
        sb.append(", position=").append(position);
        sb.append(", folder_count=").append(folder_count);
        sb.append(", path='").append(path).append('\'');
        sb.append(", uri='").append(uri).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", update_time=").append(update_time);
        sb.append(", from_type=").append(from_type);
        sb.append(", from_pkg='").append(from_pkg).append('\'');
        sb.append(", from_desc='").append(from_desc).append('\'');
        sb.append(", hashcode='").append(hashcode).append('\'');
        sb.append(", exist=").append(exist);
        sb.append(", mark='").append(mark).append('\'');
        sb.append(", is_delete=").append(is_delete);
        sb.append(", status=").append(status);
        sb.append(", mSources=").append(mSources);
        sb.append(", device_udid='").append(device_udid).append('\'');
        sb.append(", thumbnail='").append(thumbnail == null ?
                0 : thumbnail.length()).append('\'');
        sb.append(", thumbnail2='").append(thumbnail2 == null ?
                0 : thumbnail2.length()).append('\'');
        sb.append(", mDirty=").append(mDirty);
        sb.append(", mIndexTime=").append(mIndexTime);
        sb.append(", mPinnedTop=").append(mPinnedTop);
        sb.append(", device_type='").append(device_type).append('\'');
        sb.append(", childItemList=").append(childItemList);
        sb.append(", note_uuid=").append(note_uuid);
        sb.append(", mHide=").append(mHide);
        sb.append(", note_uuid='").append(note_uuid).append('\'');
        sb.append(", ratio=").append(ratio);
        sb.append(", mExtraJson='").append(mExtraJson).append('\'');
        sb.append(", has_note=").append(has_note);
        sb.append(", device_type='").append(device_type).append('\'');
        sb.append(", has_other_device=").append(has_other_device);
        sb.append(", file_size='").append(file_size).append('\'');
        sb.append(", isGlobalSearch=").append(isGlobalSearch);
        sb.append(", childItemList=").append(childItemList);
        sb.append(", has_thumbnail=").append(has_thumbnail);
        sb.append(", annotationEntities=").append(annotationEntities);
        sb.append(", create_time=").append(create_time);
        sb.append(", from_activity=").append(from_activity);
        sb.append(", relateUuid=").append(relatedUuid);
        sb.append(", bills=").append(bills);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Also used when reading childItemList, which is how nested items are rebuilt.
     */
    public static final Creator<WorkSpaceItemEntity> CREATOR = new Creator<WorkSpaceItemEntity>() {
        @Override
        public WorkSpaceItemEntity createFromParcel(Parcel in) {
            return new WorkSpaceItemEntity(in);
        }

        @Override
        public WorkSpaceItemEntity[] newArray(int size) {
            return new WorkSpaceItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must write in the same order the Parcel constructor reads. The typed lists and the boolean
     * pair are matched by the createTypedArrayList and readBoolean calls there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(item_uuid);
        dest.writeString(pws_uuid);
        dest.writeInt(item_type);
        dest.writeInt(sub_item_type);
        dest.writeString(item_name);
        dest.writeString(parent_uuid);
        dest.writeLong(position);
        dest.writeInt(folder_count);
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeString(text);
        dest.writeLong(update_time);
        dest.writeInt(from_type);
        dest.writeString(from_pkg);
        dest.writeString(from_desc);
        dest.writeString(hashcode);
        dest.writeInt(exist);
        dest.writeString(mark);
        dest.writeInt(is_delete);
        dest.writeInt(status);
        dest.writeString(device_udid);
        dest.writeString(thumbnail);
        dest.writeInt(mDirty);
        dest.writeLong(mIndexTime);
        dest.writeLong(mPinnedTop);
        dest.writeLong(mHide);
        dest.writeString(note_uuid);
        dest.writeString(device_type);
        dest.writeByte((byte) (has_other_device ? 1 : 0));
        dest.writeTypedList(childItemList);
        dest.writeString(file_size);
        dest.writeInt(has_note);
        dest.writeFloat(ratio);
        dest.writeString(mExtraJson);
        dest.writeString(thumbnail2);
        dest.writeBoolean(has_thumbnail);
        dest.writeTypedList(annotationEntities);
        dest.writeLong(create_time);
        dest.writeString(from_activity);
        dest.writeString(category);
        dest.writeString(label);
        dest.writeInt(request_collection);
        dest.writeString(rawUserData);
        dest.writeString(relatedUuid);
        dest.writeString(bills);
    }
}
