// Stand-in for the phone's brain agent (the system app com.hihonor.brain, its service
// BrainAgentService), a host that this machine lacks. It serves the one-way "ask" transaction that
// unnamed.BrainAgentClient writes and answers through the request's callback binder, as the agent
// searches the app's data: the memories of this app whose text or name holds a word of the request's
// query or of its extraInfo keywords (not the memory that extraInfo names as the request's own), at
// most its limit, in one dataSource group; none matching is an empty dataSource. An AI search ask
// whose domain is empty (not limited to this app) also searches the phone's own providers the same
// way: pictures and files from MediaStore, events from CalendarContract (notes have no provider on
// this phone). An AI search ask that asks to generate gets the agent's answer phase after its local
// results: start_cloud_request, then the answer, streamed from its own thread a line at a time (the
// first after a second, then 100 ms apart) with the items it used; its "model" is extractive, one
// line a found item from that item's own text. A run or a test binds it as the package's service
// (StartCommand.install).
package com.hihonor.brain;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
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
    /** The model's time to its first chunk after the cloud request starts, and between two chunks. */
    private static final long FIRST_CHUNK_MILLIS = 1000;
    private static final long CHUNK_MILLIS = 100;

    /** The agent's own thread, which streams the answers; made at the first answer. */
    private Handler streaming;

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
        List<String> lines = new ArrayList<>();
        WorkSpaceItemDaoImpl memories = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(this).workSpaceItemDao();
        for (WorkSpaceItemEntityMini memory : memories.getAllMinis()) {
            if (items.size() < limit && !own.equals(memory.item_uuid)
                    && matches(words, Objects.toString(memory.text, "") + " " + Objects.toString(memory.item_name, ""))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", memory.item_uuid);
                item.addProperty("title", memory.item_name);
                items.add(item);
                lines.add(line(memory.item_name, firstSentence(memory.text)));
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
        if (!"honor_search_local_search".equals(request.has("businessId") ? request.get("businessId").getAsString() : "")) {
            body.addProperty("dataSource", items.size() == 0 ? "" : dataSource.toString());
            send(module, body, callback);
            return;
        }
        // The AI search's local search reads this app's group by its source and each memory by
        // its identifier, and the answer's flags.
        group.addProperty("source", "collectcenter");
        for (JsonElement item : items) {
            item.getAsJsonObject().add("identifier", item.getAsJsonObject().get("id"));
        }
        int found = items.size();
        if (request.has("domain") && request.getAsJsonArray("domain").size() == 0) {
            found += searchPhone(dataSource, words, limit, lines);
        }
        body.addProperty("subCodeMsg", "");
        body.addProperty("firstFlag", true);
        boolean generate = request.has("generate") && request.get("generate").getAsBoolean();
        body.addProperty("doneFlag", found == 0 || !generate);
        body.addProperty("dataSource", found == 0 ? "" : dataSource.toString());
        if (found == 0 || !generate) {
            // No answer to make: this one answer is its first and its last.
            send(module, body, callback);
            return;
        }
        body.addProperty("executionStatus", "complete_local_search");
        send(module, body, callback);
        // Then the cloud phase, which the model streams over time from the agent's own thread:
        // the items that the answer uses come with its first chunk.
        List<JsonObject> phase = new ArrayList<>();
        body.addProperty("firstFlag", false);
        body.addProperty("dataSource", "");
        body.addProperty("executionStatus", "start_cloud_request");
        phase.add(body.deepCopy());
        body.addProperty("subCode", "1");
        body.remove("executionStatus");
        body.addProperty("dataSource", dataSource.toString());
        for (String line : lines) {
            body.addProperty("answer", line + "\n");
            phase.add(body.deepCopy());
            body.addProperty("dataSource", "");
        }
        body.remove("answer");
        body.addProperty("doneFlag", true);
        phase.add(body);
        for (int index = 0; index < phase.size(); index++) {
            JsonObject chunk = phase.get(index);
            long delay = index == 0 ? 0 : FIRST_CHUNK_MILLIS + (index - 1) * CHUNK_MILLIS;
            streaming().postDelayed(() -> send(module, chunk, callback), delay);
        }
    }

    private synchronized Handler streaming() {
        if (streaming == null) {
            HandlerThread thread = new HandlerThread("BrainAgent");
            thread.start();
            streaming = new Handler(thread.getLooper());
        }
        return streaming;
    }

    @Override
    public synchronized void onDestroy() {
        if (streaming != null) {
            streaming.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    /**
     * Adds the groups of the phone's providers' rows whose name (or an event's description or
     * place) holds a word: pictures ("photos") and other files ("file") from MediaStore, events
     * ("calendar") from CalendarContract, each with at most limit rows. Returns how many it added.
     */
    private int searchPhone(JsonArray dataSource, Set<String> words, int limit, List<String> lines) {
        ContentResolver resolver = getContentResolver();
        JsonArray photos = new JsonArray();
        try (Cursor rows = query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE)) {
            while (rows != null && rows.moveToNext() && photos.size() < limit) {
                if (matches(words, rows.getString(1))) {
                    JsonObject item = item(rows.getString(0), rows.getString(1));
                    item.addProperty("show_date_taken", rows.getString(2));
                    item.addProperty("media_type", "1");
                    item.addProperty("orientation", rows.getString(3));
                    item.addProperty("file_path", rows.getString(4));
                    item.addProperty("gallery_data_size", rows.getString(5));
                    photos.add(item);
                    lines.add(line(rows.getString(1), ""));
                }
            }
        }
        JsonArray files = new JsonArray();
        try (Cursor rows = query(resolver, MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE)) {
            while (rows != null && rows.moveToNext() && files.size() < limit) {
                int type = rows.getInt(5);
                String name = rows.getString(1);
                boolean document = type == MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                        || type == MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT;
                if (document && matches(words, name)) {
                    JsonObject item = item(rows.getString(0), name);
                    item.addProperty("dateCreateDisplay", date(rows.getLong(2) * 1000));
                    item.addProperty("size", rows.getString(3));
                    item.addProperty("suffix", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
                    item.addProperty("path", rows.getString(4));
                    files.add(item);
                    lines.add(line(name, ""));
                }
            }
        }
        JsonArray events = new JsonArray();
        try (Cursor rows = query(resolver, CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID,
                CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION, CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND)) {
            while (rows != null && rows.moveToNext() && events.size() < limit) {
                String place = Objects.toString(rows.getString(3), "");
                if (matches(words, rows.getString(1) + " " + Objects.toString(rows.getString(2), "") + " " + place)) {
                    JsonObject item = item(rows.getString(0), rows.getString(1));
                    item.addProperty("description", place);
                    item.addProperty("startDate", rows.getLong(4));
                    item.addProperty("endDate", rows.getLong(5));
                    item.addProperty("dateCreateDisplay", date(rows.getLong(4)));
                    item.addProperty("url", new Intent(Intent.ACTION_VIEW,
                            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, rows.getLong(0))).toUri(Intent.URI_INTENT_SCHEME));
                    events.add(item);
                    lines.add(line(rows.getString(1), place));
                }
            }
        }
        addGroup(dataSource, "photos", photos);
        addGroup(dataSource, "file", files);
        addGroup(dataSource, "calendar", events);
        return photos.size() + files.size() + events.size();
    }

    /** The provider's rows, or null where the phone has no such provider or refuses it. */
    private static Cursor query(ContentResolver resolver, Uri uri, String... columns) {
        try {
            return resolver.query(uri, columns, null, null, null);
        } catch (RuntimeException e) {
            Log.w(TAG, "no rows from " + uri, e);
            return null;
        }
    }

    private static boolean matches(Set<String> words, String text) {
        String found = Objects.toString(text, "").toLowerCase(Locale.ROOT);
        return words.stream().anyMatch(found::contains);
    }

    private static JsonObject item(String identifier, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("identifier", identifier);
        item.addProperty("title", title);
        return item;
    }

    private static void addGroup(JsonArray dataSource, String source, JsonArray items) {
        if (items.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("source", source);
            group.add("items", items);
            dataSource.add(group);
        }
    }

    private String date(long millis) {
        return DateUtils.formatDateTime(this, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /** One line of the answer: the item's name in bold, then what it holds. */
    private static String line(String name, String text) {
        String line = "- **" + markdown(Objects.toString(name, "")) + "**";
        return text.isEmpty() ? line : line + ": " + markdown(text);
    }

    /** The first sentence of a memory's text, on one line. */
    private static String firstSentence(String text) {
        return Objects.toString(text, "").trim().replaceAll("\\s+", " ").split("(?<=[.!?\u3002\uff01\uff1f])\\s*", 2)[0];
    }

    /** The text as literal markdown. */
    private static String markdown(String text) {
        return text.replaceAll("([\\\\`*_\\[\\]<>#])", "\\\\$1");
    }

    /** Hands one response to the asking app through the request's callback. */
    private static void send(String module, JsonObject body, IBinder callback) {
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
