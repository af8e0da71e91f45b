/*
 * Provides static lookups of an attachment's classification by data id, through the app's Room
 * database taken from the application context on each call. getCategory and getSubCategory run
 * single-column queries on the attachment table by parent_uuid. The tag getters delegate to the
 * memory-attach DAO. isPickupCode and isSendCode combine the two tag getters and compare the pair
 * with fixed strings. Each public lookup except equalPair and isNotBlank returns null or false for
 * a null or blank id before touching the database.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.Objects;

public abstract class AttachmentLookup {
    /**
     * Null-safe comparison: two null values match two null expectations, and a single null fails
     * the match.
     */
    public static boolean equalPair(String first, String second, String expectedFirst, String expectedSecond) {
        return Objects.equals(first, expectedFirst) && Objects.equals(second, expectedSecond);
    }

    /**
     * Returns the category column of the first matching row, or null when no row matches or the
     * column holds SQL NULL.
     */
    public static String getCategory(String dataId) {
        if (!AttachmentLookup.isNotBlank(dataId)) {
            return null;
        }
        AttachmentDaoImpl dao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).attachmentDao();
        // Acquires a pooled query with one bind slot. It goes back to the pool in the finally
        // block, together with the cursor.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(1, "SELECT category FROM attachment WHERE parent_uuid = ?");
        if (dataId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, dataId);
        }
        // Checks that the database is not inside a suspending transaction before the blocking
        // query runs.
        dao.database.assertNotSuspendingTransaction();
        Cursor c = AppUtils.queryCursor(dao.database, sql);
        String ret = null;
        // The finally block closes the cursor and releases the query even when reading throws.
        try {
            if (c.moveToFirst()) {
                if (!c.isNull(0)) {
                    ret = c.getString(0);
                }
            }
            return ret;
        } finally {
            c.close();
            sql.release();
        }
    }

    public static String getPrimaryTag(String dataId) {
        if (!AttachmentLookup.isNotBlank(dataId)) {
            return null;
        }
        AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext());
        return ((MemoryAttachDaoImpl) database.memoryAttachDao()).getCategoryByDataId(dataId);
    }

    public static String getSecondaryTag(String dataId) {
        if (!AttachmentLookup.isNotBlank(dataId)) {
            return null;
        }
        AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext());
        return ((MemoryAttachDaoImpl) database.memoryAttachDao()).getSubCategoryByDataId(dataId);
    }

    /**
     * Same query shape and null handling as getCategory, but it reads the sub_category column.
     */
    public static String getSubCategory(String dataId) {
        if (!AttachmentLookup.isNotBlank(dataId)) {
            return null;
        }
        AttachmentDaoImpl dao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).attachmentDao();
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(1, "SELECT sub_category FROM attachment WHERE parent_uuid = ?");
        if (dataId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, dataId);
        }
        dao.database.assertNotSuspendingTransaction();
        Cursor c = AppUtils.queryCursor(dao.database, sql);
        String ret = null;
        try {
            if (c.moveToFirst()) {
                if (!c.isNull(0)) {
                    ret = c.getString(0);
                }
            }
            return ret;
        } finally {
            c.close();
            sql.release();
        }
    }

    /**
     * Whitespace-only text counts as blank: for "  ", trim gives "", so the result is false.
     */
    public static boolean isNotBlank(String text) {
        if (text != null && !text.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * True only when both the primary tag and the secondary tag equal the fixed pair. A null tag
     * fails the match and does not throw.
     */
    public static boolean isPickupCode(String dataId) {
        if (!AttachmentLookup.isNotBlank(dataId)) {
            return false;
        }
        return AttachmentLookup.equalPair(AttachmentLookup.getPrimaryTag(dataId), AttachmentLookup.getSecondaryTag(dataId), "\u7968\u636e", "\u53d6\u4ef6\u7801");
    }

    /**
     * Same check as isPickupCode, with a different fixed secondary-tag string.
     */
    public static boolean isSendCode(String dataId) {
        if (!AttachmentLookup.isNotBlank(dataId)) {
            return false;
        }
        return AttachmentLookup.equalPair(AttachmentLookup.getPrimaryTag(dataId), AttachmentLookup.getSecondaryTag(dataId), "\u7968\u636e", "\u5bc4\u4ef6\u7801");
    }
}
