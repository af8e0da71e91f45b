/*
 * Runs one deferred task for the collection detail activity, picked by the action id given at
 * construction. Actions 0 and 6 are timeout checks. Actions 1 to 4 update views or reload content.
 * Action 5 inserts a collection row, reads it back and starts its analysis, and any other id
 * closes the page. All state is shared through fields of the activity: the isRetrying, isLoading
 * and isAnswerIgnored flags, the collection uuid, name and rule, itemSet and the pending uuid
 * lists. Action 0 ends by running action 1, and action 6 acts only while the isLoading flag that
 * action 5 sets is still true.
 */
package unnamed;

import android.app.ActionBar;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

import java.util.ArrayList;

public final class CollectionDetailRunnable implements Runnable {

    /**
     * Task selector: 0 to 6 pick a case in run, and every other value closes the activity.
     */
    public final int action;
    /**
     * Activity whose fields and views each task reads and changes, held for the life of this
     * runnable.
     */
    public final CollectionDetailActivity activity;

    public CollectionDetailRunnable(CollectionDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each action id selects one deferred task of the collection detail page.
        switch (action) {
            case 0:
                // A late timeout does nothing once the page is going away or the retry has already
                // finished and cleared isRetrying.
                if (!activity.isFinishingOrDestroyed() && activity.isRetrying) {
                    Logger4.error("CollectionDetailActivity", "Retry request timeout");
                    // Clearing the flag first makes a second timeout for the same retry a no-op.
                    activity.isRetrying = false;
                    // runOnUiThread runs action 1 at once when already on the UI thread and posts
                    // it otherwise, so the view changes always happen on the UI thread.
                    activity.runOnUiThread(new CollectionDetailRunnable(activity, 1));
                }
                break;
            case 1:
                // Swaps the progress indicator for the empty layout, icon and no-content text;
                // these are direct view calls, so this case must run on the UI thread.
                activity.emptyProgress.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyIcon.setVisibility(View.VISIBLE);
                activity.tipView.setText(StringIds.no_content);
                CollectionDetailActivity.showNoContentTip(activity);
                break;
            case 2: {
                Logger4.info("CollectionDetailActivity", "initContent from mAddMemoryToCollectionObserver");
                // Clears the title and hides both empty-state layouts before reloading, so the old
                // empty state does not linger over the new content; each view is null-checked and
                // skipped if absent.
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.setTitle("");
                }
                View headerView = activity.emptyTipLayout;
                if (headerView != null) {
                    headerView.setVisibility(View.GONE);
                }
                View footerView = activity.emptyLayout;
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
                activity.loadContent(-1, activity.collectionUuid, activity.collectionName, 0);
                break;
            }
            case 3: {
                // The first fixed collection uuid gets bg2 and the second gets bg3; any other
                // uuid, including null, gets the drawable UiUtils picks for this activity.
                HwImageView background = (com.hihonor.uikit.phone.hwimageview.widget.HwImageView) activity
                        .findViewById(ViewIds.collection_detail_background);
                // Without a background view in the layout, this case changes nothing.
                if (background != null) {
                    if (TextUtils.equals(activity.collectionUuid, "food_940b285a-2b0e-4be1-af73-9a245db7e34a")) {
                        background.setBackground(activity.getResources().getDrawable(DrawableResourceIds.item_collection_detail_bg2));
                    } else if (TextUtils.equals(activity.collectionUuid, "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c")) {
                        background.setBackground(activity.getResources().getDrawable(DrawableResourceIds.item_collection_detail_bg3));
                    } else {
                        background.setBackground(activity.getResources().getDrawable(UiUtils.getCollectionBackgroundResId(activity)));
                    }
                }
                break;
            }
            case 4:
                // Reloads the page through the activity's own refresh path.
                activity.refreshContent();
                break;
            case 5: {
                String name = activity.collectionName;
                String rule = activity.collectionRule;
                // The intelliAssociation flag is stored in the row as the int 1 for true and 0 for
                // false.
                int recommendMemory = activity.intelliAssociation ? 1 : 0;
                ItemSetEntity entity;
                // A collection is created only when both name and rule are non-empty. Otherwise
                // activity.itemSet becomes null, yet pending items, analysis and the created
                // callback still run.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(rule)) {
                    ItemSetEntity newEntity = new ItemSetEntity();
                    newEntity.name = name;
                    newEntity.rule = rule;
                    newEntity.type = 3;
                    newEntity.rule_type = 0;
                    newEntity.dirty = 1;
                    // Position and the two timestamps come from two separate clock reads, so
                    // position can differ from the times by a few milliseconds.
                    newEntity.position = System.currentTimeMillis();
                    newEntity.pinned_top = 0;
                    newEntity.hide = 0;
                    newEntity.is_delete = 0;
                    newEntity.recommendMemory = recommendMemory;
                    // Create and update times share one clock reading and start equal.
                    newEntity.update_time = newEntity.create_time = System.currentTimeMillis();
                    AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext());
                    // The insert result is only logged; whether the collection exists afterwards
                    // is decided by the read-back below.
                    long result = ((ItemSetDao) database.itemSetDao()).insert(newEntity);
                    // Schedules the default data report after each successful insert path.
                    DataReportUtils.getInstance().scheduleDefault();
                    Logger4.info("CreateCollectionManager", "insertCollection result = " + result);
                    ItemSetDao dao = (ItemSetDao) database.itemSetDao();
                    // The row is read back by newEntity.uuid, and the query result, possibly null,
                    // becomes activity.itemSet.
                    String uuid = newEntity.uuid;
                    entity = dao.getByUuid(uuid);
                } else {
                    Logger4.warn("CreateCollectionManager", "insertCollection name or rule is empty");
                    entity = null;
                }
                activity.itemSet = entity;
                DialogHost controller = activity.dialogHost;
                // The dialog title is set only when the read-back found a row.
                if (controller != null && entity != null) {
                    controller.setTitleInfo(entity.uuid, entity.name, entity.rule);
                }
                ItemSetEntity collection = activity.itemSet;
                // Copies the stored name, rule and uuid back into the activity, so later loads and
                // action 3 use the stored uuid.
                if (collection != null) {
                    activity.collectionName = collection.name;
                    activity.collectionRule = collection.rule;
                    activity.collectionUuid = collection.uuid;
                }
                ArrayList pendingItems = activity.uuidsToAdd;
                if (pendingItems != null && !pendingItems.isEmpty()) {
                    // insertMappings gets a new ArrayList holding the same elements, not the
                    // activity's own list.
                    activity.insertMappings(new ArrayList<>(activity.uuidsToAdd));
                }
                ArrayList pendingMemories = activity.manualMemoryUuids;
                if (pendingMemories != null && !pendingMemories.isEmpty()) {
                    activity.insertMappings(new ArrayList<>(activity.manualMemoryUuids));
                }
                // isLoading is set before the analysis starts so that action 6 can tell the run is
                // still going.
                activity.isLoading = true;
                // Starts the load timeout once isLoading is set.
                activity.startLoadTimeout();
                Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                // The analysis receives activity.itemSet, which is null when no row was made, and
                // answers through the activity's answerListener.
                CreateCollectionManager.getInstance().createCollection(applicationContext, activity.itemSet, activity.answerListener);
                // Tells listeners on the "add_collection" channel that a collection was added,
                // with -1 as the posted value.
                EventBus.get("add_collection").post(-1);
                // The maintenance task is posted to the main looper, not run inline, so it runs
                // after this case returns.
                new Handler(Looper.getMainLooper()).post(new DatabaseMaintenanceTask(19));
                break;
            }
            case 6:
                // Acts only if the create request is still loading. Clearing isLoading makes the timeout
                // error fire once, and isAnswerIgnored drops a late answer.
                if (!activity.isFinishingOrDestroyed() && activity.isLoading) {
                    Logger4.error("CollectionDetailActivity", "Analyze timeout (15s)");
                    activity.isAnswerIgnored = true;
                    activity.isLoading = false;
                    // Moves the page to state 1002 after the flags are cleared.
                    activity.showState(1002);
                }
                break;
            default:
                // Any action id other than 0 to 6 closes the activity through finishSafely.
                Logger4.info("CollectionDetailActivity", "colse from mCloseCollectionDetailObserver");
                CollectCenterUtils.finishSafely(activity, "CollectionDetailActivity");
                break;
        }
    }

}
