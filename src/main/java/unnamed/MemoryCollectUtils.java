/*
 * Links collected items to an on-device memory service and starts content collection. Static
 * helpers read integer meta-data from two installed packages to decide whether merged memory is
 * supported. Other static helpers turn attachment records into a JSON update string, reformat bill
 * and ticket text, and build extraction requests. A lazily created singleton owns the callbacks
 * handed to MemoryManager. Through them it sends records in groups of at most fifteen, pushes
 * update JSON and moves images on operation 0, and posts paged query messages to a handler thread
 * it creates on first use. startCollect checks the caller's permission and the captured bitmap
 * before any extraction request goes out.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hihonor.android.graphics.BitmapEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.memory.BrainExecuteResult;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.gesturecollect.animation.TextRegionDetector;
import com.hihonor.collectcenter.gesturecollect.config.CollectConfigManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentExtractTaskBean;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestConst;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记忆收集的工具类
 */
public final class MemoryCollectUtils {
    /**
     * An unmodifiable set of package names, so add or remove calls on it throw
     * UnsupportedOperationException.
     */
    public static final Set<String> socialAppPackages = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(
                    "com.xingin.xhs",
                    "com.sina.weibo",
                    "com.ss.android.article.news",
                    "com.zhihu.android",
                    "tv.danmaku.bili",
                    "tv.danmaku.bilibilihd",
                    "com.tencent.mobileqq",
                    "com.mt.mtxx.mtxx"
            )));

    private static final String TAG = "MemoryUtils";

    /**
     * Upper bound on records per request in sendBatchesToBrain; for example 40 records go out as
     * batches of 15, 15 and 10.
     */
    private static final int MEMORY_REQUEST_AMOUNT_MAX = 15;

    /**
     * Read by handleResponse and passed to the cache insert together with the service response.
     */
    public String packageName;

    public boolean isCollecting;

    public final ConcurrentHashMap.KeySetView<String, Boolean> pendingDataIds =
            ConcurrentHashMap.newKeySet();

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public static volatile MemoryCollectUtils instance;

    /**
     * Created on the first sendPageMessage call and reused by every later call.
     */
    public EventHandler queryHandler = null;

    public boolean isSending = false;

    public static final ConcurrentHashMap pendingMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap callbackMap = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap resultMap = new ConcurrentHashMap<>();

    /**
     * A memory stored again under a new data id: the new id mapped to the raw id it came from.
     */
    public static final ConcurrentHashMap<String, String> dataIdAliasMap = new ConcurrentHashMap<>();

    /**
     * 大脑专用接口回调处理
     */
    public final MemoryBrainCallback memoryListener = new MemoryBrainCallback(this);

    public final MemoryQueryCallback queryCallback = new MemoryQueryCallback(this);

    /**
     * Passed to executeClearSearchTask by sendClearToBrainIfNeeded.
     */
    public final MemoryClearTaskHandler clearTaskHandler = new MemoryClearTaskHandler(this);

    /**
     * 获取大脑版本号
     *
     * @return 大脑版本号
     */
    public static int getBrainMemoryVersion() {
        // Reads an integer meta-data value from another installed package; 0 means absent, and a
        // missing package or any other exception also leaves 0.
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        int brainVersion = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo("com.hihonor.brain",
                    PackageManager.GET_META_DATA);
            // metaData is null when the package declares no meta-data, so that case also keeps 0.
            if (appInfo != null && appInfo.metaData != null) {
                // Bundle.getInt falls back to 0 when the key is missing or holds a non-int value.
                brainVersion = appInfo.metaData.getInt(
                        "intentional_memory_ability", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error(TAG, "getBrainMemoryVersion NameNotFoundException: " + e.getMessage());
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("getBrainMemoryVersion Exception: "), TAG);
        }
        MessageFormats.logInfoInt(brainVersion, "getBrainMemoryVersion brainVersion: ", TAG);
        return brainVersion;
    }

    /**
     * 获取MemoryUtils实例
     *
     * @return MemoryUtils单例
     */
    public static MemoryCollectUtils getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (MemoryCollectUtils.class) {
                if (instance == null) {
                    instance = new MemoryCollectUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 检查当前合集记忆智慧功能开关
     */
    public final void sendClearToBrainIfNeeded() {
        // 检查是否支持伊艺
        boolean isCollectionMemoryMerge = isCollectionMemoryMerge();
        // The clear task runs only while this stored flag is false, which is also its value when
        // never written, and merge is supported; nothing in this method sets the flag.
        boolean res = AppUtils2.getPrefBooleanOr(CollectCenterApplication.baseInstance,
                "collectcenter", "com_hihonor_brain_clear_ai_search_res", false);
        Logger4.info(TAG, "checkIsSendClearToBrain: isYOYOSend=" + isCollectionMemoryMerge + " res=" + res);
        if (isCollectionMemoryMerge && !res) {
            MemoryManager.getInstance().executeClearSearchTask(clearTaskHandler);
        }
    }

    /**
     * 查看是否支持伊艺
     *
     * @return true: 支持
     */
    public static boolean isCollectionMemoryMerge() {
        // Both thresholds must hold: brain 3 with search 0 gives false, and brain 2 with search 1
        // gives true.
        int brainVersion = getBrainMemoryVersion();
        int searchServiceVersion = getSearchServiceVersion();
        return brainVersion >= 2 && searchServiceVersion >= 1;
    }

    /**
     * 获取SearchService版本号
     *
     * @return SearchService版本号
     */
    private static int getSearchServiceVersion() {
        // Same lookup as getBrainMemoryVersion against another package and meta-data key, again
        // yielding 0 on any failure.
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        int searchServiceVersion = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo("com.hihonor.searchservice",
                    PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                searchServiceVersion = appInfo.metaData.getInt(
                        "collection_memory_merge", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error(TAG, "getSearchServiceVersion NameNotFoundException: " + e.getMessage());
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("getSearchServiceVersion Exception: "), TAG);
        }
        MessageFormats.logInfoInt(searchServiceVersion, "getSearchServiceVersion searchServiceVersion: ", TAG);
        return searchServiceVersion;
    }

    /**
     * 获取指定键对应的JsonArray
     *
     * @return 键对应的JsonArray，不存在或类型不符时为空
     */
    public static Optional<JsonArray> getOptionalJsonArray(
            JsonObject jsonObject, String itineraryAttachItems) {
        // A null object or an empty key returns empty before any lookup.
        if (jsonObject == null || TextUtils.isEmpty(itineraryAttachItems)) {
            return Optional.empty();
        }
        JsonElement element = jsonObject.get(itineraryAttachItems);
        // Also rejects a missing key, where get returns null, and JsonNull, primitive or object
        // values, so callers never receive a cast error.
        if (!(element instanceof JsonArray)) {
            return Optional.empty();
        }
        return Optional.of(element.getAsJsonArray());
    }

    /**
     * 获取字典序最小的字符串
     *
     * @param itineraryTypes 字符串列表
     * @return 字典序最小的字符串
     */
    public static String findMinString(ArrayList<String> itineraryTypes) {
        // An empty list yields "" rather than null.
        if (itineraryTypes.isEmpty()) {
            return "";
        }
        String minString = itineraryTypes.get(0);
        for (String obj : itineraryTypes) {
            // String.compareTo orders by UTF-16 code unit, so "B" sorts before "a"; for ["b", "a",
            // "c"] the result is "a", and among equal strings the first one is kept.
            if (obj.compareTo(minString) < 0) {
                minString = obj;
            }
        }
        return minString;
    }

    /**
     * 验证类别包含性
     *
     * @param category 待验证的字符串
     * @param targets 字符串列表
     * @return 验证结果
     */
    public static boolean containsString(String category, ArrayList<String> targets) {
        // Returns false for an empty list.
        if (targets.isEmpty()) {
            return false;
        }
        for (String target : targets) {
            // TextUtils.equals treats two nulls as equal, so a null category matches a null entry
            // in the list.
            if (TextUtils.equals(target, category)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The data id that a memory change names: the first id the brain sent, or "" when it sent none
     * (the pending map that BackupProvider fills takes no null).
     */
    public static String getDataId(ArrayList<String> dataIds) {
        // A null first element yields "" even when later ids are present; later ids are never
        // consulted.
        if (dataIds == null || dataIds.isEmpty() || dataIds.get(0) == null) {
            return "";
        }
        return dataIds.get(0);
    }

    /**
     * 验证当前是否为票据记录
     *
     * @param previewType 类型
     * @param category 类别
     * @return 布尔值
     */
    public static boolean isTicketRecord(int previewType, String category) {
        // True only when previewType is 16 and the category equals one of the three fixed strings;
        // any other type or category gives false.
        return (TextUtils.equals("\u7968\u636e", category)
                || TextUtils.equals("\u53d6\u4ef6\u7801", category)
                || TextUtils.equals("\u5bc4\u4ef6\u7801", category))
                && previewType == 16;
    }

    /**
     * 转换为 JSON 数组字符串
     *
     * @param operation 操作类型
     * @param dataList 记忆附件数据
     * @return JSON 数组字符串，列表为空时为空串
     */
    public static String convertDataToJsonArray(int operation,
            ArrayList<MemoryAttachEntity> dataList) {
        // An empty list returns "" instead of "[]", so callers get an empty string when there is
        // nothing to send.
        int size = dataList.size();
        if (size == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        // 遍历 dataList 并提取所需的数据
        for (MemoryAttachEntity data : dataList) {
            JSONObject jsonObject = new JSONObject();
            try {
                // org.json drops a key whose value is null, so a null entry yields an object
                // holding only operation and source.
                jsonObject.put("memoryId", data != null ? Long.valueOf(data.memoryId) : null);
                jsonObject.put("dataId", data != null ? data.dataId : null);
                jsonObject.put("operation", operation);
                // img stays null for a null entry, which removes the key, and becomes "" for an
                // entry without image paths.
                String img = null;
                if (data != null) {
                    String imgPathStr = data.imgPathStr;
                    Optional<String> imgOpt;
                    if (TextUtils.isEmpty(imgPathStr)) {
                        imgOpt = Optional.empty();
                    } else {
                        // imgPathStr is expected in the shape of List.toString; one leading "["
                        // and one trailing "]" are stripped and the rest is split on ", ", so
                        // "[/a.jpg, /b.jpg]" becomes two paths, and a path that itself contains ",
                        // " is split apart.
                        String[] pathArray = imgPathStr.replaceAll("^\\[|\\]$", "").split(", ");
                        // 创建 JSON 数组来存储路径
                        JSONArray jsonArray1 = new JSONArray();
                        for (String path : pathArray) {
                            jsonArray1.put(path);
                        }
                        // The paths go into the record as a JSON array serialized to a string, not
                        // as a nested array.
                        imgOpt = Optional.of(jsonArray1.toString());
                    }
                    img = imgOpt.orElse("");
                }
                jsonObject.put("img", img);
                jsonObject.put("cardContent", data != null ? data.cardContent : null);
                jsonObject.put("title", data != null ? data.title : null);
                jsonObject.put("source", "collection");
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                MessageFormats.logJsonError(e,
                        new StringBuilder("convertDataToJsonArray exception e="), TAG);
            }
        }
        return jsonArray.toString();
    }

    /**
     * 以快捷收集方式触发内容提取
     *
     * @param bundle 收集参数
     * @param callback 收集回调
     */
    public static void triggerCollect(Bundle bundle, ResultCallbackInterface callback) {
        // A missing callback is checked first because the task bean needs one to report the
        // result.
        if (callback == null) {
            Logger4.warn(TAG, "triggerCollect error, triggerCollectCallback is null.");
            return;
        }
        if (bundle == null) {
            Logger4.warn(TAG, "triggerCollect error, bundle is null.");
            return;
        }
        // collect_type is written as 4 before it is read back, so the request uses type 4 and
        // EXPRESS_COLLECT.
        bundle.putInt("collect_type", 4);
        int collectType = bundle.getInt("collect_type", 0);
        int isCancel = bundle.getInt("is_cancel", 0);
        ContentExtractTaskBean contentExtractTaskBean = new ContentExtractTaskBean();
        contentExtractTaskBean.setTriggerCollectCallback(callback);
        contentExtractTaskBean.setTriggerCollectType(4);
        ContentRequestType contentRequestType = ContentRequestType.EXPRESS_COLLECT;
        contentExtractTaskBean.setContentRequestType(contentRequestType);
        // Mirrors is_cancel under the key that the extraction side reads, defaulting to 0 when the
        // caller set none.
        bundle.putInt("is_cancel_auto_collect", isCancel);
        ContentRequestType triggerType = ContentRequestType.TRIGGER_COLLECT;
        if (collectType != 4) {
            Logger4.info(TAG, "startCollect contentRequestType=" + triggerType);
            contentRequestType = triggerType;
        }
        // Unlike startCollect, no bitmap is captured here and null is passed in its place.
        ContentRequestManager.getInstance().startExtract(contentRequestType, null, bundle, contentExtractTaskBean);
    }

    /**
     * 提取donateDescription的值并转换
     *
     * @param jsonString 需要解析
     */
    public static String extractDonateDescription(String jsonString) {
        // Null or whitespace-only input returns "" without parsing.
        if (jsonString == null || jsonString.trim().isEmpty()) {
            return "";
        }
        try {
            // Input that is not a JSON object throws JSONException and yields "". getString
            // returns the field as text, and each backslash-quote pair is then turned into a plain
            // quote.
            JSONObject jsonObject = new JSONObject(jsonString);
            // 获取donateDescription
            if (jsonObject.has("donateDescription")) {
                // 反转义 内容的格式化
                String value = jsonObject.getString("donateDescription").replace("\\\"", "\"");
                LogUtil.info(TAG, "Successfully extracted donateDescription");
                return value;
            }
            else {
                Logger4.warn(TAG, "donateDescription field not found");
                return "";
            }
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("JSON parsing error: "), TAG);
            return "";
        }
    }

    /**
     * 将账单文本中的交易明细行格式化后移到末尾
     *
     * @param text 账单文本
     * @return 处理后的文本，解析失败时为原文本
     */
    public static String modifyBillsContent(String text) {
        Logger4.debug(TAG, StringHelper.concat("modifyBillsContent, text:", text));
        try {
            // Splits on LF or CRLF; lines holding the fixed marker are removed from the body and
            // reformatted. If several lines match, only the last one's details are kept.
            String[] lines = text.split("\\r?\\n");
            StringBuilder builder = new StringBuilder();
            String details = null;
            for (String line : lines) {
                if (line.contains("\u4ea4\u6613\u660e\u7ec6")) {
                    details = formatTransactionDetails(line);
                } else {
                    // Lines are rejoined with '\n' only between lines, so no leading newline
                    // appears.
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append(line);
                }
            }
            if (details != null) {
                if (builder.length() > 0) {
                    // On Android the line separator is "\n", so the details follow the body after
                    // a blank line; for "A\n<marker line>\nB" the output is "A\nB", a blank line,
                    // then the details.
                    builder.append(System.lineSeparator());
                    builder.append('\n');
                }
                text = builder.append(details).toString();
            }
        } catch (Exception e) {
            // Any failure, including a null text or a marker line without "[", leaves text
            // unchanged.
            MessageFormats.logErrorMessage(e, new StringBuilder("parse exception: "), TAG);
        }
        return text;
    }

    /**
     * 将票据JSON转换为逐行的“键：值”文本
     *
     * @param text 票据JSON文本
     * @return 处理后的文本，解析失败时为原文本
     */
    public static String modifyTicketContent(String text) {
        Logger4.debug(TAG, StringHelper.concat("modifyTicketContent, text:", text));
        try {
            // Three fixed keys are removed before output so they do not appear in the result.
            Map ticketMap = BeanJsonUtils.jsonToMaps(text);
            if (!StringUtil.isEmpty(ticketMap)) {
                ticketMap.remove("\u8bb0\u5fc6\u7c7b\u578b");
                ticketMap.remove("\u8bb0\u5fc6\u5b50\u7c7b");
                ticketMap.remove("\u8ba2\u5355\u72b6\u6001");
                StringBuilder builder = new StringBuilder();
                // Output lines follow the map's iteration order, which depends on what
                // BeanJsonUtils.jsonToMaps returns.
                for (Object item : ticketMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    // Each remaining entry becomes key, a full-width colon, value and a line
                    // separator.
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    builder.append(key);
                    builder.append("\uff1a");
                    builder.append(value);
                    builder.append(System.lineSeparator());
                }
                text = builder.toString();
                Logger4.debug(TAG, "modifyTicketContent text final:" + text);
                return text;
            }
            // An empty or invalid map falls through and returns the input unchanged, as does
            // malformed JSON via the catch below.
            Logger4.warn(TAG, "modifyTicketContent ticketMap is invalid");
        } catch (JsonSyntaxException e) {
            Logger4.error(TAG, "parse exception: " + e.getMessage());
        }
        return text;
    }

    /**
     * 解析donateDescription内容
     *
     * @param content JSON文本
     * @return 解析结果，为空或解析失败时为空对象
     */
    public static JSONObject parseDonateDescription(String content) {
        // Blank or unparsable content gives an empty object rather than null, so callers can query
        // it without a null check.
        if (content == null || content.trim().isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            Logger4.error(TAG, "Failed to parse donateDescription content: " + e.getMessage());
            return new JSONObject();
        }
    }

    /**
     * 将交易明细行中的JSON数组格式化为列表文本
     *
     * @param text 交易明细行
     * @return 格式化后的文本，解析失败时为原文本
     */
    public static String formatTransactionDetails(String text) {
        // The header repeats the marker that modifyBillsContent looks for, followed by a blank
        // line.
        StringBuilder builder = new StringBuilder("\u4ea4\u6613\u660e\u7ec6");
        builder.append(System.lineSeparator());
        Character lineBreak = '\n';
        builder.append(lineBreak);
        // Everything from the first "[" is parsed. Without one, indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException, which this method does not catch.
        String jsonText = text.substring(text.indexOf("["));
        try {
            JSONArray details = new JSONArray(jsonText);
            // Each object's keys become lines of the fixed prefix, key, separator and value; two
            // objects with one key each produce two such lines with a blank line between them.
            for (int idx = 0; idx < details.length(); idx++) {
                // An element that is not an object throws JSONException, and the whole original
                // line is returned.
                JSONObject item = details.getJSONObject(idx);
                Iterator<String> keys = item.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = item.get(key);
                    builder.append("  \u2022  ");
                    builder.append(key);
                    builder.append("\uff1a");
                    builder.append(value);
                    builder.append(lineBreak);
                }
                // 明细之间空一行
                if (idx < details.length() - 1) {
                    // Adds the blank line only between items, so none follows the last one.
                    builder.append(lineBreak);
                }
            }
            return builder.toString();
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("parse exception: "), TAG);
            return text;
        }
    }

    /**
     * 分批发送记录到大脑模型，每批最多15条
     *
     * @param dataRecords 包含记录的列表
     */
    public final void sendBatchesToBrain(ArrayList dataRecords) {
        // Walks the list in windows of at most MEMORY_REQUEST_AMOUNT_MAX; 31 records give [0,15),
        // [15,30) and [30,31), and an empty list sends nothing.
        int size = dataRecords.size();
        int startIndex = 0;
        // 循环遍历记录中的每个批处理
        while (startIndex < size) {
            // 调整结束索引以避免越界
            int endIndex = Math.min(startIndex + MEMORY_REQUEST_AMOUNT_MAX, size);
            // subList returns a view backed by dataRecords, not a copy.
            List dataBatch = dataRecords.subList(startIndex, endIndex);
            // 如果批处理不为空，则使用MemoryManager发送到大脑模型
            if (!dataBatch.isEmpty()) {
                // Each batch gets a separate request that shares memoryListener for the replies.
                MemoryManager.getInstance().requestMemory(0, memoryListener, dataBatch);
            }
            // 更新下一批的起始索引
            startIndex = endIndex;
        }
    }

    /**
     * 处理记忆数据：同步给大脑，恢复时迁移图片目录
     *
     * @param type 操作类型，仅支持 -2、0、1
     * @param dataIds 数据id列表
     */
    public final void handleMemoryData(int type, ArrayList dataIds) {
        // Checks run from cheapest to costliest: empty ids, then type, then a database lookup.
        if (dataIds.size() == 0) {
            Logger4.warn(TAG, "handleMemoryData dataIds is empty");
            return;
        }
        // type is copied into every record's operation field by convertDataToJsonArray.
        if (type != -2 && type != 1 && type != 0) {
            Logger4.warn(TAG, "handleMemoryData type not valid");
            return;
        }
        // Stored attachments matching the ids; when none match, nothing is sent and no image is
        // moved.
        ArrayList attachList = ((MemoryAttachDaoImpl) AppDatabase.getInstance(
                MemoryDataCacheMgr.getInstance().appContext).memoryAttachDao()).getByDataIds(dataIds);
        if (attachList.size() == 0) {
            Logger4.warn(TAG, "handleMemoryData list is empty");
            return;
        }
        MemoryUpdateCallback updateCallback = new MemoryUpdateCallback(this);
        String memoryJson = convertDataToJsonArray(type, attachList);
        // A failed update is only logged; the image relocation below still runs for type 0.
        if (!MemoryManager.getInstance().updateMemoryData(memoryJson, updateCallback)) {
            Logger4.error(TAG, "handleMemoryData convertDataToJsonArray delete fail");
        }
        // Operation 0 also moves each item's image into that item's memory cache directory.
        if (type == 0) {
            MemoryDataCacheMgr cacheMgr = MemoryDataCacheMgr.getInstance();
            if (!dataIds.isEmpty()) {
                AppDatabase database = AppDatabase.getInstance(cacheMgr.appContext);
                ArrayList miniList = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).findMinisByUuids(dataIds);
                if (!miniList.isEmpty()) {
                    ArrayList<String> movedPaths = new ArrayList<>();
                    for (WorkSpaceItemEntityMini mini : (ArrayList<WorkSpaceItemEntityMini>) miniList) {
                        // 图片不在条目目录下时移动到条目目录
                        if (!TextUtils.isEmpty(mini.path)
                                && !mini.path.contains(CollectCenterUtils.getMemoryCachePath(mini.item_uuid))) {
                            File oriFile = new File(mini.path);
                            if (!oriFile.exists()) {
                                Logger4.warn("MemoryDataCacheMgr", "handleRestoreMemoryImageDicChanged oriFile not exist.");
                                continue;
                            }
                            String name = oriFile.getName();
                            String storageDir = String.valueOf(Environment.getExternalStorageDirectory());
                            String separator = File.separator;
                            // Target is the external storage root, the item's cache path, then the
                            // original file name, each joined by the platform separator.
                            String targetPath = storageDir + separator
                                    + CollectCenterUtils.getMemoryCachePath(mini.item_uuid) + separator + name;
                            String newPath = FileUtils3.moveFile(mini.path, targetPath, true);
                            // An empty result means the move failed; the database row and the old
                            // file are left alone.
                            if (!TextUtils.isEmpty(newPath)) {
                                WorkSpaceItemDao workSpaceItemDao = database.workSpaceItemDao();
                                ((WorkSpaceItemDaoImpl) workSpaceItemDao).updateItemFields(newPath, mini.uri,
                                        mini.hashcode, mini.item_uuid);
                                FileUtils2.deleteFile(mini.path);
                                movedPaths.add(newPath);
                                continue;
                            }
                            Logger4.warn("MemoryDataCacheMgr", "handleRestoreMemoryImageDicChanged, move fail.");
                        }
                    }
                    // Scanning only the moved files lets the media index pick up their new
                    // locations; null MIME types and callback are allowed by scanFile.
                    if (!movedPaths.isEmpty()) {
                        String[] paths = movedPaths.toArray(new String[movedPaths.size()]);
                        MediaScannerConnection.scanFile(CollectCenterApplication.baseInstance, paths, null, null);
                    }
                }
            }
        }
    }

    /**
     * 发送下一条消息
     *
     * @param page 默认消息的页面
     * @param what 消息类型
     * @param delayTime 延迟时间
     */
    public final void sendPageMessage(int page, int what, int delayTime) {
        MessageFormats.logInfoAppended(TAG, delayTime,
                MessageFormats.buildMessage(page, "sendMessage page=", what, " what=", " delayTime="));
        if (queryHandler == null) {
            // 初始化查询处理
            HandlerThread handlerThread = GlLogger.createHandlerThread("memory_query_handler");
            // The handler runs on a new HandlerThread's looper, so queued queries run off the
            // caller's thread.
            queryHandler = new EventHandler(this, handlerThread.getLooper(), 11);
        }
        // Removing queued messages with the same what keeps only the latest request; two calls
        // with what 5 inside the delay leave one message.
        if (queryHandler.hasMessages(what)) {
            queryHandler.removeMessages(what);
        }
        Message msg = Message.obtain(queryHandler, what);
        // Negative pages are clamped to 0 before being carried in arg1.
        if (page < 0) {
            page = 0;
        }
        msg.arg1 = page;
        // A delay of 0 or less sends at once; any positive delay is in milliseconds.
        if (delayTime > 0) {
            queryHandler.sendMessageDelayed(msg, delayTime);
        } else {
            queryHandler.sendMessage(msg);
        }
    }

    /**
     * 启动收集活动并根据设备状态执行内容提取请求
     *
     * @param packageName      包名
     * @param activityname     页面名
     * @param transparentValue 透传值
     * @param uri              图片Uri，为空时使用屏幕截图
     * @param bundle           包含提取内容信息的Bundle
     * @param callback         收集的回调
     */
    public static void startCollect(String packageName, String activityname, String transparentValue,
            Uri uri, Bundle bundle, ResultCallbackInterface callback) throws RemoteException {
        MessageFormats.logInfoPair("triggerCollect packageName is ", packageName, TAG);
        // 始终检查权限，防止无权限程序调用
        Context context = CollectCenterApplication.baseInstance;
        boolean hasPermission = false;
        if (context == null) {
            Logger4.error(TAG, "checkContentReqPermission failed, context is null.");
        } else {
            // checkCallingPermission fails when no IPC from another process is being handled, so
            // calls from the app's own process outside a binder call are denied.
            hasPermission = context.checkCallingPermission(ContentRequestConst.CONTENT_EXTRACT_PERMISSION)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (!hasPermission) {
            Logger4.warn(TAG, "triggerCollect error, contentExtract permission denied.");
            try {
                // Denial is reported through the callback with a null payload; a RemoteException
                // while reporting is logged and swallowed.
                callback.onResult(ContentRequestConst.PERMISSION_DENIED_ERROR, null);
            } catch (RemoteException e) {
                Logger4.error(TAG, "triggerCollect contentExtract permission denied RemoteException.");
            }
            return;
        }
        // 屏幕截图
        Bitmap bitmap = null;
        // A supplied uri is decoded into a bitmap; otherwise a screenshot is taken.
        if (uri != null) {
            bitmap = getBitmapFromContentUri(context, uri);
        } else {
            bitmap = FileUtils3.getScreenshot(context);
        }
        // 检查包含安全层
        if (BitmapEx.isContainsSecureLayers(bitmap)) {
            Logger4.warn(TAG, "startCollect current activity contain secure layers");
            CollectCenterUtils.showNotSupportPrompt(context,
                    context.getString(StringResources2.privacy_page_not_allowed_toast));
            return;
        }
        Context baseIns = CollectCenterApplication.baseInstance;
        // Value 2 starts text detection and animation, 1 applies the auto-collect checks, 3
        // selects AWARENESS_COLLECT, and any other value keeps TRIGGER_COLLECT.
        int collectType = bundle.getInt("collect_type", 0);
        // 手势收集且满足条件时启动文字区域检测和灯带动画
        if (collectType == 2
                && CollectCenterUtils.isNotInHiddenSpace(baseIns)) {
            TextRegionDetector.getInstance().startDetect(
                    CollectCenterApplication.baseInstance,
                    bitmap);
            LightAnimationManager.getInstance().startAnimation(bitmap, true);
        }
        int isCancel = bundle.getInt("is_cancel", 0);
        // Only when is_cancel is 1 is the seven-character "CANCEL_" prefix stripped; "CANCEL_x.y"
        // becomes "x.y".
        if (isCancel == 1 && !TextUtils.isEmpty(packageName)
                && packageName
                .startsWith("CANCEL_")) {
            packageName = packageName.substring(7);
        }
        ContentExtractTaskBean contentExtractTaskBean = new ContentExtractTaskBean();
        contentExtractTaskBean.setTriggerCollectCallback(callback);
        contentExtractTaskBean.setTriggerCollectType(collectType);
        // These puts change the caller's Bundle itself, which then carries the values to the
        // extractor.
        bundle.putString("packagename", packageName);
        bundle.putString("activityname", activityname);
        bundle.putString("transparentValue", transparentValue);
        bundle.putInt("is_cancel_auto_collect",
                isCancel);
        ContentRequestType contentRequestType = ContentRequestType.TRIGGER_COLLECT;
        if (collectType == 1) {
            // 自动收集：检查总开关、应用列表与应用开关
            Set<String> appSet = CollectConfigManager.getInstance()
                    .getAutoCollectAppNames();
            boolean isAutoCollectSwitchOn = true;
            // The global switch defaults to 1, so it counts as on when never written.
            if (SettingsWrapper.getInt(baseIns.getContentResolver(),
                    "collect_key_auto_collect_switch", 1) != 1) {
                isAutoCollectSwitchOn = false;
            }
            Uri fileUriValue = CollectSettingInfoUtils.fileSwitchUri;
            boolean isAppSwitchOn = false;
            // The per-app preference also defaults to 1, so an app never toggled counts as on; a
            // null package name counts as off.
            if (packageName != null) {
                SharedPreferences sharedPrefs = baseIns
                        .getSharedPreferences("auto_collect_apps",
                                Context.MODE_PRIVATE);
                if (sharedPrefs
                        .getInt(packageName, 1)
                        == 1) {
                    isAppSwitchOn = true;
                }
            }
            // The order decides which reason is logged. Each of the three rejections returns
            // without calling the callback or starting extraction.
            if (!isAutoCollectSwitchOn) {
                Logger4.info(TAG, "triggerCollect, auto collect switch off.");
                return;
            } else if (appSet == null || appSet.isEmpty() || !appSet.contains(packageName)) {
                Logger4.info(TAG, "triggerCollect, app not exist.");
                return;
            } else if (!isAppSwitchOn) {
                Logger4.info(TAG, "triggerCollect, app switch off.");
                return;
            }
        } else if (collectType == 3) {
            contentRequestType = ContentRequestType.AWARENESS_COLLECT;
        } else {
            Logger4.info(TAG, "startCollectContent contentRequestType="
                    + contentRequestType);
        }
        // Uses the same bitmap that passed the secure-layer check, then reports the start.
        ContentRequestManager.getInstance().startExtract(contentRequestType,
                bitmap, bundle, contentExtractTaskBean);
        ReportHelper.reportStartCollectCenter(100, 0);
    }

    /**
     * 通过上下文和内容Uri生成位图
     *
     * @param context    上下文对象
     * @param contentUri 内容Uri
     * @return 生成的位图
     */
    private static Bitmap getBitmapFromContentUri(Context context,
            Uri contentUri) {
        // A null context or uri gives null before any bitmap is allocated.
        if (context == null || contentUri == null) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // A blank 500x300 bitmap is returned when opening fails or throws.
        Bitmap bitmap = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(contentUri);
            if (inputStream != null) {
                // decodeStream returns null for undecodable data, and that null replaces the
                // placeholder.
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (FileNotFoundException e) {
            Logger4.error(TAG, "getBitmapFromContentUri FileNotFoundException:" + e.getMessage());
        } catch (SecurityException e) {
            Logger4.error(TAG, "getBitmapFromContentUri SecurityException:" + e.getMessage());
        } catch (OutOfMemoryError e) {
            // Running out of memory while decoding is caught and the placeholder is returned.
            Logger4.error(TAG, "getBitmapFromContentUri OutOfMemoryError:" + e.getMessage());
        } finally {
            // The stream is closed in finally so it is released on both success and failure.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogHelper.logException(e, new StringBuilder("getBitmapFromContentUri IOException:"), TAG);
                }
            }
        }
        return bitmap;
    }

    /**
     * 响应处理程序
     *
     * @param memoryUtils        工具类实例
     * @param brainExecuteResult 处理结果
     * @param isValid            响应是否有效
     */
    public static void handleResponse(
            MemoryCollectUtils memoryUtils, BrainExecuteResult brainExecuteResult, boolean isValid) {
        // Uses the instance's package name so the cache entries are tagged with it.
        String packageName = memoryUtils.packageName;
        // 过滤掉返回的空值
        if (brainExecuteResult.getResponse().size() > 0) {
            // An empty response is skipped, so the cache insert runs only with data.
            MemoryDataCacheMgr.getInstance().insert(brainExecuteResult.getResponse(), isValid, packageName);
        }
        Logger4.info(TAG, "handleResponse end");
    }
}
