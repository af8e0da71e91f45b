package unnamed;

import android.content.ContentValues;

/**
 * Selection values of the analytics event table; empty values select every event.
 */
public final class EventValues {
    private EventValues() {
    }

    public static ContentValues create() {
        return new ContentValues();
    }
}
