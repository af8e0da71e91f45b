/*
 * Decides which collected items are flagged for brain donation and sends them on.
 * doDonateDataLearning derives a scene and a collect source, enriches the learned JSON and passes
 * everything to MemoryManager.donateData. isNeedDonateBrain is the shared category rule: it checks
 * the remote donate config first and falls back to a built-in list. isPickUpCode and
 * isStructuredData apply category rules to the category pair stored for a data id in the memory
 * attachment table. adaptOldVersion removes a workspace item when the memory version is old, and
 * the manager itself is a lazily created singleton.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.brain.profile.personalknowledge.pklearn.data.ImRawDataResp;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.DonateDataCategoryBean;
import com.hihonor.collectcenter.bean.DonateDataConfigBean;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveServiceManager {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance only ever sees a
     * fully constructed instance.
     */
    public static volatile ActiveServiceManager instance;

    static {
        ArrayList arrayList = new ArrayList();
        arrayList.add("com.tencent.mm");
        arrayList.add("com.xingin.xhs");
        arrayList.add("com.sankuai.meituan");
        arrayList.add("com.dianping.v1");
    }

    /**
     * Static entry point that forwards to the private instance method, so callers outside the
     * class can trigger the cleanup.
     */
    public static void adaptOldVersion(ActiveServiceManager activeServiceManager, WorkSpaceItemEntity workSpaceItemEntity) {
        activeServiceManager.adapterOldVersion(workSpaceItemEntity);
    }

    private void adapterOldVersion(WorkSpaceItemEntity workSpaceItemEntity) {
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        MemoryCollectUtils.getInstance();
        int brainMemoryVersion = MemoryCollectUtils.getBrainMemoryVersion();
        MessageFormats.logInfoInt(brainMemoryVersion, "brainMemoryVersion: ", "ActiveServiceManager");
        // Only a reported memory version below 4 triggers the cleanup. The item row and every
        // attachment whose parent uuid matches are deleted; at version 4 or above nothing changes.
        if (brainMemoryVersion < 4) {
            AppDatabase.getInstance(applicationContext).workSpaceItemDao().deleteByUuid(workSpaceItemEntity.item_uuid);
            AppDatabase.getInstance(applicationContext).attachmentDao().deleteByParentUuid(workSpaceItemEntity.item_uuid);
            // An empty foreground list leaves activity null, the instanceof test then fails, and
            // nothing is finished.
            ArrayList arrayList = ActivityLifecycleListener.getInstance().foregroundActivities;
            Activity activity = null;
            if (!arrayList.isEmpty()) {
                activity = (Activity) MessageFormats.getFromEnd(1, arrayList);
            }
            // Close an open preview of the removed item
            if (activity instanceof PreviewActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Builds a scene, a collect source and a learned JSON string from the arguments and response,
     * then donates them in one call. A null response donates nothing.
     */
    public static void doDonateDataLearning(String category, String subCategory, ImRawDataResp resp, String dataId,
            String packageName, String content, int dataType, String path, int collectType, String extraInfo,
            String scene, List entities) {
        // An explicit scene always wins. Otherwise, for example, category "票据" with subcategory
        // "取餐码" gives "pickupCode", "位置地点" with "车辆停放" gives "parking", and any other pair gives
        // "activeService".
        String donateScene = TextUtils.isEmpty(scene)
                ? "票据".equals(category) && "取餐码".equals(subCategory) ? "pickupCode"
                : "位置地点".equals(category) && "车辆停放".equals(subCategory) ? "parking"
                : "activeService" : scene;
        // Maps collectType to a source label: 2 gives "gestureCollect", 5 gives "yoyoShare", and
        // any value outside 2 to 5, such as 0 or 7, gives "collection".
        String collectSource = collectType == 2 ? "gestureCollect"
                : collectType == 3 ? "aiButton" : collectType == 4 ? "yoyoPorTal" : collectType == 5 ? "yoyoShare" : "collection";
        if (resp != null) {
            // The entity is null, so the package blacklist in isNeedDonateBrain cannot apply here
            // and only the category rules decide.
            boolean needDonateBrain = isNeedDonateBrain(category, subCategory, null);
            JSONObject object = new JSONObject();
            String learnContent = resp.getLearnContent();
            try {
                // With empty learn content the object stays empty, so "{}" is donated with no path
                // key.
                if (!TextUtils.isEmpty(learnContent)) {
                    object = new JSONObject(learnContent);
                    object.put("path", path);
                    // Hotels and restaurants also get the address and shop name under their generic keys
                    if (isHotelOrDiningCategory(resp.getCategory(), resp.getSubCategory())) {
                        if (object.has("具体地址")) {
                            object.put("地址", object.getString("具体地址"));
                        }
                        if (object.has("地点名称")) {
                            object.put("店铺名称", object.getString("地点名称"));
                        }
                    }
                }
            } catch (JSONException e) {
                // If parsing throws, object is still the empty instance and "{}" is donated. If a
                // later put throws, the keys already set are kept.
                Logger4.error("ActiveServiceManager", "doDonateDataLearning: JSONException");
            }
            String learnJson = object.toString();
            // Donation goes ahead even after a JSON error, using whatever object holds at this
            // point.
            MemoryManager.getInstance().donateData(collectSource, dataId, packageName, content, dataType, resp, learnJson, donateScene,
                    collectType, needDonateBrain, category, subCategory, extraInfo, entities);
        } else {
            DebugLog.log("ActiveServiceManager", "response is null");
        }
    }

    public static ActiveServiceManager getInstance() {
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from creating two instances.
        if (instance == null) {
            synchronized (ActiveServiceManager.class) {
                if (instance == null) {
                    instance = new ActiveServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only for category "位置地点" with subcategory "酒店" or "餐厅"; any null argument gives false.
     */
    public static boolean isHotelOrDiningCategory(String category, String subCategory) {
        return "位置地点".equals(category) && ("酒店".equals(subCategory) || "餐厅".equals(subCategory));
    }

    /**
     * Returns false when either category argument is null. With a remote list, the first entry
     * whose category and subcategory both match decides. Without one, the built-in rules below
     * decide.
     */
    public static boolean isNeedDonateBrain(String category, String subCategory, WorkSpaceItemEntity workSpaceItemEntity) {
        Logger4.debug("ActiveServiceManager", "isNeedDonateBrain start");
        if (category != null && subCategory != null) {
            DonateDataConfigBean config = ConstantsHolder.constants.getDonateDataConfig();
            // Once a config with a list exists, the built-in rules are never consulted, even when
            // nothing in the list matches.
            if (config != null && config.getDonateDataToBrainList() != null) {
                for (DonateDataCategoryBean donateDataCategoryBean : config.getDonateDataToBrainList()) {
                    if (TextUtils.equals(category, donateDataCategoryBean.getCategory()) && TextUtils.equals(subCategory, donateDataCategoryBean.getSubcategory())) {
                        // Blacklisted only when the entry's package list is non-empty, an entity
                        // is given, and its from_pkg is in the list. So for a matching entry, a
                        // null entity always yields true.
                        boolean isInBlackList = !CollectionUtils.isCollectionEmpty(donateDataCategoryBean.getBlackPackageList()) && workSpaceItemEntity != null && donateDataCategoryBean.getBlackPackageList().contains(workSpaceItemEntity.from_pkg);
                        MiscUtils2.logBuilderMessage(subCategory, "ActiveServiceManager", new StringBuilder("isNeedDonateBrain isInBlackList=").append(isInBlackList).append(", category=").append(category).append(",subCategory="));
                        return !isInBlackList;
                    }
                }
                // No entry matched both fields, so the pair is not donated.
                return false;
            }
            // No remote config: fall back to the built-in category list
            Logger4.info("ActiveServiceManager", "isNeedDonateDataNative category=" + category + ", subCategory=" + subCategory);
            // For "位置地点", only the parking, hotel and restaurant subcategories qualify.
            if ("位置地点".equals(category)) {
                return "车辆停放".equals(subCategory) || "酒店".equals(subCategory) || "餐厅".equals(subCategory);
            }
            if ("票据".equals(category) && "取餐码".equals(subCategory)) {
                // A pickup code qualifies unless its entity came from a package in
                // socialAppPackages; with a null entity it always qualifies.
                return workSpaceItemEntity == null || !MemoryCollectUtils.socialAppPackages.contains(workSpaceItemEntity.from_pkg);
            }
            return "票据".equals(category) && ("电影票".equals(subCategory) || "赛事门票".equals(subCategory)
                    || "景区门票".equals(subCategory) || "演唱会门票".equals(subCategory));
        }
        Logger4.warn("ActiveServiceManager", "isNeedDonateBrain param is invalid");
        return false;
    }

    public static boolean isPickUpCode(String dataId) {
        // Reads the stored category pair for the data id. A null DAO gives false without any
        // lookup.
        MemoryAttachDao dao = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).memoryAttachDao();
        if (dao != null) {
            String category = ((MemoryAttachDaoImpl) dao).getCategoryByDataId(dataId);
            String subCategory = ((MemoryAttachDaoImpl) dao).getSubCategoryByDataId(dataId);
            DebugLog.log("ActiveServiceManager", "isPickUpCode, category:" + category + ", subCategory:" + subCategory);
            return "票据".equals(category) && "取餐码".equals(subCategory);
        }
        return false;
    }

    public static boolean isStructuredData(String dataId) {
        MemoryAttachDao dao = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).memoryAttachDao();
        if (dao != null) {
            String category = ((MemoryAttachDaoImpl) dao).getCategoryByDataId(dataId);
            String subCategory = ((MemoryAttachDaoImpl) dao).getSubCategoryByDataId(dataId);
            DebugLog.log("ActiveServiceManager", "isStructuredData, category:" + category + ", subCategory:" + subCategory);
            // Passes a null entity, so only the category rules decide and no package blacklist
            // applies.
            return isNeedDonateBrain(category, subCategory, null);
        }
        return false;
    }

    /**
     * True when the item's category qualifies as structured but loading its JSON list yields an
     * empty list.
     */
    public static boolean hasStructuredData(String dataId) {
        boolean hasData = false;
        try {
            hasData = !BeanJsonUtils.jsonToList(String.class, NotesHtmlUtils.loadJson(dataId)).isEmpty();
            DebugLog.log("ActiveServiceManager", "hasData:" + hasData);
        } catch (IllegalStateException e) {
            // After this exception hasData stays false, so the result rests on isStructuredData
            // alone.
            Logger4.error("ActiveServiceManager", "illegalStateException exception occur");
        }
        // True only for structured items that have no stored data list yet
        return !hasData && isStructuredData(dataId);
    }
}
