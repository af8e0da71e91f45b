/*
 * Hosts a schedule list page. onCreate and onNewIntent both run initView, which reads the
 * collection name, uuid and rule from the current intent and sets up the toolbar and its
 * ScheduleState controller. initView then passes the uuid and name to initList, which adds the
 * list fragment under a fixed tag only if that tag is not yet present. The controller's view model
 * holds the selection: the back callback clears it while selectAllPending is set, and the remove
 * menu item sends a snapshot of the selected ids to its notifier. The back callback is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.hihonor.collectcenter.manage.collection;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

import unnamed.ActivityLifecycleListener;
import unnamed.AppUtils3;
import unnamed.CallbackWrapper;
import unnamed.CollectCenterUtils;
import unnamed.CollectionUtils;
import unnamed.DispatchRunnable6;
import unnamed.FieldElement;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MemoryQaUtil;
import unnamed.MiscUtils;
import unnamed.OnClickDispatcher;
import unnamed.ScheduleListViewModel;
import unnamed.ScheduleState;
import unnamed.ViewIds;
import unnamed.ScheduleListPageFragment;

public class ScheduleListActivity extends BaseMaterialDisplayActivity {
    public final BackInvokedCallbackListener backInvokedCallback = new BackInvokedCallbackListener();
    public HwToolbar toolbar;
    /**
     * Created on the first initView that finds an action bar, then reused. While it is null no
     * options menu is shown and every menu item is reported unhandled.
     */
    public ScheduleState toolBarControl2;
    public LinearLayout emptyLayout;
    public FrameLayout contentEmptyTipLayout;
    public Intent intent;
    /**
     * Set to this in onCreate and used as the context for the status bar height lookup.
     */
    public ScheduleListActivity activity;
    public String collectionName;
    public String collectionUuid;
    public final static int DEFAULT_VALUE = 0;

    public final void initView() {
        LinearLayout contentLayout; //内容布局
        contentLayout = (LinearLayout) findViewById(ViewIds.collection_detail_root_activity_body);
        if (contentLayout != null) {
            // The top padding is replaced rather than added to, so running initView again from
            // onNewIntent does not stack the status bar height.
            contentLayout.setPadding(contentLayout.getPaddingLeft(),
                    CollectCenterUtils.getStatusBarHeight(activity),
                    contentLayout.getPaddingRight(),
                    contentLayout.getPaddingBottom());
        }
        String collectionName = AppUtils3.safeGetStringExtra(intent, "collection_name");
        this.collectionName = collectionName;
        String collectionUuid = AppUtils3.safeGetStringExtra(intent, "collection_uuid");
        this.collectionUuid = collectionUuid;
        String collectionRule = AppUtils3.safeGetStringExtra(intent, "collection_rule");

        toolbar = findViewById(ViewIds.hw_tool_bar);
        setActionBar(toolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            if (toolBarControl2 == null) {
                toolBarControl2 = new ScheduleState(this);
            }
            // An empty uuid in a new intent leaves the uuid from an earlier intent on the
            // controller.
            if (!TextUtils.isEmpty(collectionUuid)) {
                toolBarControl2.collectionUuid = collectionUuid;
            }
            TextUtils.isEmpty(collectionRule);
            TextUtils.isEmpty(collectionName);
            toolbar.setNavigationOnClickListener(new OnClickDispatcher(this, 29));
        }

        emptyLayout = findViewById(ViewIds.lin_empty);
        HwTextView mEmptyNameView = findViewById(ViewIds.empty_name);
        HwTextView mEmptyNumView = findViewById(ViewIds.empty_num);
        contentEmptyTipLayout = findViewById(ViewIds.content_empty_tip_layout);
        if (contentEmptyTipLayout != null) {
            contentEmptyTipLayout.setVisibility(View.GONE);
        }
        MemoryQaUtil.setupAskLayout(this, "MemoryCollection", intent);
        initList(collectionUuid, collectionName);
    }

    private class BackInvokedCallbackListener implements OnBackInvokedCallback {
        @Override
        public void onBackInvoked() {
            Logger4.info("ScheduleListActivity", "onBackInvoked");
            // 处于编辑状态时先退出编辑，否则关闭页面
            if (toolBarControl2 != null && toolBarControl2.viewModel.selectAllPending) {
                toolBarControl2.viewModel.clearSelection();
            } else {
                ActivityLifecycleListener.getInstance().setPopMenuPanelDisplayed(true);
                CollectCenterUtils.finishSafely(ScheduleListActivity.this, "ScheduleListActivity");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupWindowInsets(null);
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info("ScheduleListActivity", "onCreate");
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(LayoutIds.activity_schedule_list);
        intent = getIntent();
        initView();
        setupWindowInsets(null);
        // PRIORITY_OVERLAY makes this callback run ahead of default-priority back callbacks;
        // onDestroy removes the same callback instance.
        FieldElement.registerActivityBackCallback(this, backInvokedCallback, OnBackInvokedDispatcher.PRIORITY_OVERLAY);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FieldElement.unregisterActivityBackCallback(this, backInvokedCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger4.info("ScheduleListActivity", "onNewIntent");
        super.onNewIntent(intent);
        // setIntent must come first so that getIntent and initView read the new extras instead of
        // the launch intent.
        setIntent(intent);
        this.intent = getIntent();
        initView();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (toolBarControl2 != null) {
            toolBarControl2.createOptionsMenu(menu);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (toolBarControl2 == null) {
            return false;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == ViewIds.collection_remove) {
            ScheduleListViewModel viewModel = toolBarControl2.viewModel;
            // The selected ids are copied so the list sent to listeners does not follow later
            // selection changes; for example, three selected ids produce CallbackWrapper(3, 2,
            // list).
            ArrayList list = new ArrayList<>(viewModel.selectedIds);
            if (CollectionUtils.isCollectionEmpty(list)) {
                Logger4.info("ScheduleListViewModel", "processDelete param is invalid");
            } else {
                viewModel.selectNotifier.notifyListeners(new CallbackWrapper(list.size(), 2, list));
            }
        } else {
            Logger4.warn("ScheduleListToolBarControl", "onMenuSelected not deal");
        }
        // Any item, handled or not, is reported as consumed once the controller exists.
        return true;

    }

    private void initList(String collectionUuid, String collectionName) {
        // Returns before scheduling the runnable or touching any view when the activity is
        // finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new DispatchRunnable6(this, 4));
        }


        if (contentEmptyTipLayout != null) {
            contentEmptyTipLayout.setVisibility(View.GONE);
        }

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        // Checked again before the fragment manager is used; a failure here is logged as an error.
        if (isFinishing() || isDestroyed()) {
            Logger4.error("ScheduleListActivity", "initList error, fragment is destroyed");
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        // An existing tagged fragment is kept as it is, so a later onNewIntent does not pass its
        // new uuid or name to the list.
        if (manager.findFragmentByTag("FRAGMENT_SCHEDULE_LIST_TAG") != null) {
            Logger4.warn("ScheduleListActivity", "initList fragment already init");
        } else {
            final ScheduleListPageFragment fragment = new ScheduleListPageFragment();
            // Without the container the fragment is still created but never added.
            if (findViewById(ViewIds.fragment_container_show_list) != null) {
                FragmentTransaction transaction = MiscUtils.createTransaction(manager, manager);
                transaction.replace(ViewIds.fragment_container_show_list, fragment, "FRAGMENT_SCHEDULE_LIST_TAG");
                transaction.commit();
            } else {
                Logger4.error("ScheduleListActivity", "container is null");
            }

            // Setting these fields after commit still reaches the fragment before its lifecycle
            // starts, because commit only schedules the transaction.
            fragment.collectionUuid = collectionUuid;
            fragment.collectionName = collectionName;
        }
    }
}
