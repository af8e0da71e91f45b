/*
 * Static helpers for multimodal extraction. Two methods send extraction and video-summary
 * requests, each through a new client, with results delivered to a callback. convertToVlmFormat
 * turns returned text plus extension JSON into an object with Title, Describe, Keywords and
 * Entities, and other methods store and read summaries. A document summary comes from an
 * attachment record and goes through extractSummaryText, which prefers the VLM text over the LLM
 * text, and getCombinedItemSummaries repeats that lookup for every item mapped to a set.
 * Collection summaries go into the item_set table through updateCollectionSummary, and getInstance
 * captures the application context once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiModalExtractionManager {
    /**
     * Volatile so the double-checked locking in getInstance hands threads that skip the lock a
     * fully constructed instance.
     */
    public static volatile MultiModalExtractionManager INSTANCE = null;
    /**
     * Assigned only inside getInstance, so it stays null until the first call.
     */
    public static Context appContext;

    // 获取单例实例的方法（双重检查锁定）
    public static MultiModalExtractionManager getInstance() {
        if (INSTANCE == null) {
            // 只有在第一次调用时才同步
            synchronized (MultiModalExtractionManager.class) {
                // 再次检查，防止多线程进入后重复初始化
                if (INSTANCE == null) {
                    MultiModalExtractionManager instance = new MultiModalExtractionManager();
                    // 初始化上下文（只需设置一次）
                    appContext = CollectCenterApplication.instance.getApplicationContext();
                    INSTANCE = instance;
                }
            }
        }
        return INSTANCE;
    }
    /**
     * 将API返回的数据转换为VLM格式的JSON字符串
     * @param apiResult API返回的结果字符串
     * @param apiExtensions API提取的扩展信息
     * @return 格式化后的VLM格式JSON字符串
     */
    public static String convertToVlmFormat(String apiResult, JSONObject apiExtensions) {
        // Any exception in the steps below lands in the catch that builds a fallback result,
        // including a NullPointerException from splitting a null apiResult.
        try {
            // 1. 提取标题和描述
            String title = "";
            String describe = apiResult;
            // 按行分割内容
            String[] lines = apiResult.split("\n");
            // split drops trailing empty strings, so input made only of line breaks gives an empty
            // array; Title then stays empty and Describe keeps the raw apiResult.
            if (lines.length > 0) {
                // 去除标题前的'#'字符
                title = lines[0].trim().replaceAll("#", "");

                // 处理描述：将下面行的内容拼接，保留单个换行符，去除空格
                if (lines.length > 1) {
                    StringBuilder describeBuilder = new StringBuilder();
                    boolean previousLineEmpty = false;

                    // Runs of blank lines collapse to one blank line. For lines '# T', '', 'a',
                    // '', '', 'b' the builder gets '\n', then 'a\n', then '\n', then 'b' with no
                    // newline because it is the last line, and the final trim leaves 'a\n\nb'.
                    for (int i = 1; i < lines.length; i++) {
                        String trimmedLine = lines[i].trim();

                        if (!TextUtils.isEmpty(trimmedLine)) {
                            // 非空行，添加内容
                            describeBuilder.append(trimmedLine);
                            // 如果不是最后一行，添加换行符
                            if (i < lines.length - 1) {
                                describeBuilder.append("\n");
                            }
                            previousLineEmpty = false;
                        } else {
                            // 空行处理：如果前一行不是空行，则添加一个换行符
                            if (!previousLineEmpty) {
                                describeBuilder.append("\n");
                                previousLineEmpty = true;
                            }
                            // 否则忽略这个空行
                        }
                    }
                    describe = describeBuilder.toString().trim();
                } else {
                    // A one-line result has no body, so Describe is empty and the text is used
                    // only for Title.
                    describe = "";
                }
            }

            // 3. 提取关键词列表
            List<String> keywordsList = new ArrayList<>();
            if (apiExtensions != null) {
                // The keyword value is read as text and parsed as a JSON array, and empty or
                // whitespace-only entries are dropped. A parse failure is only logged, which
                // leaves the list empty while the rest of the result is still built.
                String keywordsStr = apiExtensions.optString("关键词", "");
                if (!TextUtils.isEmpty(keywordsStr)) {
                    try {
                        JSONArray keywordsArray = new JSONArray(keywordsStr);
                        for (int i = 0; i < keywordsArray.length(); i++) {
                            String keyword = keywordsArray.optString(i, "").trim();
                            if (!TextUtils.isEmpty(keyword)) {
                                keywordsList.add(keyword);
                            }
                        }
                    } catch (JSONException e) {
                        Logger4.error("MultiModalExtractionManager", "解析关键词JSON数组失败: " + e.getMessage());
                    }
                }
            }

            // 4. 提取实体列表 - 直接处理JSONObject
            String entitiesStr = apiExtensions != null ? apiExtensions.optString("实体", "") : "";
            List<JSONObject> entitiesList = new ArrayList<>();

            if(!TextUtils.isEmpty(entitiesStr)) {
                try {
                    JSONArray entitiesArray = new JSONArray(entitiesStr);

                    for (int i = 0; i < entitiesArray.length(); i++) {
                        String entityStr = entitiesArray.optString(i, "").trim();
                        if (!TextUtils.isEmpty(entityStr)) {
                            try {
                                // 解析为JSONObject
                                JSONObject entityJson = new JSONObject(entityStr);
                                entitiesList.add(entityJson);
                            } catch (JSONException e) {
                                Logger4.error("MultiModalExtractionManager", "error parsing entity: "+ entityStr, e);
                            }
                        }
                    }
                } catch (JSONException er) {
                    Logger4.error("MultiModalExtractionManager", "entity json err: "+ er.getMessage());
                }
            }

            // 5. 构建最终的VLM格式结果
            JSONObject vlmResult = new JSONObject();
            vlmResult.put("Title", title);
            vlmResult.put("Describe", describe);
            vlmResult.put("Keywords", new JSONArray(keywordsList));
            vlmResult.put("Entities", new JSONArray(entitiesList));
            Logger4.info("MultiModalExtractionManager", "transfer to VLM format success: " + vlmResult.toString());
            return vlmResult.toString();
        } catch (Exception e) {
            // The fallback keeps the unparsed apiResult as Describe, or empty text when it is
            // null, with empty keyword and entity arrays.
            LogHelper.logFailure(e, new StringBuilder("transfer to VLM format fail: "), "MultiModalExtractionManager");
            // 构建默认的VLM格式结果
            try {
                JSONObject fallbackResult = new JSONObject();
                fallbackResult.put("Title", "");
                fallbackResult.put("Describe", apiResult != null ? apiResult : "");
                fallbackResult.put("Keywords", new JSONArray());
                fallbackResult.put("Entities", new JSONArray());
                return fallbackResult.toString();
            } catch (JSONException ex) {
                // Used when even the fallback cannot be built, so the method still returns a JSON
                // object string.
                return "{}";
            }

        }
    }


    /**
     * Fills the request with the given ids, region and text, a fixed business tag and the summary,
     * abstract and entity abilities; the outcome arrives through callback, not as a return value.
     */
    public static void requestExtraction(List<String> memoryUuidList, String storeRegion, String content, HttpResponseCallback callback) {
        MultimodalExtractionClient client = new MultimodalExtractionClient();
        MultimodalExtractionClient.ExtractionRequest request = new MultimodalExtractionClient.ExtractionRequest();
        request.resourceIds = memoryUuidList;
        request.resType = storeRegion;
        request.text = content;
        request.business = "yoyo_memory";
        request.abilities = Arrays.asList("summary", "abstract", "entity");
        client.extractContent(request, callback);
    }

    /**
     * 从文档附件记录中提取AI生成的摘要内容
     * 
     * @param itemUuid 文档项的UUID
     * @return AI生成的摘要内容，如果没有相关记录则返回null
     */
    public static String getDocumentSummary(String itemUuid) {
        // Null is returned for an empty uuid, a missing attachment, empty details or any
        // exception, while extractSummaryText returns empty text when nothing usable is stored, so
        // callers should treat both null and empty as no summary.
        if (TextUtils.isEmpty(itemUuid)) {
            Logger4.warn("MultiModalExtractionManager", "getDocumentSummary: uuid is empty");
            return null;
        }
        LogHelper.logConcat("getDocumentSummary call for uuid: ", itemUuid, "MultiModalExtractionManager");
        try {
            AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).attachmentDao();
            // Looks up the attachment under this item with type code 103; its attachDetails hold
            // the JSON that extractSummaryText reads.
            NoteAttachBase attachmentUtils = attachmentDao.findByParentAndType(103, itemUuid);
            if (attachmentUtils == null) {
                Logger4.warn("MultiModalExtractionManager", "getDocumentSummary: no AI summary found for uuid: " + itemUuid);
                return null;
            } else if (TextUtils.isEmpty(attachmentUtils.attachDetails)) {
                Logger4.warn("MultiModalExtractionManager", "getDocumentSummary: attachDetails is empty for uuid: " + itemUuid);
                return null;
            }
            Logger4.info("MultiModalExtractionManager", "getDocumentSummary detail => " + attachmentUtils.attachDetails);
            return extractSummaryText(attachmentUtils.attachDetails);
        } catch (Exception exception) {
            Logger4.error("MultiModalExtractionManager", "getDocumentSummary: error occurred for uuid: " + itemUuid, exception);
            return null;
        }
    }


    /**
     * 从VLM/LLM格式的摘要字符串中提取摘要内容
     *
     * @param documentSummary 包含摘要信息的JSON字符串
     * @return 提取的摘要文本，如果解析失败则返回空字符串
     */
    public static String extractSummaryText(String documentSummary) {
        try {
            // Invalid or null input throws here and is caught below, giving empty text.
            JSONObject jsonObject = new JSONObject(documentSummary);
            // 优先使用VLM的结果摘要，如果没有则使用LLM的
            if (jsonObject.has("VLM")) {
                String vlmSummary = jsonObject.getString("VLM");
                if(!vlmSummary.isEmpty()) {
                    Log.d("MultiModalExtractionManager", "get vlm data："+ vlmSummary);
                    return vlmSummary;
                }
            }
            if (jsonObject.has("LLM")) {
                String llmSummary = jsonObject.getString("LLM");
                if(!llmSummary.isEmpty()) {
                    Log.d("MultiModalExtractionManager", "get llm data："+ llmSummary);
                    return llmSummary;
                }
            }
        } catch (Exception e) {
            Log.e("MultiModalExtractionManager", "JSON err", e);
        }
        return "";
    }

    // 保存文档摘要
    public static void saveDocumentSummary(String title, String summary, String uuid) {
        // An empty summary or an empty uuid skips saving, and only a warning is logged.
        if (TextUtils.isEmpty(summary) || TextUtils.isEmpty(uuid)) {
            Logger4.warn("MultiModalExtractionManager", "saveDocumentSummary: invaild");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Title", title);
            jsonObject.put("Describe", summary);
            jsonObject.put("Keywords", new JSONArray());
            jsonObject.put("Entities", new JSONArray());
            // Stored under the LLM label as an object with the same four keys as
            // convertToVlmFormat, with empty keyword and entity arrays.
            CommonUtils2.saveSummary("LLM", String.valueOf(jsonObject), uuid);
        } catch ( JSONException e) {
            // A JSON failure is rethrown unchecked, so the success log below runs only after
            // saveSummary returns.
            throw new RuntimeException(e);
        }
        Logger4.info("MultiModalExtractionManager","saveDocumentSummary: success");
    }

    // 保存集合摘要
    public static void saveCollectionSummary(String uuid, String summary) {
        // Only the summary is checked; the uuid is passed on as given, and a uuid that matches no
        // row updates nothing.
        if (TextUtils.isEmpty(summary)) {
            Logger4.warn("MultiModalExtractionManager", "saveCollectionSummary: invaild params");
            return;
        }
        try {
            long modifyTime = System.currentTimeMillis();
            // Failures, database errors included, are logged and swallowed, so the caller cannot
            // tell that the save failed.
            updateCollectionSummary(uuid, summary, modifyTime);

            // 记录成功日志
            Logger4.info("MultiModalExtractionManager","saveCollectionSummary: collection summary : " + summary);
        } catch (Exception e) {
            Logger4.error("MultiModalExtractionManager","saveCollectionSummary: error : " + summary, e);
        }
    }

    // 清除集合摘要，使之重新生成
    public static void clearCollectionSummaryCache(String summary, String setUuid) {
        // Parameters come summary first, the reverse of saveCollectionSummary. Only setUuid is
        // checked, so a null or empty summary is written as given.
        if (TextUtils.isEmpty(setUuid)) {
            return;
        }
        try {
            updateCollectionSummary(setUuid, summary, System.currentTimeMillis());
        } catch (Exception e) {
            Logger4.error("MultiModalExtractionManager", "clearCollectionSummaryCache: error", e);
        }
    }

    /**
     * Runs the update inside a Room transaction on the calling thread, and exceptions propagate to
     * both callers, which log them. Bound values follow the placeholder order: summary, time in
     * milliseconds, uuid.
     */
    private static void updateCollectionSummary(String uuid, String summary, long modifyTime) {
        AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.instance);
        database.runInTransaction(() -> database.getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE item_set SET summary = ?, update_time = ? WHERE uuid = ?",
                new Object[]{summary, modifyTime, uuid}));
    }

    /**
     * 拼接集合中各条目的摘要，每条一行；没有摘要的条目略过
     */
    public static String getCombinedItemSummaries(String setUuid) {
        StringBuilder builder = new StringBuilder();
        ItemSetMappingDao mappingDao = (ItemSetMappingDao) AppDatabase.getInstance(CollectCenterApplication.instance)
                .itemSetMappingDao();
        // Each mapped item needs its own attachment query. Summaries 'A', none and 'B' give
        // 'A\nB', and a set with no mappings gives empty text.
        for (ItemSetMappingEntity mapping : mappingDao.getBySetUuid(setUuid)) {
            String summary = getDocumentSummary(mapping.item_uuid);
            if (!TextUtils.isEmpty(summary)) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(summary);
            }
        }
        return builder.toString();
    }

    // 查询视频摘要的处理结果
    public static void getVideoSummary(String source, String videoId, String picture, HttpResponseCallback callback) {
        // Same pattern as requestExtraction: a new client per call, with the result delivered
        // through callback.
        MultimodalExtractionClient client = new MultimodalExtractionClient();
        MultimodalExtractionClient.GetVideoSummaryRequst request = new MultimodalExtractionClient.GetVideoSummaryRequst();
        request.source = source;
        request.videoId = videoId;
        request.picture = picture;
        client.getVideoSummary(request, callback);
    }

    // 为条目请求文档摘要
    public static void fetchDocumentSummary(Context context, List<WorkSpaceItemEntity> items, boolean isHistoryData) {
        // Delegates to VlmRequestHandler with false and null fixed for its remaining arguments.
        VlmRequestHandler.generateSummary(isHistoryData, context, items, false, null);
    }
}
