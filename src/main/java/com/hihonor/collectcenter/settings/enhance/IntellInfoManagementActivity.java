/*
 * Personal information management screen that shows switch rows and reports the user's choices
 * when they leave. onCreate wires a SwitchItemAdapter to a ViewModelHelper, an ItemSwitchListener
 * and a ViewDataManager, and registers backCallback for system back. Each onResume shows the
 * loading view and queues an InfoSourceLoader. Both system back and the toolbar home button run
 * backCallback. It collects the keys of the selected rows, posts them to an EventBus channel named
 * by the dialog's bizType, and enables the service when anything is selected. It then reports the
 * authorization and finishes the activity.
 */
package com.hihonor.collectcenter.settings.enhance;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.window.OnBackInvokedCallback;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActivityWindowUtil;
import unnamed.AppUtils;
import unnamed.AppUtils3;
import unnamed.EventBus;
import unnamed.ItemHolderInfo;
import unnamed.InfoSourceLoader;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ItemSwitchListener;
import unnamed.ServiceSwitchManager;
import unnamed.SwitchItemAdapter;
import unnamed.ThreadPoolManager;
import unnamed.ViewDataManager;
import unnamed.ViewIds;
import unnamed.ViewModelBinder;
import unnamed.ViewModelHelper;

public class IntellInfoManagementActivity extends BaseActivity {
    public HwToolbar toolbar;
    public View loadingView;
    public SwitchItemAdapter adapter;
    public ViewDataManager dataManager;
    public final ViewModelBinder clickListener = new ViewModelBinder() {};
    /**
     * Registered in onCreate for system back and also called directly from onOptionsItemSelected
     * for the home button.
     */
    public final OnBackInvokedCallback backCallback = new OnBackInvokedCallback() {
        @Override
        public final void onBackInvoked() {
            String str;
            Logger4.info("IntellInfoManagementActivity", "onBackInvoked press");
            IntellInfoManagementActivity intellInfoManagementActivity = IntellInfoManagementActivity.this;
            ArrayList<String> arrayList = new ArrayList<>();
            // Keys are gathered in adapter order. Example: with three rows where the first and
            // third are selected, the list holds those two keys.
            Iterator it = intellInfoManagementActivity.adapter.items.iterator();
            while (it.hasNext()) {
                ItemHolderInfo info = (ItemHolderInfo) it.next();
                if (info.selected) {
                    arrayList.add(info.key);
                }
            }
            // The dialog content is read again from the launching intent on each back press and
            // may be null.
            PrivacyDialogUtil.DialogContent content = AppUtils3.safeGetParcelableExtra(intellInfoManagementActivity.getIntent(), "extra_info_dialog_content", PrivacyDialogUtil.DialogContent.class);
            if (content != null) {
                // The list is posted even when it is empty, but only when there is dialog content
                // to name the channel.
                EventBus.of(content.bizType).post(arrayList);
            }
            // The service is only switched on when at least one row is selected, and is never
            // switched off here.
            if (!arrayList.isEmpty()) {
                ServiceSwitchManager.getInstance().setServiceEnabled(intellInfoManagementActivity, true, false, null);
            }
            if (content != null) {
                // A null or empty bizType falls back to "universal_auth_dialog", as does a missing
                // dialog content.
                str = TextUtils.isEmpty(content.bizType) ? "universal_auth_dialog" : content.bizType;
            } else {
                str = "universal_auth_dialog";
            }
            AppUtils.onAuthAuthorized(intellInfoManagementActivity, str);
            intellInfoManagementActivity.finish();
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_info_source);
        HwToolbar hwToolbar = (HwToolbar) findViewById(ViewIds.hwtoolbar);
        this.toolbar = hwToolbar;
        hwToolbar.setTitle("个人化信息管理");
        setActionBar(this.toolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        ActivityWindowUtil.setupSystemBars(this);
        this.toolbar.setBackground(getDrawable(R.color.magic_color_bg_cardview));
        this.loadingView = findViewById(ViewIds.loading);
        HwRecyclerView hwRecyclerView = (HwRecyclerView) findViewById(ViewIds.hwRecyclerview);
        hwRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, row updates redraw immediately without change animations.
        hwRecyclerView.setItemAnimator(null);
        ArrayList<ItemHolderInfo> arrayList = new ArrayList<>();
        SwitchItemAdapter adapter2 = new SwitchItemAdapter();
        adapter2.helper = new ViewModelHelper(adapter2);
        adapter2.activity = this;
        adapter2.items = arrayList;
        adapter2.inflater = LayoutInflater.from(this);
        this.adapter = adapter2;
        adapter2.setOnClickListenerEx(this.clickListener);
        this.adapter.setItemClickChangedListener(new ItemSwitchListener(this));
        hwRecyclerView.setAdapter(this.adapter);
        hwRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        SwitchItemAdapter adapter3 = this.adapter;
        // ViewDataManager and the adapter hold references to each other.
        this.dataManager = new ViewDataManager(this, adapter3);
        this.adapter.setDataManager(this.dataManager);
        // Priority 0 is the default priority, so system back on this screen runs backCallback.
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, this.backCallback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button runs the same report-and-finish logic as system back before falling
        // through to super.
        if (menuItem.getItemId() == android.R.id.home) {
            this.backCallback.onBackInvoked();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The loading view is shown on each resume, before InfoSourceLoader is
        // queued.
        this.loadingView.setVisibility(View.VISIBLE);
        ThreadPoolManager.getInstance().handleConsumeWork(new InfoSourceLoader(this));
    }
}
