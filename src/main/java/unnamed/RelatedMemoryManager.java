/*
 * Looks up, stores and requests items related to a workspace item. The static helpers read mapping
 * rows by item uuid, resolve related uuids to item rows, insert mappings in one transaction, and
 * report a refresh as needed when a mapping lacks the NEW marker. doGetRelateCollection builds a
 * search query from the item's document summary and keywords and sends it through searchClient, so
 * itemEntity, searchClient and callback must be set first. localSearchType is read from resources
 * at class initialization, so the application instance must already exist.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.MemoryRelatedMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedMemoryManager {
    private static final String TAG = "RelatedMemoryManager";
    /**
     * Passed unchanged to searchClient.ask with each search request.
     */
    public AbilityCallback callback;
    /**
     * Written by doGetRelateCollection as the normalized document summary or an empty string; it
     * becomes the request's query.
     */
    public String collectionRuleText;
    public boolean initialized = false;
    public WorkSpaceItemEntity itemEntity;
    public BrainAgentClient searchClient;
    /**
     * volatile so a thread reading the field sees the fully built instance that getInstance
     * published.
     */
    public static volatile RelatedMemoryManager instance = null;
    /**
     * Evaluated at class initialization; if the application's static instance is still null, the
     * class fails to initialize.
     */
    public static final String localSearchType = CollectCenterApplication.instance.getApplicationContext().getResources().getString(StringResources2.local_search_type);

    /**
     * synchronized so two first callers cannot create two instances.
     */
    public static synchronized RelatedMemoryManager getInstance() {
        if (instance == null) {
            instance = new RelatedMemoryManager();
        }
        return instance;
    }

    /**
     * Two lookups: mapping rows for the uuid give related uuids, which are then resolved to item
     * rows; the returned list is never null. Example: mappings with related uuids a, empty and b
     * query items for [a, b].
     */
    public static ArrayList getRelatedItemEntity(String str) {
        ArrayList result = new ArrayList();
        // A null or empty uuid logs an error and returns the empty list.
        if (str != null && !TextUtils.isEmpty(str)) {
            try {
                AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.instance);
                ArrayList mappings = ((RelatedMemoryDao) database.relatedMemoryDao()).getByItemUuid(str);
                if (mappings.isEmpty()) {
                    Logger4.info("RelatedMemoryManager", "getRelatedItemEntity: no : " + str);
                    return result;
                }
                ArrayList relatedUuids = new ArrayList();
                for (MemoryRelatedMappingEntity entity : (ArrayList<MemoryRelatedMappingEntity>) mappings) {
                    // Empty related uuids are skipped; repeated ones are kept.
                    if (!TextUtils.isEmpty(entity.related_item_uuid)) {
                        relatedUuids.add(entity.related_item_uuid);
                    }
                }
                if (relatedUuids.isEmpty()) {
                    Logger4.info("RelatedMemoryManager", "getRelatedItemEntity: no valid related item uuids");
                    return result;
                }
                ArrayList items = ((WorkSpaceItemDao) database.workSpaceItemDao()).getItemsByUuids(relatedUuids);
                if (!items.isEmpty()) {
                    result.addAll(items);
                    Logger4.info("RelatedMemoryManager", "getRelatedItemEntity: " + result.size() + " related items");
                }
            } catch (Exception e) {
                // Any failure in the lookups is logged and the list is returned instead of the
                // exception propagating.
                Logger4.error("RelatedMemoryManager", "getRelatedItemEntity error: " + e.getMessage(), e);
            }
            return result;
        }
        Logger4.error("RelatedMemoryManager", "getRelatedItemEntity: mItemEntity or uuid is null");
        return result;
    }

    public static boolean hasRelatedMemoryData(String str) {
        // Called only to create the singleton if needed; the getClass result is discarded.
        getInstance().getClass();
        // True only when related item rows exist, not merely mapping rows.
        if (getRelatedItemEntity(str).isEmpty()) {
            DebugLog.debug("RelatedMemoryManager", "hasRelatedMemoryData: no related data");
            return false;
        }
        return true;
    }

    public static void insertMappingEntities(ArrayList arrayList) {
        // An empty list logs a warning and returns before any transaction opens.
        if (arrayList.isEmpty()) {
            Logger4.warn("RelatedMemoryManager", "insertMappingEntities: entities is empty");
            return;
        }
        RelatedMemoryDao relatedMemoryDao = (RelatedMemoryDao) AppDatabase.getInstance(CollectCenterApplication.instance).relatedMemoryDao();
        AppDatabase_Impl roomDatabase = relatedMemoryDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        // setTransactionSuccessful before endTransaction commits the insert; on any Throwable
        // endTransaction runs without it, rolling the insert back, and the error is rethrown.
        roomDatabase.beginTransaction();
        try {
            relatedMemoryDao.insertionAdapter.insertAndReturnIdsArray(arrayList);
            roomDatabase.setTransactionSuccessful();
            roomDatabase.endTransaction();
            // The count is logged only after the commit.
            MessageFormats.logSizeInfo(arrayList, new StringBuilder("insertMappingEntities: inserted "), "RelatedMemoryManager");
        } catch (Throwable th) {
            roomDatabase.endTransaction();
            throw th;
        }
    }

    /**
     * Returns true when any mapping's data1 is not exactly NEW, null included; data1 values NEW
     * and null give true. A null or empty uuid, no mappings, all NEW, or an error give false.
     */
    public static boolean needRefreshRelatedMemory(String str) {
        if (str != null && !TextUtils.isEmpty(str)) {
            try {
                ArrayList mappings = ((RelatedMemoryDao) AppDatabase.getInstance(CollectCenterApplication.instance).relatedMemoryDao()).getByItemUuid(str);
                if (mappings.isEmpty()) {
                    return false;
                }
                Iterator it = mappings.iterator();
                while (it.hasNext()) {
                    if (!"NEW".equals(((MemoryRelatedMappingEntity) it.next()).data1)) {
                        Logger4.info("RelatedMemoryManager", "needRefreshRelatedMemory: found non-NEW marker for " + str);
                        return true;
                    }
                }
                Logger4.info("RelatedMemoryManager", "needRefreshRelatedMemory: all related memories have NEW marker, no need refresh");
            } catch (Exception e) {
                Logger4.error("RelatedMemoryManager", "needRefreshRelatedMemory error: " + e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * itemEntity and searchClient must be non-null; both are used directly.
     */
    public final void doGetRelateCollection() {
        String itemUuid = this.itemEntity.item_uuid;
        // The query text falls back to an empty string for an empty uuid, an empty summary, or an
        // exception while fetching it.
        if (TextUtils.isEmpty(itemUuid)) {
            this.collectionRuleText = "";
        } else {
            try {
                MultiModalExtractionManager.getInstance().getClass();
                String documentSummary = MultiModalExtractionManager.getDocumentSummary(itemUuid);
                if (TextUtils.isEmpty(documentSummary)) {
                    this.collectionRuleText = "";
                } else {
                    this.collectionRuleText = StringUtils2.normalize(documentSummary);
                }
            } catch (Exception e) {
                Logger4.error("CollectionRule", "faild uuid: " + itemUuid, e);
                this.collectionRuleText = "";
            }
        }
        Logger4.info(TAG, "doGetRelateCollection, mCollectionRuleText = " + this.collectionRuleText);
        JsonObject extraInfo = new JsonObject();
        extraInfo.addProperty("identifier", this.itemEntity.item_uuid);
        MultiModalExtractionManager.getInstance().getClass();
        String keywordUuid = this.itemEntity.item_uuid;
        String keywords = null;
        if (TextUtils.isEmpty(keywordUuid)) {
            Logger4.warn("MultiModalExtractionManager", "getKeywords: uuid is empty");
        } else {
            MessageFormats.logInfoPair("getKeywords call for uuid: ", keywordUuid, "MultiModalExtractionManager");
            try {
                // Keywords come from the attachment of type 103 whose parent is this uuid; its
                // attachDetails is parsed as a JSON object.
                EntityAttach summary = ((AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance).attachmentDao()).findByParentAndType(103, keywordUuid);
                if (summary == null) {
                    Logger4.warn("MultiModalExtractionManager", "getKeywords: no AI summary found for uuid: " + keywordUuid);
                } else if (TextUtils.isEmpty(summary.attachDetails)) {
                    Logger4.warn("MultiModalExtractionManager", "getKeywords: attachDetails is empty for uuid: " + keywordUuid);
                } else {
                    // keywords come from the VLM result first, then from the LLM result
                    JSONObject details = new JSONObject(summary.attachDetails);
                    String vlmResult = details.optString("VLM", "");
                    JSONArray vlmKeywords;
                    // The VLM branch is used only when the VLM string is non-empty and parses to
                    // an object with a Keywords array; a VLM string that is not valid JSON throws,
                    // is caught below, and leaves keywords null with no LLM attempt.
                    if (TextUtils.isEmpty(vlmResult) || (vlmKeywords = new JSONObject(vlmResult).optJSONArray("Keywords")) == null) {
                        String llmResult = details.optString("LLM", "");
                        JSONArray llmKeywords;
                        if (!TextUtils.isEmpty(llmResult) && (llmKeywords = new JSONObject(llmResult).optJSONArray("Keywords")) != null) {
                            keywords = llmKeywords.toString();
                            Logger4.info("MultiModalExtractionManager", "getKeywords: suc keywords from LLM for uuid: " + keywordUuid);
                        } else {
                            Logger4.warn("MultiModalExtractionManager", "getKeywords: no Keywords for uuid: " + keywordUuid);
                        }
                    } else {
                        keywords = vlmKeywords.toString();
                        Logger4.info("MultiModalExtractionManager", "getKeywords: suc keywords from VLM for uuid: " + keywordUuid);
                    }
                }
            } catch (Exception e) {
                Logger4.error("MultiModalExtractionManager", "getKeywords: error occurred for uuid: " + keywordUuid, e);
            }
        }
        // keywords, when found, is the JSON text of a Keywords array and is parsed again below.
        String query = this.collectionRuleText;
        DebugLog.debug(TAG, StringHelpers.concatTwo("keywordsStr = ", keywords));
        ArrayList keywordList = new ArrayList();
        if (!TextUtils.isEmpty(keywords)) {
            try {
                JSONArray keywordArray = new JSONArray(keywords);
                // Entries are trimmed and empty ones dropped, so ["cat", " dog ", ""] yields [cat,
                // dog].
                for (int i = 0; i < keywordArray.length(); i++) {
                    String keyword = keywordArray.optString(i, "").trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        keywordList.add(keyword);
                    }
                }
            } catch (JSONException e) {
                // The array text fails to parse before the loop runs, so keywordList stays empty
                // and the request carries an empty keywords array.
                MessageFormats.logJsonError(e, new StringBuilder("解析关键词JSON失败: "), TAG);
            }
        }
        extraInfo.add("keywords", new Gson().toJsonTree(keywordList).getAsJsonArray());
        ArrayList domains = new ArrayList();
        domains.add("com.hihonor.collectcenter");
        JsonArray asJsonArray = new Gson().toJsonTree(domains).getAsJsonArray();
        Bundle bundle = MessageFormats.createBundle("agentCode", "PersonalAgentAsm");
        // The same resource value is sent twice: as agentBusiness in the bundle and as type in the
        // request body.
        String searchType = localSearchType;
        bundle.putString("agentBusiness", searchType);
        JsonObject requestBody = new JsonObject();
        requestBody.add("domain", asJsonArray);
        requestBody.addProperty("type", searchType);
        requestBody.addProperty("caller", "com.hihonor.collectcenter");
        requestBody.addProperty("businessId", "yoyo_memory_related_recommend");
        // The item uuid is also the sessionId here and the first argument to ask.
        requestBody.addProperty("sessionId", this.itemEntity.item_uuid);
        requestBody.addProperty("query", query);
        // perDomainSize and limit are JSON numbers, while the three switches below are sent as the
        // strings true and false, not booleans.
        requestBody.addProperty("perDomainSize", (Number) 40);
        requestBody.addProperty("limit", (Number) 20);
        requestBody.addProperty("intelligentSwitch", "true");
        requestBody.addProperty("rerank", "false");
        requestBody.addProperty("generate", "false");
        requestBody.add("extraInfo", extraInfo);
        // The whole request travels as one JSON string under requestBody.
        bundle.putString("requestBody", requestBody.toString());
        // ask's boolean result is only logged; a false return is not retried.
        if (this.searchClient.ask(this.itemEntity.item_uuid, bundle, this.callback)) {
            Logger4.info(TAG, "executeTrigger is success");
        } else {
            Logger4.error(TAG, "doSearch is fail");
        }
    }
}
