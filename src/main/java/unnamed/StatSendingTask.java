/*
 * Serves two roles keyed by what target holds. As a DbTask it closes out a statistics-sending mark
 * in a key-value SQLite table. As a CollectionCallback it pushes documents to a search client.
 * flag is the send-success result in the first role and the semantic-online switch in the second.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.smartsearch.dev.response.Response;

import java.util.Collection;
import java.util.List;

public final class StatSendingTask implements CollectionCallback, DbTask {
    public final Object target;
    public final boolean flag;

    @Override
    public Object execute() {
        // Each branch builds a log message with the time elapsed since this start, tagged first,
        // second or third.
        KeyValueSqliteHandler handler = (KeyValueSqliteHandler) this.target;
        long startNanos = SystemClock.elapsedRealtimeNanos();
        SqliteHelper helper = (SqliteHelper) handler.dbHelper;
        SQLiteDatabase database = helper.openDatabase(true);
        // Reads and writes share one transaction; only the branch that writes marks it successful,
        // so the other two end it without committing.
        database.beginTransaction();
        try {
            long lastSendingTime = CoroutineResult.parseLong(KeyValueSqliteHandler.queryValue(database, "statLastSendingTime"));
            boolean isSuccess = this.flag;
            String message;
            // A stored time of zero or less means no sending mark is set, so nothing is updated.
            if (lastSendingTime <= 0L) {
                message = "updateStatSendingMarkBySendEnd first=" + FieldElement.formatElapsedSince(startNanos) + ",isSuccess=" + isSuccess
                        + ",lastSendingTime=" + lastSendingTime;
            } else {
                String processName = KeyValueSqliteHandler.queryValue(database, "statLastSendProcessName");
                // another live process is still sending, so the mark is left untouched
                if (!TextUtils.isEmpty(processName) && !processName.equals(ProcessNameProvider.instance.getProcessName()) && ModeState.isProcessAlive(processName)) {
                    message = "updateStatSendingMarkBySendEnd third=" + FieldElement.formatElapsedSince(startNanos) + ",isSuccess=" + isSuccess
                            + ",lastSendingTime=" + lastSendingTime + ",processName=" + processName;
                } else {
                    if (isSuccess) {
                        KeyValueSqliteHandler.putValue(database, "statLastSendSuccessTime", String.valueOf(System.currentTimeMillis()));
                    }
                    KeyValueSqliteHandler.putValue(database, "statLastSendTime", String.valueOf(System.currentTimeMillis()));
                    // Writing 0 clears the sending mark, which a later call then handles as the
                    // first case.
                    Pair pair = KeyValueSqliteHandler.putValue(database, "statLastSendingTime", String.valueOf(0));
                    database.setTransactionSuccessful();
                    message = "updateStatSendingMarkBySendEnd second=" + FieldElement.formatElapsedSince(startNanos) + ",isSuccess=" + isSuccess
                            + ",first=" + pair.first + ",second=" + pair.second + ",lastSendingTime=" + lastSendingTime
                            + ",processName=" + processName;
                }
            }
            StatisticsLogger.info("KVSqliteHandler", message);
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, and the database is
            // closed even when a step throws.
            database.endTransaction();
            helper.closeDatabase();
        }
        // Returns TRUE whichever branch ran.
        return Boolean.TRUE;
    }

    public StatSendingTask(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onResult(Collection collection) {
        AbilityManager manager = (AbilityManager) this.target;
        boolean isSemanticOnline = this.flag;
        List docs = (List) collection;
        Logger4.info("SearchKitManager", "updateWechatDocType isSemanticOnline:" + isSemanticOnline);
        // Sends the collected docs as a partial update; a null response counts as failure.
        Response response = manager.searchClient.updatePart("com.hihonor.collectcenter", "", docs, isSemanticOnline);
        if (response != null && response.successful()) {
            Logger4.debug("SearchKitManager", "updateWechatDocType sucess");
        } else {
            Logger4.info("SearchKitManager", "updateWechatDocType failed");
        }
    }
}
