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

// The DbTask side of EventDeleteTask (execute: marks events in an analytics SDK's event database through
// EventSqliteHandler, its internals that stand nowhere in the tree). Nothing in the app runs an
// EventDeleteTask as a DbTask (its only constructions, in SearchServiceClient, use it as a ConsumerEx),
// so EventDeleteTask no longer implements DbTask; the member was moved here unchanged. This file stays
// out of the build.
final class EventDeleteTaskLibraryCopies {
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
            StatisticsLogger.log(level, "EventSqliteHandler",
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
}
