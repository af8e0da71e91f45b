package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * The DAOs' pooled query: a thin wrapper over Room's androidx.room.RoomSQLiteQuery, taking the
 * argument count first, as the DAOs call it. The one-letter members are the DAOs' short names of
 * release, bindNull, bindString and bindLong.
 */
public final class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private final androidx.room.RoomSQLiteQuery query;

    private RoomSQLiteQuery(androidx.room.RoomSQLiteQuery query) {
        this.query = query;
    }

    /** Takes a query with room for argCount arguments from Room's pool. */
    public static RoomSQLiteQuery acquire(int argCount, String sql) {
        return new RoomSQLiteQuery(androidx.room.RoomSQLiteQuery.acquire(sql, argCount));
    }

    /** The same, with Room's order of arguments. */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return acquire(argCount, sql);
    }

    public static RoomSQLiteQuery f(int argCount, String sql) {
        return acquire(argCount, sql);
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public void bindNull(int index) {
        query.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        query.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        query.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        query.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        query.clearBindings();
    }

    @Override
    public void close() {
        query.close();
    }

    /** Returns the query to Room's pool; it must not be used afterwards. */
    public void release() {
        query.release();
    }

    public void h() {
        release();
    }

    public void W(int index) {
        bindNull(index);
    }

    public void d(int index, String value) {
        bindString(index, value);
    }

    public void g(int index, long value) {
        bindLong(index, value);
    }
}
