package unnamed;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.collectcenter.manage.collection.CollectionCreateActivity;

/**
 * The toolbar of one collection's screen (log tag CollectionDetailToolBarControl). It shows the
 * collection's name and its menu: add memories (action_add_memory), edit (action_edit_collection,
 * not for preset collections, type "1") and delete (action_delete_collection, after a
 * confirmation). Back leaves the list's delete mode first.
 */
public final class DialogHost {
    private static final String TAG = "CollectionDetailToolBarControl";

    public final FragmentActivity activity;
    public final Context context;
    public final ShowListViewModel listViewModel;
    public String setUuid;
    public String setName;
    public String setRule;
    /** "1" for a preset collection, which cannot be edited. */
    public String collectionType;
    /** The running share of the selected items; ShareSelectCallback clears it when done. */
    public Disposable shareTask;
    /** Told of the toolbar's navigation and action buttons (ToolbarClickListener 1 and 2). */
    public Callback callback;

    public interface Callback {
        void onNavigationClick();

        void onActionClick();
    }

    public DialogHost(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.listViewModel = new ViewModelProvider(activity).get(ShowListViewModel.class);
    }

    /** Starts the intent that adding memories prepared (ActionRunnable2 kind 11). */
    public static void handleIntent(DialogHost host, Intent intent) {
        CollectCenterUtils.startActivitySafely(host.activity, intent, false);
    }

    public void setTitleInfo(String uuid, String name, String rule) {
        this.setUuid = uuid;
        this.setName = name;
        this.setRule = rule;
        this.collectionType = CollectionUtils.isBuiltInCollectionId(uuid) ? "1" : "0";
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(name == null ? "" : name);
        }
    }

    public void inflateMenu(Menu menu) {
        activity.getMenuInflater().inflate(MenuResources.collection_detail_toolbar_menu, menu);
        if (TextUtils.equals(collectionType, "1")) {
            menu.removeItem(ViewIds.action_edit_collection);
        }
    }

    public void handleMenuItem(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.action_add_memory) {
            // Counts what may still be added off the main thread (DispatchRunnable7 kind 26).
            TaskExecutor.getInstance().execute(new DispatchRunnable7(this, 26));
        } else if (id == ViewIds.action_edit_collection) {
            onToolbarActionClick();
        } else if (id == ViewIds.action_delete_collection) {
            String uuid = setUuid;
            new AlertDialog.Builder(activity)
                    .setTitle(StringResources2.delete_collection_dialog_title)
                    .setMessage(StringResources2.delete_collection_dialog_content)
                    .setPositiveButton(StringResources2.delete_collection, (dialog, which) -> TaskExecutor.getInstance()
                            .execute(new ActionRunnable2(12, new ToolBarControl(this), uuid)))
                    .setNegativeButton(StringResources2.cancel, null)
                    .show();
        } else {
            Logger4.info(TAG, "onMenuSelected not deal");
        }
    }

    /** Opens the collection's edit screen (name and rules): the edit menu item and the adjust-rules button. */
    public void onToolbarActionClick() {
        Intent intent = new Intent(activity, CollectionCreateActivity.class);
        intent.putExtra("set_uuid", setUuid);
        intent.putExtra("collection_name", setName);
        intent.putExtra("collection_rule", setRule);
        CollectCenterUtils.startActivitySafely(activity, intent, false);
    }

    /** Back in delete mode leaves it; otherwise (inside a folder) the screen closes. */
    public void handleBackPress() {
        if (listViewModel.inDeleteMode) {
            listViewModel.exitSelectMode();
        } else {
            CollectCenterUtils.finishSafely(activity, TAG);
        }
    }
}
