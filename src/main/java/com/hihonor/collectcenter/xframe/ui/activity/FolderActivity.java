package com.hihonor.collectcenter.xframe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.hihonor.collectcenter.R;

import unnamed.FolderHeadFragment;
import unnamed.FolderListFragment;

import unnamed.DragState;
import unnamed.FolderManager;
import unnamed.IntentUtils;

public class FolderActivity extends BaseMaterialDisplayActivity {
    public FolderHeadFragment headFragment;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_list);
        setTitleText(getString(R.string.type_all));
        getWindow().getDecorView().setBackgroundColor(getColor(R.color.magic_grayblue_50));
        String name = FolderListFragment.class.getName();
        // The fragment is looked up by its class-name tag first. A recreated activity then reuses
        // the fragment the FragmentManager restored instead of adding a second copy.
        if (getSupportFragmentManager().findFragmentByTag(name) == null) {
            FolderListFragment listFragment = new FolderListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_show_list, listFragment, name)
                    .commit();
        }
        String name2 = FolderHeadFragment.class.getName();
        FolderHeadFragment existingHeadFragment = (FolderHeadFragment) getSupportFragmentManager().findFragmentByTag(name2);
        // headFragment must also point at a restored fragment. onNewIntent and
        // scrollRecycleViewWhenDrag dereference it with no null check.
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
        // The current sortMode and displayMode are passed back in, so only the folder changes. The
        // selection and refresh come after the load so the list shows the new folder.
        FolderHeadFragment fragment = this.headFragment;
        FolderManager folderManager = fragment.folderManager;
        folderManager.loadFolder(fragment, "", uuid, false, folderManager.sortMode, folderManager.displayMode);
        fragment.folderAdapter.setSelectedUuid(uuid);
        fragment.refresh();
    }

    public void scrollRecycleViewWhenDrag(DragState dragState) {
        this.headFragment.scrollRecycleViewWhenDrag(dragState);
    }
}
