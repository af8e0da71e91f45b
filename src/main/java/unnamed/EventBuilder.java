package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one analytics event of a module: its fields as text, durations under their keys, and the
 * contents of earlier events of the same id that go out with it. save stores it in the
 * DatabaseHelper.
 */
public final class EventBuilder {
    public final DatabaseHelper database;
    public final String module;
    public final String eventId;
    public final JSONObject fields = new JSONObject();
    public final List<String> events = new ArrayList<>();

    public EventBuilder(DatabaseHelper database, String module, String eventId) {
        this.database = database;
        this.module = module;
        this.eventId = eventId;
    }

    public EventBuilder put(String key, String value) {
        try {
            fields.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            NetworkLog.logDebug("EventBuilder", "put failed: " + key);
        }
        return this;
    }

    public EventBuilder putDuration(long duration, String key) {
        return put(key, String.valueOf(duration));
    }

    /** Stores this event, with the earlier ones it carries, under its event id. */
    public void save() {
        try {
            JSONObject event = new JSONObject();
            event.put("module", module);
            event.put("fields", fields);
            event.put("events", new org.json.JSONArray(events));
            database.insertEvent(eventId, event.toString());
        } catch (JSONException e) {
            NetworkLog.logDebug("EventBuilder", "save failed: " + eventId);
        }
    }
}
