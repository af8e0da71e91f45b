/*
 * Shows the personal info entries in an editable list that can be reordered by drag, under a
 * toolbar with a cancel icon on the navigation side and a confirm icon at the end. onCreate builds
 * the toolbar, then attaches an adapter with an empty list and an ItemTouchHelper driven by
 * dragCallback. It observes the ViewModel's infoData before asking it to load. Deleting an entry
 * goes through showDeleteUserDialog, which opens a confirmation dialog that carries the entry.
 */
package com.hihonor.collectcenter.business.personalinfo;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CollectCenterUtils;
import unnamed.DialogClickListener2;
import unnamed.DialogUtils;
import unnamed.DrawableResourceIds;
import unnamed.PersonalInfoDragCallback;
import unnamed.EventObserver;
import unnamed.LayoutIds;
import unnamed.PersonalInfoEditListAdapter;
import unnamed.PersonalInfoHolder;
import unnamed.PersonalInfoViewModel;
import unnamed.ActionRouter;
import unnamed.StringResources2;
import unnamed.PersonalInfoEditToolbarClickListener;
import unnamed.ViewIds;
import androidx.lifecycle.ViewModelProvider;

public class PersonalInfoEditListActivity extends BaseMaterialDisplayActivity {
    /**
     * Static so that code without an instance can reach the helper. It holds the helper of the
     * most recently created instance.
     */
    public static ItemTouchHelper itemTouchHelper;
    public PersonalInfoEditListAdapter adapter;
    public PersonalInfoViewModel viewModel;
    public HwRecyclerView recyclerView;
    public final PersonalInfoDragCallback dragCallback = new PersonalInfoDragCallback(this);
    /**
     * This instance's own helper, kept so onDestroy can compare it with the static field.
     */
    private ItemTouchHelper ownItemTouchHelper;

    /**
     * Static entry point that shows the delete confirmation for the given entry on the given
     * activity.
     */
    public static void showDeleteUserDialog(PersonalInfoEditListActivity activity, PersonalInfoHolder contentItemModel) {
        activity.confirmDeleteUser(contentItemModel);
    }

    private void confirmDeleteUser(PersonalInfoHolder contentItemModel) {
        // The entry and the activity are handed to DialogClickListener2, so the dialog's buttons
        // act on this exact entry.
        DialogUtils.showDeleteDialog(this, getString(StringResources2.personal_info_delete_user_message_title), getString(StringResources2.personal_info_delete_user_message_content), new DialogClickListener2(3, this, contentItemModel));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupWindowInsets(null);
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override
    public void onDestroy() {
        // Another instance may have replaced the static helper since this one was created.
        // Clearing it only when it is still ours leaves the newer instance's helper in place.
        if (itemTouchHelper == this.ownItemTouchHelper) {
            itemTouchHelper = null;
        }
        this.ownItemTouchHelper = null;
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_personal_info_edit_list);
        setupWindowInsets(findViewById(ViewIds.toolbar_container_layout));
        Activity activity = new WeakReference<Activity>(this).get();
        if (activity != null) {
            HwToolbar hwToolbar = (HwToolbar) findViewById(ViewIds.hw_tool_bar);
            setActionBar(hwToolbar);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(StringResources2.personal_info_edit);
                actionBar.setHomeAsUpIndicator(DrawableResourceIds.icon_svg_cancel);
                if (hwToolbar != null) {
                    hwToolbar.setContentInsetStartWithNavigation(8);
                    // Navigation and confirm clicks share PersonalInfoEditToolbarClickListener,
                    // told apart by 0 and 1.
                    hwToolbar.setNavigationOnClickListener(new PersonalInfoEditToolbarClickListener(this, 0));
                }
                // The custom toolbar content is inflated with no parent and added with
                // ActionBar.LayoutParams at full width and content height, with end padding from
                // the uikit dimension.
                View layout = LayoutInflater.from(activity).inflate(LayoutIds.preview_activity_actionbar_content, (ViewGroup) null, false);
                ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int layout_rightPadding = activity.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle);
                layout.setPadding(0, 0, layout_rightPadding, 0);
                // The content sits at the toolbar's end edge.
                layoutParams.gravity = Gravity.END;
                if (hwToolbar != null) {
                    hwToolbar.addView(layout, layoutParams);
                }
                View item_layout = layout.findViewById(ViewIds.toolbar_view_content);
                HwTextView personal_info_edit_title = (HwTextView) layout.findViewById(ViewIds.preview_toolbar_title);
                personal_info_edit_title.setText(StringResources2.personal_info_edit);
                // Without toolbar_view_content, no confirm icon is set up. When it exists, the
                // 'more' icon is hidden.
                if (item_layout != null) {
                    HwImageView hwImageView = (HwImageView) item_layout.findViewById(ViewIds.share_item);
                    hwImageView.setImageResource(DrawableResourceIds.ic_svg_public_toolbar_comfirm);
                    hwImageView.setOnClickListener(new PersonalInfoEditToolbarClickListener(this, 1));
                    ((HwImageView) item_layout.findViewById(ViewIds.more)).setVisibility(View.GONE);
                }
            }
        }
        HwRecyclerView hwRecyclerView = (HwRecyclerView) findViewById(ViewIds.rv_personal_info_edit_list);
        this.recyclerView = hwRecyclerView;
        PersonalInfoEditListAdapter personalInfoAdapter2 = new PersonalInfoEditListAdapter();
        // The adapter starts with an empty list, and entries arrive through the ViewModel
        // observer.
        personalInfoAdapter2.items = new ArrayList<>();
        this.adapter = personalInfoAdapter2;
        hwRecyclerView.setAdapter(personalInfoAdapter2);
        hwRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hwRecyclerView.setHasFixedSize(true);
        this.adapter.setOnCallback(new ActionRouter(this, 13));
        // Both the static and own references are set before attaching, so both point at the helper
        // that drives this RecyclerView.
        ItemTouchHelper itemTouchHelper2 = new ItemTouchHelper(this.dragCallback);
        itemTouchHelper = itemTouchHelper2;
        this.ownItemTouchHelper = itemTouchHelper2;
        itemTouchHelper2.attachToRecyclerView(this.recyclerView);
        // The ViewModel is scoped to this activity.
        PersonalInfoViewModel personalInfoViewModel = new ViewModelProvider(this).get(PersonalInfoViewModel.class);
        this.viewModel = personalInfoViewModel;
        // The observer is registered before loadData, so the loaded data reaches it.
        personalInfoViewModel.infoData.observe(this, new EventObserver(this, 12));
        this.viewModel.loadData();
    }
}
