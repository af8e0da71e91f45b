/*
 * Singleton that sends a feedback event about one memory item to an external content provider.
 * deleteDonatedData builds a JSON payload with the item's id. It takes the intent type from the
 * item's stored struct info, or else from the schedule last set through updateSchedule. It then
 * sends the payload with a new random request id through a provider call. Only
 * IllegalArgumentException, RemoteException and BadParcelableException are caught; they are
 * logged, and the method returns normally.
 */
package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DonateDataManager {

    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built instance.
     */
    public static volatile DonateDataManager instance;
    /**
     * Fallback source for the intent type, set by updateSchedule. It is shared by every call, so
     * it holds whatever was set last.
     */
    public TicketStructModel schedule;

    public static DonateDataManager getInstance() {
        if (instance == null) {
            synchronized (DonateDataManager.class) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and getting the lock.
                if (instance == null) {
                    instance = new DonateDataManager();
                }
            }
        }
        return instance;
    }

    public final void deleteDonatedData(Context context, String str) {
        ConfigStore.info("YoYoSuggestDonateUtil", "donateDataDelete");
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObject2 = new JsonObject();
        JsonObject jsonObject3 = new JsonObject();
        // The payload nests as contentInfo holding an empty data object and the memoryId.
        jsonObject.add("data", jsonObject2);
        jsonObject.addProperty("memoryId", str);
        jsonObject3.add("contentInfo", jsonObject);
        WorkSpaceItemEntity findByUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context.getApplicationContext()).getWorkSpaceItemDao()).findByUuid(str);
        // With no stored item, or empty struct info, the intent type comes from the schedule; if
        // that is null too, the event is sent with no intentType.
        if (findByUuid == null || TextUtils.isEmpty(findByUuid.struct_info)) {
            TicketStructModel ticketStructModel = this.schedule;
            if (ticketStructModel != null) {
                ConfigStore.info("YoYoSuggestDonateUtil", "donateDataDelete structureInfo category=" + ticketStructModel.category + ", subcategory=" + ticketStructModel.subCategory);
                // The intent type is the fixed prefix followed by _category_subcategory; for
                // example, category 2 and subcategory 5 end it with _2_5.
                jsonObject3.addProperty("intentType", "com.hihonor.collectcenter_" + ticketStructModel.category + "_" + ticketStructModel.subCategory);
            } else {
                ConfigStore.warn("YoYoSuggestDonateUtil", "donateDataDelete not add intentType");
            }
        } else {
            try {
                JSONObject jSONObject = new JSONObject(findByUuid.struct_info);
                // optString gives an empty string for a missing key, so the intent type is still
                // built with an empty part instead of failing.
                String optString = jSONObject.optString("记忆类型");
                String optString2 = jSONObject.optString("记忆子类");
                ConfigStore.info("YoYoSuggestDonateUtil", "donateDataDelete category=" + optString + ", subcategory=" + optString2);
                jsonObject3.addProperty("intentType", "com.hihonor.collectcenter_" + optString + "_" + optString2);
            } catch (JSONException e) {
                ConfigStore.warn("YoYoSuggestDonateUtil", "donateDataDelete ex:" + e.getMessage());
            }
        }
        jsonObject3.addProperty("packageName", "com.hihonor.collectcenter");
        jsonObject3.addProperty("beginTime", Long.valueOf(System.currentTimeMillis()));
        jsonObject3.addProperty("eventStatus", "01");
        jsonObject3.addProperty("cpCode", "default");
        // endTime is 10,000,000 ms (about 2.8 hours) past the time read for beginTime. The clock
        // is read twice, so the two values can differ by a few milliseconds.
        jsonObject3.addProperty("endTime", Long.valueOf(System.currentTimeMillis() + 10000000));
        // contentInfo was added at the start, and adding it again replaces it with the same
        // object, so the payload doesn't change.
        jsonObject3.add("contentInfo", jsonObject);
        bundle.putString("data", jsonObject3.toString());
        // Every call sends a new random reqId.
        bundle.putString("reqId", UUID.randomUUID().toString());
        bundle.putString("uri", "");
        try {
            // The unstable client keeps a crash in the provider's process from ending this one; it
            // has to be closed, which the finally block below does.
            ContentProviderClient acquireUnstableContentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse("content://com.hihonor.brain.kitservice.provider.KitProvider"));
            if (acquireUnstableContentProviderClient == null) {
                ConfigStore.warn("YoYoSuggestDonateUtil", "providerNotify, contentProviderClient is null, return");
                return;
            }
            try {
                ConfigStore.info("YoYoSuggestDonateUtil", "donate info:" + bundle);
                Bundle call = acquireUnstableContentProviderClient.call("feedback", "feedbackEvent", bundle);
                ConfigStore.info("YoYoSuggestDonateUtil", "resultCode:" + call.getBoolean("result"));
            } finally {
                // Runs whether the call returns or throws, so the client is always released after
                // being acquired.
                acquireUnstableContentProviderClient.close();
            }
        } catch (IllegalArgumentException unused) {
            ConfigStore.warn("YoYoSuggestDonateUtil", "IllegalArgumentException");
        } catch (RemoteException unused2) {
            ConfigStore.warn("YoYoSuggestDonateUtil", "RemoteException");
        } catch (BadParcelableException unused3) {
            ConfigStore.warn("YoYoSuggestDonateUtil", "BadParcelableException");
        }
    }

    /**
     * Sets the fallback that deleteDonatedData uses when the stored item has no usable struct
     * info; passing null means no intentType is added.
     */
    public void updateSchedule(TicketStructModel ticketStructModel) {
        this.schedule = ticketStructModel;
    }
}
