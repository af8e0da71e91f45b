/*
 * Runs one of four SQLite storage tasks chosen by kind, taking its handler from target and its
 * arguments from value1 to value3, and returns the task's result as an Object. Kinds 8, 9 and 10
 * open the writable database and wrap their work in a transaction, while any other kind opens it
 * read-only without one. Every branch releases the helper in a finally block, after ending the
 * transaction where there is one, so release happens even when a query throws. Kind 8 updates
 * event rows, kind 9 validates tag types and tag infos, kind 10 does a conditional key-value
 * write, and the default counts stat rows.
 */
package unnamed;

// Piece of library internals that was copied into MultiTaskCallback, moved here because it needs the
// analytics SDK's internal storage classes, which the app's code does not build, and nothing in the
// app calls it: the SDK's database tasks (execute, kinds 8 to 10 and the stat query; MultiTaskCallback
// no longer implements DbTask for them). This file stays out of the build (see README).

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.ContactObserver;
import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.llm.request.CheckDocumentStatusRequest;
import com.hihonor.intelligent.translate.request.TextTranslateRequest;
import com.hihonor.intelligent.voicekit.LlmAbilityWrapper;
import com.hihonor.intelligent.voicekit.TextTranslationWrapper;
import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.RemoteMethodNotImplementedException;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class MultiTaskCallbackLibraryCopies implements DbTask {
    // kind selects the branch of execute; any value other than 8, 9 or 10 falls through to the
    // stat count query.
    public int kind;
    public Object target;
    // The value fields carry per-kind arguments whose types are fixed only by the casts in each
    // branch, so a kind paired with the wrong arguments throws ClassCastException.
    public Object value1;
    public Object value2;
    public Object value3;

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 8: {
                ContentValues contentValues = (ContentValues) this.value1;
                Pair pair = (Pair) this.value2;
                String tag = (String) this.value3;
                EventSqliteHandler eventSqliteHandler = (EventSqliteHandler) this.target;
                // getClass is called only to force a NullPointerException when target is null,
                // before the timer starts and the database is opened.
                eventSqliteHandler.getClass();
                long startNanos = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper = eventSqliteHandler.sqliteHelper;
                SQLiteDatabase database = sqliteHelper.getDatabase(true);
                database.beginTransaction();
                try {
                    // pair.first is the WHERE clause and pair.second holds its bound arguments.
                    // update returns the number of rows changed, which becomes the Integer result.
                    int count = database.update("events", contentValues, (String) pair.first, (String[]) pair.second);
                    database.setTransactionSuccessful();
                    StringBuilder sb = new StringBuilder();
                    sb.append("delEventsByTag spendTime=");
                    sb.append(FieldElement.formatElapsedSince(startNanos));
                    sb.append(",num=");
                    sb.append(count);
                    sb.append(",tag=");
                    sb.append(tag);
                    StatisticsLogger.info("EventSqliteHandler", sb.toString());
                    return Integer.valueOf(count);
                } finally {
                    // endTransaction comes before release. notifyEventsChanged runs last, and it
                    // runs even if the update throws, so listeners are told only after the
                    // transaction has ended.
                    database.endTransaction();
                    sqliteHelper.release();
                    eventSqliteHandler.notifyEventsChanged();
                }
            }
            case 9: {
                HashSet tagTypeSet = (HashSet) this.value1;
                HashSet tagInfoSet = (HashSet) this.value2;
                EventSqliteHandler eventSqliteHandler = (EventSqliteHandler) this.target;
                long startNanos = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper = eventSqliteHandler.sqliteHelper;
                SQLiteDatabase database = sqliteHelper.getDatabase(true);
                database.beginTransaction();
                try {
                    // Every tag type is checked before any tag info. The first failed check
                    // returns FALSE before setTransactionSuccessful, so endTransaction rolls back
                    // any change made inside this transaction.
                    Iterator typeIterator = tagTypeSet.iterator();
                    while (typeIterator.hasNext()) {
                        if (!eventSqliteHandler.checkTagType(database, (TagTypeInfo) typeIterator.next())) {
                            return Boolean.FALSE;
                        }
                    }
                    Iterator infoIterator = tagInfoSet.iterator();
                    while (infoIterator.hasNext()) {
                        if (!eventSqliteHandler.checkTagInfo(database, (TagInfoEntity) infoIterator.next())) {
                            return Boolean.FALSE;
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    sqliteHelper.release();
                }
                // The timing line is logged only when every check passes; two empty sets skip both
                // loops and still return TRUE.
                StringBuilder sb = new StringBuilder();
                sb.append("checkTagTypeInfoList spendTime=");
                sb.append(FieldElement.formatElapsedSince(startNanos));
                sb.append(",processSize=");
                sb.append(tagTypeSet.size());
                sb.append(",tagTypeInfoSize=");
                sb.append(tagInfoSet.size());
                sb.append(",tagTypeSize=");
                // value3 is read only here, for its size in the log, but it must still be a List
                // when kind is 9.
                sb.append(((List) this.value3).size());
                StatisticsLogger.debug("EventSqliteHandler", sb.toString());
                return Boolean.TRUE;
            }
            case 10: {
                String key = (String) this.value1;
                String expectValue = (String) this.value2;
                KeyValueSqliteHandler keyValueSqliteHandler = (KeyValueSqliteHandler) this.target;
                long startNanos = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper = (SqliteHelper) keyValueSqliteHandler.dbHelper;
                SQLiteDatabase database = sqliteHelper.getDatabase(true);
                database.beginTransaction();
                try {
                    // This is a compare-and-set on one key. A missing stored value (null) is
                    // treated like a match, so the write then happens whatever expectValue holds.
                    String value = KeyValueSqliteHandler.queryValue(database, key);
                    boolean isExpected = Objects.equals(value, expectValue);
                    String newValue = (String) this.value3;
                    Pair result;
                    // For example, with "a" stored and "b" expected, the result is (-100, -1),
                    // nothing is written, and "a" is returned.
                    if (!isExpected && value != null) {
                        // stored value differs from the expected one: nothing is written
                        result = Pair.create(-100, -1L);
                    } else {
                        // A second element above zero from putValue counts as a successful write,
                        // and only then does the returned value become newValue. Otherwise the
                        // previously stored value, possibly null, is returned.
                        result = (Pair) KeyValueSqliteHandler.putValue(database, key, newValue);
                        if ((Long) result.second > 0) {
                            value = newValue;
                        }
                    }
                    // The transaction is also marked successful on the mismatch path; no write was
                    // made there, so the commit changes nothing.
                    database.setTransactionSuccessful();
                    Object second = result.second;
                    // The log priority is 3 when the write reported a positive second value and 5
                    // otherwise, so the mismatch case, with -1, logs at 5.
                    int priority = (second == null || ((Long) second).longValue() <= 0) ? 5 : 3;
                    StringBuilder sb = new StringBuilder();
                    sb.append("putValueSpendTime=");
                    sb.append(FieldElement.formatElapsedSince(startNanos));
                    sb.append(",expectValue=");
                    sb.append(expectValue);
                    sb.append(",isContainNull=");
                    sb.append(true);
                    sb.append(",newValue=");
                    sb.append(newValue);
                    sb.append(",first=");
                    sb.append(result.first);
                    sb.append(",second=");
                    sb.append(result.second);
                    sb.append(",key=");
                    sb.append(key);
                    sb.append(",value=");
                    sb.append(value);
                    StatisticsLogger.log(priority, "KVSqliteHandler", sb.toString());
                    return value;
                } finally {
                    database.endTransaction();
                    sqliteHelper.release();
                }
            }
            default: {
                String key = (String) this.value1;
                String value = (String) this.value2;
                int[] flags = (int[]) this.value3;
                StatStorage statStorage = (StatStorage) this.target;
                SqliteHelper sqliteHelper = statStorage.sqliteHelper;
                // The count becomes a Boolean that is true for one or more matching rows and false
                // for zero.
                SQLiteDatabase database = sqliteHelper.getDatabase(false);
                try {
                    return StatStorage.queryCount(database, key, value, flags) > 0;
                } finally {
                    // release runs even if the count query throws.
                    sqliteHelper.release();
                }
            }
        }
    }
}
