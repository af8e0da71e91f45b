/*
 * Runs the recycle-bin screen. It gives the window a transparent status bar, a tips line, a
 * toolbar controller (ScheduleHost) and a ViewOwner fragment in the list container. Toolbar menu
 * clicks become clear, restore and select-all actions on the controller's ShowListViewModel.
 * System back first lets the controller leave delete mode or an open folder, and finishes the
 * activity only when neither applies. Menu clicks are debounced through a static timestamp on
 * ScheduleHost. A new restore is skipped while the view model's deleteTask observer is still live.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.window.OnBackInvokedCallback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwsearchview.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.ActivityLifecycleListener;
import unnamed.BackStackChangeListener;
import unnamed.CollectCenterUtils;
import unnamed.CollectTaskCallable;
import unnamed.ColorRes;
import unnamed.Action2;
import unnamed.CallbackObserver;
import unnamed.CollectManager2;
import unnamed.ErrorConsumer;
import unnamed.FieldElement;
import unnamed.MainScheduler;
import unnamed.MapFunction;
import unnamed.Observable;
import unnamed.RxUtils;
import unnamed.RxSchedulers;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.FunctionDispatcher2;
import unnamed.MiscUtils;
import unnamed.OnClickDispatcher;
import unnamed.ReportHelper;
import unnamed.ScheduleHost;
import unnamed.ShowListCallback;
import unnamed.ShowListViewModel;
import unnamed.StringResources2;
import unnamed.ViewIds;
import unnamed.ViewOwner;

public class RecycleActivity extends BaseMaterialDisplayActivity {
    private static final String TAG = "RecycleActivity";

    public static final int DEFAULT_FLAG;

    public View containerView;

    public Fragment searchFragment;

    /**
     * Created once in initToolBar and null before that; both menu callbacks return false while it
     * is null.
     */
    public ScheduleHost toolBarControl3;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the system back gesture reaches
     * this logic only while the activity is alive.
     */
    public final OnBackInvokedCallback backInvokedCallback = new OnBackInvokedCallback() {

        @Override // android.window.OnBackInvokedCallback
        public final void onBackInvoked() {
            int flags = RecycleActivity.DEFAULT_FLAG;
            Logger4.info(RecycleActivity.TAG, "onBackInvoked");
            ScheduleHost toolBarControl = RecycleActivity.this.toolBarControl3;
            // The instanceof test also fails for null, so back before the toolbar exists goes
            // straight to finishing.
            if (toolBarControl instanceof ScheduleHost) {
                ShowListViewModel viewModel = toolBarControl.viewModel;
                // Back inside delete mode or a folder is handed to the controller and the activity
                // stays open.
                if (viewModel.inDeleteMode || viewModel.hasFolderId()) {
                    RecycleActivity.this.toolBarControl3.handleBack();
                    return;
                }
            }
            // The pop menu panel flag is set before finishing, so it is already set by the time
            // the activity closes.
            ActivityLifecycleListener.getInstance().setPopMenuPanelDisplayed(true);
            CollectCenterUtils.finishSafely(RecycleActivity.this, RecycleActivity.TAG);
        }
    };

    static {
        DEFAULT_FLAG = 0;
    }

    @Override // com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity
    public final void initToolBar(String str) {
        // The guard keeps the first controller and title on repeated calls; a later title passed
        // here is ignored.
        if (this.toolBarControl3 == null) {
            this.toolBarControl3 = new ScheduleHost(this);
            this.toolBarControl3.setTitle(str);
        }
    }

    @Override // android.app.Activity, androidx.activity.ComponentActivity
    public void onConfigurationChanged(Configuration configuration) {
        Logger4.info(TAG, "onConfigurationChanged start");
        super.onConfigurationChanged(configuration);
        // Called after super so the recorded width and the reapplied insets reflect the new
        // configuration, followed by the same tryFinishActivity check used in onCreate.
        ActivityLifecycleListener.getInstance().setRecordWidth(this);
        setupWindowInsets(null);
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override // com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity
    public final void onCreate(Bundle bundle) {
        Logger4.info(TAG, "onCreate");
        super.onCreate(bundle);
        // Runs right after super.onCreate, before any window or layout setup.
        CollectCenterUtils.tryFinishActivity(this);
        if (!(getWindow() == null || getWindow().getAttributes() == null)) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Always-cutout mode lets content extend into the display cutout area on every edge
            // that has one.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(attributes);
        }
        setContentView(LayoutIds.activity_recycle);
        int recycle_tips = ViewIds.recycle_tips;
        HwTextView hwTextView = (HwTextView) findViewById(recycle_tips);
        if (hwTextView != null) {
            // The value 30 is passed as the format argument of the tips string.
            hwTextView.setText(getResources().getString(StringResources2.recycle_tips, 30));
        }
        initToolBar(getString(StringResources2.recycle_title));
        getWindow().getDecorView().setBackgroundColor(getColor(ColorRes.custom_collect_main_color));
        getWindow().setNavigationBarColor(getColor(ColorRes.custom_collect_main_color));
        ShowListViewModel viewModel = new ViewModelProvider(this).get(ShowListViewModel.class);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the tagged fragment, so looking it up
        // first avoids stacking a second ViewOwner.
        this.searchFragment = supportFragmentManager.findFragmentByTag("FRAGMENT_SEARCH_TAG");
        if (this.searchFragment == null) {
            this.searchFragment = new ViewOwner();
            FragmentTransaction transaction = MiscUtils.createTransaction(supportFragmentManager, supportFragmentManager);
            int fragment_container_show_list = ViewIds.fragment_container_show_list;
            // Without the container the transaction is still committed but holds no operation, and
            // only a warning is logged.
            if (findViewById(fragment_container_show_list) != null) {
                transaction.replace(fragment_container_show_list, this.searchFragment, "FRAGMENT_SEARCH_TAG");
            } else {
                Logger4.warn(TAG, "container is null");
            }
            transaction.commit();
        }
        this.containerView = findViewById(ViewIds.fragment_container_show_list);
        View view = this.containerView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        int hwsearchview_back_button = R.id.hwsearchview_back_button;
        HwImageView hwImageView = (HwImageView) findViewById(hwsearchview_back_button);
        if (hwImageView != null) {
            hwImageView.setOnClickListener(new OnClickDispatcher(this, 27));
        }
        // Adds a BackStackChangeListener built with this activity, the fragment manager and 0.
        supportFragmentManager.addOnBackStackChangedListener(new BackStackChangeListener(this, supportFragmentManager, 0));
        setupWindowInsets(null);
        // The callback is registered with priority 1000000 and removed again in onDestroy.
        FieldElement.registerActivityBackCallback(this, this.backInvokedCallback, 1000000);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (this.toolBarControl3 == null) {
            // Returning false keeps the options menu from being shown until the toolbar controller
            // exists.
            return false;
        }
        this.toolBarControl3.createOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FieldElement.unregisterActivityBackCallback(this, this.backInvokedCallback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (this.toolBarControl3 == null) {
            return false;
        }
        // This id is handled before the debounce, so it always reaches onBackPressed regardless of
        // click speed.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        ScheduleHost toolBarControl = this.toolBarControl3;
        long currentTimeMillis = System.currentTimeMillis();
        // An ignored click still moves the timestamp: clicks at 1000, 1200 and 1450 ms all fail
        // the 300 ms test, and the next handled click must come at 1750 ms or later.
        if (currentTimeMillis - ScheduleHost.lastClickTime < 300L) {
            Logger4.info("RecycleToolBarControl", "onMenuSelected ignore click too fast");
            ScheduleHost.lastClickTime = currentTimeMillis;
        } else {
            ScheduleHost.lastClickTime = currentTimeMillis;
            int itemId = menuItem.getItemId();
            if (itemId == 16908332) {
                toolBarControl.handleBack();
            } else {
                int collect_clear = ViewIds.collect_clear;
                ShowListViewModel viewModel = toolBarControl.viewModel;
                if (itemId == collect_clear) {
                    // In delete mode only the selected items are deleted, with no report.
                    if (viewModel.inDeleteMode) {
                        viewModel.deleteItems(viewModel.getSelectedItems());
                    } else {
                        List list = viewModel.getCurrentItems();
                        // Outside delete mode every current item is mapped through
                        // FunctionDispatcher2(9) and the whole result is deleted; the report
                        // (action 41) and the delete happen only when the list is non-empty.
                        List mappedList = (List) list.stream().map(new FunctionDispatcher2(9)).collect(Collectors.toList());
                        if (!mappedList.isEmpty()) {
                            viewModel.deleteItems(mappedList);
                            ReportHelper.reportUserElementActionWithFrom(list, 41, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(CollectCenterApplication.baseInstance)));
                        }
                    }
                } else if (itemId == ViewIds.collect_restore) {
                    List list = viewModel.getSelectedItems();
                    CallbackObserver pendingTask = viewModel.deleteTask;
                    // A restore tap while the stored observer is still live is dropped with a log
                    // message and not queued.
                    if (pendingTask != null && !pendingTask.isDisposed()) {
                        Logger4.info("ShowListViewModel : ", "processDelete ignore already has one task");
                    } else {
                        CollectManager2 repository = CollectManager2.instance;
                        // Kinds past 5 of the callable restore the items (1 would delete them).
                        CollectTaskCallable task = new CollectTaskCallable(repository, (ArrayList) list, 6);
                        // The restore task runs on the io scheduler and its results come back on the main thread.
                        // The observer is kept in pendingTask for the check above.
                        Observable source = RxUtils.onAssembly(Observable.fromCallable(task)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.get());
                        // Callback 12 maps each emitted result through MapFunction, callback 13
                        // receives the mapped value, and errors go to the shared errorConsumer.
                        ShowListCallback callback = new ShowListCallback(viewModel, 12);
                        Observable observed = RxUtils.onAssembly(new MapFunction(source, callback, 1));
                        ShowListCallback resultCallback = new ShowListCallback(viewModel, 13);
                        ErrorConsumer errorConsumer = FieldElement.errorConsumer;
                        Action2 emptyAction = FieldElement.EMPTY_ACTION;
                        CallbackObserver observer = new CallbackObserver(resultCallback, errorConsumer, emptyAction);
                        observed.subscribe(observer);
                        // Stored after subscribing, so the next restore tap sees this observer
                        // until it is disposed.
                        viewModel.deleteTask = observer;
                    }
                } else if (itemId == ViewIds.collect_select_all_bottom) {
                    viewModel.toggleSelectAll();
                } else {
                    Logger4.info("RecycleToolBarControl", "do nothing");
                }
            }
        }
        // Once the toolbar exists, every item counts as handled, including clicks dropped by the
        // debounce and unknown ids.
        return true;
    }
}
