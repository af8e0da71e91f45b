/*
 * Screen that places a list fragment and a header fragment in two containers, and on each new
 * intent reruns the header's folder search for the intent's "uuid" extra. onCreate must run before
 * onNewIntent or scrollRecycleViewWhenDrag, because both read headFragment without a null check.
 * Drag scrolling is passed straight to the header fragment.
 */
package com.hihonor.collectcenter.xframe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.hihonor.collectcenter.R;

import unnamed.FolderHeadFragment;
import unnamed.ShowListFragment;

import unnamed.DragState;
import unnamed.ShowListViewModel;
import unnamed.IntentUtils;

public class FolderActivity extends BaseMaterialDisplayActivity {
    /**
     * Set in onCreate, either to the instance the fragment manager restored under its class-name
     * tag or to a newly added one.
     */
    public FolderHeadFragment headFragment;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_list);
        initToolBar(getString(R.string.type_all));
        getWindow().getDecorView().setBackgroundColor(getColor(R.color.magic_grayblue_50));
        String name = ShowListFragment.class.getName();
        // Looking up the tag first avoids adding a second copy when the activity is recreated and
        // the fragment manager has already restored the fragment under that tag.
        if (getSupportFragmentManager().findFragmentByTag(name) == null) {
            ShowListFragment listFragment = new ShowListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_show_list, listFragment, name)
                    .commit();
        }
        String name2 = FolderHeadFragment.class.getName();
        // Unlike the list fragment, the header is kept in a field, so a restored instance must be
        // reused here; otherwise the field would point to a fragment that is never attached.
        FolderHeadFragment existingHeadFragment = (FolderHeadFragment) getSupportFragmentManager().findFragmentByTag(name2);
        this.headFragment = existingHeadFragment;
        if (existingHeadFragment == null) {
            this.headFragment = new FolderHeadFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_head_list, this.headFragment, name2)
                    .commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String uuid = IntentUtils.getStringExtra(intent, "uuid");
        // Without a folder uuid the view falls back to all items
        if (TextUtils.isEmpty(uuid)) {
            uuid = "all_items";
        }
        // The current filters are passed back in, so only the folder changes; "all_items" is the
        // list without a folder. The selection and refresh come after the load so the list shows
        // the new folder.
        FolderHeadFragment fragment = this.headFragment;
        ShowListViewModel folderManager = fragment.folderManager;
        folderManager.searchItems(fragment, "", "all_items".equals(uuid) ? "" : uuid, false, folderManager.filterTypes,
                folderManager.filterDevices, folderManager.filterPackages, folderManager.recentDays, folderManager.filterTypeSet);
        // The adapter gets the uuid before it is mapped, so with no extra it receives "all_items"
        // while searchItems above received the empty string.
        fragment.folderAdapter.setSelectedUuid(uuid);
        fragment.refresh();
    }

    public void scrollRecycleViewWhenDrag(DragState dragState) {
        // Passed through unchanged; fails if called before onCreate has set headFragment.
        this.headFragment.scrollRecycleViewWhenDrag(dragState);
    }
}
