/*
 * Exposes one SQLite table, table_shared_recycle, from SharedRecycleDbHelper through a single
 * content uri made of the authority and the table name. Each operation matches the uri first. An
 * unmatched uri throws IllegalArgumentException, except in delete, which returns 0. Each call
 * reassigns the shared mDb field before using it. Inserts notify observers with the new row's uri,
 * and applyBatch runs the whole batch inside one transaction.
 */
package com.hihonor.collectcenter.fileprovider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import unnamed.CollectPreferenceLogger;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.RecycleShareDbContext;
import unnamed.SharedRecycleDbHelper;

public class SharedRecycleFileProvider extends ContentProvider {
    public static final String TABLE_SHARED_RECYCLE = "table_shared_recycle";
    public static final String SHARED_RECYCLE_AUTHOR = "com.hihonor.collectcenter.fileprovider"
            + ".SharedRecycleFileProvider";
    private static final int MATCH_TABLE_SHARED_RECYCLE = 1;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String TAG = "SharedRecycleFileProvider";
    /**
     * Item (single-row) cursor type returned by getType for the table uri.
     */
    private static final String VND_SHARED_RECYCLE = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/recyclefileprovider." + TABLE_SHARED_RECYCLE;
    /**
     * Reassigned by every operation, so it only reflects the database of the most recent call.
     */
    protected SQLiteDatabase mDb;
    /**
     * Stays null until onCreate runs; every operation dereferences it.
     */
    private SharedRecycleDbHelper mDatabaseHelper = null;

    static {
        // Only the exact table path matches. A row uri such as ".../table_shared_recycle/7", as
        // returned by insert, does not match here.
        MATCHER.addURI(SHARED_RECYCLE_AUTHOR, TABLE_SHARED_RECYCLE, MATCH_TABLE_SHARED_RECYCLE);
    }

    /**
     * super.applyBatch calls insert, update and delete on this provider. Any exception skips
     * setTransactionSuccessful, so endTransaction rolls back the transaction begun here.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        MessageFormats.logSizeInfo(operations, new StringBuilder("applyBatch --> "), TAG);
        mDb = mDatabaseHelper.getWritableDatabase();
        ContentProviderResult[] results;
        mDb.beginTransaction();
        try {
            results = super.applyBatch(operations);
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
        return results;
    }

    /**
     * Returns the number of deleted rows; selection and args pass straight to
     * SQLiteDatabase.delete.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        mDb = mDatabaseHelper.getWritableDatabase();
        int count = 0;
        try {
            switch (MATCHER.match(uri)) {
                case MATCH_TABLE_SHARED_RECYCLE:
                    count = mDb.delete(TABLE_SHARED_RECYCLE, selection, selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Cannot delete from URL: " + uri);
            }
        } catch (Throwable th) {
            // any failure, including an unknown uri, reports zero deleted rows
        }
        return count;

    }

    /**
     * Returns the single-row type even for the table uri; other uris throw.
     */
    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case MATCH_TABLE_SHARED_RECYCLE:
                return VND_SHARED_RECYCLE;
            default:
                throw new IllegalArgumentException(
                        CollectPreferenceLogger.withPrefix(uri, "Uri IllegalArgument:"));
        }
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, which yields null and no notification. Row id 7
     * yields ".../table_shared_recycle/7", which is also the uri observers are told about.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result;
        switch (MATCHER.match(uri)) {
            case MATCH_TABLE_SHARED_RECYCLE:
                mDb = mDatabaseHelper.getWritableDatabase();
                long rowID = mDb.insert(TABLE_SHARED_RECYCLE, null, values);
                if (rowID > 0) {
                    result = ContentUris.withAppendedId(uri, rowID);
                    getContext().getContentResolver().notifyChange(result, null);
                } else {
                    result = null;
                }
                break;
            default:
                throw new IllegalArgumentException(
                        CollectPreferenceLogger.withPrefix(uri, "Unknown URI "));
        }
        return result;
    }

    /**
     * Only creates the helper; the database is opened lazily by each operation.
     */
    @Override
    public boolean onCreate() {
        Logger4.logDebug(TAG, "onCreate");
        mDatabaseHelper = new SharedRecycleDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        Cursor cursor = null;
        switch (MATCHER.match(uri)) {
            case MATCH_TABLE_SHARED_RECYCLE:
                qb.setTables(TABLE_SHARED_RECYCLE);
                //判断数据库是否为空
                long dbSize = new File(RecycleShareDbContext.DB_PATH).length();
                // File.length is also 0 when the file does not exist, so null is returned before
                // the helper opens the database.
                if (dbSize == 0) {
                    return null;
                }
                mDb = mDatabaseHelper.getReadableDatabase();
                try {
                // Query errors are logged and produce a null cursor instead of an exception.
                cursor = qb.query(mDb, projection, selection, selectionArgs, null, null,
                        sortOrder);
                } catch (Exception e) {
                    Logger4.logError(TAG, "Query failed in FileProvider error");
                }
                break;
            default:
                throw new IllegalArgumentException(
                        CollectPreferenceLogger.withPrefix(uri, "Unknown URL "));
        }
        return cursor;
    }

    /**
     * Returns the number of updated rows; an unknown uri throws after the database has been
     * fetched.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        mDb = mDatabaseHelper.getReadableDatabase();
        switch (MATCHER.match(uri)) {
            case MATCH_TABLE_SHARED_RECYCLE:
                count = mDb.update(TABLE_SHARED_RECYCLE, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException(
                        CollectPreferenceLogger.withPrefix(uri, "Unknown URI "));
        }
        return count;
    }
}
