/*
 * Runs one of two jobs, chosen by the constructor used. The context form builds a schedule for an
 * item: unless forced, it returns a stored result; otherwise it flattens the item's extra JSON
 * into text and sends that text in an NLU request whose callback receives the result callback. The
 * repository form loads workspace items in a database transaction and then passes the repository's
 * item list to its result callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.collectcenter.magicservice.function.NluRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleTask implements Runnable {
    /**
     * 0 selects the schedule job; any other value takes the item-load path.
     */
    public final int type;
    /**
     * A Context for type 0, the repository for type 1; payload and the two data fields also change
     * meaning with type.
     */
    public final Object owner;
    public final Object payload;
    public final String uuid;
    /**
     * For type 0, true skips the stored result and regenerates.
     */
    public final boolean force;
    public final Serializable primaryData;
    public final Serializable secondaryData;
    public final boolean enabled;

    public ScheduleTask(WorkSpaceItemRepository repository, boolean force, boolean enabled, String uuid, List list, HashSet firstSet, HashSet secondSet) {
        this.type = 1;
        this.owner = repository;
        this.force = force;
        this.enabled = enabled;
        this.uuid = uuid;
        this.payload = list;
        this.primaryData = firstSet;
        this.secondaryData = secondSet;
    }

    public ScheduleTask(Context context, ScheduleResultCallback resultCallback10, String uuid, boolean force, String extraJson, String fallbackText, boolean enabled) {
        this.type = 0;
        this.owner = context;
        this.payload = resultCallback10;
        this.uuid = uuid;
        this.force = force;
        this.primaryData = extraJson;
        this.secondaryData = fallbackText;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        if (i == 0) {
            String extraJson = (String) this.primaryData;
            Context context = (Context) this.owner;
            AppDatabase appDatabase = AppDatabase.getInstance(context);
            ScheduleResultCallback resultCallback10 = (ScheduleResultCallback) this.payload;
            // Failures are reported through the callback, not thrown.
            if (appDatabase == null) {
                resultCallback10.onGenerateError("AppDatabase is null");
                return;
            }
            // The stored schedule is an attachment of type 105 under the item uuid.
            EntityAttach findByParentAndType = ((AttachmentDaoImpl) appDatabase.getDao1()).findByParentAndType(105, this.uuid);
            JSONObject jSONObject = new JSONObject();
            boolean forceRefresh = this.force;
            // A stored result is reused only if it is non-empty JSON whose code is "0"; any other
            // code, or a parse error, falls through to regeneration.
            if (!forceRefresh && findByParentAndType != null && !TextUtils.isEmpty(findByParentAndType.data1)) {
                try {
                    JSONObject jSONObject2 = new JSONObject(findByParentAndType.data1);
                    String optString = jSONObject2.optString("code");
                    Logger4.info("CalendarUtils", "genScheduleWithNotify: code is " + optString);
                    if (TextUtils.equals(optString, "0")) {
                        resultCallback10.onScheduleGenerated(findByParentAndType.data1);
                        return;
                    }
                } catch (JSONException e) {
                    Logger4.error("CalendarUtils", "genScheduleWithNotify: result JSONException");
                }
            }
            // jSONObject stays the empty object from above when extraJson is empty or cannot be
            // parsed.
            StringBuilder sb = new StringBuilder();
            try {
                if (!TextUtils.isEmpty(extraJson)) {
                    jSONObject = new JSONObject(extraJson);
                }
            } catch (JSONException e) {
                Logger4.error("CalendarUtils", "genScheduleWithNotify: result JSONException");
            }
            try {
                // Each key becomes "key:value,", so {"date":"5","place":"x"} gives
                // "date:5,place:x," with a trailing comma; the order follows the JSONObject's key
                // iteration.
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    Object value = jSONObject.get(next);
                    sb.append(next);
                    sb.append(":");
                    sb.append(value.toString());
                    sb.append(",");
                }
            } catch (JSONException e) {
                MessageFormats.logJsonError(e, new StringBuilder("genScheduleWithNotify: result JSONException:"), "CalendarUtils");
            }
            String inputText = sb.toString();
            if (TextUtils.isEmpty(inputText)) {
                // Empty flattened text falls back to the plain text given at construction.
                inputText = (String) this.secondaryData;
            }
            // The ticket model is built from the JSON object even when the text came from the
            // fallback.
            TicketStructModel fromJson = TicketStructModel.fromJson(jSONObject);
            // If both sources are empty, the job ends with an error.
            if (TextUtils.isEmpty(inputText)) {
                resultCallback10.onGenerateError("inputText is null");
                return;
            }
            NluRequest nluRequest = new NluRequest();
            nluRequest.setText(inputText);
            String json = new Gson().toJson(nluRequest);
            NLUFunction nLUFunction = new NLUFunction(context, true);
            // Along with the request JSON, the callback receives the force flag and the stored
            // attachment, which may be null.
            nLUFunction.init(new ScheduleParseCallback(this.enabled, nLUFunction, json, this.uuid, forceRefresh, resultCallback10, fromJson, findByParentAndType, context));
            return;
        }
        WorkSpaceItemRepository workSpaceItemRepository = (WorkSpaceItemRepository) this.owner;
        // Throws NullPointerException here if the repository is null.
        workSpaceItemRepository.getClass();
        AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        List list = (List) this.payload;
        HashSet hashSet = (HashSet) this.primaryData;
        HashSet hashSet2 = (HashSet) this.secondaryData;
        boolean forceLoad = this.force;
        boolean enabledLoad = this.enabled;
        String parentUuid = this.uuid;
        // The loader runs inside one transaction, and the item list is read only after this call
        // returns.
        database.runInTransaction(new WorkspaceItemLoader(workSpaceItemRepository, forceLoad, enabledLoad, database, parentUuid, list, hashSet, hashSet2));
        ArrayList arrayList = workSpaceItemRepository.items;
        ((ResultCallback12) workSpaceItemRepository.dao).onResult(arrayList);
    }
}
