package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The key-value table of the analytics store (send marks, saved maps). Values are text; a map is
 * stored as a JSON object.
 */
public class KeyValueSqliteHandler {
    public static final String TABLE = "key_value";
    /** Creates the table; run by the store's open helper. */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)";

    /** The store's database. */
    public SqliteHelper dbHelper;

    public KeyValueSqliteHandler(SqliteHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /** Stores value under key; first is the new row id (-1 when an existing row was updated), second the rows updated. */
    public static Pair<Long, Integer> putValue(SQLiteDatabase db, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        int updated = db.update(TABLE, values, "key = ?", new String[] {key});
        long rowId = -1L;
        if (updated == 0) {
            values.put("key", key);
            rowId = db.insert(TABLE, null, values);
        }
        return new Pair<>(rowId, updated);
    }

    /** The value under key, or null. */
    public static String queryValue(SQLiteDatabase db, String key) {
        try (Cursor cursor = db.query(TABLE, new String[] {"value"}, "key = ?", new String[] {key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The map stored under key; empty when there is none or it is not a JSON object. */
    public static HashMap<String, String> getItemMap(SQLiteDatabase db, String key) {
        HashMap<String, String> map = new HashMap<>();
        String value = queryValue(db, key);
        if (value == null || value.isEmpty()) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(value);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                map.put(name, json.optString(name));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
