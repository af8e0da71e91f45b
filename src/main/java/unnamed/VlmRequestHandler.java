/*
 * Turns saved workspace items into summary and extraction requests and stores what comes back.
 * generateSummary picks a request type for each item from its item_type and source package, packs
 * the item into an Intent for VLMRequestService, stores that Intent in SummaryRequestManager under
 * the item uuid and starts the service; text types go to a thread-pool task instead. sendRequest
 * checks for a token and the stored Intent, marks the uuid as requesting and, depending on the
 * request type, uploads a file or sends text through MultimodalExtractionClient, and for some
 * types also starts schedule and contact extraction. The other static helpers convert extracted
 * JSON into address and contact beans, save them as attachments, clean model JSON text, and finish
 * or poll describe and video results. SummaryRequestManager holds the shared per-uuid state:
 * Intents, callbacks and the set of uuids being requested.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.magicservice.bean.AddressEntityBean;
import com.hihonor.collectcenter.magicservice.bean.ContactAddress;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;
import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient.ExtractionRequest;
import com.hihonor.collectcenter.summary.summaryutils.ScheduleResponseCallback;
import com.hihonor.collectcenter.summary.summaryutils.VLMRequestService;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.webcollect.Utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.NodeTraversor;

public abstract class VlmRequestHandler {
    private static final String TAG = "VLMRequestHandler";
    /**
     * Request type for a plain image, handled by case 0 of sendRequest. generateSummary also uses
     * it as the starting requestType for web items, and a matching package list then overrides it.
     */
    public static final int TYPE_IMAGE = 0;

    private static final List<String> SANKUAI_ALLOWED_PACKAGES = Arrays.asList(
            "com.tencent.mm",
            "com.xingin.xhs",
            "com.sankuai.meituan",
            "com.dianping.v1");

    /**
     * Handles the items one at a time on the calling thread and returns once every Intent is
     * started or task queued; results arrive later through callbacks. isHistoryData is passed
     * through unchanged. hasRegisterCallback decides whether the service is told that a callback
     * exists and whether registered callbacks are looked up. resourceIds is attached only in the
     * image, audio, recording and video-analysis branches. An item type that no branch matches is
     * skipped without a log line.
     */
    public static void generateSummary(
            boolean isHistoryData,
            Context context,
            List<WorkSpaceItemEntity> itemEntities,
            boolean hasRegisterCallback,
            List<String> resourceIds) {
        // Global feature switch. When it is off, nothing is sent and no callback is told.
        if (!FeatureConfig.SUPPORT_AI_SUMMARY) {
            Logger4.logWarning(TAG, "generateSummary: SUPPORT_AI_SUMMARY is false, return.");
            return;
        }
        // A null context stops the whole batch, because every branch uses it to build an Intent,
        // open the database or start a task. Null entries inside the list are skipped one at a
        // time.
        if (itemEntities == null || itemEntities.isEmpty() || context == null) {
            Logger4.logWarning(TAG, "generateSummary: itemEntities is null or empty, return.");
            return;
        }
        int size = itemEntities.size();
        Logger4.logInfo(TAG, "generateSummary by new model: itemEntities size = " + itemEntities.size());
        for (WorkSpaceItemEntity itemEntity : itemEntities) {
            if (itemEntity == null) {
                continue;
            }
            int itemType = itemEntity.item_type;
            String itemUuid = itemEntity.item_uuid;
            String fromPkg = itemEntity.from_pkg;
            // isWebPageNeedVlm reads the note row on this thread for every item, whatever its
            // type, and can return true only for types 5 and 12. The condition below therefore
            // adds no types beyond 5 and 12. For those two types it records whether the page
            // qualifies for the article route.
            boolean needGenerateSummary =
                    isWebPageNeedVlm(itemType, itemUuid, fromPkg);
            // Web items. The source package picks the request type: the shopping list gives 1, the
            // video list gives 3, the social list or a qualifying page gives 2 (article), and
            // anything else gives 0 with a screenshot. A package that appears in several lists
            // takes the first match in that order.
            if (itemType == 12 || itemType == 5 || needGenerateSummary) {
                Logger4.logInfo(TAG, "generateSummary: WEB_URL");
                Logger4.logInfo(TAG, "generateURLSummary call");
                String imagePath = "";
                String fromPkg2 = itemEntity.from_pkg;
                int requestType = TYPE_IMAGE;
                String itemText = itemEntity.text;
                Intent vqaServiceIntent = new Intent(context, VLMRequestService.class);
                vqaServiceIntent.putExtra("itemUuid", itemEntity.item_uuid);
                vqaServiceIntent.putExtra("itemName", itemEntity.item_name);
                if (AppLists.shoppingApps.contains(fromPkg2)) {
                    Logger4.logInfo(TAG, "generateURLSummary: GOODS_APK_LIST");
                    requestType = 1;
                    imagePath = CommonUtils2.getScreenshotPath(itemEntity.item_uuid);
                } else if (AppLists.videoApps.contains(fromPkg2)) {
                    Logger4.logInfo(TAG, "generateURLSummary: VIDEO_APK_LIST");
                    requestType = 3;
                    imagePath = CommonUtils2.getScreenshotPath(itemEntity.item_uuid);
                } else if ((AppLists.socialApps.contains(fromPkg2) || needGenerateSummary)) {
                    Logger4.logInfo(TAG, "generateURLSummary: ARTICLE_APK_LIST");
                    // Becomes true only once the article inputs are ready. Only types 5 and 12
                    // reach this branch, and type 12 always succeeds, so a missing note row for
                    // type 5 is the only way to reach the failure block below.
                    boolean hasSendRequest = false;
                    if (itemEntity.item_type == 5) {
                        Logger4.logInfo(TAG, "generateURLSummary: ARTICLE_APK_LIST WEB_PAGE");
                        // Reads the note row for this uuid. Its htmlContent feeds both the
                        // cover-image choice and the extracted text.
                        NoteDao deleteRecordDao = AppDatabase.getInstance(context).getDao8();
                        String noteUuid = itemEntity.item_uuid;
                        NoteEntity bean = deleteRecordDao.getByUuid(noteUuid);
                        if (bean == null) {
                            Logger4.logWarning(TAG, "getNoteData note is null.");
                        } else {
                            // The cover image chosen from the stored HTML may be empty or absent
                            // on disk. In that case the disk fallback below runs, and for an
                            // article an empty result ends as the marker path.
                            imagePath = LogicUtils.instance.selectCoverImageInWeb(bean.htmlContent, itemEntity.item_uuid);
                            Document docments = Jsoup.parse(bean.htmlContent);
                            // Script, style, noscript and template elements are removed before the
                            // traversal, so their contents never reach the summary text.
                            Iterator iterator = docments.select("script, style, noscript, template").iterator();
                            while (iterator.hasNext()) {
                                ((Element) iterator.next()).remove();
                            }
                            StringBuilder textBuilder = new StringBuilder();
                            HtmlTextVisitor textVisitor = new HtmlTextVisitor(textBuilder);
                            // NodeTraversor walks every node under body, and HtmlTextVisitor
                            // collects the text into textBuilder.
                            NodeTraversor.traverse(textVisitor, docments.body());
                            String rawText = textBuilder.toString();
                            // Blank lines are cleaned in two passes. The first pass turns each
                            // line that holds only spaces or tabs, ending in LF or CRLF, into a
                            // bare newline. The second pass squeezes runs of newlines down to one.
                            // Example: "a\n  \n\nb" becomes "a\n\n\nb" and then "a\nb". The
                            // trimmed result replaces the item's own text as itemText.
                            rawText = rawText.replaceAll( "(?m)^[ \\t]*\\r?\\n", "\n");
                            rawText = rawText.replaceAll("\\n{2,}", "\n");
                            itemText = rawText.trim();
                            requestType = 2;
                            hasSendRequest = true;
                        }
                    } else if (itemEntity.item_type == 12) {
                        Logger4.logInfo(TAG, "generateURLSummary: ARTICLE_APK_LIST WEB_URL");
                        requestType = 2;
                        String getUuid = itemEntity.item_uuid;
                        // For a saved URL, the cover image stored for the uuid is preferred and
                        // the screenshot is the fallback. Whether the file exists on disk is
                        // checked later, not here.
                        imagePath = CommonUtils2.getCoverImagePathByUuid(getUuid);
                        if (TextUtils.isEmpty(imagePath)) {
                            imagePath = CommonUtils2.getScreenshotPath(itemEntity.item_uuid);
                        }
                        hasSendRequest = true;
                    }
                    if (!hasSendRequest) {
                        Logger4.logWarning(TAG, "generateSummary: generateURLSummary hasSendRequest failed");
                        // The failure is reported only to a callback already registered for this
                        // uuid; with no such callback the item is dropped quietly. In both cases
                        // continue skips the Intent, so the service is never started for this
                        // item.
                        if (hasRegisterCallback) {
                            SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                            String uuid = itemEntity.item_uuid;
                            StringResultCallback callback = requestManager.getVqaCallback(uuid);
                            if (callback != null) {
                                callback.onError("imagePath-failed", "generateURLSummary: path is empty");
                                SummaryRequestManager.reportSummaryError("VLM", itemEntity.item_uuid, "imagePath-failed");
                            }
                        }
                        continue;
                    }
                } else {
                    Logger4.logInfo(TAG, "generateURLSummary: default");
                    requestType = 0;
                    imagePath = CommonUtils2.getScreenshotPath(itemEntity.item_uuid);
                }
                // Fallback when the chosen image is missing on disk. The stored base64 thumbnail
                // is decoded into <urlCollectPath>/<uuid>.jpg. Every failure leaves imagePath
                // empty; only an article's empty path is then replaced by the marker below.
                if (TextUtils.isEmpty(imagePath) || !(new File(imagePath)).exists()) {
                    Logger4.logWarning(TAG, "generateURLSummary: path is empty.");
                    // The database handle comes from the application instance, not from the
                    // context passed in.
                    AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                    WorkSpaceItemDaoImpl dao9 = (WorkSpaceItemDaoImpl) appDatabase.getDao13();
                    String uuid = itemEntity.item_uuid;
                    // The item is read again by uuid, and the thumbnail is taken from that stored
                    // row.
                    WorkSpaceItemEntity workSpaceItemEntity = dao9.findByUuid(uuid);
                    if (workSpaceItemEntity == null) {
                        Logger4.logWarning(TAG, "getThumbnailImagePath: workSpaceItemEntity is null, return.");
                        imagePath = "";
                    } else {
                        String thumbnail = workSpaceItemEntity.getThumbnail();
                        if (!TextUtils.isEmpty(thumbnail)) {
                            String uuid2 = itemEntity.item_uuid;
                            String fileName = uuid2 + ".jpg";
                            String filePath = CollectCenterUtils.getUrlCollectPath(itemEntity.item_uuid);
                            File fileDir = new File(filePath);
                            // If createFolder returns false, no file is written and imagePath is
                            // left empty.
                            if (!FileUtils3.createFolder(fileDir)) {
                                Logger4.logError(TAG, "getThumbnailImagePath fail,folder not exist or context is null");
                                imagePath = "";
                            } else {
                                filePath = (filePath + File.separator + fileName);
                                try {
                                    // try-with-resources closes the stream before imagePath is
                                    // set, so the path is taken only after the bytes are written
                                    // and flushed. Base64.decode throws IllegalArgumentException
                                    // on malformed input, and the catch below turns that into an
                                    // empty path.
                                    try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                                        byte[] thumbnailBytes = Base64.decode(thumbnail, Base64.DEFAULT);
                                        fileOutputStream.write(thumbnailBytes);
                                        fileOutputStream.flush();
                                    }
                                    imagePath = filePath;
                                } catch (Exception e) {
                                    MessageFormats.logErrorMessage(e,
                                            new StringBuilder("getThumbnailImagePath: failed to save thumbnail file "), TAG);
                                    imagePath = "";
                                }
                            }
                        } else {
                            Logger4.logWarning(TAG, "getThumbnailImagePath: thumbnailBase64 is empty, return.");
                            imagePath = "";
                        }
                    }
                    if (TextUtils.isEmpty(imagePath) && requestType == 2) {
                        // Nothing usable was found for an article, so a non-empty marker is
                        // stored instead. In sendRequest's requestType 2 branch, a path containing
                        // "imagePath" skips the upload and summarizes itemText alone.
                        imagePath = "imagePath";
                    }
                }
                // These extras are the service's inputs. requestType matches a case in
                // sendRequest. hasCallback is only ever put as true; sendRequest reads it with a
                // false default, so a missing extra means false.
                vqaServiceIntent.putExtra("imagePath", imagePath);
                vqaServiceIntent.putExtra("requestType", requestType);
                vqaServiceIntent.putExtra("itemText", itemText);
                vqaServiceIntent.putExtra("needShowCapsule", false);
                vqaServiceIntent.putExtra("isHistoryData", isHistoryData);
                if (hasRegisterCallback) {
                    vqaServiceIntent.putExtra("hasCallback", true);
                }
                SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                String uuid = itemEntity.item_uuid;
                // The Intent is stored under the uuid before the service starts. sendRequest looks
                // it up by uuid and fails with intent-failed when it is absent, so this order must
                // be kept.
                requestManager.setVqaServiceIntent(vqaServiceIntent, uuid);
                // As the platform requires, startForegroundService obliges the started service to
                // call startForeground promptly.
                context.startForegroundService(vqaServiceIntent);
            } else if (itemType == 2 || itemType == 9) {
                Logger4.logInfo(TAG, "generateSummary: IMAGE");
                Intent vqaServiceIntent = new Intent(context, VLMRequestService.class);
                vqaServiceIntent.putExtra("itemUuid", itemEntity.item_uuid);
                vqaServiceIntent.putExtra("itemName", itemEntity.item_name);
                vqaServiceIntent.putExtra("itemText", itemEntity.text);
                vqaServiceIntent.putExtra("imagePath", itemEntity.path);
                vqaServiceIntent.putExtra("requestType", 0);
                vqaServiceIntent.putExtra("needShowCapsule", false);
                vqaServiceIntent.putExtra("isHistoryData", isHistoryData);
                if (hasRegisterCallback) {
                    vqaServiceIntent.putExtra("hasCallback", true);
                }
                // The list is copied into a new ArrayList because putStringArrayListExtra takes an
                // ArrayList. In case 0, sendRequest reuses these ids instead of uploading the
                // image again.
                if (resourceIds != null) {
                    vqaServiceIntent.putStringArrayListExtra("resourceIds", new ArrayList<>(resourceIds));
                }
                SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                String uuid = itemEntity.item_uuid;
                requestManager.setVqaServiceIntent(vqaServiceIntent, uuid);
                context.startForegroundService(vqaServiceIntent);
            } else if (itemType == 4) {
                Logger4.logInfo(TAG, "generateSummary: audio");
                Intent vqaServiceIntent = new Intent(context, VLMRequestService.class);
                vqaServiceIntent.putExtra("itemUuid", itemEntity.item_uuid);
                vqaServiceIntent.putExtra("itemName", itemEntity.item_name);
                vqaServiceIntent.putExtra("itemText", itemEntity.text);
                vqaServiceIntent.putExtra("imagePath", itemEntity.path);
                vqaServiceIntent.putExtra("requestType", 7);
                vqaServiceIntent.putExtra("needShowCapsule", false);
                vqaServiceIntent.putExtra("isHistoryData", isHistoryData);
                if (hasRegisterCallback) {
                    vqaServiceIntent.putExtra("hasCallback", true);
                }
                if (resourceIds != null) {
                    vqaServiceIntent.putStringArrayListExtra("resourceIds", new ArrayList<>(resourceIds));
                }
                SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                String uuid = itemEntity.item_uuid;
                requestManager.setVqaServiceIntent(vqaServiceIntent, uuid);
                context.startForegroundService(vqaServiceIntent);
            } else if (itemType == 18) {
                Logger4.logInfo(TAG, "generateSummary: RECORDING");
                Intent vqaServiceIntent = new Intent(context, VLMRequestService.class);
                vqaServiceIntent.putExtra("itemUuid", itemEntity.item_uuid);
                vqaServiceIntent.putExtra("itemName", itemEntity.item_name);
                vqaServiceIntent.putExtra("itemText", itemEntity.text);
                vqaServiceIntent.putExtra("imagePath", itemEntity.path);
                vqaServiceIntent.putExtra("requestType", 8);
                vqaServiceIntent.putExtra("needShowCapsule", false);
                vqaServiceIntent.putExtra("isHistoryData", isHistoryData);
                if (hasRegisterCallback) {
                    vqaServiceIntent.putExtra("hasCallback", true);
                }
                if (resourceIds != null) {
                    vqaServiceIntent.putStringArrayListExtra("resourceIds", new ArrayList<>(resourceIds));
                }
                SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                String uuid = itemEntity.item_uuid;
                requestManager.setVqaServiceIntent(vqaServiceIntent, uuid);
                context.startForegroundService(vqaServiceIntent);
            } else if (itemType == 1) {
                Logger4.logInfo(TAG, "generateSummary: DOCUMENT");
                Intent vqaServiceIntent = new Intent(context, VLMRequestService.class);
                vqaServiceIntent.putExtra("itemUuid", itemEntity.item_uuid);
                vqaServiceIntent.putExtra("itemName", itemEntity.item_name);
                vqaServiceIntent.putExtra("itemText", itemEntity.text);
                vqaServiceIntent.putExtra("imagePath", itemEntity.path);
                vqaServiceIntent.putExtra("requestType", 5);
                vqaServiceIntent.putExtra("needShowCapsule", false);
                vqaServiceIntent.putExtra("isHistoryData", isHistoryData);
                if (hasRegisterCallback) {
                    vqaServiceIntent.putExtra("hasCallback", true);
                }
                SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                String uuid = itemEntity.item_uuid;
                requestManager.setVqaServiceIntent(vqaServiceIntent, uuid);
                context.startForegroundService(vqaServiceIntent);
            }else if (itemType == 20) {
                Logger4.logInfo(TAG, "generateSummary: VIDEO_ANALYSIS");
                String path = "";
                AppDatabase appDatabase = AppDatabase.getInstance(context);
                AttachDao dao1 = appDatabase.getDao1();
                String parentUuid = itemEntity.item_uuid;
                List<String> contentUris = dao1.getContentUrisByParent(parentUuid);
                if (!contentUris.isEmpty()) {
                    path = contentUris.get(0);
                }
                Intent vqaServiceIntent = new Intent(context, VLMRequestService.class);
                vqaServiceIntent.putExtra("itemUuid", itemEntity.item_uuid);
                vqaServiceIntent.putExtra("itemName", itemEntity.item_name);
                vqaServiceIntent.putExtra("itemText", itemEntity.text);
                vqaServiceIntent.putExtra("imagePath", path);
                vqaServiceIntent.putExtra("requestType", 9);
                vqaServiceIntent.putExtra("needShowCapsule", true);
                vqaServiceIntent.putExtra("isHistoryData", isHistoryData);
                vqaServiceIntent.putExtra("from_desc", itemEntity.from_desc);
                if (hasRegisterCallback) {
                    vqaServiceIntent.putExtra("hasCallback", true);
                }
                if (resourceIds != null) {
                    vqaServiceIntent.putStringArrayListExtra("resourceIds", new ArrayList<>(resourceIds));
                }
                SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                String uuid = itemEntity.item_uuid;
                requestManager.setVqaServiceIntent(vqaServiceIntent, uuid);
                context.startForegroundService(vqaServiceIntent);
            } else if (itemType == 6 || itemType == 10) {
                MessageFormats.logInfoInt(itemType, "generateSummary: text type = ",TAG);
                String getUuid = itemEntity.item_uuid;
                StringResultCallback callback = new DefaultRequestCallback(getUuid, isHistoryData, 0);
                if (hasRegisterCallback) {
                    SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                    String uuid = itemEntity.item_uuid;
                    callback = requestManager.getVqaCallback(uuid);
                }
                if (callback == null) {
                    continue;
                }
                SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
                String uuid = itemEntity.item_uuid;
                // True when no LLM callback is registered for this uuid yet. Only then is a new
                // summary task (DispatchRunnable5 mode 2) submitted.
                boolean hasSendRequest = requestManager.getLlmCallback(uuid) == null;
                if (hasSendRequest) {
                    SummaryRequestManager requestManager2 = SummaryRequestManager.getInstance();
                    String uuid2 = itemEntity.item_uuid;
                    requestManager2.setLlmCallback(uuid2, callback);
                    LlmSummaryHelper summaryState = new LlmSummaryHelper();
                    summaryState.pending = false;
                    ThreadPoolManager.getInstance().execute(
                            new DispatchRunnable5(summaryState, context, itemEntity, hasRegisterCallback));
                } else {
                    // A task for this uuid is already pending. The old LLM callback is cancelled
                    // and the new one is stored in its place, and no second task is queued.
                    SummaryRequestManager requestManager2 = SummaryRequestManager.getInstance();
                    String uuid2 = itemEntity.item_uuid;
                    requestManager2.getLlmCallback(uuid2).onCancel();
                    SummaryRequestManager requestManager3 = SummaryRequestManager.getInstance();
                    String uuid3 = itemEntity.item_uuid;
                    requestManager3.setLlmCallback(uuid3, callback);
                }
            }
        }
    }

    public static void saveAttach(int dataType, String data,String parentUuid) {
        AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        AttachDao attachDao = appDatabase.getDao1();
        EntityAttach attach = attachDao.findByParentAndType(dataType, parentUuid);
        Object[] logArgs = new Object[1];
        logArgs[0] = StringHelpers.concatTwo("insertContact: ", data);
        DebugLog.logDebug(TAG, logArgs);
        if (attach == null) {
            attach = new EntityAttach();
            attach.uuid = NotesHtmlUtils.generateUuid();
            attach.mimetype = "text/*";
            attach.parentUuid = parentUuid;
            attach.data1 = data;
            attach.dirty = 1;
            attach.attachType = dataType;
            attachDao.insertAttach(attach);
        } else {
            attach.data1 = data;
            attachDao.updateAttach(attach);
        }
    }

    /**
     * Builds address entries from schedule locations and saves them as attachment type 107 under
     * the parent uuid passed in data. Each non-empty location becomes both the detail address and
     * the place name, with an empty category. Example: three schedules with locations "A", "" and
     * "B" give two entries. Nothing is written when the list is null or empty or no location is
     * set, so an earlier type 107 attachment stays as it was.
     */
    public static void extractScheduleAddresses(List<ScheduleBean.DataBean> dataBeanList,String data, Gson gson) {
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            Logger4.logWarning(TAG, "extractAndInsertScheduleAddress: dataBeanList is null or empty");
            return;
        }
        List<AddressEntityBean.DataBean> addressList = new ArrayList<>();
        for (ScheduleBean.DataBean dataBean : dataBeanList) {
            String location = dataBean.getLocation();
            if (!TextUtils.isEmpty(location)) {
                AddressEntityBean.DataBean uuid = new AddressEntityBean.DataBean();
                uuid.setDetailAdd(location);
                uuid.setAddName(location);
                uuid.setCatgory("");
                addressList.add(uuid);
            }
        }
        if (!addressList.isEmpty()) {
            AddressEntityBean addressEntityBean = new AddressEntityBean();
            addressEntityBean.setCode("0");
            addressEntityBean.setData(addressList);
            String addressJson = gson.toJson(addressEntityBean);
            DebugLog.logDebug(TAG, StringHelpers.concatTwo("schedule address data:", addressJson));
            VlmRequestHandler.saveAttach(107,addressJson,data);
        }
    }
    /**
     * Maps each JSON object to an address entry, copying the detail address, place name and
     * category from three Chinese keys when they are present; an absent key leaves its field
     * unset. An element that is not an object makes getJSONObject throw, and the catch then
     * returns the raw array text instead of a partial result. Only JSONException is caught here.
     */
    public static String convertArrayToAddressJson(JSONArray dataArray) {
        try {
            AddressEntityBean addressEntityBean = new AddressEntityBean();
            addressEntityBean.setCode("0");
            List<AddressEntityBean.DataBean> dataBeanList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject itemObj = dataArray.getJSONObject(i);
                AddressEntityBean.DataBean dataBean = new AddressEntityBean.DataBean();
                if (itemObj.has("详细地址")) {
                    dataBean.setDetailAdd(itemObj.getString("详细地址"));
                }
                if (itemObj.has("地点名称")) {
                    dataBean.setAddName(itemObj.getString("地点名称"));
                }
                if (itemObj.has("类别")) {
                    dataBean.setCatgory(itemObj.getString("类别"));
                }
                dataBeanList.add(dataBean);
            }
            addressEntityBean.setData(dataBeanList);
            // Code "0" is set on every converted result before BeanJsonUtils serializes the bean.
            return BeanJsonUtils.beanToJson(addressEntityBean);
        } catch (JSONException e) {
            Logger4.logError("insertadd",
                    "convertArrayToAddEntityJson error: " + e.getMessage());
            return dataArray.toString();
        }
    }
    /**
     * Accepts a mixed array. A nested array is read as a name and phone pair, an object is read
     * through several key fallbacks, and any other element is logged and skipped. A JSONException
     * on one element skips only that element. Any other exception abandons the conversion and
     * returns the raw array text. The result code is "0".
     */
    public static String convertArrayToContactJson(JSONArray dataArray) {
        try {
            ContactBean contactBean = new ContactBean();
            contactBean.setCode("0");
            List<ContactBean.DataBean> dataBeanList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                try {
                    Object item = dataArray.get(i);
                    if (item instanceof JSONArray) {
                        JSONArray contactArray = (JSONArray) item;
                        // A pair needs at least two entries, and any further entries are ignored.
                        // Pair contacts are marked as not yet inserted without asking
                        // CalendarUtils.
                        if (contactArray.length() >= 2) {
                            ContactBean.DataBean dataBean = new ContactBean.DataBean();
                            dataBean.setContactName(contactArray.getString(0));
                            dataBean.setPhoneNumber(contactArray.getString(1));
                            dataBean.setHasInsertContact(false);                            dataBeanList.add(dataBean);
                        } else {
                            Logger4.logWarning(TAG, "convertArrayToContactJson: contactPair < 2");
                        }
                        continue;
                    }
                    if (item instanceof JSONObject) {
                        JSONObject itemObj = (JSONObject) item;
                        ContactBean.DataBean dataBean = new ContactBean.DataBean();
                        // The name comes from the first non-empty value among four keys tried in
                        // order, one of them "name". optString yields "" for a missing key, so an
                        // absent name ends as an empty string, not null.
                        String contactName = itemObj.optString("名称");
                        if (TextUtils.isEmpty(contactName)) {
                            contactName = itemObj.optString("联系人");
                        }
                        if (TextUtils.isEmpty(contactName)) {
                            contactName = itemObj.optString("name");
                        }
                        if (TextUtils.isEmpty(contactName)) {
                            contactName = itemObj.optString("姓名");
                        }
                        // The phone follows the same pattern over four keys, one of them "phone".
                        // Each if runs only while the value is still empty, so the first non-empty
                        // key wins.
                        String phoneStr = itemObj.optString("电话");
                        if (TextUtils.isEmpty(phoneStr)) {
                            phoneStr = itemObj.optString("phone");
                        }  if (TextUtils.isEmpty(phoneStr)) {
                            phoneStr = itemObj.optString("手机");
                        } if (TextUtils.isEmpty(phoneStr)) {
                            phoneStr = itemObj.optString("手机号");
                        }
                        // 支持多个电话号码，使用半角或全角逗号分隔
                        List<String> phoneNumbers = new ArrayList<>();
                        if (!TextUtils.isEmpty(phoneStr)) {
                            // Splits on ASCII or full-width commas, trims each part and drops
                            // blanks. Example: "123, 456，" gives ["123", "456"], and the single
                            // legacy phone becomes "123".
                            String[] phoneArray = phoneStr.split("[,，]");
                            for (String phone : phoneArray) {
                                String trimmedPhone = phone.trim();
                                if (!TextUtils.isEmpty(trimmedPhone)) {
                                    phoneNumbers.add(trimmedPhone);
                                }
                            }
                        }
                        dataBean.setPhoneNumbers(phoneNumbers);
                        // 兼容旧逻辑，设置第一个电话号码
                        if (!phoneNumbers.isEmpty()) {
                            dataBean.setPhoneNumber(phoneNumbers.get(0));
                        }                        // 支持多个地址
                        List<ContactAddress> addesses = new ArrayList<>();
                        // 优先检查多地址字段
                        String comapnyAddres = itemObj.optString("公司地址");
                        if (!TextUtils.isEmpty(comapnyAddres)) {
                            ContactAddress addressObj = new ContactAddress(
                                    comapnyAddres,
                                    2,
                                    "公司"
                            );
                            addesses.add(addressObj);
                        }
                        String homeAddres = itemObj.optString("住宅地址");
                        if (!TextUtils.isEmpty(homeAddres)) {
                            ContactAddress addressObj = new ContactAddress(
                                    homeAddres,
                                    1,
                                    "住宅"
                            );
                            addesses.add(addressObj);
                        }
                        String otherAddress = itemObj.optString("其他地址");
                        if (!TextUtils.isEmpty(otherAddress)) {
                            ContactAddress addressObj = new ContactAddress(
                                    otherAddress,
                                    3,
                                    "其他"
                            );
                            addesses.add(addressObj);
                        }                        // 如果没有多地址字段，检查旧的单地址字段
                        // The untyped single address (a Chinese key first, then "address") is used
                        // only when none of the typed ones exists, and it is stored as type 3.
                        if (addesses.isEmpty()) {
                            String singleAddress = itemObj.optString("地址");
                            if (TextUtils.isEmpty(singleAddress)) {
                                singleAddress = itemObj.optString("address");
                            }
                            if (!TextUtils.isEmpty(singleAddress)) {
                                ContactAddress addressObj = new ContactAddress(
                                        singleAddress,
                                        3,
                                        "其他"
                                );
                                addesses.add(addressObj);
                            }
                        }
                        dataBean.setAddresses(addesses);
                        // 兼容旧逻辑，设置第一个地址
                        String address = "";
                        int addressType = 0;
                        // Example: with only home and other set, address is the home text and
                        // addressType is 1. With no address at all, they stay "" and 0.
                        if (!addesses.isEmpty()) {
                            ContactAddress firstAddress = addesses.get(0);
                            address = firstAddress.getAddress();
                            addressType = firstAddress.getAddressType();
                        }
                        dataBean.setAddress(address);
                        dataBean.setAddressType(addressType);                        // 提取公司信息
                        // Company, position and email each fall back through their keys, including
                        // "company", "position" and "email". Missing values are stored as empty
                        // strings in the block below.
                        String company = itemObj.optString("公司");
                        if (TextUtils.isEmpty(company)) {
                            company = itemObj.optString("company");
                        }
                        // 提取职位信息
                        String position = itemObj.optString("职位");
                        if (TextUtils.isEmpty(position)) {
                            position = itemObj.optString("position");
                        }
                        if (TextUtils.isEmpty(position)) {
                            position = itemObj.optString("职位");
                        }
                        // 提取邮箱信息
                        String email = itemObj.optString("邮箱");
                        if (TextUtils.isEmpty(email)) {
                            email = itemObj.optString("email");
                        }
                        if (TextUtils.isEmpty(email)) {
                            email = itemObj.optString("邮件");
                        }
                        // An object is kept only if it has a name or a raw phone string. A phone
                        // string made only of commas, such as ",,", passes this test yet yields no
                        // numbers, so that entry is kept with an empty phone.
                        if (!TextUtils.isEmpty(contactName) || !TextUtils.isEmpty(phoneStr)) {
                            dataBean.setContactName(TextUtils.isEmpty(contactName) ? "" : contactName);
                            dataBean.setPhoneNumber(phoneNumbers.isEmpty() ? "" : phoneNumbers.get(0));
                            // 兼容旧的地址和地址类型字段
                            dataBean.setAddress(TextUtils.isEmpty(address) ? "" : address);
                            dataBean.setAddressType(addressType);
                            dataBean.setCompany(TextUtils.isEmpty(company) ? "" : company);
                            dataBean.setPosition(TextUtils.isEmpty(position) ? "" : position);
                            dataBean.setEmail(TextUtils.isEmpty(email) ? "" : email);
                            // 设置联系人是否已经添加过
                            dataBean.setHasInsertContact( CalendarUtils.hasContact(dataBean));
                            dataBeanList.add(dataBean);
                        }
                    } else {
                        Logger4.logWarning(TAG, "convertArrayToContactJson: item " + i + " is not JSON");
                    }
                } catch (JSONException e) {
                    Logger4.logWarning(TAG, "convertArrayToContactJson: error processing item " + i + ": " + e.getMessage());
                }
            }
            contactBean.setData(dataBeanList);
            // A non-JSON exception raised anywhere above, including in CalendarUtils or during
            // serialization, reaches the outer catch, which returns the raw array text.
            return BeanJsonUtils.beanToJson(contactBean);        } catch (Exception e) {
            Logger4.logError("insertContact", "convertArrayToContactJson error: " + e.getMessage());
            return dataArray.toString();
        }
    }

    /**
     * Finishes a describe request for a uuid. Both title and describe must be non-empty, but only
     * label is delivered and saved. The registered VQA callback is fetched before the requesting
     * mark is cleared, and it is notified only on success.
     */
    public static void handleDescribeResult(String uuid, StringResultCallback callback, String title, String describe, String label, boolean cancel) {
        String str = uuid;
        SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
        StringResultCallback callback2 = requestManager.getVqaCallback(str);
        if (TextUtils.isEmpty(describe) || TextUtils.isEmpty(title)) {
            Logger4.logWarning(TAG, "describe or title is null");
            if (callback != null) {
                callback.onError("other", "describe or title is null");
            }
            StringResultCallback callback3 = SummaryRequestManager.getVqaCallbackPage(str);
            // cancel silences only the page callback; the callback passed in still receives the
            // error.
            if (callback3 != null && !cancel) {
                callback3.onError("other", "describe or title is null");
            }
            SummaryRequestManager requestManager4 = SummaryRequestManager.getInstance();
            // The requesting mark is cleared on both outcomes, so sendRequest's duplicate check
            // does not refuse later requests for this uuid.
            SummaryRequestManager.removeVqaRequestingItem(str);
            SummaryRequestManager.reportSummaryError("VLM", str, "other");
            return;
        }
        // On success the order is: page callback, clear the requesting mark, registered VQA
        // callback, success report, then saveSummary storing label under the uuid. The callback
        // passed in is not used on this path.
        StringResultCallback callback4 = SummaryRequestManager.getVqaCallbackPage(str);
        if (callback4 != null) {
            callback4.onSuccess(label);
        }
        SummaryRequestManager requestManager6 = SummaryRequestManager.getInstance();
        SummaryRequestManager.removeVqaRequestingItem(str);
        if (callback2 != null) {
            callback2.onSuccess(label);
        }
        SummaryRequestManager.reportSummarySuccess("VLM", str);
        CommonUtils2.saveSummary("VLM", label, str);
    }

    /**
     * Polls again only while the uuid is still marked as requesting, so clearing that mark ends
     * the chain. A new Handler on the main looper posts a CopyTextTask, built from the same
     * arguments plus 10, after 2000 ms, so the task runs on the main thread.
     */
    public static void scheduleRetry(String uuid, String title, String describe, String label, StringResultCallback callback) {
        SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
        if (!requestManager.isRequesting(uuid)) {
            Logger4.logWarning(TAG, "scheduleRetry: item " + uuid + " is not in requesting list, stop polling");
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        CopyTextTask copyTextTask = new CopyTextTask(uuid, title, describe, label, callback, 10);
        handler.postDelayed(copyTextTask, 2000L);
    }

    /**
     * Reshapes model output into single-line JSON text, and the input must not be null. Raw
     * newlines not preceded by a backslash become the two characters \n. Runs of three or more \n
     * are shortened, a leading ```json\n of 9 characters is cut, and each \n followed by
     * whitespace is dropped. Example: ```json, newline, {, newline, two spaces, "Title":"A",
     * newline, } ends as {"Title":"A"}.
     */
    public static String normalizeJsonText(String jSONArray) {
        // Both replacements target a Keywords key that follows a comma and a raw newline. The
        // first adds the missing opening quote, and the second only removes the newline. Example:
        // ...",\nKeywords" becomes ...","Keywords".
        String jSONArray2 = jSONArray.replace("\",\n" + "Keywords\"", "\",\"" + "Keywords\"");
        String myLabel = jSONArray2.replace("\",\n" + "\"Keywords\"", "\",\"" + "Keywords\"");
        String jSONArray3 = myLabel.replaceAll("(?<!\\\\)\n", "\\\\n");
        // Runs of three or more escaped newlines shrink to exactly two. A \n\n pair survives the
        // whitespace pass below because its first \n is followed by a backslash, not whitespace.
        String findrenhang = jSONArray3.replaceAll("(\\\\n){3,}", "\\\\n\\\\n");
        if (findrenhang.startsWith("```json\\n")) {
            findrenhang = findrenhang.substring(9);
        }
        // The closing fence tested here is the five characters \n```. When it matches, the text is
        // handed to StringHelpers.substringRange with 5 and 0.
        if (findrenhang.endsWith("\\n```")) {
            findrenhang = StringHelpers.substringRange(5, 0, findrenhang);
        }
        String requestManager3 = findrenhang.replaceAll("\\\\n\\s+", "");
        // Escaped newlines left directly before the Title, Describe and Keywords keys, or before a
        // closing brace, are removed, so those tokens follow the previous text directly.
        String renhang4 = requestManager3.replaceAll("\\\\n\"Title\"", "\"Title\"");
        String renhang5 = renhang4.replaceAll("\\\\n\"Describe\"", "\"Describe\"");
        String renhang6 = renhang5.replaceAll("\\\\n\"Keywords\"", "\"Keywords\"");
        String renhang7 = renhang6.replaceAll("\\\\n\\}", "}");
        String renhang8 = renhang7.trim();
        jSONArray = renhang8;
        return jSONArray;
    }

    /**
     * Sends one summary request for a uuid. requestType picks the branch and matches the values
     * set by generateSummary. pathOrUri is a path or URI, and leibie is the text content.
     */
    public static void sendRequest(boolean isHistoryData, VLMRequestService vlmRequestService, int requestType, String pathOrUri, String uuid, String content, String leibie, StringResultCallback callback, ArrayList<String> resourceIds) {
        String itemUuid = uuid;
        // An empty uuid returns without telling any callback and without a report, since every
        // later step is keyed by uuid.
        if (TextUtils.isEmpty(uuid)) {
            Logger4.logWarning(TAG, "sendRequest fail: Parameter verification is illegal");
            return;
        }
        Logger4.logInfo(TAG, "sendRequest call");
        // The token and Intent failures happen before the uuid is marked as requesting, so they
        // report the error but have no mark to clear.
        String token = AccessTokenProvider.getToken(vlmRequestService, "openAiGateway");
        if (TextUtils.isEmpty(token)) {
            Logger4.logWarning(TAG, "sendRequest fail: token is empty");
            if (callback != null) {
                callback.onError("token-failed", "token check failed");
            }
            StringResultCallback callback2 = SummaryRequestManager.getVqaCallbackPage(itemUuid);
            if (callback2 != null) {
                callback2.onError("token-failed", "token check failed");
            }
            SummaryRequestManager.reportSummaryError("VLM", itemUuid, "token-failed");
            return;
        }
        // Identity hash of the callback as passed in, handed to ExtractionCallback together with
        // the callback itself. System.identityHashCode returns 0 for null.
        int oriCallbackHashCode = System.identityHashCode(callback);
        boolean hasCallback = false;
        SummaryRequestManager requestManager = SummaryRequestManager.getInstance();
        Intent serviceIntent = requestManager.getVQAServiceIntent(itemUuid);
        if (serviceIntent == null) {
            Logger4.logWarning(TAG, "sendRequest fail: serviceIntent is null");
            if (callback != null) {
                callback.onError("intent-failed", "serviceIntent check failed");
            }
            StringResultCallback callback3 = SummaryRequestManager.getVqaCallbackPage(itemUuid);
            if (callback3 != null) {
                callback3.onError("intent-failed", "serviceIntent check failed");
            }
            SummaryRequestManager.reportSummaryError("VLM", itemUuid, "intent-failed");
            return;
        }
        // True only when generateSummary put the hasCallback extra; a missing extra reads as
        // false.
        hasCallback = AppUtils3.safeGetBooleanExtra(serviceIntent, "hasCallback", false);
        Logger4.logInfo(TAG, "Callback ori hash code: " + oriCallbackHashCode);
        boolean z = hasCallback;
        MultimodalExtractionClient multimodalExtractionClient = new MultimodalExtractionClient();
        ExtractionCallback extractionCallback = new ExtractionCallback(uuid, callback, oriCallbackHashCode, z, multimodalExtractionClient);
        // A uuid already marked as requesting returns silently before any branch runs, so a
        // request in flight is not duplicated and this caller is not told. From setRequstingItem
        // on, each failure branch clears the mark with removeVqaRequestingItem. A branch that
        // returned without clearing it would block every later request for this uuid.
        boolean hasRequest = requestManager.isRequesting(uuid);
        boolean hasRequest1 = hasRequest;
        if (hasRequest1) {
            return;
        }
        requestManager.setRequstingItem(uuid);
        // These result handlers are built once per call. The image and article upload callbacks
        // receive them, and extractContactAndSchedule uses the schedule and address ones directly
        // in the image-reuse, audio and recording branches.
        VlmContactCallback responseCallback = new VlmContactCallback(uuid,3);
        ScheduleResponseCallback scheduleResponseCallback = new ScheduleResponseCallback(uuid,vlmRequestService);
        MultiFunctionAdapter multiFunctionAdapter = new MultiFunctionAdapter(uuid,17);
        String uuid2 = uuid;
        switch(requestType) {
            case 0: {
                Logger4.logInfo(TAG, "sendRequest RequestType image");
                if (TextUtils.isEmpty(pathOrUri)) {
                    Logger4.logWarning(TAG, "sendRequest fail: Path is empty");
                    if (callback != null) {
                        callback.onError("Path-failed", "Path is empty");
                    }
                    StringResultCallback myCallback = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (myCallback != null) {
                        myCallback.onError("Path-failed", "Path is empty");
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    SummaryRequestManager.reportSummaryError("VLM", uuid2, "Path-failed");
                    return;
                }

                // Non-null resourceIds means the image was already uploaded. The existing ids are
                // reused for extraction with empty text and for schedule and contact extraction,
                // and no upload happens.
                if (resourceIds!= null) {
                    DebugLog.logDebug(TAG,"reuse resourceIds:" + resourceIds);
                    MultiModalExtractionManager.getInstance().requestExtraction(resourceIds,"IMAGE","",extractionCallback);
                    extractContactAndSchedule(isHistoryData, resourceIds,"",scheduleResponseCallback,multiFunctionAdapter);
                } else {
                    if (!TextUtils.isEmpty(pathOrUri)) {
                        // Only extensions accepted by FileUtils.isValidImageFormat are uploaded.
                        // The image is compressed first, and the upload callback receives both the
                        // compressed and the original path. The early return keeps the
                        // format-error handling below from running.
                        String kuozhan2 = CommonUtilMethod.getFileExtension(pathOrUri);
                        if (FileUtils.isValidImageFormat(kuozhan2)) {
                            String compressedPath = ImageCompressUtils.compress(pathOrUri);
                            multimodalExtractionClient.uploadFileForVLM(compressedPath, "IMAGE", new VlmImageUploadCallback(compressedPath, pathOrUri, uuid, extractionCallback, isHistoryData, responseCallback, scheduleResponseCallback, multiFunctionAdapter, callback));
                            return;
                        }
                    }
                    // For an unsupported extension, besides the error callbacks and the report, a
                    // fixed message is saved through saveDocumentSummary together with content.
                    if (callback != null) {
                        callback.onError("format_error", "format_error");
                    }
                    StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (callback7 != null) {
                        callback7.onError("format_error", "format_error");
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    MultiModalExtractionManager.getInstance().saveDocumentSummary(content, "AI总结暂不支持当前文件格式", uuid2);
                    SummaryRequestManager.reportSummaryError("VLM", uuid2, "format_error");
                    return;
                }

                break;
            }
            case 2: {
                Logger4.logInfo(TAG, "sendRequest RequestType article");
                if (TextUtils.isEmpty(pathOrUri)) {
                    Logger4.logWarning(TAG, "sendRequest fail: imagePath is empty");
                    if (callback != null) {
                        callback.onError("imagePath-failed", "imagePath is empty");
                    }
                    StringResultCallback myCallback = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (myCallback != null) {
                        myCallback.onError("imagePath-failed", "imagePath is empty");
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    SummaryRequestManager.reportSummaryError("VLM", uuid2, "imagePath-failed");
                } else if (pathOrUri.contains("imagePath")) {
                    Logger4.logWarning(TAG, "doExtractAISummaryTextArticle: text article");
                    MultimodalExtractionClient extractTool = new MultimodalExtractionClient();
                    ExtractionRequest extractRequest = new  MultimodalExtractionClient.ExtractionRequest();
                    extractRequest.resType = "IMAGE";
                    extractRequest.text = leibie;
                    extractRequest.business = "yoyo_memory";
                    extractRequest.abilities = Arrays.asList("summary", "abstract", "entity");
                    extractTool.extractContent(extractRequest, extractionCallback);
                } else {
                    // A real image path is uploaded. SummaryVlmUploadCallback receives leibie
                    // along with the extraction, contact, schedule and address handlers.
                    multimodalExtractionClient.uploadFileForVLM(pathOrUri, "IMAGE", new SummaryVlmUploadCallback(uuid, leibie, extractionCallback,isHistoryData,responseCallback,scheduleResponseCallback,multiFunctionAdapter,callback));
                }
                break;
            }
            // Goods (1) and video-app (3) screenshots share one path: the image is uploaded and
            // the result goes to VlmUploadCallback. No contact or schedule extraction is started
            // here.
            case 1:
            case 3: {
                Logger4.logInfo(TAG, "sendRequest RequestType goods or video");
                if (TextUtils.isEmpty(pathOrUri)) {
                    Logger4.logWarning(TAG, "sendRequest fail: imagePath is empty");
                    if (callback != null) {
                        callback.onError("imagePath-failed", "imagePath is empty");
                    }
                    StringResultCallback myCallback = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (myCallback != null) {
                        myCallback.onError("imagePath-failed", "imagePath is empty");
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    SummaryRequestManager.reportSummaryError("VLM", uuid2, "imagePath-failed");
                } else {
                    multimodalExtractionClient.uploadFileForVLM(pathOrUri, "IMAGE", new VlmUploadCallback(uuid, extractionCallback, callback));
                }
                break;
            }
            case 4:
                break;
            case 5: {
                Logger4.logInfo(TAG, "sendRequest RequestType document: " + pathOrUri);
                if (TextUtils.isEmpty(pathOrUri)) {
                    Logger4.logWarning(TAG, "sendRequest fail: Path is empty");
                    if (callback != null) {
                        callback.onError("Path-failed", "Path is empty");
                    }
                    StringResultCallback callback8 = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (callback8 != null) {
                        callback8.onError("Path-failed", "Path is empty");
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    SummaryRequestManager.reportSummaryError("VLM", uuid2, "Path-failed");
                } else {
                    // Size gate in bytes. A file above 10 * 1024 * 1024 = 10,485,760 bytes, or of
                    // exactly 0 bytes, ends the request with the SIZE error and the saved message.
                    // Example: a 10,485,761-byte file is refused and a 10,485,760-byte file goes
                    // on. These SIZE exits save a summary message but do not call
                    // reportSummaryError.
                    long size = FileUtils2.getFileSizeBytes(pathOrUri);
                    long MAX_DOCUMENT_SIZE = 10 * 1024 * 1024; // 10MB
                    if (size > MAX_DOCUMENT_SIZE) {
                        Logger4.logWarning(TAG, "Document size exceeds limit: " + size + " bytes");
                        String errorMessage = "未提取到有效文本，暂无法生成AI总结。";
                        // 回调错误信息
                        if (callback != null) {
                            callback.onError("SIZE", errorMessage);
                        }
                        StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                        if (callback7 != null) {
                            callback7.onError("SIZE", errorMessage);
                        }
                        SummaryRequestManager.removeVqaRequestingItem(uuid2);
                        MultiModalExtractionManager.getInstance().saveDocumentSummary(content, errorMessage, uuid2);
                        return;
                    } else if (size == 0) {
                        Logger4.logWarning(TAG, "Document size exceeds limit: " + size + " bytes");
                        String errorMessage = "未提取到有效文本，暂无法生成AI总结。";
                        // 回调错误信息
                        if (callback != null) {
                            callback.onError("SIZE", errorMessage);
                        }
                        StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                        if (callback7 != null) {
                            callback7.onError("SIZE", errorMessage);
                        }
                        SummaryRequestManager.removeVqaRequestingItem(uuid2);
                        MultiModalExtractionManager.getInstance().saveDocumentSummary(content, errorMessage, uuid2);
                        return;
                    }

                    // A file that passes the byte check but has zero content length is refused
                    // with the same message.
                    int fileLength = DocumentLengthUtil.getDocumentContentLength(pathOrUri);
                    if (fileLength == 0) {
                        Logger4.logWarning(TAG, "Document content length is empty");
                        String errorMessage = "未提取到有效文本，暂无法生成AI总结。";
                        // 回调错误信息
                        if (callback != null) {
                            callback.onError("SIZE", errorMessage);
                        }
                        StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                        if (callback7 != null) {
                            callback7.onError("SIZE", errorMessage);
                        }
                        SummaryRequestManager.removeVqaRequestingItem(uuid2);
                        MultiModalExtractionManager.getInstance().saveDocumentSummary(content, errorMessage, uuid2);
                        return;
                    }

                    // 内容长度超过200K限制
                    if (DocumentSizeChecker.isLongDocument(pathOrUri)) {
                        Logger4.logWarning(TAG, "Document content length exceeds 200K limit");
                        String errorMessage = "抱歉，文档体积过大，无法为您总结文档内容。";
                        // 回调错误信息
                        if (callback != null) {
                            callback.onError("SIZE", errorMessage);
                        }
                        StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                        if (callback7 != null) {
                            callback7.onError("SIZE", errorMessage);
                        }
                        SummaryRequestManager.removeVqaRequestingItem(uuid2);
                        MultiModalExtractionManager.getInstance().saveDocumentSummary(content, errorMessage, uuid2);
                        return;
                    }

                    // Documents are uploaded as DOCUMENT, without compression and without contact
                    // or schedule extraction.
                    multimodalExtractionClient.uploadFileForVLM(pathOrUri, "DOCUMENT", new VlmDocumentUploadCallback(uuid, extractionCallback, callback));
                }
                break;
            }
            case 6: {
                Logger4.logInfo(TAG, "sendRequest RequestType COLLECTION");
                // Collection summary. There is no path or size check; the text that
                // getCombinedItemSummaries returns for this uuid is sent with only the summary
                // ability and an empty resType.
                String allSummariesText = MultiModalExtractionManager.getInstance().getCombinedItemSummaries(uuid);
                MultimodalExtractionClient extractTool = new MultimodalExtractionClient();
                ExtractionRequest extractRequest = new  MultimodalExtractionClient.ExtractionRequest();
                extractRequest.resType = "";
                extractRequest.text = allSummariesText;
                extractRequest.business = "yoyo_memory_collection";
                extractRequest.abilities = Arrays.asList("summary");
                extractTool.extractContent(extractRequest, extractionCallback);
                break;
            }
            case 7: {
                Logger4.logInfo(TAG,"sendRequest RequestType audio: imagePath: " + pathOrUri);
                Logger4.logWarning(TAG,"audio content: " + leibie);
                // leibie must hold the audio content. It is passed through
                // AudioUtils.getAudioText, and that result, not leibie, is length-checked and
                // sent.
                if (TextUtils.isEmpty(leibie)) {
                    Logger4.logWarning(TAG, "audio content length is empty");
                    String errorMessage = "抱歉，音频内容未能成功提取文本信息，因此无法进行AI总结";
                    // 回调错误信息
                    if (callback != null) {
                        callback.onError("SIZE", errorMessage);
                    }
                    StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (callback7 != null) {
                        callback7.onError("SIZE", errorMessage);
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    MultiModalExtractionManager.getInstance().saveDocumentSummary(content, errorMessage, uuid2);
                    return;
                }
                String audioText = AudioUtils.getAudioText(leibie);
                int leibie2 = audioText.length();
                // The limit counts characters: 200,000 passes, and 200,001 is refused with the
                // SIZE error.
                if (leibie2 > 200000) {
                    Logger4.logWarning(TAG, "audio content length exceeds 200K limit");
                    String errorMessage = "抱歉，文档体积过大，无法为您总结文档内容。";
                    // 回调错误信息
                    if (callback != null) {
                        callback.onError("SIZE", errorMessage);
                    }
                    StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (callback7 != null) {
                        callback7.onError("SIZE", errorMessage);
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    MultiModalExtractionManager.getInstance().saveDocumentSummary(content, errorMessage, uuid2);
                    return;
                }
                Logger4.logInfo(TAG, "start AISummary: audioText: " + audioText);
                MultiModalExtractionManager.getInstance().requestExtraction(null,"AUDIO",audioText,extractionCallback);
                extractContactAndSchedule(isHistoryData,null,audioText,scheduleResponseCallback,multiFunctionAdapter);
                break;
            }
            case 8: {
                Logger4.logInfo(TAG,"sendRequest RequestType audio: imagePath: " + pathOrUri);
                Logger4.logWarning(TAG,"audio content length is empty: " + leibie);
                // Recordings send leibie directly as the text, under the same 200,000-character
                // limit. Their error summaries are saved with an empty first argument instead of
                // content.
                if (TextUtils.isEmpty(leibie)) {
                    Logger4.logWarning(TAG, "audio content length is empty");
                    String errorMessage = "未提取到有效文本，暂无法生成AI总结。";
                    // 回调错误信息
                    if (callback != null) {
                        callback.onError("SIZE", errorMessage);
                    }
                    StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (callback7 != null) {
                        callback7.onError("SIZE", errorMessage);
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    MultiModalExtractionManager.getInstance().saveDocumentSummary("", errorMessage, uuid2);
                    return;
                }
                if (leibie.length() > 200000) {
                    Logger4.logWarning(TAG, "audio content length exceeds 200K limit");
                    String errorMessage = "抱歉，文档体积过大，无法为您总结文档内容。";
                    // 回调错误信息
                    if (callback != null) {
                        callback.onError("SIZE", errorMessage);
                    }
                    StringResultCallback callback7 = SummaryRequestManager.getVqaCallbackPage(uuid);
                    if (callback7 != null) {
                        callback7.onError("SIZE", errorMessage);
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    MultiModalExtractionManager.getInstance().saveDocumentSummary("", errorMessage, uuid2);
                    return;
                }
                Logger4.logInfo(TAG, "start AISummary: audioText: " + leibie);
                MultiModalExtractionManager.getInstance().requestExtraction(null,"AUDIO",leibie,extractionCallback);
                extractContactAndSchedule(isHistoryData,null,leibie,scheduleResponseCallback,multiFunctionAdapter);
                break;
            }
            case 9: {
                Logger4.logInfo(TAG, "sendRequest RequestType VIDEO_SUMMARY: itemUuid=" + uuid);
                // A VideoInfo must already be registered for this uuid. If it is absent or the
                // path is empty, only the callback passed in is told before the mark is cleared
                // and the error is reported.
                VideoInfoManager videoInfoManager = VideoInfoManager.getInstance();
                VideoInfo videoInfo = videoInfoManager.getVideoInfo(uuid);
                if (videoInfo == null || TextUtils.isEmpty(pathOrUri)) {
                    if (callback != null) {
                        callback.onError("videoInfo-failed", "videoInfo is null or invalid");
                    }
                    SummaryRequestManager.removeVqaRequestingItem(uuid2);
                    SummaryRequestManager.reportSummaryError("VLM", uuid2, "videoInfo-failed");
                } else {
                    Logger4.logInfo(TAG, "VIDEO_SUMMARY: videoInfo=" + videoInfo);
                    // The content URI is copied into the image directory as videoId + ".jpg", and
                    // that copy is uploaded as an IMAGE. VideoSummaryUrlCallback receives the
                    // service and videoInfo along with the handlers.
                    String filePathUri = FileUtils2.copyFileForPath(Uri.parse(pathOrUri), DirPathConstants.imageDir, videoInfo.videoId + ".jpg");
                    multimodalExtractionClient.uploadFileForVLM(filePathUri, "IMAGE", new VideoSummaryUrlCallback(vlmRequestService, videoInfo, uuid, extractionCallback, callback));
                }
                break;
            }
            // Any value outside 0 to 9 ends with an "other" error, clears the requesting mark and
            // is reported.
            default: {
                Logger4.logWarning(TAG, "sendRequest fail: requestType is invalid");
                if (callback != null) {
                    callback.onError("other", "requestType is invalid");
                }
                StringResultCallback myCallback = SummaryRequestManager.getVqaCallbackPage(uuid);
                if (myCallback != null) {
                    myCallback.onError("other", "requestType is invalid");
                }
                SummaryRequestManager.removeVqaRequestingItem(uuid2);
                SummaryRequestManager.reportSummaryError("VLM", uuid2, "other");
                break;
            }
        }
    }

    /**
     * Starts two independent calls, schedule first and then contact/address, each on its own
     * MultimodalExtractionClient, and returns without waiting. The list named uuid carries
     * resource ids and path carries text. Callers pass ids with empty text for reused images, and
     * null ids with text for audio and recordings. History data skips both calls.
     */
    public static void extractContactAndSchedule(boolean isHistoryData, List<String> uuid,String path, ScheduleResponseCallback scheduleResponseCallback, MultiFunctionAdapter multiFunctionAdapter) {
        if (isHistoryData) {
            Logger4.logInfo(TAG,"extractContactAndSchedule: isHistoryData, return");
            return;
        }

        MultimodalExtractionClient extractionClient = new MultimodalExtractionClient();
        ExtractionRequest message = new  MultimodalExtractionClient.ExtractionRequest();
        message.resourceIds = uuid;
        message.type = "SCHEDULE";
        message.text = path;
        extractionClient.extractSchedule(message,scheduleResponseCallback);

        MultimodalExtractionClient address = new MultimodalExtractionClient();
        ExtractionRequest request = new ExtractionRequest();
        request.resourceIds = uuid;
        request.type = "ADDRESS";
        request.text = path;
        address.extractContact(request,multiFunctionAdapter);
    }

    /**
     * Hands the video description, url and md5 to getVideoSummary, and wraps the same values
     * together with uuid and callback in a VideoSummaryPollingCallback.
     */
    public static void startVideoSummaryPolling(String uuid, String desc, String url, String md5, StringResultCallback callback) {
        Logger4.logInfo(TAG, "startVideoSummaryPolling: videoId=" + url);
        MultiModalExtractionManager.getInstance().getVideoSummary(desc, url, md5,
                new VideoSummaryPollingCallback(uuid, desc, url, md5, callback));
    }
    /**
     * Drops each contact whose phone, after removing "+", "-" and spaces, equals deviceType
     * exactly. Example: deviceType "12345" removes an entry with phone "+1-23 45". An empty
     * deviceType returns the same array object unfiltered. Entries with no phone give "" and are
     * kept. A non-object element makes getJSONObject throw a JSONException to the caller.
     */
    public static  JSONArray filterContactByPhone(JSONArray dataArray, String deviceType) throws JSONException {
        if (TextUtils.isEmpty(deviceType)) {
            return dataArray;
        }
        JSONArray filterArray= new JSONArray();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject itemObj  = dataArray.getJSONObject(i);
            String phoneStr = itemObj.optString("电话");
            if (TextUtils.isEmpty(phoneStr)) {
                phoneStr = itemObj.optString("phone");
            }
            if (!phoneStr.replace("+", "").replace("-", "").replace(" ", "").equals(deviceType)) {
                filterArray.put(itemObj);
            }
        }
        return filterArray;
    }

    /**
     * Types 1, 2, 4, 9, 12, 18 and 20 always qualify, and type 12 does so without the note check
     * that isWebPageNeedVlm would apply. Type 5 qualifies only when isWebPageNeedVlm agrees. Every
     * other type returns false, including 6 and 10, which generateSummary handles through
     * DispatchRunnable5, and so does a null entity.
     */
    public static boolean isNeedGenerateSummary(WorkSpaceItemEntity itemEntity) {
        boolean isNeedSummary = false;
        if (itemEntity == null) {
            Logger4.logWarning(TAG, "isNeedGenerateSummary: entity is null, return false.");
            return false;
        }

        String itemUuid = itemEntity.item_uuid;
        int itemType = itemEntity.item_type;
        String itemFromPkg = itemEntity.from_pkg;
        MessageFormats.logInfoInt(itemType, "isNeedGenerateSummary: type = ",TAG);

        switch (itemType) {
            case 1:
            case 2:
            case 4:
            case 9:
            case 12:
            case 18:
                isNeedSummary = true;
                break;
            case 5:
                isNeedSummary =  isWebPageNeedVlm(itemType, itemUuid, itemFromPkg);
                break;
            case 20:
                isNeedSummary = true;
                break;
            default:
                isNeedSummary = false;
                break;
        }
        return isNeedSummary;
    }

    /**
     * The note lookup runs on the calling thread before the type is checked, so every call costs
     * one query. For types 5 and 12: no note gives false, a non-empty searchContent gives true,
     * and otherwise only one specific source package gives true. Any other type gives false.
     */
    public static boolean isWebPageNeedVlm(int itemType, String itemUuid,String fromPkg) {
        boolean isNeedSummary = false;
        AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        NoteDao deleteRecordDao = appDatabase.getDao8();
        NoteEntity bean = deleteRecordDao.getByUuid(itemUuid);
        switch (itemType) {
            case 5:
            case 12:
                if (bean == null) {
                    Logger4.logWarning(TAG, "getNoteData note is null.");
                    return false;
                } else if (!TextUtils.isEmpty(bean.searchContent)) {
                    Logger4.logInfo(TAG, "isWebPageNeedVLM: web.");
                    isNeedSummary = true;
                    return isNeedSummary;
                }else {
                    if ("com.xingin.xhs".equals(fromPkg)) {
                        Logger4.logInfo(TAG, "isWebPageNeedVLM: xhs web.");
                        isNeedSummary = true;
                        return isNeedSummary;
                    }
                }
                break;
            default:
                Logger4.logWarning(TAG, "isWebPageNeedVLM: item_type is not WEB_PAGE.");
                break;
        }

        return isNeedSummary;
    }
}
