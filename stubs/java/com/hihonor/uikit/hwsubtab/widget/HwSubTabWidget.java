/*
 * Keeps the tabs in a list with the selected index, -1 when there are none; addSubTab builds each
 * tab's view and selects it without notice when asked to or when nothing is selected yet, so the
 * first tab added is always selected. A tap selects with notice: tapping the selected tab gives
 * only reselected, and tapping another gives unselected for the old tab, then selected.
 */
package com.hihonor.uikit.hwsubtab.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UI kit sub tab bar: a row of text tabs, one of them selected (bold); a tap
 * selects a tab and tells the change listener.
 */
public class HwSubTabWidget extends LinearLayout {
    private final List<HwSubTab> tabs = new ArrayList<>();
    private int selected = -1;
    private OnSubTabChangeListener listener;

    public HwSubTabWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Hears tabs being selected, selected again and left. */
    public interface OnSubTabChangeListener {
        void onSubTabSelected(HwSubTab tab);

        void onSubTabReselected(HwSubTab tab);

        void onSubTabUnselected(HwSubTab tab);
    }

    /** The view of one tab in the row. */
    public class SubTabView extends TextView {
        final HwSubTab tab;

        SubTabView(HwSubTab tab) {
            super(HwSubTabWidget.this.getContext());
            this.tab = tab;
            setText(tab.getText());
            setGravity(Gravity.CENTER);
            setOnClickListener(v -> selectSubTab(tabs.indexOf(this.tab), true));
        }
    }

    public void setOnSubTabChangeListener(OnSubTabChangeListener listener) {
        this.listener = listener;
    }

    public void addSubTab(HwSubTab tab, boolean select) {
        tab.view = new SubTabView(tab);
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (select || selected < 0) {
            selectSubTab(tabs.size() - 1, false);
        }
    }

    public void removeAllSubTabs() {
        tabs.clear();
        removeAllViews();
        selected = -1;
    }

    public int getSubTabCount() {
        return tabs.size();
    }

    public int getSelectedSubTabPostion() {
        return selected;
    }

    private void selectSubTab(int position, boolean notify) {
        if (position < 0) {
            return;
        }
        int previous = selected;
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tabs.get(i).view.setSelected(i == position);
        }
        if (!notify || listener == null) {
            return;
        }
        if (previous == position) {
            listener.onSubTabReselected(tabs.get(position));
            return;
        }
        if (previous >= 0 && previous < tabs.size()) {
            listener.onSubTabUnselected(tabs.get(previous));
        }
        listener.onSubTabSelected(tabs.get(position));
    }

    /** The kit's own animated switch between two tab views; the stand-in switches at once, so it does nothing. */
    public static void switchSubTab(HwSubTabWidget widget, SubTabView from, int fromPosition, SubTabView to,
            int toPosition) {
    }
}
