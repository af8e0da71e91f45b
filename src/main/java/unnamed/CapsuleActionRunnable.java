/*
 * Runs one of several follow-up actions for a capsule operation screen, chosen by an action id,
 * against that activity's fields. Actions 1 and 3 record that the contact was inserted and then
 * post a new instance of this class to the main looper, which shows the contact capsule there.
 * Action 2 works from the schedule held by the DonateDataManager singleton. It checks whether that
 * schedule's category pair qualifies and asks the awareness service for location details of the
 * schedule's address. It then builds a nested JSON payload and sends it through a content provider
 * call. Action 2 blocks its calling thread for up to ten seconds while it waits for the location
 * reply.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.AwarenessSnapshot;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.DonateDataCategoryBean;
import com.hihonor.collectcenter.bean.DonateDataConfigBean;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class CapsuleActionRunnable implements Runnable {
    /**
     * Ids 0 to 4 have their own branches. Any other id, including 5 (which action 1 posts), goes
     * to the default branch, which does the same as 4.
     */
    public final int actionId;
    public final CapsuleOperationActivity activity;

    public CapsuleActionRunnable(CapsuleOperationActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CapsuleOperationActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                // Delegates wholly to the activity, passing false.
                activity.insertCalendarEvent(false);
                return;
            case 1:
                // Updates the in-memory contact item first, so that updateContactState sees it
                // already flagged. Id 5 is then posted to the main looper, so the capsule is shown
                // on the main thread after the state update is done.
                activity.contactItem.setHasInsertContact(true);
                CalendarUtils.updateContactState(activity, activity.contactList, activity.itemUuid);
                new Handler(Looper.getMainLooper()).post(new CapsuleActionRunnable(activity, 5));
                return;
            case 2:
                DonateDataManager manager = DonateDataManager.getInstance();
                TicketStructModel info = manager.schedule;
                // Returns when there is no shared schedule or when StringUtils2 reports its
                // category or subcategory as empty. Nothing is sent in that case.
                if (info == null || StringUtils2.isEmpty(info.category) || StringUtils2.isEmpty(manager.schedule.subCategory)) {
                    LogUtils.info("YoYoSuggestDonateUtil", "info is null, return false");
                    return;
                }
                if (manager.schedule != null) {
                    LogUtils.debug("YoYoSuggestDonateUtil", "isNeedDonate: " + manager.schedule.category + " " + manager.schedule.subCategory);
                }
                TicketStructModel bean = manager.schedule;
                String category = bean.category;
                String subCategory = bean.subCategory;
                if (category == null || subCategory == null) {
                    LogUtils.info("YoYoSuggestDonateUtil", "isNeedDonate subCategory is invalid");
                    return;
                }
                DonateDataConfigBean donateConfig = ConstantsHolder.constants.getDonateDataConfig();
                boolean shouldDonateToYoyo = false;
                // When the remote config has a donation list, the schedule qualifies only if one
                // entry matches both category and subcategory exactly. For example, schedule (A,B)
                // against the list [(A,C),(A,B)] matches the second entry. With no match the
                // action ends silently.
                if (donateConfig != null && donateConfig.getDonateScheduleToYoyoList() != null) {
                    Iterator<DonateDataCategoryBean> it = donateConfig.getDonateScheduleToYoyoList().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        DonateDataCategoryBean categoryBean = it.next();
                        if (TextUtils.equals(category, categoryBean.getCategory()) && TextUtils.equals(subCategory, categoryBean.getSubcategory())) {
                            shouldDonateToYoyo = true;
                            break;
                        }
                    }
                    if (!shouldDonateToYoyo) {
                        return;
                    }
                    Log.i("McpManagerKit", LogUtils.formatMessage("YoYoSuggestDonateUtil", "isNeedDonateToYoyo true, category=" + category + ",subCategory=" + subCategory));
                } else {
                    Log.i("McpManagerKit", LogUtils.formatMessage("YoYoSuggestDonateUtil", "isNeedDonateToYoyoNative category=" + category + ",subCategory=" + subCategory));
                    // Without a config list, a fixed built-in rule applies instead. The category
                    // must equal one fixed value, and the subcategory must be one of four fixed
                    // values.
                    if (!"票据".equals(category) || (!"电影票".equals(subCategory) && !"赛事门票".equals(subCategory) && !"景区门票".equals(subCategory) && !"演唱会门票".equals(subCategory))) {
                        return;
                    }
                }
                DonateDataManager donateManager = DonateDataManager.getInstance();
                Context context = activity.getApplicationContext();
                ScheduleBean.DataBean scheduleData = activity.scheduleItem;
                String uuid = activity.itemUuid;
                LogUtils.info("YoYoSuggestDonateUtil", "start donateDataShowToYOYOSuggest");
                // scheduleData comes from the activity and supplies only the isAddCalendar flag.
                // All other event fields come from the manager's shared schedule.
                if (donateManager.schedule == null || scheduleData == null) {
                    LogUtils.info("YoYoSuggestDonateUtil", "tryDonateDataToYOYOSuggest, data is null, return");
                    return;
                }
                String address = donateManager.schedule.address;
                if (address != null) {
                    // Writes the stripped address back into the shared schedule, so later readers
                    // of the manager also see it without "|" characters. For example, "A|B"
                    // becomes "AB". The stripped value is then used both as the route destination
                    // and as the payload's location field.
                    donateManager.schedule.address = address.replace("|", "");
                }
                WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                // The stored item with the activity's uuid supplies the source package, source uri
                // and from_desc used further down.
                NoteRecord record = dao.findByUuid(uuid);
                Date now = new Date();
                // The creation time is the current local time in a fixed
                // year-month-day-hour-minute pattern with the device's default locale.
                String showTime = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.getDefault()).format(now);
                Bundle contentProviderData = new Bundle();
                Map<String, String> queryDetailParamsMap = new HashMap<>();
                queryDetailParamsMap.put("keyWord", donateManager.schedule.address);
                Bundle queryMap = new Bundle();
                queryMap.putString("routeType", "poi");
                queryMap.putString("dest", queryDetailParamsMap.get("keyWord"));
                queryMap.putString("city", queryDetailParamsMap.get("city"));
                // Requests the current drive-time snapshot to the address as a POI destination.
                // The callback gets the one-element array and the latch. This thread reads slot 0
                // only after the latch opens or the wait ends.
                AwarenessSnapshot snapshot = new AwarenessSnapshot("queryLocation", "currentDriveTime", queryMap);
                CountDownLatch countDownLatch = new CountDownLatch(1);
                final Bundle[] resultBundles = new Bundle[1];
                LocationQueryCallback callback = new LocationQueryCallback(resultBundles, countDownLatch);
                AwarenessSnapshotRequest request = AwarenessSnapshotRequest.forSnapshot(snapshot, callback);
                AwarenessRequest requestParams = request.toRequest(context);
                AwarenessClient client = AwarenessClient.getInstance(context);
                client.dispatchRequest(requestParams);
                try {
                    // Waits at most 10000 ms. On timeout the slot is cleared so that location and
                    // city stay empty. On interruption the code continues with whatever the slot
                    // holds.
                    if (!countDownLatch.await((long) 10000, TimeUnit.MILLISECONDS)) {
                        resultBundles[0] = null;
                    }
                } catch (InterruptedException e) {
                }
                String location = "";
                String city = "";
                if (resultBundles[0] != null) {
                    Bundle resultBundle = resultBundles[0];
                    // Joins province, city name, area name, address and place name in that order,
                    // with any missing part treated as "". For example, province "P" and city "C"
                    // with the other three absent give "PC". city is taken from the city name
                    // alone.
                    location = ((String) Optional.ofNullable(resultBundle.getString("province")).orElse("")) + ((String) Optional.ofNullable(resultBundle.getString("cityName")).orElse("")) + ((String) Optional.ofNullable(resultBundle.getString("adname")).orElse("")) + ((String) Optional.ofNullable(resultBundle.getString("address")).orElse("")) + ((String) Optional.ofNullable(resultBundle.getString("name")).orElse(""));
                    city = (String) Optional.ofNullable(resultBundle.getString("cityName")).orElse("");
                }
                JsonObject eventDataInfo = new JsonObject();
                JsonObject dataInfo = new JsonObject();
                JsonObject contentInfo = new JsonObject();
                dataInfo.addProperty("isAddCalendar", Boolean.valueOf(scheduleData.isHasInsertCalendar()));
                // The intent type is the fixed package prefix, "_", the category, "_", and the
                // subcategory. For example, category X and subcategory Y give "<prefix>_X_Y". The
                // same string is repeated on the outer wrapper.
                dataInfo.addProperty("intentType", "com.hihonor.collectcenter" + "_" + donateManager.schedule.category + "_" + donateManager.schedule.subCategory);
                dataInfo.addProperty("appSource", record.from_pkg);
                dataInfo.addProperty("miniProgram", "miniProgram");
                dataInfo.addProperty("userName", donateManager.schedule.name);
                dataInfo.addProperty("eventName", donateManager.schedule.title);
                dataInfo.addProperty("location", donateManager.schedule.address);
                JsonObject keyPrivateSwitchs = new JsonObject();
                // Reports which privacy switches are on, with each value true unless SystemUtils
                // says that switch is off. Non-autoCollect sources report two fixed switches.
                // autoCollect sources report the feature switch mapped from the source package (if
                // PackageFeatureMap has one) plus the second fixed switch.
                if (!"autoCollect".equals(donateManager.schedule.source)) {
                    keyPrivateSwitchs.addProperty("com_hihonor_aipluginengine_info_management_collect_center", Boolean.valueOf(!SystemUtils.isSwitchOff("com_hihonor_aipluginengine_info_management_collect_center")));
                    keyPrivateSwitchs.addProperty("com_hihonor_aipluginengine_authorized_application_yoyo", Boolean.valueOf(!SystemUtils.isSwitchOff("com_hihonor_aipluginengine_authorized_application_yoyo")));
                } else {
                    if (new PackageFeatureMap(context).containsKey(record.from_pkg)) {
                        String featureId = (String) new PackageFeatureMap(context).get(record.from_pkg);
                        keyPrivateSwitchs.addProperty(featureId, Boolean.valueOf(!SystemUtils.isSwitchOff(featureId)));
                    }
                    keyPrivateSwitchs.addProperty("com_hihonor_aipluginengine_authorized_application_yoyo", Boolean.valueOf(!SystemUtils.isSwitchOff("com_hihonor_aipluginengine_authorized_application_yoyo")));
                }
                // The switches go in as a JSON string inside a string property, not as a nested
                // object.
                dataInfo.addProperty("key_private_switchs", keyPrivateSwitchs.toString());
                Log.i("McpManagerKit", LogUtils.formatMessage("YoYoSuggestDonateUtil", "donateDataShowToYOYOSuggest private_switchs: " + keyPrivateSwitchs.toString()));
                // The city and location detail are added only when non-blank, so a failed or
                // timed-out location query simply leaves these keys out.
                if (StringUtils3.isNotBlank(city)) {
                    dataInfo.addProperty("dstCity", city);
                }
                if (StringUtils3.isNotBlank(location)) {
                    dataInfo.addProperty("locationDetail", location);
                }
                String startTimeInfo = donateManager.schedule.startTime;
                if (StringUtils3.isNotBlank(startTimeInfo)) {
                    // Splits the start time on a fixed separator character. "A<sep>B" gives begin
                    // A and end B, and any pieces after the second are dropped. A string without
                    // the separator gives begin only. A string that is only the separator splits
                    // to an empty array and yields "{}".
                    String[] startTimeList = startTimeInfo.split("到");
                    JsonObject startTimeJson = new JsonObject();
                    if (startTimeList.length > 1) {
                        startTimeJson.addProperty("begin", startTimeList[0]);
                        startTimeJson.addProperty("end", startTimeList[1]);
                    } else if (startTimeList.length == 1) {
                        startTimeJson.addProperty("begin", startTimeList[0]);
                    }
                    dataInfo.addProperty("startTime", startTimeJson.toString());
                }
                dataInfo.addProperty("hallName", donateManager.schedule.roomNumber);
                dataInfo.addProperty("seatNo", donateManager.schedule.seat);
                dataInfo.addProperty("createTime", showTime);
                dataInfo.addProperty("eventStatus", "00");
                dataInfo.addProperty("endTime", donateManager.schedule.endTime);
                dataInfo.addProperty("memoryJumpUrl", "com.hihonor.collectcenter.view.preview.PreviewActivity");
                dataInfo.addProperty("sourceJumpUrl", record.uri);
                // from_desc is read as JSON. Whenever it is non-empty, appUid is added. The
                // transparent value then carries the intent for urlType 1, the userName and path
                // for urlType 2, and only urlType and uid for any other type.
                String description = record.from_desc;
                if (!TextUtils.isEmpty(description)) {
                    int urlType = UiUtils.getJsonInt(description, "urlType");
                    int deepLinkUid = UiUtils.getJsonInt(description, "uid");
                    dataInfo.addProperty("appUid", Integer.valueOf(deepLinkUid));
                    if (urlType == 1) {
                        String deepLink = UiUtils.getJsonString(description, "intent");
                        JSONObject deepLinkObject = new JSONObject();
                        try {
                            deepLinkObject.put("urlType", urlType);
                            deepLinkObject.put("intent", deepLink);
                            deepLinkObject.put("uid", deepLinkUid);
                            dataInfo.addProperty("transparentValue", deepLinkObject.toString());
                        } catch (JSONException e) {
                            StringBuilder message = new StringBuilder();
                            message.append("handleDeepLinkTransparentValue, JSONException:");
                            StringHelpers.logException(e, message, "YoYoSuggestDonateUtil");
                        }
                    } else {
                        if (urlType == 2) {
                            String userName = UiUtils.getJsonString(description, "userName");
                            String path = UiUtils.getJsonString(description, "path");
                            JSONObject miniProgramObject = new JSONObject();
                            try {
                                miniProgramObject.put("urlType", urlType);
                                miniProgramObject.put("userName", userName);
                                miniProgramObject.put("path", path);
                                miniProgramObject.put("uid", deepLinkUid);
                                dataInfo.addProperty("transparentValue", miniProgramObject.toString());
                            } catch (JSONException e) {
                                StringBuilder message = new StringBuilder();
                                message.append("handleDeepLinkTransparentValue, JSONException:");
                                StringHelpers.logException(e, message, "YoYoSuggestDonateUtil");
                            }
                        } else {
                            JSONObject uidObject = new JSONObject();
                            try {
                                uidObject.put("urlType", urlType);
                                uidObject.put("uid", deepLinkUid);
                                dataInfo.addProperty("transparentValue", uidObject.toString());
                            } catch (JSONException e) {
                                StringBuilder message = new StringBuilder();
                                message.append("handleDeepLinkTransparentValue, JSONException:");
                                StringHelpers.logException(e, message, "YoYoSuggestDonateUtil");
                            }
                        }
                    }
                }
                // The event envelope wraps the data with its own random request id. It also
                // carries the item uuid as memoryId and the schedule's source as memoryType.
                eventDataInfo.add("data", dataInfo);
                eventDataInfo.addProperty("reqId", UUID.randomUUID().toString());
                eventDataInfo.addProperty("memoryId", uuid);
                eventDataInfo.addProperty("category", donateManager.schedule.category);
                eventDataInfo.addProperty("subCategory", donateManager.schedule.subCategory);
                eventDataInfo.addProperty("memoryType", donateManager.schedule.source);
                contentInfo.add("contentInfo", eventDataInfo);
                contentInfo.addProperty("intentType", "com.hihonor.collectcenter" + "_" + donateManager.schedule.category + "_" + donateManager.schedule.subCategory);
                contentInfo.addProperty("packageName", "com.hihonor.collectcenter");
                // The validity window starts now and ends 10,000,000 ms later, which is 10,000 s
                // or about 2 h 47 min.
                contentInfo.addProperty("beginTime", Long.valueOf(System.currentTimeMillis()));
                contentInfo.addProperty("eventStatus", "00");
                contentInfo.addProperty("cpCode", "default");
                contentInfo.addProperty("endTime", Long.valueOf(System.currentTimeMillis() + 10000000));
                contentProviderData.putString("data", contentInfo.toString());
                // This outer reqId is a second, separate random UUID, so it differs from the one
                // inside the event envelope.
                contentProviderData.putString("reqId", UUID.randomUUID().toString());
                contentProviderData.putString("uri", "");
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    // An unstable client is used. A null client means the provider could not be
                    // reached, and the action ends without sending.
                    ContentProviderClient providerClient = contentResolver.acquireUnstableContentProviderClient(Uri.parse("content://com.hihonor.brain.kitservice.provider.KitProvider"));
                    if (providerClient == null) {
                        LogUtils.info("YoYoSuggestDonateUtil", "providerNotify, contentProviderClient is null, return");
                        return;
                    }
                    try {
                        LogUtils.debug("YoYoSuggestDonateUtil", "donate info:" + contentProviderData);
                        Bundle bundleNotify = providerClient.call("feedback", "feedbackEvent", contentProviderData);
                        LogUtils.debug("YoYoSuggestDonateUtil", "resultCode:" + bundleNotify.getBoolean("result"));
                    } finally {
                        // Closing in finally releases the client even when the call throws.
                        providerClient.close();
                    }
                } catch (IllegalArgumentException e) {
                    LogUtils.info("YoYoSuggestDonateUtil", "IllegalArgumentException");
                } catch (RemoteException e) {
                    LogUtils.info("YoYoSuggestDonateUtil", "RemoteException");
                } catch (BadParcelableException e) {
                    LogUtils.info("YoYoSuggestDonateUtil", "BadParcelableException");
                }
                return;
            case 3:
                // Same steps as action 1, except that id 4 is posted instead of 5. Both ids end up
                // showing the same contact capsule.
                activity.contactItem.setHasInsertContact(true);
                CalendarUtils.updateContactState(activity, activity.contactList, activity.itemUuid);
                new Handler(Looper.getMainLooper()).post(new CapsuleActionRunnable(activity, 4));
                return;
            case 4:
                // Shows the capsule with the contact item's current name and phone number.
                CapsuleNotificationManager.getInstance().showContactCapsule(activity.contactItem.getContactName(), activity.contactItem.getPhoneNumber());
                return;
            default:
                CapsuleNotificationManager.getInstance().showContactCapsule(activity.contactItem.getContactName(), activity.contactItem.getPhoneNumber());
                return;
        }
    }
}
