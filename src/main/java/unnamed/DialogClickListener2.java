/*
 * Handles a click in one of several dialogs, choosing its work from the action code given at
 * construction. The target and payload are untyped, and each branch casts them to the types it
 * expects, such as a fragment, an activity or a callback, and an id list, a holder or export data.
 * The delete branches mark items as excluded in a view model, submit copies through
 * CollectManager2, dismiss the dialog and leave select mode. The default branch also deletes the
 * matching personal_info_property rows in one SQL transaction.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.searchservice.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 6 are matched explicitly, and any other value
     * takes the default branch.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.action) {
            case 0:
                CollectionDetailFragment collectionDetailFragment = ((DeleteClickListener) target).fragment;
                ShowListViewModel showListViewModel = collectionDetailFragment.viewModel;
                // The payload is the selected list, and it is copied before the async submit, so
                // later changes to the caller's list don't reach it.
                ArrayList selectedItems = (ArrayList) payload;
                showListViewModel.addExcludedItems(selectedItems, null);
                CollectManager2 collectListener = CollectManager2.instance;
                CollectManager2.instance.submitItemsAsync(new ArrayList(selectedItems));
                EventBus.with("relevantmemory_fragment_event_key_refresh").post(200L);
                dialog.dismiss();
                collectionDetailFragment.viewModel.exitSelectMode();
                return;
            case 1:
                // Download-pause dialog: moved to DialogClickListener2Unreached.
                return;
            case 2:
                // Lifecycle dialog: moved to DialogClickListener2Unreached.
                return;
            case 3:
                ItemTouchHelper itemTouchHelper = PersonalInfoEditListActivity.itemTouchHelper;
                PersonalInfoEditListActivity personalInfoEditListActivity = (PersonalInfoEditListActivity) target;
                // getClass here only forces a NullPointerException at once when the target is
                // null.
                personalInfoEditListActivity.getClass();
                dialog.dismiss();
                personalInfoEditListActivity.viewModel.deleteUserInfo((PersonalInfoHolder) payload);
                new Handler(Looper.getMainLooper()).post(new FocusRunnable(personalInfoEditListActivity, 24));
                // The focus runnable runs on the main thread after this
                // handler returns.
                personalInfoEditListActivity.setResult(Activity.RESULT_OK);
                return;
            case 4:
                // This branch tolerates a null dialog and a null activity, and it reports the
                // intent source only when the export uuid is non-empty.
                if (dialog != null) {
                    dialog.dismiss();
                }
                String uuid = ((ExportData) payload).uuid;
                Activity activity = (Activity) target;
                if (activity != null) {
                    if (!TextUtils.isEmpty(uuid)) {
                        DataReportUtils.reportIntentSource(activity.getIntent(), uuid, 3);
                    }
                    return;
                }
                return;
            case 5:
                // Memory delete of the recycle search screen: nothing builds this action; moved to
                // DialogClickListener2Unreached.
                return;
            case 6:
                ScheduleListPageFragment.Callback scheduleCallback = (ScheduleListPageFragment.Callback) target;
                scheduleCallback.getClass();
                CollectManager2 collectListener3 = CollectManager2.instance;
                CollectManager2 instance = CollectManager2.instance;
                ScheduleListPageFragment scheduleViewModel = scheduleCallback.owner;
                String userId = scheduleViewModel.userId;
                ArrayList<String> scheduleIds = (ArrayList) payload;
                instance.getClass();
                // The ids are copied, and an empty copy skips the database work entirely; the
                // dialog is still dismissed and the controller still refreshed.
                ArrayList scheduleIdsCopy = new ArrayList(scheduleIds);
                if (!scheduleIdsCopy.isEmpty()) {
                    // The callable runs on the computation scheduler and its result is observed on
                    // the main thread. The observer receives FieldElement's shared consumer, error
                    // handler and action.
                    RxSource.fromCallable(new DatabaseCallable(instance, userId, scheduleIdsCopy)).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(MainScheduler.mainThread()).subscribe(new CallbackObserver(FieldElement.EMPTY_CONSUMER, FieldElement.onError, FieldElement.EMPTY_ACTION));
                }
                dialog.dismiss();
                ScheduleListViewModel attachedController = scheduleViewModel.controller;
                // Clearing the selection and reloading happen only when a controller is attached;
                // otherwise the fragment is left unchanged after the dismiss.
                if (attachedController != null) {
                    attachedController.clearSelection();
                    scheduleViewModel.controller.loadAllSchedules();
                    return;
                }
                return;
            default:
                ShowMainListFragment expandOwner = (ShowMainListFragment) target;
                ShowListViewModel showListViewModel2 = expandOwner.viewModel;
                ArrayList<String> referenceIds = (ArrayList) payload;
                showListViewModel2.addExcludedItems(referenceIds, null);
                CollectManager2 collectListener4 = CollectManager2.instance;
                CollectManager2.instance.submitItemsAsync(new ArrayList(referenceIds));
                // A separate copy drives the SQL delete, with one bound parameter per id, numbered
                // from 1 in iteration order. For example, three ids fill parameters 1, 2 and 3.
                ArrayList referenceIdsCopy = new ArrayList(referenceIds);
                List<String> list = PersonalInfoRepository.subCategories;
                AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext());
                PersonalInfoDao personalInfoDao = (PersonalInfoDao) appDatabase.getDao10();
                AppDatabase_Impl database = personalInfoDao.database;
                StringBuilder sb = MessageFormats.queryPrefix(database, "delete from personal_info_property where referenceId in (");
                StringUtil2.appendPlaceholders(referenceIdsCopy.size(), sb);
                sb.append(")");
                String sql = sb.toString();
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int i = 1;
                Iterator idIterator = referenceIdsCopy.iterator();
                while (idIterator.hasNext()) {
                    String referenceId = (String) idIterator.next();
                    // A null id is bound as SQL NULL, which an IN list never matches, so it
                    // deletes nothing.
                    if (referenceId == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, referenceId);
                    }
                    i++;
                }
                // The delete runs in a transaction: endTransaction in finally commits only when
                // setTransactionSuccessful was reached and otherwise rolls back, and any exception
                // still propagates.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The dismiss and the exit from select mode come after the synchronous delete has
                // returned on the calling thread.
                dialog.dismiss();
                expandOwner.viewModel.exitSelectMode();
                return;
        }
    }

    public DialogClickListener2(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
