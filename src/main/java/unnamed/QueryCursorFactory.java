/*
 * Four-argument callback that builds an SQLiteCursor from the driver, the edit table and the
 * query, ignoring the database argument. Before returning, it gives the holder a binder that wraps
 * that same query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;

public final class QueryCursorFactory extends ArityLambda implements QuadFunction {

    final NamedListenerHolder listener;

    public QueryCursorFactory(NamedListenerHolder namedListenerHolder) {
        // 4 is the arity passed to ArityLambda, matching apply's four parameters.
        super(4);
        listener = namedListenerHolder;
    }

    @Override
    public final Object apply(Object database, Object driver, Object editTable, Object query) {
        SQLiteCursorDriver sQLiteCursorDriver = (SQLiteCursorDriver) driver;
        SQLiteQuery sQLiteQuery = (SQLiteQuery) query;
        listener.setListener(new SqliteProgramBinder(sQLiteQuery));
        return new SQLiteCursor(sQLiteCursorDriver, (String) editTable, sQLiteQuery);
    }
}
