/*
 * Handles a confirm click on a delete dialog for one ExportData item. The item is first removed as
 * a workspace item. When deleteFromDatabase is set, its uuid is also deleted through a shared Room
 * statement inside a transaction. The deletion is then reported and onComplete runs. Finally the
 * intent source is reported when an activity and a non-empty uuid are available.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ExportData item;
    /**
     * When true, the uuid's row is also removed through the personal info DAO's delete statement.
     */
    public final boolean deleteFromDatabase;
    public final java.lang.Runnable onComplete;
    public final Activity activity;

    public DeleteConfirmListener(ExportData exportData, boolean deleteFromDatabase, Activity activity, Runnable runnable) {
        this.item = exportData;
        this.deleteFromDatabase = deleteFromDatabase;
        this.activity = activity;
        this.onComplete = runnable;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ArrayList itemsList = new ArrayList();
        itemsList.add(this.item);
        unnamed.CommonUtils4.deleteWorkspaceItems(itemsList);
        if (this.deleteFromDatabase) {
            String str = this.item.uuid;
            List cachedList = PersonalInfoRepository.subCategories;
            PersonalInfoDao dao9 = (PersonalInfoDao) AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext()).personalInfoPropertyDao();
            RoomDatabase roomDatabase = dao9.database;
            // Room rejects this blocking call when it is made from inside a suspending
            // transaction.
            roomDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement sharedSQLiteStatement = dao9.deleteByUuidStatement;
            SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
            // A null uuid is bound as SQL NULL instead of being passed to bindString.
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
                sharedSQLiteStatement.release(acquire);
            }
        }
        Activity activity = this.activity;
        ReportHelper.reportUserElementAction(itemsList, 6, 0, ReportHelper.getWindowType(activity));
        // onComplete must not be null, and it runs before the intent-source report.
        this.onComplete.run();
        String itemUuid = this.item.uuid;
        if (activity != null && !TextUtils.isEmpty(itemUuid)) {
            DataReportUtils.reportIntentSource(activity.getIntent(), itemUuid, 4);
        }
    }

}
