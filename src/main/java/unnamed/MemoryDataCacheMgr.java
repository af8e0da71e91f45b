/*
 * Turns batches of extracted memory records into stored attachment rows and workspace items, along
 * with the notifications and reports that follow. insert normalises each MemoryAttachEntity in
 * place and runs category-specific side effects when isCallbackOnce is true. It then bulk-writes
 * the attachment rows and hands the same list to insertWorkSpaceItems. That method matches each
 * record to an existing workspace row and either builds a new item or rewrites the old one,
 * copying the first image or document into the record's memory cache folder. It writes updates
 * before inserts, then queues background work, search refresh and reporting. The static
 * appContext, filled by getInstance, is shared by the static helpers and both insert paths.
 */
package unnamed;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.magicservice.bean.AddContactInfoBean;
import com.hihonor.collectcenter.magicservice.bean.AddressEntityBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one lazily built instance, but most members are static and read the shared appContext, so
 * getInstance must have run before any helper that touches the database or media scanner.
 */
public final class MemoryDataCacheMgr {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to an instance whose construction is not yet visible.
     */
    public static volatile MemoryDataCacheMgr instance;
    /**
     * Workspace sub_item_type values that count as privacy data. A batch containing any of them
     * can set the lock-dialog preference at the end of insertWorkSpaceItems.
     */
    public static final List<Integer> privacySubItemTypes = Arrays.asList(6, 3, 5, 7, 2);
    /**
     * Application context used by every static helper here. Within this class only getInstance
     * assigns it, so calling a helper before getInstance passes null onward.
     */
    public static Context appContext = null;

    /**
     * Builds the learn content stored on a workspace item: the record's extraction fields plus up
     * to four labelled properties. Each property is added only when its source string is
     * non-empty, so an entity with no category simply lacks the "记忆类型" key.
     */
    public static JsonObject buildLearnContent(final MemoryAttachEntity entity) {
        Gson gson = new Gson();
        // Round-trips informationExtraction through a JSON string into a Gson JsonObject, so the
        // properties added below go onto this new object rather than onto the entity's own map.
        JsonObject informationExtraction = (JsonObject) BeanJsonUtils.parseJsonToType(BeanJsonUtils.getJsonString(entity.informationExtraction), JsonObject.class);
        try {
            if (!StringUtils2.isEmptyString(entity.category) && informationExtraction != null) {
                informationExtraction.addProperty("记忆类型", entity.category);
            }
            if (!StringUtils2.isEmptyString(entity.subCategory) && informationExtraction != null) {
                informationExtraction.addProperty("记忆子类", entity.subCategory);
            }
            if (!StringUtils2.isEmptyString(entity.title) && informationExtraction != null) {
                informationExtraction.addProperty("记忆标题", entity.title);
            }
            if (!StringUtils2.isEmptyString(entity.moidifySource) && informationExtraction != null) {
                informationExtraction.addProperty("应用来源", entity.moidifySource);
            }
        } catch (Exception e) {
            Logger4.logError("MemoryDataCacheMgr", "buildLearnContent error");
        }
        // A failed parse yields null here, and the caller still gets an empty JsonObject, so
        // learnContent and struct_info are never set from a null value.
        return informationExtraction == null ? new JsonObject() : informationExtraction;
    }

    /**
     * Copies one file into the per-record memory cache folder and returns the new path, or "" when
     * path or dataId is empty. The source is not path itself but a fixed content-provider URI
     * keyed by path's last segment.
     */
    public static String copyFileByPath(String path, String dataId) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(dataId)) {
            Logger4.logInfo("MemoryDataCacheMgr", "copyFileByPath: path is empty" + TextUtils.isEmpty(path) + "----" + TextUtils.isEmpty(dataId));
            return "";
        }
        Uri sourceUri = Uri.parse(path);
        // Only the file name survives from path. For example "/x/y/img.jpg" reads from the
        // provider with fileName=img.jpg and writes img.jpg under getMemoryCachePath(dataId). Any
        // directory part of path is ignored.
        String newPath = FileUtils2.copyFileForPath(Uri.parse("content://com.hihonor.brain.provider.UserProfileProvider/YoYoDialogImage?fileName=" + sourceUri.getLastPathSegment()), CollectCenterUtils.getMemoryCachePath(dataId), sourceUri.getLastPathSegment());
        return newPath;
    }

    /**
     * Copies only the first entry of the list, so extra images or files in a record are never
     * copied. A null or empty list returns "" without touching storage.
     */
    public static String copyFirstFileByPath(String dataId, ArrayList<String> filePath) {
        if (filePath == null || filePath.size() == 0) {
            return "";
        }
        DebugLog.log("MemoryDataCacheMgr", "filepath;" + filePath.get(0).toString() + "dataId" + dataId);
        return copyFileByPath(filePath.get(0).toString(), dataId);
    }

    /**
     * Pulls a street address out of the card text and saves it as an extra attachment of the
     * record, then signals the schedule channel. Any exception is logged and swallowed, so a bad
     * card never aborts the surrounding insert loop.
     */
    private void insertLocationAddress(final MemoryAttachEntity entity) {
        try {
            String cardContent = entity.cardContent;
            String address = "";
            if (!TextUtils.isEmpty(cardContent)) {
                // Scans lines top to bottom and stops at the first one containing "地址：". Later
                // address lines are ignored.
                String[] lines = cardContent.split("\n");
                int length = lines.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String line = lines[i];
                    if (!line.contains("地址：")) {
                        i++;
                    } else {
                        // The label is three characters long, so +3 skips it. A line "备注 地址：
                        // X路1号" yields "X路1号" after trim; text before the label is dropped.
                        address = line.substring(line.indexOf("地址：") + 3).trim();
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(address)) {
                DebugLog.log("MemoryDataCacheMgr", "insertLocationAddress: address is empty, skip");
                return;
            }
            // A missing title becomes "" so the serialized bean carries an empty name rather than
            // null.
            String addName = TextUtils.isEmpty(entity.title) ? "" : entity.title;
            AddressEntityBean addressEntityBean = new AddressEntityBean();
            // Wraps the single address in the same code/data envelope shape AddressEntityBean
            // serialises to, with a one-element data list and an empty category.
            addressEntityBean.setCode("0");
            AddressEntityBean.DataBean dataBean = new AddressEntityBean.DataBean();
            dataBean.setDetailAdd(address);
            dataBean.setAddName(addName);
            dataBean.setCatgory("");
            ArrayList<AddressEntityBean.DataBean> dataBeanList = new ArrayList<>();
            dataBeanList.add(dataBean);
            addressEntityBean.setData(dataBeanList);
            String addressJson = BeanJsonUtils.beanToJson(addressEntityBean);
            DebugLog.log("MemoryDataCacheMgr", "insertLocationAddress: " + addressJson);
            // Stored as attachment type 107 against the record's dataId. The event is sent only
            // after saveAttach returns, so listeners see the saved address.
            VlmRequestHandler.saveAttach(107, addressJson, entity.dataId);
            EventBus.channel("event_schedule_generated").send(-1);
        } catch (Exception ex) {
            MessageFormats.logErrorMessage(ex, new StringBuilder("insertLocationAddress error: "), "MemoryDataCacheMgr");
        }
    }

    /**
     * Rewrites the first "商品内容：[...]" JSON product list in the text into plain "key：value" lines,
     * then passes the text through MemoryCollectUtils.modifyBillsContent. A parse error is logged,
     * and the text continues unchanged to that second step.
     */
    public static String replaceProductContent(String text) {
        String replaceTarget;
        DebugLog.log("MemoryDataCacheMgr", StringHelpers.concatPair("replaceProductContent, text:", text));
        try {
            String[] lines = text.split("\n");
            int length = lines.length;
            int i = 0;
            while (true) {
                // Lines without the label, or whose split yields no second part, are skipped. The
                // loop ends after the first successful rewrite.
                if (i < length) {
                    String line = lines[i];
                    if (!line.contains("商品内容")) {
                        i++;
                    } else {
                        // Splits on the full-width colon, so parts[1] is everything between the
                        // first and second "：". If the JSON itself contains a full-width colon,
                        // parts[1] is cut short, parsing fails and the catch below keeps the text
                        // unchanged.
                        String[] parts = line.split("：");
                        if (parts.length > 1) {
                            // parse the JSON product list that follows the label
                            ObjectMapper mapper = new ObjectMapper();
                            String content = parts[1];
                            // Expects a JSON array of flat string maps, for example
                            // [{"名称":"A","数量":"1"}]. Anything else throws and is handled by the
                            // catch.
                            List<Map<String, String>> result = mapper.readValue(content,
                                    new TypeReference<List<Map<String, String>>>() { });
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int j = 0; j < result.size(); j++) {
                                // Each product becomes its own block. For the example above the
                                // joiner yields "名称：A\n数量：1\n\n", because the extra "\n" element
                                // is itself joined with a newline. A null value prints as an empty
                                // string after the colon.
                                StringJoiner joiner = new StringJoiner("\n");
                                for (Map.Entry<String, String> entry : result.get(j).entrySet()) {
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    if (value == null) {
                                        value = "";
                                    }
                                    joiner.add(key + "：" + value);
                                }
                                joiner.add("\n");
                                stringBuilder.append(joiner);
                            }
                            DebugLog.log("MemoryDataCacheMgr", "text before:" + text);
                            // The label and the bracketed list are both matched and both replaced,
                            // since the replacement never refers back to group 1. "商品内容：[...]"
                            // therefore turns into just the product lines.
                            replaceTarget = "(" + "商品内容" + "：)\\[[\\s\\S]*?\\]";
                            // The trims strip one trailing newline, a trailing comma, then one
                            // more newline, so the last block's "\n\n" ends up removed.
                            // quoteReplacement keeps any "$" or "\" in product values from being
                            // read as group references.
                            text = text.replaceAll(replaceTarget, Matcher.quoteReplacement(stringBuilder.toString().replaceFirst("\\r?\\n$", "").replaceFirst(",$", "").replaceFirst("\\r?\\n$", "")));
                            DebugLog.log("MemoryDataCacheMgr", "text final:" + text);
                            break;
                        }
                        i++;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
            MessageFormats.logErrorMessage(ex, new StringBuilder("parse exception: "), "MemoryDataCacheMgr");
        }
        // Only non-empty text goes through modifyBillsContent; null or "" is returned as it
        // stands.
        if (text != null) {
            if (!text.isEmpty()) {
                replaceTarget = MemoryCollectUtils.modifyBillsContent(text);
                return replaceTarget;
            }
        }
        replaceTarget = text;
        return replaceTarget;
    }

    /**
     * Asks the media scanner to index the copied file, passing the item to MediaScanCallback so it
     * can act once the scan reports back. An empty path only logs, which is how items without a
     * copied image pass through here harmlessly.
     */
    public static void updateUriByPath(WorkSpaceItemEntity item, String targetPath) {
        if (TextUtils.isEmpty(targetPath)) {
            Logger4.logInfo("MemoryDataCacheMgr", "updateUriByPath param valid");
        } else {
            MediaScannerConnection.scanFile(appContext, new String[]{targetPath}, null, new MediaScanCallback(item, targetPath, 1));
        }
    }

    /**
     * Writes the item through the repository first, then runs the type check and notification, so
     * anything notified can already read the stored row.
     */
    public static void notifyEntityInserted(WorkSpaceItemEntity item) {
        notifyEntityInsertedInternal(item);
    }

    private static void notifyEntityInsertedInternal(WorkSpaceItemEntity item) {
        WorkSpaceItemRepository.insertItem(item);
        CommonUtilMethod.checkInsertDataTypeAndNotify(item);
    }

    /**
     * Double-checked lazy creation under the class lock. The context is taken from the application
     * object, so that object must exist before the first call.
     */
    public static MemoryDataCacheMgr getInstance() {
        if (instance == null) {
            synchronized (MemoryDataCacheMgr.class) {
                if (instance == null) {
                    MemoryDataCacheMgr newInstance = new MemoryDataCacheMgr();
                    if (appContext == null) {
                        appContext = CollectCenterApplication.baseInstance.getApplicationContext();
                    }
                    instance = newInstance;
                }
            }
        }
        // Repeated outside the lock so appContext is filled on every call, even when another path
        // set instance and left the context null.
        if (appContext == null) {
            appContext = CollectCenterApplication.baseInstance.getApplicationContext();
        }
        return instance;
    }

    /**
     * Normalises each record, fires per-category side effects when isCallbackOnce is true, then
     * writes every record and builds workspace items. A null or empty list does nothing. Entities
     * are changed in place, so callers see the rewritten cardContent and extraction fields
     * afterwards.
     */
    public final void insert(List<MemoryAttachEntity> entities, boolean isCallbackOnce, String moidifySource) {
        if (entities != null) {
            if (!entities.isEmpty()) {
                Logger4.logDebug("MemoryDataCacheMgr", "insert isCallbackOnce: " + isCallbackOnce);
                for (MemoryAttachEntity entity : entities) {
                    Logger4.logDebug("MemoryDataCacheMgr", "insert entity: " + entity);
                    // String mirrors of the path lists are filled only for non-empty lists, so an
                    // empty list leaves any earlier string value untouched.
                    if (entity.imgPath != null && !entity.imgPath.isEmpty()) {
                        entity.imgPathStr = entity.imgPath.toString();
                    }
                    if (entity.filePath != null && !entity.filePath.isEmpty()) {
                        entity.filePathStr = entity.filePath.toString();
                    }
                    String cardContent = entity.cardContent;
                    if (cardContent == null) {
                        cardContent = "";
                    } else {
                        // Drops every line mentioning "donateDescription" and re-appends the
                        // separator to kept lines, so the result ends with a separator. An empty
                        // string becomes a lone separator, and a null cardContent becomes "".
                        String[] lines = cardContent.split(System.lineSeparator());
                        StringBuilder modifiedText = new StringBuilder();
                        for (String line : lines) {
                            if (!line.contains("donateDescription")) {
                                modifiedText.append(line).append(System.lineSeparator());
                            }
                        }
                        cardContent = modifiedText.toString();
                    }
                    entity.cardContent = cardContent;
                    // The extraction map is edited here and then written back to both
                    // informationExtraction and its JSON string, keeping the two in step for the
                    // database row.
                    Map<String, String> informationExtractionMap = StringUtil2.parseMap(entity.informationExtraction);
                    String description = entity.description;
                    if (!TextUtils.isEmpty(description)) {
                        String donateDescription = MemoryCollectUtils.getInstance().extractDonateDescription(description);
                        JSONObject descriptionJson = CommonUtils3.parseJsonObject(donateDescription);
                        String billArray = descriptionJson.optString("billArray", "");
                        // The bill list from the embedded donate description is copied into "交易明细"
                        // only for once-callbacks and only when that key is absent, so an existing
                        // value is never overwritten.
                        if (isCallbackOnce && !TextUtils.isEmpty(billArray) && !informationExtractionMap.containsKey("交易明细")) {
                            MessageFormats.logInfoPair("insert billArray: ", billArray, "MemoryDataCacheMgr");
                            informationExtractionMap.put("交易明细", billArray);
                        }
                    }
                    // Removed whether or not a description exists, so the stored extraction never
                    // carries this key.
                    informationExtractionMap.remove("donateDescription");
                    // Ticket records get a default status only when none is present. A "取件码"
                    // record without "取件状态" gets "待取件"; "寄件码" likewise gets "寄件状态"="待寄件".
                    if (TextUtils.equals("票据", entity.category)) {
                        if (TextUtils.equals("取件码", entity.subCategory) && !informationExtractionMap.containsKey("取件状态")) {
                            informationExtractionMap.put("取件状态", "待取件");
                        } else if (TextUtils.equals("寄件码", entity.subCategory) && !informationExtractionMap.containsKey("寄件状态")) {
                            informationExtractionMap.put("寄件状态", "待寄件");
                        }
                    }
                    entity.informationExtraction = informationExtractionMap;
                    entity.informationExtractionStr = BeanJsonUtils.beanToJson(informationExtractionMap);
                    // isExist is mirrored into an int column: true stores 1, false stores 0.
                    entity.isExistValue = entity.isExist ? 1 : 0;
                    entity.moidifySource = moidifySource;
                    AppDatabase db = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                    // Meal-code tickets are linked to a fixed item set, unless already linked or
                    // the donating package is in socialAppPackages. Any error while reading the
                    // description counts as not coming from a social app.
                    if (isCallbackOnce && entity.category.equals("票据") && entity.subCategory.equals("取餐码")) {
                        MemoryCollectUtils.getInstance();
                        String foodDescription = entity.description;
                        boolean isSocialApp;
                        if (!TextUtils.isEmpty(foodDescription)) {
                            try {
                                String donateDescription = MemoryCollectUtils.extractDonateDescription(foodDescription);
                                if (!TextUtils.isEmpty(donateDescription)) {
                                    String fromPackage = CommonUtils3.parseJsonObject(donateDescription).optString("from_package", "").trim();
                                    isSocialApp = !TextUtils.isEmpty(fromPackage) && MemoryCollectUtils.socialAppPackages.contains(fromPackage);
                                } else {
                                    isSocialApp = false;
                                }
                            } catch (Exception e) {
                                isSocialApp = false;
                            }
                        } else {
                            isSocialApp = false;
                        }
                        // hasMapping runs before the transaction, so a record already in the set
                        // is not linked twice. A null dataId only logs.
                        if (!((ItemSetMappingDao) db.getDao5()).hasMapping("food_940b285a-2b0e-4be1-af73-9a245db7e34a", entity.dataId) && !isSocialApp) {
                            CollectManager2 collectManager = CollectManager2.instance;
                            String itemUuid = entity.dataId;
                            if (itemUuid == null) {
                                Logger4.logInfo("CollectManager", "addFixedCollectionItemSetMapping Invalid item type");
                            } else {
                                try {
                                    DebugLog.log("CollectManager", "addFoodCollectionItemSetMapping itemUuid: ".concat(itemUuid));
                                    // Only IllegalStateException is caught here, while the parking
                                    // branch below catches every Exception.
                                    collectManager.database.runInTransaction(new ItemSetMappingTask(collectManager, itemUuid, 0));
                                } catch (IllegalStateException e) {
                                    Logger4.logErrorWithThrowable("CollectManager", "Insert failed for item: ".concat(itemUuid), e);
                                }
                            }
                        }
                    }
                    // Parking records get the same item-set linking with a different set and task
                    // argument, then may show a parking capsule.
                    if (isCallbackOnce && entity.category.equals("位置地点") && entity.subCategory.equals("车辆停放")) {
                        if (!((ItemSetMappingDao) db.getDao5()).hasMapping("parking_8a7b6c5d-4e3f-4a2b-9c1d-0e9f8a7b6c5d", entity.dataId)) {
                            CollectManager2 collectManager = CollectManager2.instance;
                            String itemUuid = entity.dataId;
                            if (itemUuid == null) {
                                Logger4.logInfo("CollectManager", "addFixedCollectionItemSetMapping Invalid item type");
                            } else {
                                try {
                                    DebugLog.log("CollectManager", "addParkCollectionItemSetMapping itemUuid: ".concat(itemUuid));
                                    collectManager.database.runInTransaction(new ItemSetMappingTask(collectManager, itemUuid, 2));
                                } catch (Exception e) {
                                    Logger4.logErrorWithThrowable("CollectManager", "Insert failed for item: ".concat(itemUuid), e);
                                }
                            }
                        }
                        DebugLog.log("MemoryDataCacheMgr", "entity.moidifySource:" + entity.moidifySource);
                        // The capsule is skipped when the source string contains a fixed marker
                        // ignoring case, when an image path contains "parkingId", or when source
                        // equals the fixed chat source value; any of these suppresses it.
                        if (entity.moidifySource == null || !entity.moidifySource.toLowerCase().contains("yoyo")) {
                            if ((entity.imgPathStr == null || !entity.imgPathStr.contains("parkingId"))
                                    && !"intentionalMemory-yoyoChat".equals(entity.source)) {
                                // This id is used only as the PendingIntent request code below.
                                // The capsule gets separately allocated ids.
                                int requestCode = CapsuleNotificationManager.getInstance().allocateNotificationId(9);
                                Intent previewIntent = CapsuleOperationActivity.createPreviewIntent(appContext, entity.dataId);
                                CapsuleNotificationManager capsuleManager = CapsuleNotificationManager.getInstance();
                                String parkContent = entity.cardContent;
                                ArrayList parkImages = entity.imgPath;
                                String parkIntentContent = StringUtils2.formatContent(parkContent);
                                Intent parkIntent = new Intent(CollectCenterApplication.baseInstance, CapsuleOperationActivity.class);
                                parkIntent.setAction("action.add.parking");
                                parkIntent.putExtra("park_intent", parkIntentContent);
                                // FLAG_IMMUTABLE is required for PendingIntents on newer Android
                                // releases, and FLAG_UPDATE_CURRENT refreshes the park text extra
                                // when a PendingIntent with the same request code already exists.
                                PendingIntent navigateIntent = PendingIntent.getActivity(CollectCenterApplication.baseInstance, requestCode, parkIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                PendingIntent contentIntent = CapsuleOperationActivity.createPreviewPendingIntent(previewIntent);
                                Logger4.logDebug("CapsuleNotificationManager", "showParkInfoCapsule" + parkContent + "image " + parkImages);
                                if (TextUtils.isEmpty(parkContent)) {
                                    Logger4.logInfo("CapsuleNotificationManager", "showCalendarCapsule params is invalid");
                                } else {
                                    // The counter caps visible capsules at three. At 2 it becomes
                                    // 3 and the capsule shows; at 3 this and the contact capsule
                                    // below are both refused.
                                    int shownCount = capsuleManager.notificationCount;
                                    if (shownCount >= 3) {
                                        Logger4.logInfo("CapsuleNotificationManager", "showCalendarCapsule notification num is over");
                                    } else {
                                        capsuleManager.notificationCount = shownCount + 1;
                                        CollectCenterApplication.baseInstance.getApplicationContext();
                                        int builderNotificationId = CapsuleNotificationManager.getInstance().allocateNotificationId(9);
                                        CapsuleBuilder builder = new CapsuleBuilder("ic_capsule_yoyo_memory_colorful", DrawableResourceIds.navigate,
                                                "停车位置", "停车位置", parkContent);
                                        builder.title = "停车位置";
                                        builder.visible = true;
                                        builder.channel = "导航";
                                        builder.deleteIntent = navigateIntent;
                                        builder.contentIntent = contentIntent;
                                        builder.colorIndex = DrawableResourceIds.bg_capsule_extend_schedule;
                                        builder.notificationId = builderNotificationId;
                                        // The notification id set on the builder is replaced by a
                                        // freshly allocated one, and that final id is the one
                                        // shown and then marked as shown.
                                        CapsuleNotificationData capsuleData = builder.build();
                                        int notificationId = capsuleData.notificationId = CapsuleNotificationManager.getInstance().allocateNotificationId(9);
                                        capsuleManager.showCapsule(9, capsuleData);
                                        capsuleManager.markShown(notificationId);
                                    }
                                }
                            }
                        }
                    }
                    MessageFormats.logInfoPair("content: ", StringUtils2.formatContent(entity.cardContent), "MemoryDataCacheMgr");
                    // Contact records get a capsule offering to add the contact, and on success a
                    // contact attachment is saved. The id is allocated before the checks, so it is
                    // used even when the capsule is refused.
                    if (isCallbackOnce && entity.category.equals("联系方式")) {
                        int contactId = CapsuleNotificationManager.getInstance().allocateNotificationId(7);
                        CapsuleNotificationManager capsuleManager = CapsuleNotificationManager.getInstance();
                        Logger4.logDebug("CapsuleNotificationManager", "showContactAnalyzingCapsule start: ");
                        if (entity.informationExtraction != null) {
                            boolean isPhoneType = "电话".equals(entity.subCategory) || "电话号码".equals(entity.subCategory);
                            Object informationExtraction = entity.informationExtraction;
                            String name;
                            String phone;
                            // Name and phone are looked up under several keys in order, with a
                            // later key tried only while the value is still empty. A non-HashMap
                            // extraction leaves both empty.
                            if (informationExtraction instanceof HashMap) {
                                HashMap infoMap = (HashMap) informationExtraction;
                                Logger4.logDebug("CapsuleNotificationManager", "showContactAnalyzingCapsule map: " + infoMap.toString());
                                name = (String) infoMap.get("姓名");
                                phone = (String) infoMap.get("电话");
                                if (TextUtils.isEmpty(name)) {
                                    name = (String) infoMap.get("电话所有者");
                                }
                                if (TextUtils.isEmpty(name)) {
                                    name = (String) infoMap.get("姓名");
                                }
                                if (TextUtils.isEmpty(name)) {
                                    name = (String) infoMap.get("所有者");
                                }
                                if (TextUtils.isEmpty(phone)) {
                                    phone = (String) infoMap.get("电话号码");
                                }
                                if (TextUtils.isEmpty(phone)) {
                                    phone = (String) infoMap.get("电话");
                                }
                                if (TextUtils.isEmpty(phone)) {
                                    phone = (String) infoMap.get("手机号码");
                                }
                                // For phone-type records still missing a value, the first map
                                // entry is used: its key as name cut at the first "的", and its
                                // value as phone. For example "A的电话"="123" gives name "A" and
                                // phone "123". This replaces both values even if one was already
                                // found.
                                if ((TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) && isPhoneType) {
                                    Iterator iterator = infoMap.entrySet().iterator();
                                    if (iterator.hasNext()) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        Logger4.logDebug("CapsuleNotificationManager",
                                                "第一个元素: " + (String) entry.getKey() + " = " + (String) entry.getValue());
                                        name = (String) entry.getKey();
                                        phone = (String) entry.getValue();
                                        if (!TextUtils.isEmpty(name)) {
                                            String[] nameParts = name.split("的");
                                            if (nameParts.length > 0) {
                                                name = nameParts[0];
                                                MessageFormats.logInfoPair("showContactAnalyzingCapsule split map name: ", name,
                                                        "CapsuleNotificationManager");
                                            }
                                        }
                                        MessageFormats.logInfoPair("showContactAnalyzingCapsule map phone: ", phone, "CapsuleNotificationManager");
                                    }
                                }
                            } else {
                                name = "";
                                phone = "";
                            }
                            // Last fallbacks for phone types: the name comes from the title before
                            // "的", and the phone from the text after "：" on the first card line. A
                            // first line "电话：123" gives "123".
                            if (isPhoneType) {
                                if (TextUtils.isEmpty(name)) {
                                    String[] titleParts = entity.title.split("的");
                                    if (titleParts.length > 0) {
                                        name = titleParts[0];
                                    }
                                }
                                if (TextUtils.isEmpty(phone)) {
                                    String[] contentLines = entity.cardContent.split("\\R");
                                    if (contentLines.length > 0) {
                                        String[] lineParts = contentLines[0].split("：");
                                        if (lineParts.length > 1) {
                                            phone = lineParts[1];
                                        }
                                    }
                                }
                            }
                            // Checks run in this order and the first match only logs: invalid id,
                            // three capsules already showing, both values empty, or no phone on a
                            // non-phone record.
                            if (contactId < 0) {
                                Logger4.logInfo("CapsuleNotificationManager", "showContactAnalyzingCapsule notificationId is invalid");
                            } else if (capsuleManager.notificationCount >= 3) {
                                Logger4.logInfo("CapsuleNotificationManager", "showContactCapsule notification num is over");
                            } else if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                                Logger4.logInfo("CapsuleNotificationManager",
                                        "showContactCapsule notification name and phone is isEmpty");
                            } else if (TextUtils.isEmpty(phone) && !isPhoneType) {
                                Logger4.logInfo("CapsuleNotificationManager",
                                        "showContactCapsule notification phone is empty and subCategory is not phone or phoneNum");
                            } else {
                                AddContactInfoBean bean = new AddContactInfoBean();
                                bean.contactName = name;
                                bean.labelAndContactName = StringHelpers.concatPair("姓名: ", name);
                                bean.phoneNumber = phone;
                                bean.labelAndPhoneNumber = StringHelpers.concatPair("电话: ", phone);
                                bean.hasInsertContact = false;
                                Intent intent = new Intent();
                                intent.putExtra("notificationId", contactId);
                                intent.putExtra("itemUuid", entity.dataId);
                                Intent previewIntent = CapsuleOperationActivity.createPreviewIntent(CollectCenterApplication.baseInstance.getApplicationContext(),
                                        entity.dataId);
                                Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
                                // ACTION_INSERT on the contacts directory type opens the system
                                // add-contact screen prefilled with the name and phone extras.
                                Intent insertIntent = new Intent("android.intent.action.INSERT");
                                insertIntent.setType("vnd.android.cursor.dir/contact");
                                insertIntent.putExtra("name", bean.contactName);
                                insertIntent.putExtra("phone", bean.phoneNumber);
                                // FLAG_ACTIVITY_NEW_TASK is needed because the
                                // activity starts from a notification, outside any activity.
                                insertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Using contactId as the request code keeps each contact capsule's
                                // PendingIntent separate instead of replacing the previous one's
                                // extras.
                                PendingIntent insertContactIntent = PendingIntent.getActivity(applicationContext, contactId, insertIntent,
                                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                PendingIntent contentIntent = CapsuleOperationActivity.createPreviewPendingIntent(previewIntent);
                                CapsuleNotificationData capsuleData = CapsuleNotificationData.createContactCapsule(bean.labelAndContactName, bean.labelAndPhoneNumber, false, insertContactIntent, contentIntent);
                                capsuleData.notificationId = contactId;
                                capsuleManager.notificationCount++;
                                capsuleManager.showCapsule(7, capsuleData);
                                // Builds [[name, phone]], which convertArrayToContactJson turns
                                // into the stored contact JSON, saved as attachment type 106 on
                                // the record.
                                JSONArray rootArray = new JSONArray();
                                JSONArray contactArray = new JSONArray();
                                contactArray.put(bean.contactName);
                                contactArray.put(bean.phoneNumber);
                                rootArray.put(contactArray);
                                Logger4.logDebug("CapsuleNotificationManager", "getContactData rootArray: " + rootArray.toString());
                                String contactData = VlmRequestHandler.convertArrayToContactJson(rootArray);
                                MessageFormats.logInfoPair("getContactData contactData: ", contactData, "CapsuleNotificationManager");
                                VlmRequestHandler.saveAttach(106, contactData, entity.dataId);
                                capsuleManager.markShown(contactId);
                            }
                        }
                    }
                    // Every location record, parking included, also gets its address extracted
                    // from the card text.
                    if (isCallbackOnce && entity.category.equals("位置地点")) {
                        insertLocationAddress(entity);
                    }
                    // Runs after the capsules above, so those saw the card text before the product
                    // list was flattened; the stored row gets the rewritten text.
                    if (ActiveServiceManager.getInstance().isPickUpCode(entity.dataId)) {
                        entity.cardContent = replaceProductContent(entity.cardContent);
                    }
                    // A null relatedQuery is stored as "" instead.
                    if (entity.relatedQuery == null) {
                        Logger4.logFormat("MemoryDataCacheMgr", "relatedQuery is null, set to empty：%s", entity.dataId);
                        entity.relatedQuery = "";
                    }
                }
                // All records are written in one call after the loop, so the per-record side
                // effects above run before any row of this batch is stored.
                AppDatabase db2 = AppDatabase.getInstance(appContext);
                ((MemoryAttachDaoImpl) db2.getDao6()).insertAll(entities);
                insertWorkSpaceItems(db2, entities, isCallbackOnce);
                // Only the first record is checked for personal-info sub-categories, and the event
                // goes out before the personal data is initialised.
                if (isCallbackOnce) {
                    MemoryAttachEntity tmpEntity = entities.get(0);
                    if (PersonalInfoRepository.subCategories.contains(tmpEntity.subCategory)) {
                        Logger4.logVerbose("MemoryDataCacheMgr", "insert initPersonalInfoData");
                        EventBus.channel("personal_info_item_type_change_success").send(tmpEntity.dataId);
                        PersonalInfoRepository.initPersonalInfoData(tmpEntity.subCategory, tmpEntity.dataId, tmpEntity.informationExtractionStr);
                    }
                }
            }
        }
    }

    /**
     * Matches each record to a workspace row by dataId and either inserts a new item or rewrites
     * the existing one. It then writes updates, then inserts, then queues follow-up work. Nothing
     * runs while appContext is null.
     */
    public final void insertWorkSpaceItems(AppDatabase db, List<MemoryAttachEntity> itemList, boolean isCallbackOnce) {
        if (appContext != null) {
            // One query fetches every existing row for the batch, and getEntityByList picks each
            // record's match from that result.
            Set<String> itemUuids = (Set) itemList.stream().map(memoryAttach -> memoryAttach.dataId).collect(Collectors.toSet());
            List<WorkSpaceItemEntity> oldItems = ((WorkSpaceItemDaoImpl) db.getDao13()).queryByUuids(itemUuids);
            List<WorkSpaceItemEntity> insertItems = new ArrayList<>();
            List<WorkSpaceItemEntity> updateItems = new ArrayList<>();
            List<WorkSpaceItemEntity> documentItems = new ArrayList<>();
            String pwsUuid = AnnotationManager.getCurrentWorkSpaceUuid();
            // The two lists grow together, an item and its record at the same position, and are
            // handed to MultiTaskRunnable after the loop.
            LinkedList linkedList = new LinkedList();
            LinkedList linkedList2 = new LinkedList();
            for (MemoryAttachEntity memoryAttach : itemList) {
                WorkSpaceItemEntity workSpaceItem = WorkSpaceItemEntity.getEntityByList(oldItems, memoryAttach.dataId);
                // Express codes are matched by code rather than by uuid. The lookup result
                // replaces the row found above, so a record can update another record's item or
                // become a new one even when its own uuid exists.
                if (ExpressUtil.isExpressCategory(memoryAttach.category, memoryAttach.subCategory)) {
                    Logger4.logDebug("MemoryDataCacheMgr", "showCard");
                    Map<String, String> infoMap = StringUtil2.parseMap(memoryAttach.informationExtraction);
                    // 604800000 ms is 7 days, so only items from the week before the record's
                    // updateTime count. For updateTime 1,000,000,000,000 the window starts at
                    // 999,395,200,000.
                    long startTimeMs = memoryAttach.updateTime - 604800000L;
                    // String.valueOf turns a missing code into the text "null", which is then
                    // passed as the code to match.
                    String expressCode = TextUtils.equals(memoryAttach.subCategory, "取件码") ? String.valueOf(infoMap.get("取件码")) : TextUtils.equals(memoryAttach.subCategory, "寄件码") ? String.valueOf(infoMap.get("寄件码")) : "";
                    String subCategory = memoryAttach.subCategory;
                    workSpaceItem = ExpressUtil.findSameExpressItem(startTimeMs, expressCode, subCategory);
                    Map<String, String> infoMapWithCategory = new HashMap<>(infoMap);
                    infoMapWithCategory.put("记忆类型", memoryAttach.category);
                    infoMapWithCategory.put("记忆子类", memoryAttach.subCategory);
                    // The feedback card and collect task run only when no matching express item
                    // exists. Scene "1" marks pick-up codes, and "0" is used for everything else.
                    if (workSpaceItem == null) {
                        String scene = TextUtils.equals(memoryAttach.subCategory, "取件码") ? "1" : "0";
                        TaskExecutor.getInstance().execute(new CollectTask("3", "", "", scene, 6));
                        String json = GsonHolder.gson.toJson(infoMapWithCategory);
                        ExpressUtil.sendFeedbackCard(json);
                    } else {
                        Logger4.logDebug("MemoryDataCacheMgr", "showCard filter oldItem is not (null or delete) and less than 7 days");
                    }
                }
                // New item: owned by the current workspace, marked dirty and typed from the
                // record, with category holding the sub-category.
                if (workSpaceItem == null) {
                    workSpaceItem = new WorkSpaceItemEntity(memoryAttach.dataId, memoryAttach.updateTime);
                    workSpaceItem.pws_uuid = pwsUuid;
                    workSpaceItem.from_type = 14;
                    workSpaceItem.mDirty = 1;
                    workSpaceItem.category = memoryAttach.subCategory;
                    ActiveServiceManager.getInstance().isPickUpCode(workSpaceItem.item_uuid);
                    // The donating package from the description wins. Both a missing description
                    // and an empty from_package fall back to the default package.
                    String donateName = "com.hihonor.magicvoice";
                    String description = memoryAttach.description;
                    int appUid = 0;
                    if (TextUtils.isEmpty(description)) {
                        Logger4.logInfo("MemoryDataCacheMgr", "description is null or empty");
                    } else {
                        String donateDescription = MemoryCollectUtils.getInstance().extractDonateDescription(description);
                        JSONObject descriptionJson = CommonUtils3.parseJsonObject(donateDescription);
                        String donateName2 = descriptionJson.optString("from_package", "");
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Donate Name: ");
                        stringBuilder.append(donateName2);
                        DebugLog.log("MemoryDataCacheMgr", stringBuilder.toString());
                        donateName = donateName2;
                    }
                    if (!TextUtils.isEmpty(donateName)) {
                        workSpaceItem.from_pkg = donateName;
                    } else {
                        workSpaceItem.from_pkg = "com.hihonor.magicvoice";
                    }
                    String description2 = memoryAttach.description;
                    if (TextUtils.isEmpty(description2)) {
                        Logger4.logInfo("MemoryDataCacheMgr", "description is null or empty");
                    } else {
                        String donateDescription2 = MemoryCollectUtils.getInstance().extractDonateDescription(description2);
                        JSONObject descriptionJson2 = CommonUtils3.parseJsonObject(donateDescription2);
                        appUid = descriptionJson2.optInt("appuid", 0);
                        DebugLog.log("MemoryDataCacheMgr", "appuid: " + appUid);
                    }
                    workSpaceItem.app_uid = appUid;
                    // from_desc on a new item holds only the app name resolved from from_pkg.
                    String appName = CommonUtilMethod.getAppNameByPackage(workSpaceItem.from_pkg);
                    JSONObject desJsonObj = new JSONObject();
                    try {
                        desJsonObj.put("from_app_name", appName);
                    } catch (JSONException e) {
                        Logger4.logError("MemoryDataCacheMgr", "insertWorkspaceItem JSONObject error");
                    }
                    workSpaceItem.informationExtraction = memoryAttach.informationExtraction;
                    JsonObject learnOKContent = buildLearnContent(memoryAttach);
                    workSpaceItem.learnContent = learnOKContent;
                    workSpaceItem.struct_info = BeanJsonUtils.beanToJson(learnOKContent);
                    workSpaceItem.from_desc = desJsonObj.toString();
                    // The hash is computed after extraction, learn content and from_desc are set,
                    // so it covers them. The thumbnail source always uses the default package's
                    // icon.
                    workSpaceItem.hashcode = MiscUtils2.serializeEntity(workSpaceItem, new CollectItemHelper(workSpaceItem.item_type, 3));
                    workSpaceItem.setSourceThumbnail(CommonUtilMethod.getAppIconBitmapByPackage("com.hihonor.magicvoice"));
                    // Document records are recognised by comparing the category with a localized
                    // resource string. They keep the first copied file as the item and are dropped
                    // from the batch when no file copies.
                    if (TextUtils.equals(appContext.getString(StringResources2.memory_category_document), memoryAttach.category)) {
                        WorkSpaceItemEntity newEntity;
                        if (memoryAttach.filePath != null && !memoryAttach.filePath.isEmpty()) {
                            newEntity = workSpaceItem;
                            String newPath = copyFirstFileByPath(memoryAttach.dataId, memoryAttach.filePath);
                            if (TextUtils.isEmpty(newPath)) {
                                Logger4.logInfo("MemoryDataCacheMgr", "handleDocMemoryInsert filePath is null");
                                newEntity = null;
                            } else {
                                // Item type and document sub-type come from the copied file's MIME
                                // type and name, not from the record category.
                                String mimeType = MimeTypeUtils.getMimeTypeIgnoreCase(newPath);
                                newEntity.item_type = MimeTypeUtils.getMediaType(mimeType, newPath);
                                newEntity.sub_item_type = MimeTypeUtils.getDocumentType(newPath);
                                newEntity.path = newPath;
                                newEntity.item_name = FileUtils2.getFileName(newPath);
                                String path = newEntity.path;
                                String uuid = newEntity.item_uuid;
                                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(uuid)) {
                                    Logger4.logInfo("MemoryDataCacheMgr", "getDocumentSummaryAsync: 参数无效");
                                } else {
                                    // The summary is requested for the stored row, so only after
                                    // the batch's new rows are written below the loop.
                                    documentItems.add(newEntity);
                                }
                            }
                        } else {
                            Logger4.logInfo("MemoryDataCacheMgr", "handleDocMemoryInsert param not valid");
                            newEntity = null;
                        }
                        // A failed copy leaves newEntity null, so nothing is inserted or scanned
                        // for that record and it is not passed to MultiTaskRunnable.
                        if (newEntity != null) {
                            updateUriByPath(newEntity, newEntity.path);
                            insertItems.add(newEntity);
                            linkedList.add(newEntity);
                            linkedList2.add(memoryAttach);
                        }
                    } else {
                        // Other records become type 17 text items with sub-type mapped from the
                        // category. Express items instead show flattened struct_info, a title with
                        // "：" turned into a space, and a computed status.
                        workSpaceItem.item_type = 17;
                        workSpaceItem.sub_item_type = ReportHelper.getMemoryCategoryType(memoryAttach.category);
                        workSpaceItem.text = memoryAttach.cardContent;
                        workSpaceItem.item_name = memoryAttach.title;
                        if (ExpressUtil.isExpressCategory(memoryAttach.category, memoryAttach.subCategory)) {
                            workSpaceItem.text = ExpressUtil.flattenJsonText(workSpaceItem.struct_info);
                            if (!TextUtils.isEmpty(memoryAttach.title)) {
                                workSpaceItem.item_name = memoryAttach.title.replace("：", " ");
                            }
                            workSpaceItem.status = ExpressUtil.getExpressStatus(memoryAttach.informationExtractionStr, memoryAttach.subCategory);
                        }
                        // Only the first image is copied. On failure the item is still inserted
                        // without a path, and updateUriByPath just logs the empty path.
                        String newPath2 = copyFirstFileByPath(memoryAttach.dataId, memoryAttach.imgPath);
                        if (!TextUtils.isEmpty(newPath2)) {
                            workSpaceItem.path = newPath2;
                            workSpaceItem.thumbnail = CommonUtilMethod.getThumbnailByPath(17, newPath2);
                        }
                        workSpaceItem.rawUserData = memoryAttach.rawUserData;
                        updateUriByPath(workSpaceItem, newPath2);
                        insertItems.add(workSpaceItem);
                        linkedList.add(workSpaceItem);
                        linkedList2.add(memoryAttach);
                    }
                } else {
                    // Each flag is true when the stored and incoming values are equal, and
                    // isTitleChanged2 is true only when text, title and sub-type all match.
                    boolean isTextChanged = TextUtils.equals(workSpaceItem.text, memoryAttach.cardContent);
                    boolean isTitleChanged = TextUtils.equals(workSpaceItem.item_name, memoryAttach.title);
                    boolean isTypeChanged = ReportHelper.getMemoryCategoryType(memoryAttach.category) == workSpaceItem.sub_item_type;
                    boolean isTitleChanged2 = isTypeChanged && isTitleChanged && isTextChanged;
                    boolean isPicChanged;
                    // The image counts as changed only when the record has images. It is also
                    // changed when the stored path is empty, the item is structured data, or the
                    // stored file lies outside this item's memory cache folder.
                    if (memoryAttach.imgPath != null && !memoryAttach.imgPath.isEmpty()) {
                        if (!TextUtils.isEmpty(workSpaceItem.path)) {
                            if (ActiveServiceManager.isStructuredData(workSpaceItem.item_uuid)) {
                                DebugLog.log("MemoryDataCacheMgr", "isPicChanged: isStructuredData");
                                isPicChanged = true;
                            } else if (workSpaceItem.path.contains(CollectCenterUtils.getMemoryCachePath(workSpaceItem.item_uuid))) {
                                String filePathTmp = memoryAttach.imgPath.get(0).toString();
                                // 47 is '/', so both sides compare bare file names. "/s/img.jpg"
                                // against ".../cache/img.jpg" match, so the image is not treated
                                // as changed.
                                int lastSeperatorIndex = filePathTmp.lastIndexOf(47);
                                String fileNameTmp = filePathTmp.substring(lastSeperatorIndex + 1);
                                int lastSeperatorIndex2 = workSpaceItem.path.lastIndexOf(47);
                                String oldFileNameTmp = workSpaceItem.path.substring(lastSeperatorIndex2 + 1);
                                boolean isFileNameEquals = TextUtils.equals(oldFileNameTmp, fileNameTmp);
                                isPicChanged = !isFileNameEquals;
                            } else {
                                isPicChanged = true;
                            }
                        } else {
                            isPicChanged = true;
                        }
                    } else {
                        isPicChanged = false;
                    }
                    // A matching item with the same image is left out of the batch entirely: it is
                    // not written, not reported and gets no follow-up task.
                    if (!isTitleChanged2 || isPicChanged) {
                        workSpaceItem.update_time = System.currentTimeMillis();
                        String oldTitle = workSpaceItem.item_name;
                        workSpaceItem.item_name = memoryAttach.title;
                        workSpaceItem.item_type = 17;
                        workSpaceItem.text = memoryAttach.cardContent;
                        workSpaceItem.sub_item_type = ReportHelper.getMemoryCategoryType(memoryAttach.category);
                        workSpaceItem.mDirty = 1;
                        String appName2 = CommonUtilMethod.getAppNameByPackage(workSpaceItem.from_pkg);
                        // urlType selects what the description adds to from_desc: 1 adds intent
                        // and uid, 2 adds userName, path and uid, and anything else only uid,
                        // which stays 0 here.
                        int urlType = 0;
                        String intent = "";
                        String path3 = "";
                        String userName = "";
                        int uid = 0;
                        String description3 = memoryAttach.description;
                        if (!TextUtils.isEmpty(description3)) {
                            String donateDescription3 = MemoryCollectUtils.getInstance().extractDonateDescription(description3);
                            JSONObject descriptionJson3 = CommonUtils3.parseJsonObject(donateDescription3);
                            urlType = descriptionJson3.optInt("urlType", 0);
                            if (urlType == 1) {
                                intent = descriptionJson3.optString("intent", "");
                                uid = descriptionJson3.optInt("uid");
                            } else if (urlType == 2) {
                                path3 = descriptionJson3.optString("path", "");
                                userName = descriptionJson3.optString("userName", "");
                                uid = descriptionJson3.optInt("uid");
                            }
                        }
                        JSONObject desJsonObj2 = new JSONObject();
                        try {
                            // expand_url is the one value carried over from the old from_desc.
                            // Everything else in from_desc is rebuilt from the current
                            // description.
                            JSONObject desObj = new JSONObject(workSpaceItem.from_desc);
                            String expand_url = desObj.optString("expand_url");
                            if (!TextUtils.isEmpty(expand_url)) {
                                desJsonObj2.put("expand_url", expand_url);
                            }
                        } catch (JSONException e2) {
                            Logger4.logError("MemoryDataCacheMgr", "insertWorkspaceItem get expand_url JSONObject error");
                        }
                        try {
                            desJsonObj2.put("from_app_name", appName2);
                            desJsonObj2.put("urlType", urlType);
                            if (urlType == 1) {
                                desJsonObj2.put("intent", intent);
                                desJsonObj2.put("uid", uid);
                            } else {
                                if (urlType == 2) {
                                    desJsonObj2.put("userName", userName);
                                    desJsonObj2.put("path", path3);
                                    desJsonObj2.put("uid", uid);
                                } else {
                                    desJsonObj2.put("uid", uid);
                                }
                            }
                        } catch (JSONException e3) {
                            Logger4.logError("MemoryDataCacheMgr", "insertWorkspaceItem JSONObject error");
                        }
                        workSpaceItem.from_desc = desJsonObj2.toString();
                        DebugLog.log("MemoryDataCacheMgr", "insertWorkspaceItem from_desc: " + workSpaceItem.from_desc);
                        workSpaceItem.informationExtraction = memoryAttach.informationExtraction;
                        JsonObject learnOKContent2 = buildLearnContent(memoryAttach);
                        workSpaceItem.learnContent = learnOKContent2;
                        String struct_info = workSpaceItem.struct_info;
                        workSpaceItem.struct_info = BeanJsonUtils.beanToJson(learnOKContent2);
                        workSpaceItem.rawUserData = memoryAttach.rawUserData;
                        // Express items merge the old struct_info with the new one, keep the old
                        // title and rebuild text and extraction from the merged JSON, so fields
                        // missing from a new extraction are kept.
                        if (TextUtils.equals("取件码", workSpaceItem.category) || TextUtils.equals("寄件码", workSpaceItem.category)) {
                            Logger4.logDebug("MemoryDataCacheMgr", " express merge data");
                            String mergedStructInfo = workSpaceItem.struct_info = ExpressUtil.mergeJson(CommonUtils3.parseJsonObject(struct_info),
                                    CommonUtils3.parseJsonObject(workSpaceItem.struct_info)).toString();
                            workSpaceItem.item_name = oldTitle;
                            workSpaceItem.text = ExpressUtil.flattenJsonText(mergedStructInfo);
                            workSpaceItem.informationExtraction = StringUtil2.parseMap(CommonUtils3.parseJsonObject(workSpaceItem.struct_info));
                        }
                        if (isPicChanged) {
                            List imgPaths = memoryAttach.imgPath;
                            String dataId = memoryAttach.dataId;
                            String newPath3;
                            if (imgPaths != null && !imgPaths.isEmpty() && !TextUtils.isEmpty(dataId)) {
                                String lastPathSegment = Uri.parse((String) imgPaths.get(0)).getLastPathSegment();
                                Uri sourceUri = Uri.parse("content://com.hihonor.brain.provider.UserProfileProvider/YoYoDialogImage?fileName="
                                        + lastPathSegment);
                                String uniqueFileName;
                                if (TextUtils.isEmpty(lastPathSegment)) {
                                    Logger4.logInfo("FileUtils", "getUniqueFileName: param is invalid");
                                    uniqueFileName = "";
                                } else {
                                    // Makes a unique name by inserting "_" and the current time
                                    // before the suffix. "photo.jpg" at 1700000000000 becomes
                                    // "photo_1700000000000.jpg", and a name without a dot gets no
                                    // suffix.
                                    int suffixIndex = lastPathSegment.lastIndexOf(".");
                                    if (suffixIndex < 0) {
                                        Logger4.logInfo("FileUtils", "getUniqueFileName file has no suffix");
                                        suffixIndex = lastPathSegment.length();
                                    }
                                    String suffix = lastPathSegment.substring(suffixIndex);
                                    // A suffix such as ".jpg_1" is cut back to ".jpg", so
                                    // "a.jpg_1" becomes "a_<time>.jpg".
                                    if (suffix.contains(".jpg_")) {
                                        suffix = ".jpg";
                                    }
                                    uniqueFileName = StringBuilderUtils.builderOf(lastPathSegment.substring(0, suffixIndex), "_")
                                            .append(System.currentTimeMillis()).append(suffix).toString();
                                }
                                newPath3 = FileUtils2.copyFileForPath(sourceUri, CollectCenterUtils.getMemoryCachePath(dataId), uniqueFileName);
                                DebugLog.log("FileUtils", "getNewPathForFirstFile newFileName:", uniqueFileName);
                            } else {
                                Logger4.logInfo("FileUtils", "getNewPathForFirstFile param is invalid");
                                newPath3 = "";
                            }
                            // The old file is deleted only after the new copy succeeds, so a
                            // failed copy keeps the existing image.
                            if (!TextUtils.isEmpty(newPath3)) {
                                FileUtils2.deleteFile(workSpaceItem.path);
                                workSpaceItem.path = newPath3;
                                workSpaceItem.thumbnail = CommonUtilMethod.getThumbnailByPath(17, newPath3);
                                updateUriByPath(workSpaceItem, newPath3);
                            } else {
                                // When the copy fails, the item has no stored image and nothing
                                // else changed, the record is skipped rather than rewritten.
                                if (TextUtils.isEmpty(workSpaceItem.path) && isTitleChanged2) {
                                    continue;
                                }
                                DebugLog.log("MemoryDataCacheMgr", "isPicChanged: ");
                            }
                        }
                        // Every rewritten item is saved, but only items with empty bills are
                        // passed on to MultiTaskRunnable.
                        updateItems.add(workSpaceItem);
                        if (TextUtils.isEmpty(workSpaceItem.bills)) {
                            linkedList.add(workSpaceItem);
                            linkedList2.add(memoryAttach);
                        }
                    }
                }
            }
            // Updates are written before inserts, each batch followed by its express collection
            // mapping. Updated structured items then announce their uuid.
            if (!updateItems.isEmpty()) {
                WorkSpaceItemRepository.insertItems(updateItems);
                ExpressUtil.addExpressCollectionMapping(updateItems);
                for (WorkSpaceItemEntity itemEvent : updateItems) {
                    if (ActiveServiceManager.isStructuredData(itemEvent.item_uuid)) {
                        EventBus.channel("item_type_change_success").send(itemEvent.item_uuid);
                    }
                }
            }
            if (!insertItems.isEmpty()) {
                WorkSpaceItemRepository.insertItems(insertItems);
                ExpressUtil.addExpressCollectionMapping(insertItems);
            }
            // Summaries are fetched only after the inserts above, by reloading each document row.
            // A row that cannot be found only logs.
            for (WorkSpaceItemEntity documentItem : documentItems) {
                WorkSpaceItemEntity workSpaceItemTmp = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13()).findByUuid(documentItem.item_uuid);
                if (workSpaceItemTmp == null) {
                    Logger4.logInfo("MemoryDataCacheMgr", "getDocumentSummaryAsync: no WorkSpaceItemEntity");
                } else {
                    List<WorkSpaceItemEntity> workSpaceItemEntities = new ArrayList<>();
                    workSpaceItemEntities.add(workSpaceItemTmp);
                    MultiModalExtractionManager.fetchDocumentSummary(CollectCenterApplication.baseInstance, workSpaceItemEntities, false);
                }
            }
            String str = "insertWorkspaceItem isCallbackOnce:";
            MiscUtils2.logBooleanValue(str, "MemoryDataCacheMgr", isCallbackOnce);
            if (isCallbackOnce) {
                // MultiTaskRunnable receives the paired item and record lists and runs on the task
                // executor, so its work is not on this thread.
                TaskExecutor.getInstance().execute(new MultiTaskRunnable(this, linkedList, linkedList2, 5));
            }
            // New meal-code, movie, match, scenic and concert tickets read their category back
            // from the attachment rows written by insert. The light animation targets the preview
            // of whichever qualifying item comes last in the loop.
            if (isCallbackOnce && !insertItems.isEmpty()) {
                for (int i = 0; i < insertItems.size(); i++) {
                    WorkSpaceItemEntity itemTmp = insertItems.get(i);
                    if (itemTmp != null) {
                        String dataId = itemTmp.item_uuid;
                        MemoryAttachDao memoryAttachDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao6();
                        if (memoryAttachDao != null) {
                            MemoryAttachDaoImpl memoryAttachDaoImpl = (MemoryAttachDaoImpl) memoryAttachDao;
                            String category = memoryAttachDaoImpl.getCategoryByDataId(dataId);
                            String subCategory = memoryAttachDaoImpl.getSubCategoryByDataId(dataId);
                            DebugLog.log("ActiveServiceManager", StringHelpers.concatFour("isTicketStructuredData, category:", category, ", subCategory:", subCategory));
                            if ("票据".equals(category) && ("取餐码".equals(subCategory)
                                    || "电影票".equals(subCategory) || "赛事门票".equals(subCategory)
                                    || "景区门票".equals(subCategory) || "演唱会门票".equals(subCategory))) {
                                LightAnimationManager.getInstance().setNewEntityUUidIntent(CapsuleOperationActivity.createPreviewIntent(appContext, dataId));
                                LightAnimationManager.getInstance().setIsAnalysisCapsuleShown(true);
                                LightAnimationManager.getInstance().setCollectSuccessfully();
                            }
                        }
                    }
                }
            }
            // The search index refresh runs only when this batch wrote at least one workspace row.
            if (isCallbackOnce && (!updateItems.isEmpty() || !insertItems.isEmpty())) {
                CollectCenterApplication.baseInstance.updateSearchIndexImmediately();
            }
            // Collects items whose learn content needs a schedule and notes whether any written
            // item has a privacy sub-type.
            if (isCallbackOnce) {
                List<WorkSpaceItemEntity> actionableItems = new ArrayList<>();
                boolean isContainsPrivacyData = false;
                for (WorkSpaceItemEntity updateItem : updateItems) {
                    if (CalendarUtils.isNeedGenSchedule(updateItem.learnContent)) {
                        actionableItems.add(updateItem);
                    }
                    if (privacySubItemTypes.contains(Integer.valueOf(updateItem.sub_item_type))) {
                        isContainsPrivacyData = true;
                    }
                }
                for (WorkSpaceItemEntity insertItem : insertItems) {
                    if (CalendarUtils.isNeedGenSchedule(insertItem.learnContent)) {
                        actionableItems.add(insertItem);
                    }
                    if (privacySubItemTypes.contains(Integer.valueOf(insertItem.sub_item_type))) {
                        isContainsPrivacyData = true;
                    }
                }
                for (WorkSpaceItemEntity actionableItem : actionableItems) {
                    boolean isUpdateSummary;
                    if (updateItems.contains(actionableItem)) {
                        MemoryCollectUtils memoryCollectUtils = MemoryCollectUtils.getInstance();
                        String itemUuid = actionableItem.item_uuid;
                        // The uuid is removed from the pending set, so only the first later update
                        // of an edited item is sent as a summary update.
                        boolean removed = memoryCollectUtils.pendingDataIds.remove(itemUuid);
                        if (removed) {
                            DebugLog.log("MemoryUtils", StringHelpers.concatPair("detected AI summary editing uuid: ", itemUuid));
                        }
                        isUpdateSummary = removed;
                    } else {
                        isUpdateSummary = false;
                    }
                    Locale locale = Locale.ROOT;
                    DebugLog.log("MemoryDataCacheMgr", "isUpdateSummary:" + isUpdateSummary + ",uuid:" + actionableItem.item_uuid);
                    boolean isUpdated = updateItems.contains(actionableItem);
                    JsonObject learnContent = actionableItem.learnContent;
                    if (learnContent == null) {
                        continue;
                    }
                    // Items with null learn content are skipped. Each of the others gets its own
                    // background NLU task with its update and summary flags.
                    TaskExecutor.getInstance().execute(new NluFunctionRunnable(appContext, null, actionableItem.item_uuid, isUpdated, learnContent, isUpdateSummary));
                }
                if (!updateItems.isEmpty()) {
                    ReportHelper.reportUserElementActionWithFrom(updateItems, 45, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(appContext)));
                }
                if (!insertItems.isEmpty()) {
                    ReportHelper.reportUserCollectingInternal(CollectCenterApplication.baseInstance, insertItems, "com.hihonor.magicvoice", 0, "", 29, 14, "", "", "");
                    if (!itemList.isEmpty()) {
                        MemoryAttachEntity firstMemory = itemList.get(0);
                        if (TextUtils.isEmpty(firstMemory.source) || firstMemory.source.equals("intentionalMemory-yoyoChat")) {
                            // Records with a non-empty first image and raw user data report 3,
                            // records with no image but raw user data report 2, and every other
                            // case reports 1. Only the batch's first record is examined.
                            int operationType = (firstMemory.imgPath == null || firstMemory.imgPath.isEmpty() || firstMemory.imgPath.get(0).equals("") || TextUtils.isEmpty(firstMemory.rawUserData)) ? ((firstMemory.imgPath == null || firstMemory.imgPath.isEmpty() || (firstMemory.imgPath.size() == 1 && firstMemory.imgPath.get(0).equals(""))) && !TextUtils.isEmpty(firstMemory.rawUserData)) ? 2 : 1 : 3;
                            DataReportUtils.reportMemoryOperation(1, "com.hihonor.magicvoice", operationType, firstMemory.category, firstMemory.subCategory);
                        }
                    }
                }
                // With nothing written, the privacy check below is skipped.
                if (updateItems.isEmpty() && insertItems.isEmpty()) {
                    return;
                }
                MiscUtils2.logBooleanValue("isContainsPrivacyData: ", "MemoryDataCacheMgr", isContainsPrivacyData);
                if (!isContainsPrivacyData) {
                    return;
                }
                // The lock-dialog preference is set only when privacy data was written, the
                // security switch is off and the device has a secure keyguard.
                if (!FaceVerificationUtils.isSecuritySwitchOn(appContext) && FaceVerificationUtils.isKeyguardSecure2(appContext)) {
                    Logger4.logDebug("MemoryDataCacheMgr", "setNeedPopLockDialog ");
                    AppUtils2.putPrefBoolean(appContext, "collectcenter", "need_pop_lock_dialog_key", true);
                }
            }
        }
    }

    public void updateMemoryAttach(MemoryAttachEntity entity) {
        ((MemoryAttachDaoImpl) AppDatabase.getInstance(appContext).getDao6()).update(entity);
    }

    /**
     * Writes the workspace row, then copies its text into the matching attachment's cardContent so
     * the two tables show the same text. A missing attachment leaves only the workspace row
     * changed.
     */
    public void updateItem(WorkSpaceItemEntity workSpaceItem) {
        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(appContext).getDao13()).update(workSpaceItem);
        String cardContent = workSpaceItem.text;
        MemoryAttachEntity memoryAttach = findMemoryAttach(workSpaceItem.item_uuid);
        if (memoryAttach != null) {
            memoryAttach.cardContent = cardContent;
            ((MemoryAttachDaoImpl) AppDatabase.getInstance(appContext).getDao6()).update(memoryAttach);
        }
    }

    /**
     * Looks up one attachment row by dataId through the DAO, using the static appContext.
     */
    public static MemoryAttachEntity findMemoryAttach(String dataId) {
        MemoryAttachDaoImpl memoryAttachDao = (MemoryAttachDaoImpl) AppDatabase.getInstance(appContext).getDao6();
        return memoryAttachDao.getByDataId(dataId);
    }

    /**
     * Loads the brief rows for the given uuids, deletes them through CommonUtils4 as ExportData,
     * and reports the removal as user action 49. An empty result does nothing and sends no report.
     */
    public static void refreshWorkSpaceItems(ArrayList<String> itemUUidList) {
        ArrayList<WorkSpaceItemEntityMini> deleteWorkspaceData = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(appContext).getDao13()).getMiniItemsByUuids(itemUUidList);
        ArrayList<ExportData> priveDatas = new ArrayList<>();
        ArrayList<WorkSpaceItemEntity> itemEntityArrayList = new ArrayList<>();
        if (deleteWorkspaceData.size() > 0) {
            Iterator<WorkSpaceItemEntityMini> it = deleteWorkspaceData.iterator();
            while (it.hasNext()) {
                WorkSpaceItemEntityMini mini = it.next();
                priveDatas.add(new ExportData(mini));
                WorkSpaceItemEntity entity = new WorkSpaceItemEntity(mini);
                itemEntityArrayList.add(entity);
            }
            CommonUtils4.deleteWorkspaceItems(priveDatas);
            if (!itemEntityArrayList.isEmpty()) {
                ReportHelper.reportUserElementActionWithFrom(itemEntityArrayList, 49, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(appContext)));
            }
        }
    }
}
