// Stand-in for the phone's brain agent (the system app com.hihonor.brain, its service
// BrainAgentService), a host that this machine lacks. It serves the one-way "ask" transaction that
// unnamed.BrainAgentClient writes and answers through the request's callback binder, as the agent
// searches the app's data: the memories of this app whose text or name holds a word of the request's
// query or of its extraInfo keywords (not the memory that extraInfo names as the request's own), at
// most its limit, in one dataSource group; none matching is an empty dataSource. A run or a test binds
// it as the package's service (StartCommand.install).
package com.hihonor.brain;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import unnamed.TaskExecutor;
import unnamed.WorkSpaceItemDaoImpl;

public final class BrainAgentService extends Service {
    private static final String TAG = "BrainAgentService";
    private static final String DESCRIPTOR = "com.hihonor.library.agent.IAgentService";
    private static final String CALLBACK_DESCRIPTOR = "com.hihonor.library.agent.IAbilityCallback";
    private static final int TRANSACTION_ASK = 1;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_ASK) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String module = data.readString();
            Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
            IBinder callback = data.readStrongBinder();
            String requestBody = params.getString("requestBody", "{}");
            // The agent answers later, from its own thread, as a call from another process would.
            TaskExecutor.getInstance().execute(() -> answer(module, requestBody, callback));
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void answer(String module, String requestBody, IBinder callback) {
        JsonObject request = JsonParser.parseString(requestBody).getAsJsonObject();
        JsonObject extraInfo = request.has("extraInfo") ? request.getAsJsonObject("extraInfo") : new JsonObject();
        Set<String> words = new LinkedHashSet<>();
        addWords(words, request.has("query") ? request.get("query").getAsString() : "");
        if (extraInfo.has("keywords")) {
            for (JsonElement keyword : extraInfo.getAsJsonArray("keywords")) {
                addWords(words, keyword.getAsString());
            }
        }
        String own = extraInfo.has("identifier") ? extraInfo.get("identifier").getAsString() : "";
        int limit = request.has("limit") ? request.get("limit").getAsInt() : Integer.MAX_VALUE;
        JsonArray items = new JsonArray();
        WorkSpaceItemDaoImpl memories = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(this).workSpaceItemDao();
        for (WorkSpaceItemEntityMini memory : memories.getAllMinis()) {
            String found = (Objects.toString(memory.text, "") + " " + Objects.toString(memory.item_name, "")).toLowerCase(Locale.ROOT);
            if (items.size() < limit && !own.equals(memory.item_uuid) && words.stream().anyMatch(found::contains)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", memory.item_uuid);
                item.addProperty("title", memory.item_name);
                items.add(item);
            }
        }
        JsonObject group = new JsonObject();
        group.add("items", items);
        JsonArray dataSource = new JsonArray();
        dataSource.add(group);
        JsonObject body = new JsonObject();
        body.addProperty("resultCode", 0);
        body.addProperty("subCode", "0");
        body.addProperty("sessionId", request.has("sessionId") ? request.get("sessionId").getAsString() : module);
        if ("honor_search_local_search".equals(request.has("businessId") ? request.get("businessId").getAsString() : "")) {
            // The AI search's local search reads this app's group by its source and each memory by
            // its identifier, and the answer's flags: this one answer is its first and its last.
            group.addProperty("source", "collectcenter");
            for (JsonElement item : items) {
                item.getAsJsonObject().add("identifier", item.getAsJsonObject().get("id"));
            }
            body.addProperty("subCodeMsg", "");
            body.addProperty("firstFlag", true);
            body.addProperty("doneFlag", true);
        }
        body.addProperty("dataSource", items.size() == 0 ? "" : dataSource.toString());
        Bundle result = new Bundle();
        result.putString("responseBody", body.toString());
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(CALLBACK_DESCRIPTOR);
            parcel.writeInt(1);
            result.writeToParcel(parcel, 0);
            parcel.writeString(module);
            callback.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            Log.w(TAG, "the caller is gone", e);
        } finally {
            parcel.recycle();
        }
    }

    private static void addWords(Set<String> words, String text) {
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
    }
}
