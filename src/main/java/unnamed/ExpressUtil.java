/*
 * Turns extracted pickup-code and send-code memories into stored workspace items, then pushes
 * feedback cards and capsule notifications about them. processComeinData is the main path. It may
 * first delete earlier rows for the item, then rebuilds the item from the extraction JSON and
 * filters it by status. After that it sends a card, schedules a capsule, inserts the item and
 * saves its memory attachment. Helper methods flatten extraction JSON into "key: value" lines for
 * display text, and merge old and new extractions while keeping finished states. The static
 * capsuleCount and lastCapsuleTime are shared across calls to stagger capsules that arrive close
 * together.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.awareness.client.serviceInterface.AwarenessJob;
import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.collector.CollectCallback;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holds only static members, so callers use it purely through its static
 * methods.
 */
public abstract class ExpressUtil {
    /**
     * Slot of the next capsule in the current burst; each capsule is delayed by its slot times 700
     * ms, and the count returns to 0 once more than 500 ms pass between arrivals.
     */
    public static int capsuleCount = 0;
    /**
     * Wall-clock time of the last capsule arrival; 0 means no arrival yet, which stops the first
     * arrival from resetting capsuleCount.
     */
    public static long lastCapsuleTime = 0L;

    /**
     * 将取件码/寄件码条目加入快递集合映射
     *
     * @param workSpaceItemEntity 条目列表
     */
    public static void addExpressCollectionMapping(List<WorkSpaceItemEntity> workSpaceItemEntity) {
        //判断添加的item是否为取件码
        if (!workSpaceItemEntity.isEmpty() && (TextUtils.equals(workSpaceItemEntity.get(0).category, "取件码") || TextUtils.equals(workSpaceItemEntity.get(0).category, "寄件码"))) {
            //判断是否已经添加
            if (!(AppDatabase.getInstance(CollectCenterApplication.instance).getDao5().hasMapping("food_940b285a-2b0e-4be1-af73-9a245db7e34a", workSpaceItemEntity.get(0).item_uuid))) {
                // The mapping is added only for the first item in the list, and only when that
                // item is a pickup or send code not yet mapped under the fixed collection key.
                CollectManager2 collectManager = CollectManager2.instance;
                String itemUuid = workSpaceItemEntity.get(0).item_uuid;
                // Without a uuid there is nothing to map, so the item is only logged.
                if (itemUuid == null) {
                    Logger5.warn("CollectManager", "addExpressCollectionItemSetMapping Invalid item type");
                } else {
                    try {
                        Logger4.info("CollectManager", "addExpressCollectionItemSetMapping itemUuid: ".concat(itemUuid));
                        // The mapping insert runs inside a database transaction; an
                        // IllegalStateException from it is logged and swallowed, so the caller
                        // carries on.
                        collectManager.database.runInTransaction(new ItemSetMappingTask(collectManager, itemUuid, 1));
                    } catch (IllegalStateException e) {
                        Logger5.errorWithThrowable("CollectManager", "Insert failed for item: ".concat(itemUuid), e);
                    }
                }
            }
        }
    }

    /**
     * Called from the delayed handler in processComeinData to move the capsule into its finished
     * express-code state.
     */
    public static void finishCapsule(Intent intent) {
        showExpressCapsuleFinished(intent);
    }

    /**
     * Walks the array depth-first and writes only the leaves of nested objects; bare numbers,
     * booleans and non-JSON strings are dropped, so [1, "{\"a\":2}"] yields only "a: 2".
     */
    public static void appendJsonArray(JSONArray array, StringBuilder sb) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONObject) {
                appendJsonObject((JSONObject) item, sb);
            } else if (item instanceof JSONArray) {
                appendJsonArray((JSONArray) item, sb); // 递归处理嵌套 JSON 数组
            } else if (item instanceof String) {
                // 尝试将字符串解析为 JSON 对象或数组
                String strItem = (String) item;
                try {
                    // A string counts as embedded JSON only when it is wrapped in braces or
                    // brackets; if it fails to parse, it is skipped silently.
                    if (strItem.startsWith("{") && strItem.endsWith("}")) {
                        appendJsonObject(new JSONObject(strItem), sb);
                    } else if (strItem.startsWith("[") && strItem.endsWith("]")) {
                        appendJsonArray(new JSONArray(strItem), sb);
                    }
                    // 如果不是 JSON 字符串，则不添加到 sb 中
                } catch (JSONException e) {
                    // 解析失败，忽略该字符串，继续处理下一项
                }
            }
        }
    }

    /**
     * Writes each leaf as "key: value" on its own line and flattens nested objects and arrays
     * without their parent keys, so {"a":{"b":1},"c":"x"} becomes "b: 1" and "c: x".
     */
    public static void appendJsonObject(JSONObject object, StringBuilder sb) throws JSONException {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                appendJsonObject((JSONObject) value, sb); // 递归处理嵌套 JSON 对象
                continue;
            } else if (value instanceof JSONArray) {
                appendJsonArray((JSONArray) value, sb); // 递归处理嵌套 JSON 数组
                continue;
            } else if (value instanceof String) {
                String strValue = (String) value;
                // A JSON-looking string that parses is expanded in place of its key; if parsing
                // fails, the catch falls through and the raw string is written under its key.
                try {
                    if (strValue.startsWith("{") && strValue.endsWith("}")) {
                        appendJsonObject(new JSONObject(strValue), sb);
                        continue;
                    } else if (strValue.startsWith("[") && strValue.endsWith("]")) {
                        appendJsonArray(new JSONArray(strValue), sb);
                        continue;
                    }
                } catch (JSONException e) {
                    // 解析失败
                }
            }
            sb.append(key).append(": ");
            // JSONObject.NULL is written as the literal text null instead of going through
            // toString.
            if (JSONObject.NULL.equals(value)) {
                sb.append("null\n"); // 显式处理 JSONObject.NULL
            } else {
                sb.append(value.toString()).append("\n");
            }
        }
    }

    /**
     * Only items whose category is a pickup or send code and that carry struct_info lead to a card
     * update; the stored JSON is sent with status 2, which sendFeedbackCard copies into the card
     * status.
     */
    public static void delExpressAndClearCard(WorkSpaceItemEntity item) {
        if (isExpressCategory("票据", item.category) && item.struct_info != null) {
            Logger5.info("ExpressUtil", "delete item and del card");
            try {
                JSONObject struct = new JSONObject(item.struct_info);
                struct.put("status", 2);
                sendFeedbackCard(struct.toString());
            } catch (JSONException e) {
                LogHelper.logException(e, new StringBuilder("JSONException e="), "ExpressUtil");
            }
        }
    }

    // 存库前删除该条目的已有记录
    private static void handleDeletePicResult(WorkSpaceItemEntity first) {
        // Runs before processComeinData may give the item a fresh UUID, so both the workspace row
        // and its attachments are deleted by the incoming uuid.
        Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
        WorkspaceItemUpdater workspaceDao = AppDatabase.getInstance(applicationContext).getDao13();
        workspaceDao.deleteByUuid(first.item_uuid);
        AttachDao attachDao = AppDatabase.getInstance(applicationContext).getDao1();
        attachDao.deleteByParentUuid(first.item_uuid);
    }

    /**
     * When isCameraLab is true, the earlier rows are kept and nothing is deleted before the
     * insert.
     */
    public static void processComeinData(WorkSpaceItemEntity item, ImRawDataResp imResp, boolean isCameraLab) {
        if (!isCameraLab) {
            handleDeletePicResult(item);
        }
        List<WorkSpaceItemEntity> comeinDataItems = Collections.singletonList(item);
        if (comeinDataItems != null && !comeinDataItems.isEmpty()) {
            // Only pickup and send subcategories rebuild the item; getExpressStatus returns 0 when
            // finished and 1 otherwise, so a finished extraction leaves the item as it came in.
            if (imResp != null && (TextUtils.equals(imResp.getSubCategory(), "取件码") || TextUtils.equals(imResp.getSubCategory(), "寄件码"))) {
                Logger5.debug("ExpressUtil", "processComeinDataContinue subCategory: " + imResp.getSubCategory());
                String informationExtractionStr = imResp.getLearnContent();
                String subCategory = imResp.getSubCategory();
                int finished = getExpressStatus(informationExtractionStr, subCategory);
                if (finished != 0) {
                    WorkSpaceItemEntity workSpaceItemEntity = comeinDataItems.get(0);
                    workSpaceItemEntity.category = subCategory;
                    // A new random UUID replaces the incoming one, so the rebuilt item is stored
                    // under a new key.
                    workSpaceItemEntity.item_uuid = UUID.randomUUID().toString();
                    JSONObject filterInfoObject = CommonUtils3.parseJsonObject(informationExtractionStr);
                    try {
                        if (TextUtils.equals("取件码", workSpaceItemEntity.category)) {
                            // Fills in the pending state when the extraction has none, and names
                            // the item after the memory title with full-width colons turned into
                            // spaces, so "A：B" becomes "A B".
                            filterInfoObject.put("取件状态", TextUtils.isEmpty(filterInfoObject.optString("取件状态")) ? "待取件" : filterInfoObject.optString("取件状态"));
                            workSpaceItemEntity.item_name = filterInfoObject.optString("记忆标题").replace("：", " ");
                        } else if (TextUtils.equals("寄件码", workSpaceItemEntity.category)) {
                            filterInfoObject.put("寄件状态", TextUtils.isEmpty(filterInfoObject.optString("寄件状态")) ? "待寄件" : filterInfoObject.optString("寄件状态"));
                            workSpaceItemEntity.item_name = filterInfoObject.optString("记忆标题").replace("：", " ");
                        }
                    } catch (JSONException e) {
                        Logger5.error("ExpressUtil", "createItemsFromExpressCollect JSONException");
                    }
                    // The display text is the flattened extraction, while struct_info keeps the
                    // full JSON, including the defaulted state.
                    workSpaceItemEntity.text = flattenJsonText(filterInfoObject.toString());
                    workSpaceItemEntity.item_type = 17;
                    workSpaceItemEntity.from_type = 7;
                    // Here finished is always 1, because this block runs only for unfinished
                    // codes.
                    workSpaceItemEntity.status = finished;
                    workSpaceItemEntity.struct_info = filterInfoObject.toString();
                    workSpaceItemEntity.thumbnail = CommonUtilMethod.getThumbnailByPath(workSpaceItemEntity.item_type, workSpaceItemEntity.path);
                }
            }
        }
        List<WorkSpaceItemEntity> engRecycleItems = new ArrayList<>();
        List<WorkSpaceItemEntity> workSpaceItems = Collections.singletonList(item);
        // A null callback makes filterByCallback drop items with status 2; type 0 keeps
        // showCardIfNeeded out of its type-4 branch, so a card is sent only for pickup or send
        // codes that still have an active item.
        List<WorkSpaceItemEntity> filterListByCallback = filterByCallback(workSpaceItems, null);
        showCardIfNeeded(0, null, filterListByCallback, imResp);
        List<WorkSpaceItemEntity> filtered = filterActiveItems(filterListByCallback);
        // A capsule is shown only for the 票据 category with a pickup or send subcategory and at
        // least one active item.
        if (imResp != null && isExpressCategory(imResp.getCategory(), imResp.getSubCategory()) && filtered != null && !filtered.isEmpty()) {
            // 500ms 内连续到达的胶囊按序号依次延迟 700ms 展示
            String informationExtractionStr = imResp.getLearnContent();
            // Worked example: arrivals at 0, 200 and 900 ms get delays of 0, 700 and 0 ms; the
            // third resets the count because 900 minus 200 is more than 500.
            if (lastCapsuleTime != 0 && System.currentTimeMillis() - lastCapsuleTime > 500) {
                capsuleCount = 0;
            }
            lastCapsuleTime = System.currentTimeMillis();
            String itemUuid = filtered.get(0).item_uuid;
            // The slot is read before the increment below, so the posted lambda uses this
            // capsule's own delay.
            int i = capsuleCount;
            if (TextUtils.isEmpty(informationExtractionStr)) {
                Logger5.info("ExpressUtil", "showCapsule informationExtractionStr is null");
            }
            JSONObject capsuleInfo = CommonUtils3.parseJsonObject(informationExtractionStr);
            if (capsuleInfo != null) {
                String expressTitle;
                String expressContent;
                // The capsule type comes from the extraction's own subcategory field rather than
                // from imResp, and anything that is not a pickup code is shown as a send code.
                if (TextUtils.equals("取件码", capsuleInfo.optString("记忆子类"))) {
                    expressTitle = "取件码 " + capsuleInfo.optString("取件码");
                    // For pickup codes the content is the pickup location, falling back to the
                    // pickup address when the location is empty.
                    expressContent = capsuleInfo.optString("取件位置");
                    if (TextUtils.isEmpty(expressContent)) {
                        expressContent = capsuleInfo.optString("取件地址");
                    }
                    if (TextUtils.isEmpty(expressTitle) || TextUtils.isEmpty(expressContent)) {
                        Logger5.warn("ExpressUtil", "the expressCode or location is null");
                    }
                    Logger5.info("ExpressUtil", "showCapsule expressCode: " + expressTitle + " pickupLocation: " + expressContent);
                } else {
                    // For send codes the content is the scheduled visit time.
                    expressTitle = "寄件码 " + capsuleInfo.optString("寄件码");
                    expressContent = capsuleInfo.optString("上门时间");
                    if (TextUtils.isEmpty(expressContent)) {
                        expressContent = capsuleInfo.optString("上门时间");
                    }
                    if (TextUtils.isEmpty(expressTitle) || TextUtils.isEmpty(expressContent)) {
                        Logger5.warn("ExpressUtil", "the expressCode or sendCallTime is null");
                    }
                    Logger5.info("ExpressUtil", "showCapsule expressCode: " + expressTitle + " sendCallTime: " + expressContent);
                }
                // The extras carry the item uuid, the title, the content and the goods category to
                // the finished capsule.
                Intent intent = new Intent();
                intent.putExtra("itemUuid", itemUuid);
                intent.putExtra("expressTitle", expressTitle);
                intent.putExtra("expressContent", expressContent);
                intent.putExtra("goodsCategory", capsuleInfo.optString("物品类别"));
                // The analyzing capsule is shown at once, and the finished capsule follows on the
                // main thread after the slot's delay.
                CapsuleNotificationManager.getInstance().showAnalyzingCapsule();
                new Handler(Looper.getMainLooper()).postDelayed(() -> finishCapsule(intent), i * 700L);
            }
            // The count advances even when the extraction does not parse, so a later capsule in
            // the same burst is still staggered.
            capsuleCount++;
        }
        // Only the status-filtered list is inserted, so an item with status 2 is not stored here,
        // and saveMemoryAttach then sees an empty list and returns early.
        CommonUtilMethod.insertIntoDatabase(CollectCenterApplication.instance, filterListByCallback, "");
        // No intent is passed, so the attachment content falls back to imResp's learn content
        // whenever no intent content is read.
        saveMemoryAttach(CollectCenterApplication.instance, null, filterListByCallback, imResp);
    }

    /**
     * With no callback, or a callback without a detect listener, items with status 2 are removed;
     * otherwise items with status 3 are removed. Null or empty input gives a new empty list.
     */
    public static List<WorkSpaceItemEntity> filterByCallback(List<WorkSpaceItemEntity> data, CollectCallback callback) {
        List<WorkSpaceItemEntity> workSpaceItem = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            workSpaceItem = data.stream().filter(item -> item.status != ((callback == null || callback.getDetectListener() == null) ? 2 : 3)).collect(Collectors.toList());
        }
        return workSpaceItem;
    }

    /**
     * Drops items with status 2; null or empty input gives a new empty list instead of null.
     */
    public static List<WorkSpaceItemEntity> filterActiveItems(List<WorkSpaceItemEntity> filterListByCallback) {
        List<WorkSpaceItemEntity> filtered = new ArrayList<>();
        if (filterListByCallback != null && !filterListByCallback.isEmpty()) {
            filtered = filterListByCallback.stream().filter(dev -> dev.status != 2).collect(Collectors.toList());
        }
        return filtered;
    }

    /**
     * 计算 item 状态
     *
     * @param informationExtractionStr item信息
     * @param subCategory              子类型 取件码/寄件码
     * @return status状态，已取件/已寄件为 0，否则为 1
     */
    public static int getExpressStatus(String informationExtractionStr, String subCategory) {
        // JSON that does not parse, a missing state field, or any other value gives 1. Only "已取件"
        // under a pickup code, or "已寄件" under any other subcategory, gives 0.
        boolean isFinished = false;
        Optional<JsonObject> res = BeanJsonUtils.parseJsonObject(informationExtractionStr);
        if (res.isPresent()) {
            JsonObject obj = res.get();
            Map<String, JsonElement> map = obj.asMap();
            if (TextUtils.equals(subCategory, "取件码")) {
                JsonElement jsonElement = map.get("取件状态");
                if (jsonElement == null) {
                    isFinished = false;
                } else if (TextUtils.equals("已取件", jsonElement.getAsString())) {
                    isFinished = true;
                }
            } else {
                JsonElement jsonElement = map.get("寄件状态");
                if (jsonElement == null) {
                    isFinished = false;
                } else if (TextUtils.equals(jsonElement.getAsString(), "已寄件")) {
                    isFinished = true;
                }
            }
        }
        return isFinished ? 0 : 1;
    }

    /**
     * True only for the 票据 category combined with a pickup or send subcategory; null values simply
     * fail the comparisons.
     */
    public static boolean isExpressCategory(String category, String subCategory) {
        return TextUtils.equals(category, "票据") && (TextUtils.equals(subCategory, "取件码") || TextUtils.equals(subCategory, "寄件码"));
    }

    /**
     * 保存意发记忆绑定情况
     *
     * @param application    application
     * @param intent         intent
     * @param workSpaceItem  workSpaceItem
     * @param imRawDataResp imRawDataResp
     */
    public static void saveMemoryAttach(CollectCenterApplication application, Intent intent, List<WorkSpaceItemEntity> workSpaceItem, ImRawDataResp imRawDataResp) {
        // Needs an application and at least one item; only the first item's uuid and status are
        // used below.
        if (application == null || workSpaceItem.isEmpty()) {
            Logger5.error("ExpressUtil", "createMemoryAttachFromIntentionalMemory param is invalid");
            return;
        }
        MemoryAttachEntity memoryAttachEntity = new MemoryAttachEntity();
        String content = AppUtils3.safeGetStringExtra(intent, "content");
        // For a status 2 item, the stored attachment is loaded by item uuid and its extraction is
        // marked picked up or sent. That loaded entity is reused below, so fields set later
        // overwrite these values and fields not set later keep their stored values.
        if (workSpaceItem.get(0).status == 2) {
            memoryAttachEntity = new MemoryAttachEntity();
            if (!workSpaceItem.isEmpty()) {
                MemoryAttachDao dao = AppDatabase.getInstance(application).getDao6();
                memoryAttachEntity = dao.getByDataId(workSpaceItem.get(0).item_uuid);
                if (memoryAttachEntity != null) {
                    JSONObject jsonObject = CommonUtils3.parseJsonObject(memoryAttachEntity.informationExtractionStr);
                    try {
                        if (TextUtils.equals(memoryAttachEntity.subCategory, "取件码")) {
                            jsonObject.put("取件状态", "已取件");
                        } else {
                            jsonObject.put("寄件状态", "已寄件");
                        }
                    } catch (JSONException e) {
                        Logger5.error("ExpressUtil", "createItemsFromCodes JSONException");
                    }
                    memoryAttachEntity.informationExtractionStr = jsonObject.toString();
                    memoryAttachEntity.cardContent = flattenJsonText(jsonObject.toString());
                }
            }
        }
        // The content comes from the intent's "content" extra first and from imRawDataResp's learn
        // content second; when both are empty, nothing is saved.
        if (TextUtils.isEmpty(content)) {
            if (imRawDataResp == null) {
                return;
            }
            content = imRawDataResp.getLearnContent();
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Logger5.debug("ExpressUtil", StringHelpers.concatTwo("createMemoryAttachFromIntentionalMemory memoryContent:", content));
        //解析意发记忆json
        JSONObject jsonObject = CommonUtils3.parseJsonObject(content);
        memoryAttachEntity.dataId = workSpaceItem.get(0).item_uuid;
        memoryAttachEntity.source = jsonObject.optString("source_app");
        memoryAttachEntity.searchQuery = jsonObject.optString("searchQuery");
        memoryAttachEntity.knowledge = jsonObject.optString("knowledge");
        // When the content wraps its fields in informationExtraction, category, title and card
        // text come from that inner object; source, search query and knowledge always come from
        // the top level.
        JSONObject informationExtraction = jsonObject.optJSONObject("informationExtraction");
        jsonObject = informationExtraction == null ? jsonObject : informationExtraction;
        memoryAttachEntity.category = jsonObject.optString("记忆类型");
        memoryAttachEntity.subCategory = jsonObject.optString("记忆子类");
        memoryAttachEntity.informationExtractionStr = jsonObject.toString();
        memoryAttachEntity.title = jsonObject.optString("记忆标题");
        memoryAttachEntity.isExist = true;
        memoryAttachEntity.cardContent = flattenJsonText(jsonObject.toString());
        memoryAttachEntity.updateTime = System.currentTimeMillis();
        // The save runs as a DispatchRunnable3 inside a database transaction, so the entity is
        // written as one unit.
        AppDatabase.getInstance(application).runInTransaction(new DispatchRunnable3(7, application, memoryAttachEntity));
    }

    /**
     * 查找相同快递码的记录
     *
     * @param updateTime  更新时间下限
     * @param expressCode 快递码
     * @param category    类别
     * @return 相同快递码的记录，没有则为 null
     */
    public static WorkSpaceItemEntity findSameExpressItem(long updateTime, String expressCode, String category) {
        // The code is passed wrapped in % wildcards, the SQL LIKE form for a substring match, and
        // only records newer than updateTime in the given category are searched.
        WorkSpaceItemEntity validItem = CollectDbManager.getInstance().findByExpressCode("%" + expressCode + "%", updateTime, category);
        if (validItem != null) {
            Logger5.error("ExpressUtil", "had same record, isHadSameExpressCode = true");
        }
        return validItem;
    }

    /**
     * Requires item type 7 and a pickup or send code as the category; the category is checked as
     * the subcategory of 票据.
     */
    public static boolean isExpressType(int itemType, String category) {
        return itemType == 7 && isExpressCategory("票据", category);
    }

    /**
     * Switches the capsule to the finished state with the intent built in processComeinData.
     */
    private static void showExpressCapsuleFinished(Intent intent) {
        CapsuleNotificationManager.getInstance().showExpressCodeCapsule(CapsuleStatus.STATUS_FINISHED, intent);
    }

    /**
     * 增量更新，合并字段，没有的加上，有的更新
     *
     * @param oldJson oldJson
     * @param newJson newJson
     * @return JSONObject
     */
    public static JSONObject mergeJson(JSONObject oldJson, JSONObject newJson) {
        // If either side is null, the other is returned as it is; if both are null, a new empty
        // object is returned.
        if (oldJson == null || newJson == null) {
            if (newJson != null) return newJson;
            if (oldJson != null) return oldJson;
            return new JSONObject();
        }

        // newJson is changed in place and returned. Keys found only in oldJson are copied over,
        // and for shared keys the new value wins unless the old one is a finished state.
        Iterator<String> allKeyIterator = oldJson.keys();
        while (allKeyIterator.hasNext()) {
            String key = allKeyIterator.next();
            try {
                Object oldValue = oldJson.get(key);
                // Example: old {"a":1,"取件状态":"已取件"} merged with new {"取件状态":"待取件"} gives
                // {"取件状态":"已取件","a":1}.
                if (!newJson.has(key)) {
                    newJson.put(key, oldValue);
                } else if ((TextUtils.equals("取件状态", key) && TextUtils.equals("已取件", oldJson.optString(key)))
                        || (TextUtils.equals("寄件状态", key) && TextUtils.equals("已寄件", oldJson.optString(key)))) {
                    // 保持原有值已取件或已寄件状态，防止被覆盖
                    newJson.put(key, oldJson.get(key));
                }
            } catch (JSONException e) {
                LogHelper.logException(e, StringBuilderUtils.newBuilder("Error putting key '", key, "' from oldJson to newJson: "), "ExpressUtil");
            }
        }
        return newJson;
    }

    /**
     * Empty input and input that does not parse as an object are returned unchanged.
     */
    public static String flattenJsonText(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return jsonString;
        }
        JSONObject jsonObject = CommonUtils3.parseJsonObject(jsonString);
        String jsonStringResult = jsonString;
        if (jsonObject != null) {
            // The metadata keys for memory type, subcategory, title, owner and source app are
            // removed, so only content fields reach the text; {"记忆标题":"x","取件码":"123"} becomes
            // "取件码: 123".
            jsonObject.remove("记忆类型");
            jsonObject.remove("记忆子类");
            jsonObject.remove("记忆标题");
            jsonObject.remove("所有者");
            jsonObject.remove("应用来源");
            String jsonString1 = jsonObject.toString();
            StringBuilder sb = new StringBuilder();
            // 处理空字符串或null的情况
            if (jsonString1 == null || jsonString1.trim().isEmpty()) {
                sb.append("Input JSON string is null or empty.");
                return sb.toString();
            }
            try {
                // 尝试解析为 JSON 对象
                JSONObject jsonObject1 = new JSONObject(jsonString1);
                appendJsonObject(jsonObject1, sb);
            } catch (JSONException e) {
                // 如果解析为对象失败，尝试解析为 JSON 数组
                try {
                    JSONArray jsonArray = new JSONArray(jsonString1);
                    appendJsonArray(jsonArray, sb);
                } catch (JSONException e1) {
                    // 如果两种情况都失败，则返回错误信息
                    sb.append("Error parsing JSON string: ").append(e.getMessage());
                }
            }
            // The flattened lines replace the JSON string as the result.
            jsonStringResult = sb.toString();
        }
        return jsonStringResult;
    }

    /**
     * 是否需要弹出主要显示界面
     *
     * @param type              来源类型
     * @param intent            intent
     * @param workSpaceItem     存库保存后的数据
     * @param importRawDataResp importRawDataResp
     */
    public static void showCardIfNeeded(int type, Intent intent, List<WorkSpaceItemEntity> workSpaceItem, ImRawDataResp importRawDataResp) {
        //判断是否需要显示卡片
        List<WorkSpaceItemEntity> filtered = filterActiveItems(workSpaceItem);
        // The type-4 branch handles an item with status 2 by resending its struct_info with status
        // "2"; sendFeedbackCard reads that back as the number 2 through optInt.
        if (type == 4 && workSpaceItem != null && !workSpaceItem.isEmpty()) {
            if (workSpaceItem.get(0).status == 2) {
                JSONObject jsonObject = CommonUtils3.parseJsonObject(workSpaceItem.get(0).struct_info);
                try {
                    jsonObject.put("status", "2");
                } catch (JSONException e) {
                    Logger5.error("ExpressUtil", "showCard JSONException");
                }
                sendFeedbackCard(jsonObject.toString());
                return;
            }
            // Otherwise the intent's content sends its informationExtraction field as the card. If
            // that content is empty, control falls through to the general check below.
            String content = AppUtils3.safeGetStringExtra(intent, "content");
            if (!TextUtils.isEmpty(content)) {
                JSONObject jsonObject = CommonUtils3.parseJsonObject(content);
                sendFeedbackCard(jsonObject.optString("informationExtraction"));
                return;
            }
        }
        //取件码/寄件码且有有效条目时弹出卡片
        if (importRawDataResp != null && (TextUtils.equals(importRawDataResp.getSubCategory(), "取件码") || TextUtils.equals(importRawDataResp.getSubCategory(), "寄件码"))) {
            if (filtered != null && !filtered.isEmpty()) {
                sendFeedbackCard(importRawDataResp.getLearnContent());
            }
        }
    }

    /**
     * An empty extraction is logged and no card is sent.
     */
    public static void sendFeedbackCard(String informationExtractionStr) {
        if (TextUtils.isEmpty(informationExtractionStr)) {
            Logger5.info("ExpressUtil", "showCard informationExtractionStr is null");
            return;
        }
        Bundle pushBundle = new Bundle();
        pushBundle.putString("action", "feedback");
        pushBundle.putString("dataType", "EVENT");
        pushBundle.putString("appPlatform", "1");
        pushBundle.putString("packageName", "com.example.collectcenter");
        List<String> list = new ArrayList<>();
        JSONObject informationExtraction = CommonUtils3.parseJsonObject(informationExtractionStr);
        JSONObject busData = new JSONObject();
        // Anything whose subcategory is not the pickup code is built as a send-code card.
        boolean isPickupCode = TextUtils.equals(informationExtraction.optString("记忆子类"), "取件码");
        try {
            if (isPickupCode) {
                pushBundle.putString("itemTypeId", "1040200093");
                busData.put("informationExtraction", informationExtraction);
                busData.put("pickupExpressCode", informationExtraction.optString("取件码"));
                busData.put("trackingNo", informationExtraction.optString("快递号"));
                busData.put("cpName", informationExtraction.optString("网购平台"));
                // A pickup card gets status "0" when the state is "已取件" and "1" otherwise.
                boolean isFinished = TextUtils.equals(informationExtraction.optString("取件状态"), "已取件") ? true : false;
                if (isFinished) {
                    busData.put("status", "0");
                } else {
                    busData.put("status", "1");
                }
            } else {
                pushBundle.putString("itemTypeId", "1040200091");
                busData.put("informationExtraction", informationExtraction);
                busData.put("sendExpressCode", informationExtraction.optString("寄件码"));
                busData.put("sendDate", informationExtraction.optString("上门时间"));
                busData.put("picUrl", informationExtraction.optString("商品图片"));
                String sendExpressStatus = informationExtraction.optString("寄件状态");
                if (TextUtils.isEmpty(sendExpressStatus)) {
                    // Falls back to 取件状态, where older items kept the send status.
                    sendExpressStatus = informationExtraction.optString("取件状态");
                }
                // Either "已寄件" or "已寄出" counts as sent and gives status "0"; any other value gives
                // "1".
                boolean isFinished = TextUtils.equals(sendExpressStatus, "已寄件") || TextUtils.equals(sendExpressStatus, "已寄出");
                busData.put("status", isFinished ? "0" : "1");
            }
            // A top-level status of 2 overrides the computed 0 or 1; optInt returns 0 when the
            // field is missing, so normal cards are not affected.
            int statusCode = informationExtraction.optInt("status");
            if (statusCode == 2) {
                busData.put("status", String.valueOf(statusCode));
            }
        } catch (JSONException e) {
            LogHelper.logException(e, new StringBuilder("showCard : "), "ExpressUtil");
        }
        list.add(busData.toString());
        // The business list always holds exactly one JSON string, the built busData.
        pushBundle.putStringArrayList("business", (ArrayList<String>) list);
        // The bundle is wrapped in an AwarenessJob and sent as a feedback_job snapshot request;
        // the dispatch result is only logged and is not returned.
        AwarenessJob awarenessJob = new AwarenessJob();
        awarenessJob.name = "helloWorld";
        awarenessJob.type = "FeedbackJob";
        awarenessJob.parameters = pushBundle;
        AwarenessSnapshotRequest requestBuilder = new AwarenessSnapshotRequest();
        requestBuilder.action = "feedback_job";
        requestBuilder.extras.putParcelable("context_awareness_job", awarenessJob);
        AwarenessRequest request = requestBuilder.toRequest(CollectCenterApplication.instance);
        boolean result = AwarenessClient.getInstance(CollectCenterApplication.instance).dispatchRequest(request);
        Logger5.infoFormat("ExpressUtil", "showCard result %b bus: %s", result, busData.toString());
    }
}
