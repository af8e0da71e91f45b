package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The analytics SDK's stored events: table "events" of the database file "hianalytics_events.db".
 */
public final class EventDao {
    static final String DATABASE = "hianalytics_events.db";

    /**
     * Deletes the events whose columns equal the given values (all events for empty values) and
     * returns how many were deleted; 0 when no event was ever stored.
     */
    public int deleteEvents(ContentValues values) {
        Context context = SdkEnvironment.getContext();
        if (context == null) {
            return 0;
        }
        File file = context.getDatabasePath(DATABASE);
        if (!file.exists()) {
            return 0;
        }
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (String key : values.keySet()) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(key).append("=?");
            args.add(values.getAsString(key));
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            int deleted = db.delete("events", where.length() == 0 ? null : where.toString(), args.toArray(new String[0]));
            EventCounter.totalCount = Math.max(0, EventCounter.totalCount - deleted);
            return deleted;
        }
    }
}
