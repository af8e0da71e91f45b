/*
 * Routes awareness fence events by their key to one of five handlers. Express-page events are
 * gated by a per-package switch. They then either clear shown capsule notifications or build one
 * memory record per listed code, posting each as a delayed FenceNotifyTask on the main looper.
 * Ticket-page events go straight to AwarenessFenceManager, or, when the package switch is off,
 * wait on the shared TicketObserver, which is subscribed to the "schedule" channel before a
 * privacy dialog is shown and unsubscribes itself on its first delivery. SMS events build a memory
 * object and hand the codes to processExpressCodes, while the two feedback fences send a category
 * and codes to MemoryCollectUtils.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.awareness.client.serviceInterface.FenceEvent;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.ActiveServiceConfigBean;
import com.hihonor.collectcenter.gesturecollect.AwarenessFenceManager;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenceReceiver {
    /**
     * Shared instance; the constructor ignores its argument, so passing null changes nothing.
     */
    public static final FenceReceiver INSTANCE = new FenceReceiver(null);

    /**
     * One observer is reused across ticket events, and onTrigger overwrites its packageName and
     * fenceEvent before each subscription, so a later event replaces an earlier one still waiting.
     */
    public TicketObserver observer = new TicketObserver();
    /**
     * Receives a list of package names from the schedule channel and processes the stored fence
     * event only when that list contains the waiting package.
     */
    public class TicketObserver implements LiveDataResultCallback {
        public String packageName;
        public FenceEvent fenceEvent;

        private TicketObserver() {
        }

        /**
         * The int argument is ignored; it only delegates to the private constructor.
         */
        public TicketObserver(int i) {
            this();
        }

        @Override
        public final void accept(Object obj) {
            Logger4.debug("AwFenceReceiver", MiscUtils.concatObject(obj, "pkgNameList "));
            // A payload that is not an ArrayList skips processing but still reaches the
            // unsubscribe below.
            if (obj instanceof ArrayList) {
                ArrayList arrayList = (ArrayList) obj;
                if (arrayList != null && !arrayList.isEmpty() && !TextUtils.isEmpty(this.packageName)) {
                    // Matching uses equals on the stored name, e.g. a list [a, b] with packageName
                    // b triggers handling, while [a] does not.
                    if (arrayList.contains(this.packageName)) {
                        AwarenessFenceManager.handleTicketPageInfo(this.fenceEvent);
                    }
                }
            }
            // Unsubscribes on every delivery, so one subscription yields at most one handling; it
            // removes the outer field's current observer, which is this instance unless onTrigger
            // replaced it.
            EventBus.channel("schedule").unsubscribe(FenceReceiver.this.observer);
        }

        public void setFenceEvent(FenceEvent fenceEvent) {
            this.fenceEvent = fenceEvent;
        }
    }

    /**
     * The listener argument is neither stored nor used.
     */
    public FenceReceiver(ResultCallbackInterface collectListener) {
    }

    /**
     * Passed to each triggerCollect call from the feedback fences; it only logs the result code
     * and bundle.
     */
    public final ResultCallbackInterface collectCallback = new BundleCallback() {
        @Override
        public final void onCallback(int code, Bundle bundle) {
            Logger4.debug("AwFenceReceiver", "triggerCollect onCallback code:", code, ",bundle:", bundle);
        }
    };

    public void onTrigger(FenceEvent fenceEvent) {
        if (fenceEvent == null) {
            Logger4.error("AwFenceReceiver", "fenceEvent null");
            return;
        }
        String fenceId = fenceEvent.key;
        Logger4.infoFormat("AwFenceReceiver", "onTrigger fenceEvent key:%s", fenceId);
        // A null or empty key stops here, before the extras are read.
        if (TextUtils.isEmpty(fenceId)) {
            Logger4.error("AwFenceReceiver", "fenceId null");
            return;
        }
        BaseBundle bundle = fenceEvent.extras;

        String packageName = bundle.getString("packageName");
        // Stays empty unless the express-page bundle carries a non-empty screenshotUri; that value
        // is then copied into every result bundle of the loop.
        String screenshotUri = "";
        switch (fenceId) {
            case "Collect_Center_Express_Code_Page_Identify":
                Logger4.info("AwFenceReceiver", "express_extra:" + bundle);
                boolean switchOpen = false;
                // Without a package name the switch counts as closed and the event is dropped.
                if (!TextUtils.isEmpty(packageName)) {
                    switchOpen = EnhancedServiceUtil.isSwitchEnabled(CollectCenterApplication.baseInstance, packageName);
                    Logger4.infoFormat("AwFenceReceiver", "packageName:%s, switch: %s", packageName, switchOpen ? "open" : "close");
                }
                if (!switchOpen) {
                    return;
                }
                AwFenceDataUtils awFenceDataUtils = AwFenceDataUtils.INSTANCE;
                int pageState = bundle.getInt("pageState");
                MessageFormats.logInfoInt(pageState, "pageState:", "AwFenceDataUtils");
                // State 0 clears: every id recorded in notificationIds is removed as a capsule
                // notification and the list is emptied, so a second clear finds nothing. State 1
                // builds records, and any other value is only logged.
                if (pageState == 0) {
                    ArrayList list = awFenceDataUtils.notificationIds;
                    for (Integer num : (ArrayList<Integer>) list) {
                        Logger4.info("AwFenceDataUtils", "begin remove id:" + num);
                        CapsuleNotificationManager.getInstance().removeCapsuleNotification(num);
                    }
                    list.clear();
                } else if (pageState != 1) {
                    Logger4.error("AwFenceDataUtils", "getDataExpressByPage pageState:" + pageState);
                } else {
                    String transparentValue = bundle.getString("transparentValue");
                    try {
                        JSONObject transparentJson = new JSONObject(transparentValue);
                        // One memory object is shared by all items. Each iteration overwrites the
                        // title and code keys. Optional per-item keys are cleared before each
                        // item is filled in.
                        JSONObject memory = new JSONObject();
                        // platform and serviceType are read once from transparentValue and apply
                        // to every item; isPickUp(serviceType) picks between the pickup and send
                        // key sets throughout the loop.
                        String platform = transparentJson.optString("platform");
                        String serviceType = transparentJson.optString("serviceType");
                        Logger4.info("AwFenceDataUtils", "platform:" + platform + " serviceType:" + serviceType + " status:" + transparentJson.optString("status"));
                        memory.put("记忆类型", "票据");
                        memory.put("记忆子类", AwFenceDataUtils.isPickUp(serviceType) ? "取件码" : "寄件码");
                        memory.put(AwFenceDataUtils.isPickUp(serviceType) ? "取件状态" : "寄件状态", AwFenceDataUtils.isPickUp(serviceType) ? "待取件" : "待寄件");
                        String listJson = bundle.getString("list");
                        JSONArray items = new JSONArray(listJson);
                        // Read with get and toString so a value that is not a String is still
                        // accepted.
                        Object screenshotValue = bundle.get("screenshotUri");
                        if (screenshotValue != null && !StringUtils2.isEmpty(screenshotValue.toString())) {
                            screenshotUri = screenshotValue.toString();
                            Logger4.info("AwFenceDataUtils", "screenshotUri:" + bundle.get("screenshotUri"));
                        }
                        // Compiled once outside the loop and reused for each item's code.
                        Pattern whitespacePattern = Pattern.compile("\\s");
                        for (int index = 0; index < items.length(); index++) {
                            JSONObject item = items.getJSONObject(index);
                            String courierCompany = item.optString("courierCompany");
                            String pickupCode = item.optString("pickupCode");
                            String pickupLocation = item.optString("pickupLocation");
                            String serviceDate = item.optString("serviceDate");
                            Logger4.info("AwFenceDataUtils", "courierCompany:" + courierCompany + " pickupCode:" + pickupCode + " pickupLocation:" + pickupLocation + " serviceDate:" + serviceDate);
                            // All whitespace is stripped, e.g. "12 3\t4" becomes "1234"; this
                            // stripped value goes into the title, the code key, the result bundle
                            // and the task.
                            String code = whitespacePattern.matcher(pickupCode).replaceAll("");
                            memory.put("记忆标题", AwFenceDataUtils.isPickUp(serviceType) ? "取件码：" + code : "寄件码：" + code);
                            memory.put(AwFenceDataUtils.isPickUp(serviceType) ? "取件码" : "寄件码", code);
                            // Removing these three keys first keeps a value from the previous item
                            // from carrying over when the current item lacks it.
                            memory.remove("取件地址");
                            memory.remove("上门时间");
                            memory.remove("快递平台");
                            if (!StringUtils2.isEmpty(pickupLocation)) {
                                memory.put("取件地址", pickupLocation);
                            }
                            if (!AwFenceDataUtils.isPickUp(serviceType)) {
                                Logger4.info("AwFenceDataUtils", "this is not express pick code");
                                // Only send codes record a visit time, taken as the first
                                // date-time TimeTextParser finds in serviceDate; pickup codes
                                // never set that key.
                                if (!TimeTextParser.extractDateTimes(serviceDate).isEmpty()) {
                                    memory.put("上门时间", TimeTextParser.extractDateTimes(serviceDate).get(0));
                                } else {
                                    Logger4.error("AwFenceDataUtils", "the time is null");
                                }
                            }
                            if (!StringUtils2.isEmpty(courierCompany)) {
                                memory.put("快递平台", courierCompany);
                            }
                            if (!StringUtils2.isEmpty(platform)) {
                                memory.put("网购平台", platform);
                            }
                            memory.put("所有者", "我");
                            JSONObject extraction = new JSONObject();
                            extraction.put("informationExtraction", memory);
                            Bundle result = new Bundle();
                            // The shared memory object is serialized here, so later items changing
                            // it do not alter the content already stored for this item.
                            String content = extraction.toString();

                            result.putString("content", content);
                            result.putString("packagename", bundle.getString("packageName"));
                            result.putString("activityname", bundle.getString("activityName"));
                            result.putString("platform", platform);
                            result.putString("pickupCode", code);
                            result.putString("screenshotUri", screenshotUri);
                            Logger4.info("AwFenceDataUtils", "express result:" + result);

                            // Posting to the main looper makes FenceNotifyTask run on the main
                            // thread whichever thread delivered the event.
                            Handler handler = new Handler(Looper.getMainLooper());
                            // The delay is index times 700, so with three items the tasks run at
                            // 0, 700 and 1400 ms after posting.
                            FenceNotifyTask fenceNotifyTask = new FenceNotifyTask(awFenceDataUtils, code, pickupLocation, serviceDate, serviceType, result, 1);
                            // stagger the notifications 700 ms apart
                            handler.postDelayed(fenceNotifyTask, index * 700L);
                        }
                    } catch (Exception e) {
                        // Any exception, such as a malformed transparentValue or list, stops the
                        // loop; tasks already posted for earlier items still run.
                        MessageFormats.logErrorMessage(e, new StringBuilder("getDataExpressByPage exception occur:"), "AwFenceDataUtils");
                    }
                }
                return;
            case "Collect_Center_Tickets_Page_Identify":
                // Only an explicitly closed memory switch stops here; a null config lets the event
                // through.
                ActiveServiceConfigBean config = ActiveServiceConfigManager.getInstance().getActiveServiceConfig();
                if (config != null && !config.isAwarenessMemoryOpen()) {
                    Logger4.warn("AwFenceReceiver", "onTrigger AwarenessMemory switch is close");
                    return;
                }
                boolean isSwitchEnabled = EnhancedServiceUtil.isSwitchEnabled(CollectCenterApplication.baseInstance, packageName);
                // With the package switch off, handling is deferred: the observer is subscribed
                // before the dialog is shown, and its accept method runs handleTicketPageInfo only
                // if the published list contains this package.
                if (!isSwitchEnabled) {
                    // The field is set when the receiver is constructed; this recreates it if it
                    // has become null.
                    if (this.observer == null) {
                        Logger4.info("AwFenceReceiver", "if awareness process have not restart, init observer hear");
                        this.observer = new TicketObserver();
                    }
                    this.observer.setFenceEvent(fenceEvent);
                    this.observer.packageName = packageName;
                    EventBus.channel("schedule").subscribe(this.observer);
                    EnhancedServiceUtil.showPrivacyDialog(packageName, EnhancedServiceUtil.scheduleDialogContent, "com.hihonor.collectcenter");
                    return;
                }
                AwarenessFenceManager.handleTicketPageInfo(fenceEvent);
                return;
            case "Collect_Center_Sms_Pick_Express":
                Logger4.info("AwFenceReceiver", "sms_extra:" + bundle);
                AwFenceDataUtils smsDataUtils = AwFenceDataUtils.INSTANCE;
                String codeName = "";
                // analyze_result must parse as JSON holding a contentArr array; otherwise a
                // JSONException is thrown and caught below, and nothing is processed.
                String analyzeResult = bundle.getString("analyze_result");
                try {
                    JSONObject resultJson = new JSONObject(analyzeResult);
                    JSONObject memory = new JSONObject();
                    JSONArray contentArr = resultJson.getJSONArray("contentArr");
                    memory.put("记忆类型", "票据");
                    JSONArray codeArray = null;
                    for (int index = 0; index < contentArr.length(); index++) {
                        JSONObject item = contentArr.getJSONObject(index);
                        String itemKey = item.optString("itemKey");
                        // The string switch compares the key's hash first and confirms with
                        // equals, giving keyIndex 0 for pick_up_code, 1 for pick_up_address, 2 for
                        // express_company and -1 for any other key, which is ignored.
                        int hashCode = itemKey.hashCode();
                        int keyIndex = -1;
                        if (hashCode != -182254930) {
                            if (hashCode != 1591195379) {
                                if (hashCode == 1953017134 && itemKey.equals("pick_up_address")) {
                                    keyIndex = 1;
                                }
                            } else if (itemKey.equals("pick_up_code")) {
                                keyIndex = 0;
                            }
                        } else if (itemKey.equals("express_company")) {
                            keyIndex = 2;
                        }
                        if (keyIndex == 0) {
                            // If several pick_up_code items appear, the last one's name and values
                            // win.
                            codeName = item.optString("itemName");
                            codeArray = item.optJSONArray("itemValue");
                        } else if (keyIndex != 1) {
                            if (keyIndex == 2) {
                                String company = "";
                                JSONArray companyValues = item.optJSONArray("itemValue");
                                if (companyValues != null) {
                                    // Only the first value is used; a missing array yields an
                                    // empty string that is still stored.
                                    company = companyValues.optString(0);
                                } else {
                                    Logger4.info("AwFenceDataUtils", "the array is null");
                                }
                                memory.put("快递平台", company);
                            }
                        } else {
                            JSONArray addressValues = item.optJSONArray("itemValue");
                            String location = "";
                            if (addressValues != null) {
                                location = addressValues.optString(0);
                            } else {
                                Logger4.info("AwFenceDataUtils", "the array is null");
                            }
                            memory.put("取件位置", location);
                        }
                    }
                    memory.put("所有者", "我");
                    // Without a pick_up_code item nothing is processed, even if an address or
                    // company was found.
                    if (codeArray != null) {
                        smsDataUtils.processExpressCodes(codeName, codeArray, memory);
                        return;
                    } else {
                        Logger4.error("AwFenceDataUtils", "the expressCodeArray is null");
                        return;
                    }
                } catch (JSONException e) {
                    MessageFormats.logJsonError(e, new StringBuilder("getDataExpressBySms exception occur:"), "AwFenceDataUtils");
                    return;
                }
            case "Collect_Center_Pick_Express_Feed_Back_Fence":
                Logger4.info("AwFenceReceiver", "pick_code_extra:" + bundle);
                // The business value is stringified as it is, so an absent key becomes the text
                // "null" in the codes field.
                Object pickBusiness = bundle.get("business");
                Logger4.info("AwFenceReceiver", "" + pickBusiness);
                Bundle pickBundle = new Bundle();
                pickBundle.putString("category", "取件码");
                pickBundle.putString("codes", String.valueOf(pickBusiness));
                MemoryCollectUtils.triggerCollect(pickBundle, collectCallback);
                return;
            case "Collect_Center_Send_Express_Feed_Back_Fence":
                Logger4.info("AwFenceReceiver", "send_code_extra:" + bundle);
                Object sendBusiness = bundle.get("business");
                Bundle sendBundle = new Bundle();
                sendBundle.putString("category", "寄件码");
                sendBundle.putString("codes", String.valueOf(sendBusiness));
                MemoryCollectUtils.triggerCollect(sendBundle, collectCallback);
                return;
            // Any other fence key is ignored.
            default:
        }
    }
}
