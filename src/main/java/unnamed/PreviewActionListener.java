/*
 * Handles clicks on the original-image preview screen, choosing its behaviour from the code given
 * at construction. Code 0 shares the activity's entity list. Code 1 saves the current workspace
 * item or attachment. Any other code deletes the current item from the database and disk, posts a
 * data_deleted_event and closes the activity. The share and delete paths catch and log their
 * exceptions, while the save path has no catch here.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.manager.SaveManager;
import com.hihonor.collectcenter.export.manager.ShareManager;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreviewActionListener implements View.OnClickListener {
    /**
     * 0 means share, 1 means save, and any other value means delete.
     */
    public final int action;
    public final PreviewOriginImageActivity activity;

    public PreviewActionListener(PreviewOriginImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PreviewOriginImageActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Share button
                int i = PreviewOriginImageActivity.ZERO;
                activity.getClass();
                try {
                    // The entity list is built twice: once as the data to share and again only to
                    // pass its size as the count.
                    ShareManager.getInstance().handleShareData(activity, activity.buildEntityList(), true, activity.buildEntityList().size());
                } catch (Exception e) {
                    MessageFormats.logErrorMessage(e, new StringBuilder("handleSharePicture error:"), "PreviewOriginImageActivity");
                }
                return;
            case 1:
                // Save button
                EntityAttach entityAttach = null;
                // An attachment is looked up only for attachment previews whose pager has an
                // adapter. The pager's current index selects the entry in mEntityAttach, so it
                // must lie within that list.
                if (activity.mIsAttachmentImage) {
                    HwViewPager hwViewPager = activity.mViewPager;
                    if (hwViewPager != null && hwViewPager.getAdapter() != null) {
                        int currentItem = activity.mViewPager.getCurrentItem();
                        entityAttach = (EntityAttach) activity.mEntityAttach.get(currentItem);
                    }
                }
                // With neither a workspace item nor an attachment, nothing is saved and the report
                // is sent with null data and value 100 instead of 0.
                if (activity.mWorkSpaceItemEntity == null && entityAttach == null) {
                    Logger4.i("PreviewOriginImageActivity", "save: mCurrentEntity is null, return");
                    ReportHelper.reportUserElementAction(null, 31, 100, ReportHelper.getWindowType(activity));
                } else {
                    ArrayList<ExportData> arrayList = new ArrayList<>();
                    WorkSpaceItemEntity workSpaceItemEntity = activity.mWorkSpaceItemEntity;
                    // The workspace item takes priority and is the only one given the current
                    // image uri, so at most one entry is exported.
                    if (workSpaceItemEntity != null) {
                        ExportData exportData = new ExportData(workSpaceItemEntity);
                        exportData.uri = activity.mCurrentImageUri;
                        arrayList.add(exportData);
                    } else if (entityAttach != null) {
                        arrayList.add(new ExportData(entityAttach));
                    }
                    // The report is sent with value 0 before the save is started.
                    ReportHelper.reportUserElementAction(arrayList, 31, 0, ReportHelper.getWindowType(activity));
                    SaveManager.getInstance().handleSaveData(activity, arrayList, true, true);
                }
                return;
            default:
                // Delete button
                int i2 = PreviewOriginImageActivity.ZERO;
                activity.getClass();
                try {
                    EntityAttach entityAttach2 = null;
                    // Unlike save, delete picks the attachment from the pager without checking
                    // mIsAttachmentImage.
                    if (activity.mViewPager != null && activity.mViewPager.getAdapter() != null) {
                        int currentItem2 = activity.mViewPager.getCurrentItem();
                        entityAttach2 = (EntityAttach) activity.mEntityAttach.get(currentItem2);
                    }
                    AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                    if (entityAttach2 == null) {
                        Logger4.debug("PreviewOriginImageActivity", "deleteMemoryData entityAttach is null");
                        ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).deleteByPwsUuid(activity.mWorkSpaceItemEntity.item_uuid);
                        FileUtils2.deleteRecursively(activity.mCurrentImageUri);
                        // The event is posted only after both removals, so listeners see the data
                        // already gone; the activity is then closed.
                        EventBus.with("data_deleted_event").post(Boolean.TRUE);
                        activity.finish();
                    } else {
                        // Remove the attachment row matching its content uri
                        AttachmentDaoImpl attachDao = (AttachmentDaoImpl) appDatabase.getDao1();
                        String contentUri = entityAttach2.contentUri;
                        AppDatabase_Impl database = attachDao.database;
                        database.assertNotSuspendingTransaction();
                        SharedSQLiteStatement statement = attachDao.clearStatement;
                        SupportSQLiteStatement sqLiteStatement = statement.acquire();
                        // bindString does not accept null, so a missing content uri is bound as
                        // SQL NULL instead.
                        if (contentUri == null) {
                            sqLiteStatement.bindNull(1);
                        } else {
                            sqLiteStatement.bindString(1, contentUri);
                        }
                        // The statement is acquired before the transaction and released in the
                        // finally block, so it is returned even if the delete throws.
                        database.beginTransaction();
                        try {
                            sqLiteStatement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                            statement.release(sqLiteStatement);
                        }
                        // The attachment file is removed only after the row delete has committed,
                        // and it is skipped when the path is null.
                        String str = entityAttach2.filePath;
                        if (str != null) {
                            FileUtils2.deleteRecursively(str);
                        }
                        EventBus.with("data_deleted_event").post(Boolean.TRUE);
                        activity.finish();
                    }
                } catch (Exception e2) {
                    // If any step above throws, the error is logged and finish is not reached when
                    // the failure happens before it, so the activity stays open.
                    MessageFormats.logErrorMessage(e2, new StringBuilder("deleteSelectedData error:"), "PreviewOriginImageActivity");
                }
                return;
        }
    }
}
