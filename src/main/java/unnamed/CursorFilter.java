/*
 * Filters through a CursorFilterClient: performFiltering asks the client for a cursor and wraps it
 * with its row count, and publishResults hands a new cursor to changeCursor. The client field has
 * to be set before any filtering.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public CursorFilterClient filterClient;

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return this.filterClient.convertToString((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = this.filterClient.runQueryOnBackgroundThread(constraint);
        FilterResults results = new FilterResults();
        // A null cursor gives count 0 and null values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        CursorOwner adapter = this.filterClient;
        Cursor oldCursor = adapter.getCursor();
        Object values = results.values;
        // Null results and the cursor already in place are skipped, so a query that returns no
        // cursor keeps the current data.
        if (values != null && values != oldCursor) {
            adapter.changeCursor((Cursor) values);
        }
    }
}
