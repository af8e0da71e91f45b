/*
 * Opens the clipboard folder as a screen of its own. It reuses the base activity's window and
 * toolbar setup and starts a search of folder "2" in the activity's ShowListViewModel. It then
 * places a ShowListFragment for that folder in the list container. The fragment is added with no
 * back stack entry, so while the back stack is empty, exitFolderFragment finishes this activity
 * rather than popping.
 */
package com.hihonor.collectcenter.xframe.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ColorRes;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.MiscUtils;
import unnamed.ShowListFragment;
import unnamed.ShowListViewModel;
import unnamed.StringIds;
import unnamed.ViewIds;
import androidx.lifecycle.ViewModelProvider;

/**
 * support for collect clipboard activity
 */
public class ClipBoardActivity extends BaseMaterialDisplayActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the container lookup below, which relies on it.
        setContentView(LayoutIds.activity_show_list);
        initToolBar(getString(StringIds.clipboard));
        getWindow().getDecorView().setBackgroundColor(getColor(ColorRes.custom_collect_main_color));
        ShowListViewModel viewModel = (ShowListViewModel) new ViewModelProvider(this).get(ShowListViewModel.class);
        // The search covers folder "2" with an empty query and passes back the view model's own
        // current filters; it runs on every creation, including recreation.
        viewModel.searchItems(this, "", "2", true, viewModel.filterTypes,
                viewModel.filterDevices, viewModel.filterPackages, 0, viewModel.filterTypeSet);

        // After recreation, the fragment manager brings back the fragment under the folder tag, so
        // a second one is not created.
        Fragment showListFragment = getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOLDER_TAG");
        if (showListFragment != null) {
            return;
        }

        // The folder tag and arguments make the list enter the clipboard folder, as
        // enterFolderFragment hands them.
        showListFragment = new ShowListFragment();
        // Unlike enterFolderFragment, no is_auto_collect_tab argument is set here.
        Bundle arguments = new Bundle();
        arguments.putString("folder_uuid", "2");
        arguments.putString("folder_name", getString(StringIds.clipboard));
        showListFragment.setArguments(arguments);

        View showListContainer = findViewById(ViewIds.fragment_container_show_list);
        if (showListContainer != null) {
            FragmentManager fmManager = getSupportFragmentManager();
            FragmentTransaction fmTransaction = MiscUtils.createTransaction(fmManager, fmManager);
            fmTransaction.replace(ViewIds.fragment_container_show_list, showListFragment,
                    "FRAGMENT_FOLDER_TAG");
            fmTransaction.commit();
        } else {
            Logger.error("ClipBoardActivity :", "container is null");
        }
    }
}
