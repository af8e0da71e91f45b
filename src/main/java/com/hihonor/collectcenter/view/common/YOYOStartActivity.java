/*
 * Routes a launch of this activity by a numeric start type. The type is read from the "start_type"
 * intent extra, and the same-named query parameter of the data URI overrides it. A URI launch also
 * packs its query parameters into a JSON string stored as the "MemoryDataKey" extra. Type 1 hands
 * the intent to a background task that parses that JSON and looks up a stored workspace item by
 * id, then through the id alias map; it previews a match or builds, inserts and previews a new
 * item. Types 2 to 4 open a full-screen window, a permit screen or a collection detail screen,
 * after which the activity finishes itself and reports the launch.
 */
package com.hihonor.collectcenter.view.common;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.searchservice.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.AppUtils4;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtilMethod;
import unnamed.ConfigStore;
import unnamed.DataReportUtils;
import unnamed.DebugLog;
import unnamed.LogHelper;
import unnamed.LogUtils;
import unnamed.Logger;
import unnamed.MemoryCollectUtils;
import unnamed.MemoryDataCacheMgr;
import unnamed.ReportHelper;
import unnamed.StringResources2;
import unnamed.StringUtil2;
import unnamed.TaskExecutor;
import unnamed.ToastUtils2;
import unnamed.UiUtils;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.WorkSpaceItemRepository;

/**
 * Holds no instance fields; every decision comes from the launching intent, shared preferences and
 * the database.
 */
public class YOYOStartActivity extends BaseActivity {
    private static final String TAG = "YOYOStartActivity_TAG";

    /**
     * One key name serves the URI query parameter, the JSON built in onCreate and the
     * required-field check in parseJson, so changing it changes all three.
     */
    private static final String KEY_ID = "dataId";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logD(TAG, "onCreate");
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent; 0 matches no branch below and only logs an
        // invalid type, unless the URI supplies a type.
        int type = AppUtils3.safeGetIntExtra(intent, "start_type", 0);
        Uri uri = intent.getData();
        int startType = type;
        // Only a URI launch builds MemoryDataKey here; an intent without data must already carry
        // that extra for type 1 to preview anything.
        if (uri != null) {
            DebugLog.logD(TAG, "intent.getData uri.toString: " + uri.toString());
            // A non-numeric start_type or updateTime throws and is caught below; startType keeps
            // whatever value it had at that moment, and MemoryDataKey is not written.
            try {
                String extraType = uri.getQueryParameter("start_type");
                if (!TextUtils.isEmpty(extraType)) {
                    startType = Integer.parseInt(extraType);
                }

                String id = uri.getQueryParameter(KEY_ID);
                String updateTime = uri.getQueryParameter("updateTime");
                // Defaults to the current time, so the numeric updateTime check in parseJson still
                // passes when the URI omits it.
                long updateTimeLong = System.currentTimeMillis();
                if (!TextUtils.isEmpty(updateTime)) {
                    updateTimeLong = Long.parseLong(updateTime);
                }

                String title = uri.getQueryParameter("title");
                String cardType = uri.getQueryParameter("category");
                String cardSubtype = uri.getQueryParameter("subCategory");
                String from = uri.getQueryParameter("from");

                // Missing parameters become empty strings rather than being dropped, so
                // parseJson's required-key check passes for every URI launch; e.g. ?dataId=x gives
                // {"dataId":"x","updateTime":<now>,"title":"","category":"","subCategory":"","from":""}.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(KEY_ID, id == null ? "" : id);
                jsonObject.addProperty("updateTime", updateTimeLong);
                jsonObject.addProperty("title", title == null ? "" : title);
                jsonObject.addProperty("category", cardType == null ? "" : cardType);
                jsonObject.addProperty("subCategory",
                        cardSubtype == null ? "" : cardSubtype);
                jsonObject.addProperty("from", from == null ? "" : from);

                // Replaces any MemoryDataKey extra the caller supplied; the background task and
                // the reports read this same modified intent.
                intent.putExtra("MemoryDataKey", jsonObject.toString());
            } catch (Exception e) {
                LogHelper.logException(e, new StringBuilder("getQueryParameter Exception: "), TAG);
            }
        }

        LogUtils.logValue(startType, "onCreate: type = ", TAG);
        CollectCenterApplication.baseInstance.startAppType(13);
        // Type 1 returns before the shared finish at the end, because the background task finishes
        // the activity on each of its exits, after starting a preview where there is one.
        if (startType == 1) {
            // Lets the background task consult the permanently deleted id list when neither the id
            // nor an alias is found.
            intent.putExtra("extra_start_from_yoyo", true);

            // The database lookup and possible insert run on the executor rather than inside
            // onCreate.
            TaskExecutor.getInstance().execute(() -> handleStartPreviewByYOYO(intent));

            DataReportUtils.reportStartFromYoyoManager(intent);
            return;
        } else if (startType == 2) {
            Intent fullScreenIntent = new Intent();
            fullScreenIntent.setClass(this, FullScreenWindowActivity.class);
            ActivityOptions options = ActivityOptions.makeBasic();
            // The windowing mode must be set before toBundle, since the bundle is a snapshot of
            // the options at that moment.
            ActivityManagerEx.setLaunchWindowingMode(options, 1, this);
            startActivity(fullScreenIntent, options.toBundle());
            ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 51,
                    0,
                    ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(this)));
        } else if (startType == 3) {
            Intent permitIntent = new Intent();
            permitIntent.setClass(this, CollectionPermitActivity.class);
            permitIntent.putExtra("extra_start_from_float", false);
            permitIntent.putExtra("extra_start_from_yoyo", true);
            CollectCenterUtils.startActivityInWindowMode(this, permitIntent);
        } else if (startType == 4) {
            startCouponActivity(intent);
        } else {
            Logger.info(TAG, "onCreate: type not valid");
        }

        // Shared exit for types 2 to 4 and unknown types; the report sees the intent with any
        // MemoryDataKey added above.
        CollectCenterUtils.finishSafely(this, TAG);
        DataReportUtils.reportStartFromYoyoManager(intent);
    }

    /**
     * Runs the same preview handling as the executor task in onCreate, on the calling thread, for
     * a caller that holds an activity and an intent.
     */
    public static void invokeOnCreateLambda(YOYOStartActivity activity, Intent intent) {
        activity.handleStartPreviewByYOYO(intent);
    }

    /**
     * startType = 1 时预览YOYO传入的回忆数据
     */
    private void handleStartPreviewByYOYO(Intent intent) {
        // edit_memory comes only from the intent extras, never from the URI.
        String memoryDataKey = AppUtils3.safeGetStringExtra(intent, "MemoryDataKey");
        boolean isEdit = AppUtils3.safeGetBooleanExtra(intent, "edit_memory", false);
        Logger.info(TAG, "handleStartPreviewByYOYO: isEdit=" + isEdit);
        // Empty and unparsable data share one exit: a failure report and finishing without any
        // preview.
        if (TextUtils.isEmpty(memoryDataKey)) {
            Logger.info(TAG, "handleStartPreviewByYOYO: memoryDataKey is empty");
            ReportHelper.reportUserElementActionWithFrom(null, 43,
                    102, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(this)));
            CollectCenterUtils.finishSafely(this, TAG);
            return;
        }
        JsonObject jsonObject = parseJson(memoryDataKey);
        if (jsonObject == null) {
            Logger.info(TAG, "handleStartPreviewByYOYO: parse jsonObject error");
            ReportHelper.reportUserElementActionWithFrom(null, 43,
                    102, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(this)));
            CollectCenterUtils.finishSafely(this, TAG);
            return;
        }
        // parseJson has already checked that this key is present; getAsString turns a numeric id
        // such as 5 into "5".
        String dataId = jsonObject.get(KEY_ID).getAsString();
        WorkSpaceItemDaoImpl workSpaceDao = (WorkSpaceItemDaoImpl)
                AppDatabase.getInstance(this).getDao13();
        // A direct id match wins over alias lookup and import; previewEntity then chooses between
        // the preview and the deleted-item toast.
        WorkSpaceItemEntity entity = workSpaceDao.findByUuid(dataId);

        if (entity != null) {
            Logger.logD(TAG, "handleStartPreviewByYOYO entity != null");
            previewEntity(entity, isEdit);
            return;
        }

        //uuid重复导入查逻辑
        ArrayList<String> oldAndNewIds = new ArrayList<>();
        // This gathers both ids of every dataIdAliasMap entry whose key or value equals dataId. For
        // example, with {"a":"b"} and dataId "b" the list is ["b","a"]. Each match adds two ids,
        // so a size above 1 means at least one match.
        for (Map.Entry<String, String> entry
                : MemoryCollectUtils.dataIdAliasMap.entrySet()) {
            if (!entry.getValue().equals(dataId) && !entry.getKey().equals(dataId)) {
                continue;
            }
            oldAndNewIds.add(entry.getValue());
            oldAndNewIds.add(entry.getKey());
        }
        Logger.logD(TAG, "handleStartPreviewByYOYO oldAndNewIds " + oldAndNewIds.size());
        // When aliases match but none of their ids has a stored item, control falls through to
        // import; the deleted list is checked only when no alias matched.
        if (oldAndNewIds.size() > 1) {
            List<WorkSpaceItemEntity> entityList = workSpaceDao.getItemsByUuids(oldAndNewIds);
            if (!entityList.isEmpty()) {
                // Takes the first row the DAO returns; with several matching rows, the one
                // previewed depends on the query's order.
                previewEntity(entityList.get(0), isEdit);
                return;
            }
        } else if (intent.getBooleanExtra("extra_start_from_yoyo", false)) {
            // Reads a stored JSON array of objects, each with an "id"; a dataId found there stops
            // the launch with a toast, so a permanently deleted item is not imported again.
            String deletedMemoryIdListStr = AppUtils2.getPrefString(
                    CollectCenterApplication.baseInstance, "collectcenter",
                    "mmkv_key_deleted_memory_id_list");
            // Decoded generically into raw List and Map types; a null or empty result skips the
            // check and allows import.
            List<Map> deletedMemoryMapList = JsonUtil
                    .jsonToBean(deletedMemoryIdListStr, List.class);
            Logger.infoFormatted(TAG, "deletedMemoryMapList %s, deletedMemoryIdListStr %s",
                    deletedMemoryMapList == null ? "null" : deletedMemoryMapList.size(),
                    deletedMemoryIdListStr);
            if (deletedMemoryMapList != null && !deletedMemoryMapList.isEmpty()) {
                for (Map dataMap : deletedMemoryMapList) {
                    String id = StringUtil2.getMapString("id", dataMap);
                    // TextUtils.equals treats null and text as unequal, so an entry without an id
                    // never matches a non-null dataId.
                    if (TextUtils.equals(id, dataId)) {
                        Logger.info(TAG, "handleStartPreviewByYOYO: item permanently delete");
                        ToastUtils2.showToast(StringResources2.delete_item_from_search);
                        CollectCenterUtils.finishSafely(this, TAG);
                        return;
                    }
                }
            }
        }

        //uuid未重复，导入回忆
        String title = jsonObject.get("title").getAsString();
        // Both keys are required by parseJson, and updateTime was checked to be numeric, so these
        // reads find their values.
        String category = jsonObject.get("category").getAsString();
        long updateTime = jsonObject.get("updateTime").getAsLong();
        String imgPath = "";
        // imgPath is a JSON array held in a string: "[\"/sdcard/a.jpg\",\"/sdcard/b.jpg\"]" gives
        // /sdcard/a.jpg. Only the first element is used; a non-string first element throws
        // ClassCastException and leaves imgPath empty.
        if (jsonObject.has("imgPath")) {
            try {
                String imgPathJson = jsonObject.get("imgPath").getAsString();
                JSONArray jsonArray = new JSONArray(imgPathJson);
                if (jsonArray.length() > 0) {
                    imgPath = (String) jsonArray.get(0);
                }
            } catch (JSONException | ClassCastException e) {
                Logger.info(TAG, "handleStartPreview: imgPath解析失败 - " + e.getMessage());
            }
        }
        String cardContent = "";
        if (jsonObject.has("cardContent")) {
            // A cardContent that is an object, array or JSON null is ignored, so the text falls
            // back to the title.
            if (jsonObject.get("cardContent").isJsonPrimitive()) {
                cardContent = jsonObject.get("cardContent").getAsString();
            }
        }

        entity = new WorkSpaceItemEntity(dataId, updateTime);
        entity.pws_uuid = AppUtils4.getCurrentWorkSpaceUuid(this);
        entity.item_name = title;
        // Creation and update times both take the caller's updateTime rather than the import time.
        entity.update_time = updateTime;
        entity.create_time = updateTime;
        entity.mDirty = 1;
        // Example: title "Trip" with empty cardContent gives text "Trip"; with cardContent "Notes"
        // the text is "Notes".
        entity.text = TextUtils.isEmpty(cardContent) ? title : cardContent;
        entity.item_type = 17;
        entity.sub_item_type = ReportHelper.getMemoryCategoryType(category);
        entity.from_type = 14;
        entity.from_pkg = "com.hihonor.magicvoice";
        String appName = CommonUtilMethod.getAppNameByPackage("com.hihonor.magicvoice");
        // from_desc holds a one-key object such as {"from_app_name":"<label>"}; if put fails it
        // only logs, and from_desc becomes "{}".
        JSONObject object = new JSONObject();
        try {
            object.put("from_app_name", appName);
        } catch (JSONException e) {
            Logger.error(TAG, "handleStartPreviewByYOYO JSONObject error");
        }
        entity.from_desc = object.toString();
        entity.setSourceThumbnail(CommonUtilMethod.getAppIconBitmapByPackage("com.hihonor.magicvoice"));

        // Without an image, path, thumbnail and uri keep whatever the constructor gave them.
        if (!TextUtils.isEmpty(imgPath)) {
            // Copies only when isCopyablePath accepts both values; otherwise path is empty, and
            // the thumbnail and uri are derived from that empty path.
            String path = TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(dataId)
                    || !isCopyablePath(imgPath, dataId)
                    ? "" : MemoryDataCacheMgr.getInstance().copyFileByPath(imgPath, dataId);
            entity.path = path;
            entity.thumbnail = CommonUtilMethod.getThumbnailByPath(entity.item_type, path);
            entity.uri = "";
            MemoryDataCacheMgr.getInstance().updateUriByPath(entity, path);
        }

        // From here on the new item goes through the same preview, finish and report steps as
        // previewEntity, without its deleted check.
        WorkSpaceItemRepository.INSTANCE.insertItem(entity);
        UiUtils.buildPreviewIntent(entity, ConfigStore.isPreviewType(entity.item_type),
                this, true, isEdit);
        CollectCenterUtils.finishSafely(this, TAG);
        reportUseOperation(entity);
    }

    private boolean isCopyablePath(String imgPath, String dataId) {
        // Rejects a dataId that is not a bare file name, e.g. "../x" or "a/b", whose getName
        // differs, before it reaches copyFileByPath.
        if (!new File(dataId).getName().equals(dataId)) {
            Logger.info(TAG, "isCopyablePath: invalid dataId");
            return false;
        }
        try {
            // Canonicalizing resolves ".." segments and symbolic links first, so a path that leads
            // into this app's data directory by either route is still caught.
            String canonicalPath = new File(imgPath).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            // Appending the separator keeps a sibling directory such as dataDir + "2" from
            // counting as inside.
            if (canonicalPath.equals(dataDir)
                    || canonicalPath.startsWith(dataDir + File.separator)) {
                Logger.info(TAG, "isCopyablePath: imgPath not allowed");
                return false;
            }
            return true;
        } catch (IOException e) {
            Logger.info(TAG, "isCopyablePath: resolve path failed");
            return false;
        }
    }

    /**
     * Reports code 0 for a live item and 101 for one marked deleted, wrapping the single entity in
     * the list the report expects.
     */
    private void reportUseOperation(WorkSpaceItemEntity entity) {
        ArrayList<WorkSpaceItemEntity> entityList = new ArrayList<>();
        entityList.add(entity);
        if (entity.is_delete != 1) {
            ReportHelper.reportUserElementActionWithFrom(entityList, 43,
                    0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(this)));
        } else {
            ReportHelper.reportUserElementActionWithFrom(entityList, 43,
                    101, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(this)));
        }
    }

    /**
     * 转json并验证内容合法性
     */
    private JsonObject parseJson(String json) {
        // Returns null for empty text, JSON that is not an object, a missing required key, a
        // non-numeric updateTime, or an imgPath that is not a JSON array; otherwise it returns the
        // parsed object.
        if (!TextUtils.isEmpty(json)) {
            JsonObject jsonObject;
            try {
                // getAsJsonObject throws IllegalStateException for valid JSON that is not an
                // object, such as "[1]", and that is caught together with syntax errors.
                jsonObject = JsonParser.parseString(json).getAsJsonObject();
            } catch (JsonSyntaxException | IllegalStateException e) {
                Logger.info(TAG, "parse error: invalid json syntax - " + e.getMessage());
                return null;
            }
            // Only presence is checked here; a value may be any JSON type, including JSON null.
            String[] necessaryKeys = {KEY_ID, "title",
                    "updateTime",
                    "category", "subCategory"};
            for (String key : necessaryKeys) {
                if (!jsonObject.has(key)) {
                    Logger.info(TAG, "parse error: missing required field - " + key);
                    return null;
                }
            }
            try {
                // A quoted number such as "123" is a string primitive and is rejected, while 123
                // passes.
                if (!jsonObject.get("updateTime").isJsonPrimitive()
                        || !jsonObject.get("updateTime").getAsJsonPrimitive()
                        .isNumber()) {
                    Logger.info(TAG, "parse error: updateTime must be number");
                    return null;
                }
            } catch (UnsupportedOperationException e) {
                Logger.info(TAG, "parse error: type mismatch - " + e.getMessage());
                return null;
            }
            try {
                if (jsonObject.has("imgPath")) {
                    String imgPath = jsonObject.get("imgPath").getAsString();
                    // Parsed only to validate it; handleStartPreviewByYOYO parses it again to read
                    // the first element.
                    new JSONArray(imgPath);
                }
                return jsonObject;
            } catch (JSONException e) {
                // An imgPath that is not a JSON array rejects the whole payload, not only the
                // image.
                Logger.info(TAG, "imgPath parse error - " + e.getMessage());
            }
        } else {
            Logger.info(TAG, "parse error: json string is empty");
        }
        return null;
    }

    public final void previewEntity(WorkSpaceItemEntity entity, boolean isEdit) {
        // A deleted item shows a toast and never opens, whether it was found by its id or through
        // an alias.
        if (entity.is_delete == 1) {
            Logger.info(TAG, "handleStartPreviewByYOYO: item delete");
            ToastUtils2.showToast(StringResources2.delete_item_in_from_search);
            CollectCenterUtils.finishSafely(this, TAG);
            return;
        }
        // Reached only for items not marked deleted, so reportUseOperation here always reports
        // code 0.
        UiUtils.buildPreviewIntent(entity, ConfigStore.isPreviewType(entity.item_type),
                this, true, isEdit);
        CollectCenterUtils.finishSafely(this, TAG);
        reportUseOperation(entity);
    }

    private void startCouponActivity(Intent intent) {
        Logger.logD(TAG, "start coupon");
        // The fixed name, rule and uuid extras go in first, and putExtras then copies the
        // launching intent's extras, so a caller-sent collection_name, collection_rule or
        // collection_uuid overrides them.
        Intent couponActivityIntent = new Intent(this, CollectionDetailActivity.class);
        couponActivityIntent.putExtra("collection_name", "券码");
        couponActivityIntent.putExtra("collection_rule", "券码");
        couponActivityIntent.putExtra("collection_uuid", "food_940b285a-2b0e-4be1-af73-9a245db7e34a");
        couponActivityIntent.putExtras(intent);
        CollectCenterUtils.startActivityInWindowMode(this, couponActivityIntent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeat launch into an existing instance is only reported; the start-type dispatch in
        // onCreate does not run again.
        DataReportUtils.reportStartFromYoyoManager(intent);
    }
}
