/*
 * Turns images saved by the EDIT_PACKAGE gallery into workspace items and hands them to a
 * callback. A focus-change notifier registered in the constructor keeps mIsTargetActivity up to
 * date. onChange acts only while that flag is true, and only for self-change or insert
 * notifications. It queries the changed media row, and a row owned by EDIT_PACKAGE goes one of two
 * ways. If the row's path already contains MY_DOC_PATH, it becomes a WorkSpaceItemEntity right
 * away. If its path contains ONLINE_PATH, the path and name are stored and the callback's
 * startCopyFile is triggered; a later call to moveFileToMyDocWhenActivityStart moves the file and
 * queries the media store again to build the item, flagged as online.
 */
package com.hihonor.collectcenter.fileprovider;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.android.app.IHwActivityNotifierEx;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.File;

import unnamed.CollectCenterUtils;
import unnamed.CollectItemHelper;
import unnamed.CommonUtilMethod;
import unnamed.DirPathConstants;
import unnamed.FileUtils3;
import unnamed.LogicUtils;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MimeTypeUtils;
import unnamed.MiscUtils2;
import unnamed.WorkSpaceDao_Impl;

public class ImageViewObserver extends ContentObserver {

    private static final String TAG = "ImageViewObserver";
    /**
     * Owner package that a media row must have before any item is built from it; also written into
     * each item as from_pkg.
     */
    private static final String EDIT_PACKAGE = "com.hihonor.photos";
    /**
     * Paths containing this text are treated as edited online photos; their move is deferred
     * instead of building an item at once.
     */
    private static final String ONLINE_PATH = "/storage/emulated/0/EditedOnlinePhotos";
    private static final String COMP_ARG = "comp";
    private static final String FOCUS_STACK_CHANGE = "focusStackChange";
    private static final String TARGET_ACTIVITY = "com.hihonor.gallery.app.SinglePhotoActivity";
    /**
     * Escaped because String.split takes a regex; a bare "." would match every character, and
     * "a.jpg" would split into an empty array.
     */
    private static final String RULE_SPLIT_POINT = "\\.";
    private static final String EXCLUDE_PACKAGE = "com.hihonor.android.internal.app";
    private final Context mContext;
    private ContentResolver mContentResolver;
    /**
     * createImageEntry looks up each of these columns by name, so any column it reads must be
     * listed here or getColumnIndex returns -1.
     */
    private final String[] mProjection = new String[]{
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.OWNER_PACKAGE_NAME,
            MediaStore.MediaColumns.MIME_TYPE
    };
    /**
     * Original item name set through setItemName and compared with each new display name; while it
     * is null, checkNewNameAndOriginName returns false.
     */
    private String mItemName;

    private IPathObserverCallback mCallback;

    /**
     * Written by moveFilesToMyDoc and read by moveFileToMyDocWhenActivityStart; neither clears it,
     * so a repeated later call reuses the last stored pair.
     */
    private String mNeedMovePath;

    private String mTargetName;

    /**
     * image viewer editing pictures is in single picture
     * true : is targetActivity
     * false : is not targetActivity
     */
    private volatile boolean mIsTargetActivity = true;

    public ImageViewObserver(Context context, Handler handler) {
        super(handler);
        mContext = context;
        mContentResolver = mContext.getContentResolver();
        // The notifier fires on focus-stack changes. Its result is read in imageWorkSpaceItem, so
        // changes are only handled while the single-photo activity is in front; before the first
        // notification the flag is true.
        ActivityManagerEx.registerHwActivityNotifier(new IHwActivityNotifierEx() {
            @Override
            public void call(Bundle extras) {
                super.call(extras);
                if (extras == null) {
                    Logger4.logDebug(TAG, "IHwActivityNotifierEx call extras is null");
                    return;
                }
                ComponentName targetComp = extras.getParcelable(COMP_ARG, ComponentName.class);
                if (targetComp == null) {
                    Logger4.logDebug(TAG, "IHwActivityNotifierEx call ComponentName is null");
                    return;
                }

                // Focus moving into EXCLUDE_PACKAGE keeps the previous flag, so the viewer still
                // counts as the target while such an activity is on top.
                if (EXCLUDE_PACKAGE.equals(targetComp.getPackageName())) {
                    Logger4.logDebug(TAG, "exclude package");
                    return;
                }

                String targetActivity = targetComp.getClassName();
                mIsTargetActivity = TARGET_ACTIVITY.equals(targetActivity);
            }
        }, FOCUS_STACK_CHANGE);

    }

    /**
     * Cuts each name at its last "_edit". The new name must contain "_edit" or the result is
     * false, while an item name without it is used whole. Example: "IMG_1_edit2" and "IMG_1" give
     * "IMG_1" contains "IMG_1", so true.
     */
    private boolean checkEditString(String newName, String itemName) {
        String editOnNewNameResult = getBeforeLastEdit(newName, true);
        String editOnItemNameResult = getBeforeLastEdit(itemName, false);
        if (editOnNewNameResult == null || editOnItemNameResult == null) {
            Logger4.logError(TAG, "checkEditString is null");
            return false;
        }
        return editOnNewNameResult.contains(editOnItemNameResult);
    }

    /**
     * Drops the text after the last dot and joins the remaining pieces without dots, then
     * compares. Example: "IMG_1_edit.jpg" gives "IMG_1_edit" and "IMG_1.jpg" gives "IMG_1", so the
     * result is true. A name with no dot reduces to "" and returns false.
     */
    private boolean checkNewNameAndOriginName(String newName, String itemName) {
        if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(itemName)) {
            Logger4.logError(TAG, "newNameIsContainsItemName path null");
            return false;
        }

        String[] newNameSplitPath = newName.split(RULE_SPLIT_POINT);
        String[] itemNameSplitPath = itemName.split(RULE_SPLIT_POINT);

        String newSplitStr = spendSplitStr(newNameSplitPath);
        String itemSplitStr = spendSplitStr(itemNameSplitPath);

        if (TextUtils.isEmpty(itemSplitStr) || TextUtils.isEmpty(newSplitStr)) {
            Logger4.logError(TAG, "newNameIsContainsItemName splitPath null");
            return false;
        }

        return checkEditString(newSplitStr, itemSplitStr);
    }

    /**
     * The cursor must already sit on a row. isOnlineEdit is false from the onChange path and true
     * from the deferred-move path, and it is passed on to the callback.
     */
    private MediaImageEntry createImageEntry(Cursor cursor, boolean isOnlineEdit) {
        MediaImageEntry entry = new MediaImageEntry();
        entry.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
        entry.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        entry.setDisplayName(
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        entry.setOwnerPackageName(
                cursor.getString(
                        cursor.getColumnIndex(MediaStore.MediaColumns.OWNER_PACKAGE_NAME)));
        entry.setMimeType(
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
        );
        entry.setIsOnlineEdit(isOnlineEdit);
        return entry;
    }

    /**
     * Runs after a deferred move with the returned path and looks up the images row whose DATA
     * equals that path exactly. If no row matches, or the path lacks MY_DOC_PATH, nothing is
     * created.
     */
    private void createOnlineWorkItem(String filePath) {
        if (filePath == null || !filePath.contains(DirPathConstants.MY_DOC_PATH)) {
            Logger4.logError(TAG, "move File failed");
            return;
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[]{filePath};
        try (Cursor cursor = getCursorFromMediaStore(uri, selection, selectionArgs)) {
            if (cursor != null && cursor.moveToFirst()) {
                MediaImageEntry entry = createImageEntry(cursor, true);
                // The owner and location are checked again because the row is fetched by path, not
                // from the notified uri.
                if (EDIT_PACKAGE.equals(entry.getOwnerPackageName())
                        && entry.getPath().contains(DirPathConstants.MY_DOC_PATH)) {
                    createWorkSpaceItem(entry);
                }
            }
        } catch (SecurityException e) {
            Logger4.logError(TAG, "getRealFilePath SecurityException.");
        } catch (SQLException e) {
            Logger4.logError(TAG, "getRealFilePath SQLException.");
        } catch (Exception e) {
            Logger4.logError(TAG, "getRealFilePath Exception.");
        }
    }

    /**
     * Attaches the item to the current workspace. If there is none, a new entity marked current is
     * inserted first and the item takes that entity's pws_uuid.
     */
    private void createWorkSpaceItem(MediaImageEntry entry) {
        Logger4.logDebug(TAG, "createWorkSpaceItem " + entry.getDisplayName());
        WorkSpaceEntity workSpaceEntity =
                ((WorkSpaceDao_Impl) AppDatabase.getInstance(mContext).workSpaceDao())
                        .getCurrentWorkSpace();

        if (workSpaceEntity == null) {
            workSpaceEntity = new WorkSpaceEntity();
            workSpaceEntity.is_current = 1;
            MessageFormats.logInfoLong(
                    ((WorkSpaceDao_Impl) AppDatabase.getInstance(mContext).workSpaceDao())
                            .insert(workSpaceEntity),
                    "processComeInData to Create Current WorkSpace number :", TAG);
        }

        WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
        workSpaceItemEntity.item_name = entry.getDisplayName();
        workSpaceItemEntity.pws_uuid = workSpaceEntity.pws_uuid;
        workSpaceItemEntity.item_type = MimeTypeUtils.getMediaType(entry.getMimeType(),
                entry.getDisplayName());
        // Item uri is the images collection uri plus the row id, e.g. id 42 gives
        // ".../images/media/42".
        workSpaceItemEntity.uri = Uri.parse(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI + File.separator + entry.mId
        ).toString();
        workSpaceItemEntity.path = entry.getPath();
        workSpaceItemEntity.from_type = 12;
        workSpaceItemEntity.from_pkg = EDIT_PACKAGE;

        CollectItemHelper collectItemHelper = new CollectItemHelper(workSpaceItemEntity.item_type,
                3);
        workSpaceItemEntity.hashcode = MiscUtils2.serializeEntity(workSpaceItemEntity,
                collectItemHelper);

        workSpaceItemEntity.setSourceThumbnail(
                CommonUtilMethod.getAppIconBitmapByPackage(workSpaceItemEntity.from_pkg));
        workSpaceItemEntity.setThumbnail(
                CommonUtilMethod.getThumbnailByPath(workSpaceItemEntity.item_type,
                        workSpaceItemEntity.path)
        );

        LogicUtils.instance.updateImageRatio(mContext, workSpaceItemEntity);
        if (mCallback != null) {
            Logger4.logDebug(TAG, "createWorkSpaceItem ");
            // findDuplicateEdit is true when the new display name looks like an edit of mItemName.
            // Without a callback the built item is dropped.
            mCallback.insertOrOverWriteItem(workSpaceItemEntity,
                    checkNewNameAndOriginName(entry.mDisplayName, mItemName),
                    entry.getIsOnlineEdit());
        }
    }

    /**
     * Returns the text before the last "_edit", e.g. "a_edit_edit" gives "a_edit". Without
     * "_edit", new names return null and item names return the whole string. isItemName only holds
     * the new-name flag.
     */
    private String getBeforeLastEdit(String rule, boolean isNewNameRule) {
        final String editRule = "_edit";
        int lastBaseIndex = rule.lastIndexOf(editRule);
        if (lastBaseIndex == -1) {
            final boolean isItemName = isNewNameRule;
            if (isItemName) {
                return null;
            }
            return rule;
        }
        return rule.substring(0, lastBaseIndex);
    }

    /**
     * The resolver is fetched again if it is missing. Callers own the returned cursor, which may
     * be null, and both close it with try-with-resources.
     */
    private Cursor getCursorFromMediaStore(Uri uri, String selection, String[] selectionArgs) {
        if (mContentResolver == null) {
            mContentResolver = mContext.getContentResolver();
        }
        return mContentResolver.query(uri, mProjection, selection, selectionArgs, null);
    }

    /**
     * Ignores uris of other users, non-content schemes and times when the single-photo activity is
     * not focused. It queries the notified uri itself and uses only its first row.
     */
    private void imageWorkSpaceItem(Uri uri) {
        if (!CollectCenterUtils.isUriFromCurrentUser(uri) || !mIsTargetActivity) {
            Logger4.logError(TAG,
                    "imageWorkSpaceItem  uri : " + uri + ", mIsTargetActivity:" + mIsTargetActivity);
            return;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor retCursor = getCursorFromMediaStore(uri, null, null)) {
                if (retCursor != null && retCursor.moveToFirst()) {
                    MediaImageEntry entry = createImageEntry(retCursor, false);
                    if (EDIT_PACKAGE.equals(entry.getOwnerPackageName())) {
                        Logger4.logDebug(TAG, "imageWorkSpaceItem path: " + entry.getPath());
                        if (entry.getPath().contains(DirPathConstants.MY_DOC_PATH)) {
                            createWorkSpaceItem(entry);
                        } else {
                            // Only paths containing ONLINE_PATH lead anywhere in moveFilesToMyDoc;
                            // other rows outside MY_DOC_PATH are dropped.
                            moveFilesToMyDoc(entry.getPath(), entry.getDisplayName());
                        }
                    }
                }
            } catch (SecurityException e) {
                Logger4.logError(TAG, "getRealFilePath SecurityException.");
            } catch (SQLException e) {
                Logger4.logError(TAG, "getRealFilePath SQLException.");
            } catch (Exception e) {
                Logger4.logError(TAG, "getRealFilePath Exception.");
            }
        }
    }

    private void moveFilesToMyDoc(String path, String displayName) {
        if (path == null || TextUtils.isEmpty(path) || displayName == null
                || TextUtils.isEmpty(displayName)) {
            Logger4.logError(TAG, "copyPathToMyDoc path null");
            return;
        }
        //edited online photo
        if (!path.contains(ONLINE_PATH)) {
            return;
        }
        // Nothing is moved here; the pair is kept for moveFileToMyDocWhenActivityStart, which must
        // come after this call.
        mNeedMovePath = path;
        mTargetName = displayName;
        if (mCallback != null) {
            mCallback.startCopyFile();
        }
        return;
    }

    /**
     * Joins every piece but the last with no separator, e.g. ["a","b","jpg"] gives "ab". An empty
     * or one-piece array gives "", and only the array length is logged.
     */
    private String spendSplitStr(String[] strArray) {
        StringBuilder appendStr = new StringBuilder();
        StringBuilder logBuilder = new StringBuilder("spendSplitStr pathSplit:");
        MessageFormats.logInfoAppended(TAG, strArray.length, logBuilder);
        if (strArray.length > 0) {
            for (int i = 0; i < (strArray.length - 1); i++) {
                appendStr.append(strArray[i]);
            }
        }
        return appendStr.toString();
    }

    /**
     * Needs a pair stored by moveFilesToMyDoc. The target is the external cache path with
     * mTargetName appended directly, with no separator added.
     */
    public void moveFileToMyDocWhenActivityStart() {
        if (mNeedMovePath == null
                || TextUtils.isEmpty(mNeedMovePath)
                || mTargetName == null
                || TextUtils.isEmpty(mTargetName)) {
            Logger4.logError(TAG, "copyPathToMyDoc path null");
            return;
        }

        //edited online photo
        if (mNeedMovePath.contains(ONLINE_PATH)) {
            // The new path is handed on only when it differs from the source, since an equal path
            // is treated as not moved; createOnlineWorkItem then also requires MY_DOC_PATH in it.
            String movePath = FileUtils3.getExternalCachePath();
            String newPath = FileUtils3.moveFileToMedia(mNeedMovePath,
                    MiscUtils2.startBuilder(movePath).append(mTargetName).toString(),
                    false
            );
            Logger4.logDebug(TAG, "moveFileToMyDocWhenActivityStart");
            if (!mNeedMovePath.equals(newPath)) {
                createOnlineWorkItem(newPath);
            }
        }

    }

    /**
     * Only self-change or insert notifications are acted on; updates and deletes of media rows are
     * ignored here.
     */
    @Override
    public void onChange(boolean selfChange, Uri uri, int notifyFlags) {
        super.onChange(selfChange, uri, notifyFlags);
        if (selfChange || (notifyFlags & ContentResolver.NOTIFY_INSERT) == ContentResolver.NOTIFY_INSERT) {
            Logger4.logDebug(TAG, "onChange selfChange or NOTIFY_INSERT uri:" + uri);
            imageWorkSpaceItem(uri);
        }
    }

    /**
     * Without a callback, built items are not delivered and deferred moves are never started.
     */
    public void setCallback(IPathObserverCallback callback) {
        mCallback = callback;
    }

    public void setItemName(String displayName) {
        mItemName = displayName;
    }

    /**
     * startCopyFile signals that a deferred online photo is waiting. insertOrOverWriteItem
     * receives the built item, the duplicate-edit flag and the online flag.
     */
    public interface IPathObserverCallback {
        void startCopyFile();

        void insertOrOverWriteItem(WorkSpaceItemEntity entity, boolean findDuplicateEdit,
                boolean isOnline);
    }

    /**
     * Holds one media row read through mProjection plus the online flag; createWorkSpaceItem also
     * reads mId and mDisplayName directly.
     */
    public static class MediaImageEntry {
        private int mId;
        private String mPath;
        private String mDisplayName;
        private String mOwnerPackageName;
        private String mMimeType;
        private boolean mIsOnlineEdit;

        public String getDisplayName() {
            return mDisplayName;
        }

        public int getId() {
            return mId;
        }

        public boolean getIsOnlineEdit() {
            return mIsOnlineEdit;
        }

        public String getMimeType() {
            return mMimeType;
        }

        public String getOwnerPackageName() {
            return mOwnerPackageName;
        }

        public String getPath() {
            return mPath;
        }

        public void setDisplayName(String mDisplayName) {
            this.mDisplayName = mDisplayName;
        }

        public void setId(int mId) {
            this.mId = mId;
        }

        public void setIsOnlineEdit(boolean mIsOnlineEdit) {
            this.mIsOnlineEdit = mIsOnlineEdit;
        }

        public void setMimeType(String mMimeType) {
            this.mMimeType = mMimeType;
        }

        public void setOwnerPackageName(String mOwnerPackageName) {
            this.mOwnerPackageName = mOwnerPackageName;
        }

        public void setPath(String mPath) {
            this.mPath = mPath;
        }
    }
}
