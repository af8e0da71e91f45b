package com.hihonor.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuPresenter;
import android.widget.ActionMenuView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import java.lang.reflect.Field;

/**
 * Stand-in for the system toolbar widget: a plain Toolbar. As the system's toolbar does, when its
 * activity asks for a split action bar (uiOptions splitActionBarWhenNarrow) on a narrow screen, the
 * menu's actions go to a bar of their own under the content, the window's split_action_bar, which
 * gives them its whole width.
 */
public class HwToolbar extends Toolbar {
    public HwToolbar(Context context) {
        super(context);
    }

    public HwToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The action bar's menu (ToolbarActionBar asks for it to fill it). */
    @Override
    public Menu getMenu() {
        Menu menu = super.getMenu();
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup splitBar = getChildAt(i) instanceof ActionMenuView ? splitBar() : null;
            if (splitBar != null) {
                ActionMenuView menuView = (ActionMenuView) getChildAt(i);
                widen(menuView);
                removeViewAt(i);
                splitBar.addView(menuView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            }
        }
        return menu;
    }

    /** As a split action bar: the whole width, and as many actions as fit in it. */
    private void widen(ActionMenuView menuView) {
        try {
            Field field = ActionMenuView.class.getDeclaredField("mPresenter");
            field.setAccessible(true);
            ActionMenuPresenter presenter = (ActionMenuPresenter) field.get(menuView);
            presenter.setWidthLimit(getResources().getDisplayMetrics().widthPixels, true);
            presenter.setItemLimit(Integer.MAX_VALUE);
            presenter.initForMenu(menuView.getContext(), menuView.peekMenu());
        } catch (ReflectiveOperationException e) {
            // The bar keeps the toolbar's limits.
        }
    }

    /**
     * The window's split action bar, put under the content the first time; null when the activity
     * asks for none or the screen is not narrow.
     */
    private ViewGroup splitBar() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Resources resources = getResources();
        int barId = resources.getIdentifier("split_action_bar", "id", "android");
        int narrowId = resources.getIdentifier("split_action_bar_is_narrow", "bool", "android");
        if (!(context instanceof Activity) || barId == 0 || narrowId == 0 || !resources.getBoolean(narrowId)) {
            return null;
        }
        Activity activity = (Activity) context;
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            if ((info.uiOptions & ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW) == 0) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        View content = activity.getWindow().findViewById(android.R.id.content);
        if (content == null || !(content.getParent() instanceof LinearLayout)) {
            return null;
        }
        LinearLayout window = (LinearLayout) content.getParent();
        View bar = window.findViewById(barId);
        if (bar instanceof ViewGroup) {
            return (ViewGroup) bar;
        }
        FrameLayout splitBar = new FrameLayout(context);
        splitBar.setId(barId);
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        window.addView(splitBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return splitBar;
    }
}
