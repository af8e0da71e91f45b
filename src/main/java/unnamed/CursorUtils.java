package unnamed;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name.
 */
public final class CursorUtils {
    private CursorUtils() {
    }

    /**
     * The column's text, or null when the cursor has no such column or the value is NULL.
     */
    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
