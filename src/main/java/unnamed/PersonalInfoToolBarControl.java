/*
 * Drives a page toolbar through normal and selection modes. onCreateMenu inflates the menu and
 * looks up its copy and remove items, and initCustomView adds an end-aligned edit button.
 * setSelectionMode swaps the edit button and default icons for the selection group plus cancel and
 * select-all icons. updateSelectedCount then sets the selection title and enables copy and remove,
 * which depends on onCreateMenu having run first.
 */
package unnamed;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

import com.hihonor.android.widget.ActionBarEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class PersonalInfoToolBarControl extends MenuActions {

    /**
     * Set by setSelectionMode only once the menu exists.
     */
    public boolean selectionMode;

    /**
     * Title restored when selection mode is turned off.
     */
    public String pageTitle;

    public HwImageView moreButton;

    public MenuItem removeItem;

    public MenuItem copyItem;

    public ToolbarController listener;

    public PersonalInfoToolBarControl(FragmentActivity mActivity) {
        super(mActivity);
    }

    @Override
    public final void initMenuItems() {
        // Called from onCreateMenu after the menu is stored; either item is null if the inflated
        // menu lacks its id.
        this.removeItem = this.menu.findItem(ViewIds.collection_remove);
        this.copyItem = this.menu.findItem(ViewIds.collect_preview_copy);
    }

    @Override
    public final void initCustomView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        // Inflated without a parent, so its layout comes from the ActionBar.LayoutParams added
        // below.
        this.customView = layoutInflater.inflate(LayoutIds.personal_info_activity_actionbar_content,
            null, false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding =
                this.activity.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle);
        // Only right padding is set, taken from a theme dimension, which keeps the button off the
        // toolbar edge; the toolbar is then cast to ViewGroup to attach the view.
        this.customView.setPadding(0, 0, padding, 0);
        layoutParams.gravity = Gravity.END;
        ((ViewGroup) this.toolbar).addView(this.customView, layoutParams);
        HwImageView imageView = this.customView.findViewById(ViewIds.more);
        this.moreButton = imageView;
        // The layout may lack the more id, so the icon and its listener are set only when the view
        // is found.
        if (imageView != null) {
            imageView.setImageResource(com.hihonor.uikit.hniconpublictoolbar.R.drawable.icsvg_public_toolbar_edit);
            this.moreButton.setOnClickListener(
                    new PersonalInfoClickListener(this, 2));
        }
    }

    @Override
    public final void onCreateMenu(Menu menu) {
        MenuInflater menuInflater = this.activity.getMenuInflater();
        menuInflater.inflate(MenuResources.activity_personal_info_toolbar_menu, menu);
        this.menu = menu;
        initMenuItems();
    }

    public final void setSelectAllState(boolean selected) {
        ActionBar actionBar = this.activity.getActionBar();
        Drawable drawable = selected ? ContextCompat.getDrawable(this.activity,
            DrawableResourceIds.toolbar_selected_all_filled) : ContextCompat.getDrawable(
            this.activity, DrawableResourceIds.toolbar_selected_all_normal);
        // The filled icon shows when selected and the normal one otherwise, and the click listener
        // is built with the current selected state.
        ActionBarEx.setEndIcon(actionBar, this.toolbar, true, drawable, new ToggleClickListener(
            this, selected));
        ActionBarEx.setEndContentDescription(this.toolbar,
            CollectCenterApplication.baseInstance.getResources().getString(StringResources2.menu_select_all));
    }

    public final void setSelectionMode(boolean enabled) {
        // Before onCreateMenu there is nothing to toggle, so the call is dropped and selectionMode
        // keeps its old value.
        if (this.menu == null) {
            return;
        }
        this.menu.setGroupVisible(ViewIds.collection_group, enabled);
        setDefaultIconsVisible(!enabled);
        View view = this.customView;
        if (view != null) {
            // The custom edit view is hidden while selecting.
            view.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        ActionBar actionBar = this.activity.getActionBar();
        Drawable cancelIcon = ContextCompat.getDrawable(this.activity, DrawableResourceIds.icon_svg_cancel);
        // The start cancel icon and the end select-all icon are shown only while enabled, with
        // listener modes 0 and 1. The end icon always starts in its normal, not filled, state.
        ActionBarEx.setStartIcon(actionBar, this.toolbar, enabled, cancelIcon, new PersonalInfoClickListener(this, 0));
        ActionBar actionBar2 = this.activity.getActionBar();
        Drawable selectAllIcon = ContextCompat.getDrawable(this.activity, DrawableResourceIds.toolbar_selected_all_normal);
        ActionBarEx.setEndIcon(actionBar2, this.toolbar, enabled, selectAllIcon, new PersonalInfoClickListener(this, 1));
        this.selectionMode = enabled;
        // Leaving selection mode puts the saved page title back.
        if (!enabled) {
            setTitle(this.pageTitle);
        }
    }

    public final void updateSelectedCount(int count) {
        String quantityString;
                // Counts above zero use the plural resource with the count, so 3 picks the
                // three-item form; zero or a negative count shows the not-selected text.
                if (count > 0) {
                    quantityString =
                    this.activity.getResources().getQuantityString(StringResIds.appbar_collect_selected,
                    count, Integer.valueOf(count));
                } else {
                    quantityString =
                            this.activity.getResources().getString(StringResources2.appbar_not_selected_text);
                }
        setSelectionTitle(quantityString);
        if (this.menu != null) {
            LogHelper.infoWithValue(count, "refreshMenuStatus: ", "PersonalInfoToolBarControl");
            // Copy is enabled only for exactly one selected item and remove for any positive
            // count: 2 enables remove but not copy, and 0 disables both.
            this.copyItem.setEnabled(count == 1);
            this.removeItem.setEnabled(count > 0);
        }
    }

    public void setOnClickListener(ToolbarController toolbarController) {
        this.listener = toolbarController;
    }
}
