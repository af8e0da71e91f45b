/*
 * Handles three kinds of clicks on the add-to-collection screen, picked by the action code given
 * at construction. Action 0 opens the create-collection screen with the memory uuids being added,
 * and action 1 closes the panel. Any other code saves the adapter's selected collections for those
 * memories in one database transaction, records them in a shared uuid set, reports the source,
 * finishes the activity and posts two bus events. All paths read state held on the activity:
 * memoryUuid, memoryUuids and the adapter's selection.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.CollectionCreateActivity;

import java.util.ArrayList;
import java.util.List;
import androidx.room.RoomDatabase;

public final class AddCollectionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 and 1 are named cases, and every other value takes the save
     * path.
     */
    public final int action;
    public final AddCollectionActivity activity;

    public AddCollectionClickListener(AddCollectionActivity addCollectionActivity, int i) {
        this.action = i;
        this.activity = addCollectionActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AddCollectionActivity addCollectionActivity = this.activity;
                addCollectionActivity.getClass();
                Intent intent = new Intent(addCollectionActivity, CollectionCreateActivity.class);
                ArrayList arrayList = new ArrayList();
                // The single uuid goes first, then the list. With memoryUuid "a" and memoryUuids
                // [b, c] the extra holds [a, b, c]; with neither set it is an empty list.
                if (!TextUtils.isEmpty(addCollectionActivity.memoryUuid)) {
                    arrayList.add(addCollectionActivity.memoryUuid);
                }
                List<String> list = addCollectionActivity.memoryUuids;
                if (!(list == null || list.isEmpty())) {
                    arrayList.addAll(addCollectionActivity.memoryUuids);
                }
                intent.putStringArrayListExtra("uuid_will_added_to_set", arrayList);
                CollectCenterUtils.startActivitySafely(addCollectionActivity, intent, false);
                return;
            case 1:
                AddCollectionActivity addCollectionActivity2 = this.activity;
                addCollectionActivity2.getClass();
                DebugLog.log("AddCollectionActivity", "closePanel");
                addCollectionActivity2.finish();
                return;
            default:
                AddCollectionActivity addCollectionActivity3 = this.activity;
                addCollectionActivity3.getClass();
                try {
                    AddCollectionAdapter addCollectionAdapter = addCollectionActivity3.collectionAdapter;
                    addCollectionAdapter.getClass();
                    ArrayList arrayList2 = new ArrayList(addCollectionAdapter.selectedUuids);
                    // With nothing selected, it logs, shows a toast and leaves the screen open.
                    if (arrayList2.isEmpty()) {
                        DebugLog.log("AddCollectionActivity", "selectedUuidsList is empty");
                        ToastUtils2.show("请选择要加入的合集");
                        return;
                    }
                    ArrayList<ItemSetMappingRow> buildMappings = addCollectionActivity3.buildMappings(arrayList2);
                    String str = addCollectionActivity3.memoryUuid;
                    // Continues when memoryUuid is non-empty or memoryUuids has entries. With
                    // neither, it returns after building the mappings, writing nothing and leaving
                    // the screen open.
                    if (str == null || str.isEmpty()) {
                        List<String> list2 = addCollectionActivity3.memoryUuids;
                        if (list2 == null || list2.isEmpty()) {
                            return;
                        }
                    }
                    RoomDatabase instance = AppDatabase.getInstance(addCollectionActivity3);
                    // The task receives the database, the mappings and the selected uuids. An
                    // exception thrown inside the transaction reaches the catch below, which skips
                    // the shared-set update, the report and finish.
                    instance.runInTransaction(new BackgroundTask6((Object) instance, (Object) buildMappings, (Object) arrayList2, 0));
                    synchronized (AddCollectionActivity.sharedUuids) {
                        AddCollectionActivity.sharedUuids.addAll(arrayList2);
                    }
                    DataReportUtils.reportIntentSource(addCollectionActivity3.getIntent(), addCollectionActivity3.memoryUuid, 9);
                    addCollectionActivity3.finish();
                    EventBus.with("add_collection").post(-1);
                    EventBus.with("exit_select_mode").post(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    // Any failure on the save path is logged with an addMemoryInSet prefix, and
                    // the activity stays open.
                    MessageFormats.logErrorMessage(e, new StringBuilder("addMemoryInSet: "), "AddCollectionActivity");
                    return;
                }
        }
    }
}
