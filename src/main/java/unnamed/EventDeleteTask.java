package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Pair;

import com.hihonor.searchservice.common.queryu.QueryRequest;
import com.hihonor.searchservice.common.queryu.QueryUnderstandResult;
import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * delete DBTask
 */
public final class EventDeleteTask implements ConsumerEx, DbTask {
    /**
     * execute ignores mode; it only chooses the branch in accept. The fields are typed Object, so
     * each path casts them to its own types and fails with ClassCastException on a mismatch.
     */
    public final int mode;
    public final Object target;
    public final Serializable args;
    public final Object values;
    public final int size;

    public EventDeleteTask(Object target, Serializable args, Object values, int size, int mode) {
        this.mode = mode;
        this.target = target;
        this.args = args;
        this.values = values;
        this.size = size;
    }

    @Override
    public Object execute() {
        int deleteNum;
        long t1;
        @SuppressWarnings({"unchecked"})
        List<Pair<Object, String[]>> updateList = (LinkedList<Pair<Object, String[]>>) this.args;
        final ContentValues updateColumn = (ContentValues) this.values;
        EventSqliteHandler sqlHandler = (EventSqliteHandler) this.target;
        t1 = SystemClock.elapsedRealtimeNanos();
        SqliteHelper dbHelper = sqlHandler.helper;
        final SQLiteDatabase db = dbHelper.getDatabase(true);
        deleteNum = 0;
        // Every update runs in one transaction: all rows change or none do.
        db.beginTransaction();
        try {
            for (Pair<Object, String[]> pair : updateList) {
                // Rows are updated with updateColumn, not deleted. Counts are summed across pairs,
                // so a row matched by two clauses counts twice.
                deleteNum = deleteNum + db.update("events", updateColumn,
                        (String) pair.first, (String[]) pair.second);
            }
            db.setTransactionSuccessful();
            final int updateSize = this.size;
            // The level differs only by whether the count matches the expected size.
            final int level = (deleteNum == updateSize) ? 4 : 5;
            Logger2.log(level, "EventSqliteHandler",
                    "delEvents spendTime=" + FieldElement.formatElapsedSince(t1) + ",num="
                            + deleteNum + ",size=" + updateSize);
            return deleteNum;
        } finally {
            // This runs even if an update throws: the transaction rolls back, the helper is
            // released, and onDataChanged still fires.
            db.endTransaction();
            dbHelper.release();
            sqlHandler.onDataChanged();
        }
    }

    @Override
    public void accept(Object o) throws RemoteException {
        // Mode 0 sends a QueryUnderstandResult to d1 and any other mode sends a QueryRequest to
        // h1; o must be an ISearchResultCallback.
        int mode = this.mode;
        switch (mode) {
        case 0:
            ((SearchServiceClient) this.target).personalSearchRemote((QueryUnderstandResult) this.args,
                    (List) this.values, this.size, (ISearchResultCallback) o);
            break;
        default:
            ((SearchServiceClient) this.target).intelliSearchRemote((QueryRequest) this.args,
                    (List) this.values, this.size, (ISearchResultCallback) o);
            break;
        }
    }
}
