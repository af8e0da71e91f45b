/*
 * Performs one of many unrelated actions, chosen by a case index fixed at construction, each time
 * a value is accepted; the target and the accepted value are cast to whatever types that case
 * needs. Most cases are one-line hand-offs: adding to a set, JSON array or view, setting a field
 * or icon, or filling a point. Case 1 builds the result Intent of an address-map screen and, for
 * one edit source, also rewrites a stored row in a Room transaction. Case 3 inserts a workspace
 * item and then posts a task to the main thread. Any index without its own branch stores a string
 * into an AtomicReference.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hihonor.aiso.ui.utils.IaUtils;
import com.hihonor.awareness.client.serviceInterface.FenceState;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;
import com.hihonor.collectcenter.business.personalinfo.UserFilterFlowView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.magictext.OcrResultParserComp;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.Service;
import com.hihonor.intelligent.multilingualtranslation.impl.MultilingualTranslationOfflineImpl;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.Scene;
import com.hihonor.mcs.intelligence.visionkit.data.clippackager.ClipPackageTask;
import com.hihonor.mcs.intelligence.visionkit.data.processingservice.imagerecommender.WallpaperFeatures;
import com.hihonor.voicekit.multilingualtranslation.service.MultilingualTranslationImpl;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONArray;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Consumer whose behaviour is selected by a case index, applied to a fixed target.
 */
public final class DispatchConsumer implements Consumer {
    /**
     * The object each case acts on; its required type differs per case and is only checked by the
     * casts inside accept.
     */
    public final Object target;
    public final int caseId;

    /**
     * No check pairs target with caseId, so a mismatch surfaces only later, as a
     * ClassCastException when accept runs.
     */
    public DispatchConsumer(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.target;
        // The cast types of target and value depend on caseId, and a mismatch throws
        // ClassCastException. Any caseId above 21 falls to the default branch (cases 0, 4, 10-12, 14 and 20 stand in DispatchConsumerUnreached).
        switch (caseId) {
            // The accepted Pair is not read; title and address come from the activity's query pair
            // instead, and when that is null the method returns before any result is set.
            case 1:
                Pair pair = (Pair) value;
                int defaultInt = AddressMapActivity.DEFAULT_INT;
                AddressMapActivity activity = (AddressMapActivity) target;
                Pair pair1 = (Pair) activity.getQueryPair().get();
                if (pair1 == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("cardType", activity.type);
                intent.putExtra("extra_title", (String) pair1.first);
                intent.putExtra("edit_content_result", (String) pair1.second);
                intent.putExtra("extra_from_type", activity.fromType);
                // Location description built from the activity's place fields plus the address
                // text; it is sent as a string extra and, for fromType 4, embedded as an object in
                // the edit event.
                JsonObject object = new JsonObject();
                object.addProperty("name", activity.neighborhood);
                object.addProperty("province", activity.province);
                object.addProperty("city", activity.city);
                object.addProperty("adname", activity.district);
                object.addProperty("address", (String) pair1.second);
                LatLng u = activity.currentLatLng;
                // Coordinates are added to both the Intent and the JSON only when a position is
                // known; otherwise neither carries latitude or longitude.
                if (u != null) {
                    intent.putExtra("latitude", String.valueOf(u.latitude));
                    intent.putExtra("longitude", String.valueOf(activity.currentLatLng.longitude));
                    object.addProperty("latitude", String.valueOf(activity.currentLatLng.latitude));
                    object.addProperty("longitude", String.valueOf(activity.currentLatLng.longitude));
                }
                intent.putExtra("donateDescription", object.toString());
                intent.putExtra("extra_property_id", activity.propertyId);
                intent.putExtra("extra_property_udid", activity.propertyUdid);
                intent.putExtra("extra_property_key", activity.propertyKey);
                intent.putExtra("extra_property_value", activity.propertyValue);
                // For fromType 4 the stored property value is also parsed; if parsing yields null,
                // only an error is logged and no event or database update happens, but the result
                // Intent is still set below.
                if (activity.fromType == 4) {
                    Map map = BeanJsonUtils.jsonToMaps(activity.propertyValue);
                    if (map == null) {
                        Logger4.error("AddressMapActivity", "updateAddressInfo propertyValue is invalid");
                    } else {
                        String s = AppUtils3.safeGetStringExtra(activity.getIntent(), "extra_owner");
                        JsonObject object1 = new JsonObject();
                        // Event fields use fixed labels, with subtype and place name read from the
                        // parsed map and the owner from the launching Intent.
                        object1.addProperty("记忆类型", "位置地点");
                        object1.addProperty("记忆子类", StringUtil2.getMapString("type", map));
                        object1.addProperty("地点名称", StringUtil2.getMapString("name", map));
                        object1.addProperty("所有者", s);
                        object1.add("donateDescription", object);
                        object1.addProperty("dataId", activity.propertyUdid);
                        object1.addProperty("op", "update");
                        String s1 = AppUtils3.safeGetStringExtra(activity.getIntent(), "extra_source_app");
                        // The event source is the caller's tag only when it equals
                        // personalInfoCollection; every other tag, including null, is reported as
                        // yoyo.
                        PersonalInfoRepository.sendProfileEditEvent(object1, TextUtils.equals(s1, "personalInfoCollection") ? s1 : "yoyo");
                        // Only this source also writes back: the map gains the edited address, a
                        // mapped type and, when known, coordinates, and is saved as JSON.
                        if (TextUtils.equals(s1, "personalInfoCollection")) {
                            map.put("detailAddress", pair1.second);
                            map.put("type", PersonalInfoRepository.mapSubCategoryToType(StringUtil2.getMapString("type", map)));
                            LatLng u1 = activity.currentLatLng;
                            if (u1 != null) {
                                map.put("latitude", String.valueOf(u1.latitude));
                                map.put("longitude", String.valueOf(activity.currentLatLng.longitude));
                            }
                            String s2 = activity.propertyUdid;
                            String s3 = BeanJsonUtils.getJsonString(map);
                            // The statement binds the JSON at index 1, the current time at index 2
                            // and the udid at index 3, with bindNull for a null string.
                            PersonalInfoPropertyListener listener = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).personalInfoPropertyDao();
                            long currentTimeMillis = System.currentTimeMillis();
                            PersonalInfoDao dao = (PersonalInfoDao) listener;
                            RoomDatabase db = dao.database;
                            // Room rejects this blocking call if it runs inside a suspending
                            // transaction.
                            db.assertNotSuspendingTransaction();
                            SharedSQLiteStatement sharedStatement = dao.clearStatement;
                            SupportSQLiteStatement supportStatement = sharedStatement.acquire();
                            if (s3 == null) {
                                supportStatement.bindNull(1);
                            } else {
                                supportStatement.bindString(1, s3);
                            }
                            supportStatement.bindLong(2, currentTimeMillis);
                            if (s2 == null) {
                                supportStatement.bindNull(3);
                            } else {
                                supportStatement.bindString(3, s2);
                            }
                            // The update is committed only if executeUpdateDelete returns
                            // normally; the finally block ends the transaction and returns the
                            // shared statement so it can be acquired again even after an
                            // exception.
                            db.beginTransaction();
                            try {
                                supportStatement.executeUpdateDelete();
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                                sharedStatement.release(supportStatement);
                            }
                        }
                    }
                }
                // Reached on every path where the query pair was non-null, including when the
                // property map was invalid.
                activity.setResult(Activity.RESULT_OK, intent);
                return;
            case 2:
                ((Set) target).add((List) value);
                return;
            case 3:
                // An entity is inserted only when duplicate removal reports false; the target task
                // is posted to the main looper either way.
                WorkSpaceItemEntity entity = (WorkSpaceItemEntity) value;
                if (!CollectItemHelper.removeLocalDuplicates(entity)) {
                    EmptyHolder.defaultInstance.getClass();
                    WorkSpaceItemRepository.insertItem(entity);
                }
                new Handler(Looper.getMainLooper()).post((DatabaseMaintenanceTask) target);
                return;
            case 5:
                DeviceManagerClient.bridgeGetDevices((DeviceManagerClient) target, (Device) value);
                return;
            case 6:
                // Only a null value is accepted: it starts a new thread running the target
                // consumer wrapped with index 11; any other value throws ClassCastException.
                if (value == null) {
                    new Thread(new DeferredTaskRunner((Consumer) target, 11)).start();
                    return;
                }
                throw new ClassCastException();
            case 7:
                ((InfoSourceBean) target).setAppIcon((Drawable) value);
                return;
            case 8:
                Bundle bundle = (Bundle) value;
                FenceState state = (FenceState) target;
                // Bundle.getString returns null when the key is absent, so the identifier can be
                // cleared.
                state.identifier = bundle.getString("awareness_fence_identifier");
                return;
            case 9:
                IaUtils.fillRealScreenSize((Point) target, (WindowManager) value);
                return;
            case 13:
                ((JsonArray) target).add((JsonObject) value);
                return;
            case 15:
                Service.addProperty((Service) target, (Property) value);
                return;
            case 16:
                String value2 = (String) value;
                UnderstandHelper.addToJsonArray((JSONArray) target, value2);
                return;
            case 17:
                UnderstandHelper.stripChatType((Scene) target, (List) value);
                return;
            case 18:
                ((UserFilterFlowView) target).addView((View) value);
                return;
            case 19:
                WallpaperFeatures.applyBundle((WallpaperFeatures) target, (Bundle) value);
                return;
            case 21:
                WorkSpaceItemEntity itemData = (WorkSpaceItemEntity) value;
                // A null entity is skipped; otherwise the first device in the target list that the
                // matcher accepts supplies the device type.
                if (itemData != null){
                    // When no device matches, a placeholder DeviceInfo built with "-1" is used, so
                    // orElse always yields an object to read the type from.
                    itemData.device_type = ((DeviceInfo) ((List<DeviceInfo>) target).stream().filter(new DeviceMatcher(itemData, 10)).findFirst().orElse(new DeviceInfo(null, null, "-1", null))).getDevType();
                }
                return;
            // Every caseId without its own branch, negative ones included, lands here; set
            // overwrites any earlier value, and a null string is stored as null.
            default:
                AtomicReference atomicReference = (AtomicReference) target;
                String s = (String) value;
                atomicReference.set(s);
        }
    }
}
