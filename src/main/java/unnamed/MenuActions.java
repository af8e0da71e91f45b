package unnamed;

import android.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.widget.HwToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the pages' toolbar controls. It makes the page's toolbar (the view with id hwtoolbar)
 * the action bar, lets the subclass add its own content to it, and keeps the options menu once the
 * page creates it. The subclass hooks run in this order: initActionBarView and initCustomView from
 * the constructor, initMenuItems once the menu exists.
 */
public abstract class MenuActions {
    public final FragmentActivity activity;
    /** The page's window content, where the split action bar is looked up. */
    public final View rootView;
    public HwToolbar toolbar;
    public Menu menu;
    /** Toolbar content that initActionBarView adds. */
    public View contentView;
    /** Toolbar content that initCustomView adds. */
    public View customView;
    public String title = "";
    /** The menu items shown outside selection mode. */
    public final List<MenuItem> items = new ArrayList<>();

    public MenuActions(FragmentActivity activity) {
        this.activity = activity;
        this.rootView = activity.getWindow().getDecorView();
        View view = activity.findViewById(ViewIds.hwtoolbar);
        if (view instanceof HwToolbar) {
            toolbar = (HwToolbar) view;
            activity.setActionBar(toolbar);
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            initActionBarView();
            initCustomView();
        } else {
            Logger4.error("MenuActions", "toolbar is null");
        }
    }

    public void initActionBarView() {
    }

    public void initCustomView() {
    }

    public void initMenuItems() {
    }

    /**
     * Inflates the collect menu, whose selection group stays hidden until selection mode.
     */
    public void onCreateMenu(Menu menu) {
        activity.getMenuInflater().inflate(MenuResources.collect_fragment_menu, menu);
        this.menu = menu;
        menu.setGroupVisible(ViewIds.collect_group, false);
        initMenuItems();
    }

    public void setTitle(String title) {
        this.title = title;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** The title while items are selected; the page title is kept for when selection ends. */
    public void setSelectionTitle(String title) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** Shows or hides the toolbar's own content (search, view switch, more). */
    public void setDefaultIconsVisible(boolean visible) {
        View view = contentView != null ? contentView : customView;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackButtonVisible(boolean visible) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visible);
        }
    }

    /** Shows the given items again, as they stand outside selection mode. */
    public void refreshItems(List<MenuItem> shown) {
        for (MenuItem item : shown) {
            item.setVisible(true);
        }
    }
}
