/*
 * A full-screen activity that hosts the clipboard list. onCreate adds a ShowListFragment under a
 * fixed tag unless one already exists, opens the folder given by the launch intent extras, and
 * lays the window out to the top-start corner with a transparent status bar. The folder id, folder
 * name and delete-mode flag from ShowListViewModel are saved in onSaveInstanceState.
 * onRestoreInstanceState reads them back and reopens the folder when both strings are non-empty. A
 * back callback is registered in onResume and unregistered in onDestroy. If a configuration change
 * puts the activity into freeform mode, it hands over to the float window and finishes.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;

import unnamed.ActivityLifecycleListener;
import unnamed.BackPressHandler;
import unnamed.CollectCenterUtils;
import unnamed.CollectToolBarControl;
import unnamed.ColorRes;
import unnamed.FieldElement;
import unnamed.FilterDialog;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MiscUtils;
import unnamed.ShowListFragment;
import unnamed.ShowListViewModel;
import unnamed.SmallWindowManager;
import unnamed.StatisticsReporter;
import unnamed.StringResources2;
import unnamed.ViewIds;
import androidx.lifecycle.ViewModelProvider;

public class FullScreenFolderActivity extends BaseMaterialDisplayActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Used to look up an existing list fragment, so that a recreated activity does not add a
     * second one.
     */
    private static final String FOLDER_TAG = "FRAGMENT_FOLDER_TAG";
    /**
     * The same instance is passed to registerActivityBackCallback in onResume and to
     * unregisterActivityBackCallback in onDestroy.
     */
    public final BackPressHandler refreshTask = new BackPressHandler(this, 0);

    public FilterDialog helper;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, and an OK result is only logged together with its request
        // code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        MessageFormats.logInfoInt(requestCode, "onActivityResult requestCode =", "FullScreenClipBoardActivity_TAG");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger4.info("FullScreenClipBoardActivity_TAG", "onConfigurationChanged start");
        super.onConfigurationChanged(newConfig);
        ActivityLifecycleListener.getInstance().setRecordWidth(this);
        // In freeform mode the bar is placed on the right, the float window is opened, the
        // activity is excluded from recents, and finish is called. There is no return, so the
        // insets setup and the report below still run after finish.
        if (CollectCenterUtils.isFreeformMode(this)) {
            SmallWindowManager view = SmallWindowManager.INSTANCE;
            view.setBarOnRight(true);
            view.openFloatWindow(this, false, null);
            CollectCenterUtils.setExcludeFromRecents(this, FullScreenFolderActivity.class.getName(), true);
            finish();
        }
        super.setupWindowInsets(null);
        StatisticsReporter.report(14);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info("FullScreenClipBoardActivity_TAG", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.clip_board_activity);
        initToolBar(getString(StringResources2.clipboard));

        // After recreation the fragment manager already holds the tagged fragment, so a new one is
        // built only when the lookup finds none.
        if (getSupportFragmentManager().findFragmentByTag(FOLDER_TAG) == null) {

            ShowListFragment fragment = new ShowListFragment();
            // If the container view is missing, the fragment is never attached and only an error
            // is logged.
            if (findViewById(ViewIds.fragment_container_show_list) == null) {
                Logger4.error("FullScreenClipBoardActivity_TAG", "container is null");
            } else {
                FragmentManager supportFragmentManager = getSupportFragmentManager();

                FragmentTransaction transaction = MiscUtils.createTransaction(
                        supportFragmentManager, supportFragmentManager);
                transaction.replace(ViewIds.fragment_container_show_list, fragment, FOLDER_TAG);
                transaction.commit();
            }
        }
        // Runs even when the fragment was restored. Missing extras give null strings and false
        // flags.
        enterFolderFragment(getIntent().getStringExtra("folder_uuid"),
                getIntent().getStringExtra("folder_name"),
                getIntent().getBooleanExtra("with_anim", false),
                getIntent().getBooleanExtra("is_auto_collect_tab", false));

        getWindow().getDecorView().setBackgroundColor(getColor(ColorRes.custom_collect_main_color));
        if (getWindow() != null && getWindow().getAttributes() != null) {
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            // Cutout mode ALWAYS lets the window content extend into display cutout areas.
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(layoutParams);
        }
        super.setupWindowInsets(null);
        CollectToolBarControl toolBar = mToolBarControl;
        if (toolBar != null) {
            View viewSwitch = toolBar.viewSwitchView;
            // Both switch views must be present before either is hidden, so the list-view switch
            // control is not shown on this screen.
            if (viewSwitch != null && toolBar.viewSwitchImageView != null) {
                viewSwitch.setVisibility(View.GONE);
                toolBar.viewSwitchImageView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Logger4.info("FullScreenClipBoardActivity_TAG", "onCreateOptionsMenu");
        if (super.onCreateOptionsMenu(menu)) {
            // The empty state is only refreshed once mIsCreated is set. The menu result from super
            // is passed through unchanged.
            if (mIsCreated) {
                ((ShowListViewModel) new ViewModelProvider(
                        this).get(ShowListViewModel.class)).notifyEmptyState();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger4.info("FullScreenClipBoardActivity_TAG", "onDestroy");
        // Balances the registration made in onResume.
        FieldElement.unregisterActivityBackCallback(this, refreshTask);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger4.info("FullScreenClipBoardActivity_TAG", "onRestoreInstanceState: ");
        // The keys match onSaveInstanceState. mIsCreated receives the saved delete-mode flag.
        String folderUUID = savedInstanceState.getString("folderId");
        String folderName = savedInstanceState.getString("folderName");
        mIsCreated = savedInstanceState.getBoolean("isSelected");
        // Both the id and the name must be non-empty. A restore never replays the entry animation
        // or selects the auto-collect tab.
        if (!TextUtils.isEmpty(folderUUID) && !TextUtils.isEmpty(folderName)) {
            enterFolderFragment(folderUUID, folderName, false, false);
        }
    }

    @Override
    public final void onResume() {
        Logger4.info("FullScreenClipBoardActivity_TAG", "onResume");
        super.onResume();
        // Registration happens on every resume, with 1000000 passed as the third argument, and
        // onDestroy removes it.
        FieldElement.registerActivityBackCallback(this, refreshTask, 1000000);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger4.info("FullScreenClipBoardActivity_TAG", "onSaveInstanceState: ");
        // ViewModelProvider(this) returns the activity-scoped instance, which survives
        // configuration changes, so the current folder and delete mode are read from it.
        ShowListViewModel model = (ShowListViewModel) new ViewModelProvider(this).get(ShowListViewModel.class);
        outState.putString("folderId", model.folderId);
        outState.putString("folderName", model.folderName);
        outState.putBoolean("isSelected", model.inDeleteMode);
    }
}
