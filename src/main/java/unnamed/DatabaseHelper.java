package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The network kit's store of analytics events not yet reported: one row per event, its event id
 * and its content as JSON.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static volatile DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "networkkit_events.db", null, 1);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS events");
        onCreate(database);
    }

    /** Stores one event's content under its event id. */
    public void insertEvent(String eventId, String content) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("content", content);
        getWritableDatabase().insert("events", null, values);
    }

    /**
     * Takes the events stored under the id out of the store and returns their contents, oldest
     * first; none gives an empty list.
     */
    public static List<String> queryEvents(String eventId) {
        List<String> events = new ArrayList<>();
        DatabaseHelper helper = instance;
        if (helper == null) {
            return events;
        }
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        try {
            try (Cursor cursor = database.query("events", new String[] {"content"}, "event_id = ?",
                    new String[] {eventId}, null, null, "id")) {
                while (cursor.moveToNext()) {
                    events.add(cursor.getString(0));
                }
            }
            database.delete("events", "event_id = ?", new String[] {eventId});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return events;
    }
}
