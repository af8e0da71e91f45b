package com.hihonor.android.widget;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

/**
 * Stand-in for the system's action bar extension: the start icon is the toolbar's navigation
 * icon, the end icon an image button at the toolbar's end.
 */
public final class ActionBarEx {
    private static final String END_ICON_TAG = "ActionBarEx.endIcon";

    private ActionBarEx() {
    }

    public static void setStartIcon(ActionBar actionBar, Toolbar toolbar, boolean visible, Drawable icon,
            View.OnClickListener listener) {
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(visible ? icon : null);
        toolbar.setNavigationOnClickListener(visible ? listener : null);
    }

    public static void setEndIcon(ActionBar actionBar, Toolbar toolbar, boolean visible, Drawable icon,
            View.OnClickListener listener) {
        if (toolbar == null) {
            return;
        }
        ImageButton end = endIcon(toolbar, visible);
        if (end == null) {
            return;
        }
        end.setVisibility(visible ? View.VISIBLE : View.GONE);
        end.setImageDrawable(icon);
        end.setOnClickListener(listener);
    }

    public static void setEndContentDescription(Toolbar toolbar, CharSequence description) {
        ImageButton end = toolbar == null ? null : endIcon(toolbar, true);
        if (end != null) {
            end.setContentDescription(description);
        }
    }

    private static ImageButton endIcon(Toolbar toolbar, boolean create) {
        View view = toolbar.findViewWithTag(END_ICON_TAG);
        if (view instanceof ImageButton || !create) {
            return (ImageButton) view;
        }
        ImageButton button = new ImageButton(toolbar.getContext());
        button.setTag(END_ICON_TAG);
        button.setBackground(null);
        toolbar.addView(button, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return button;
    }
}
