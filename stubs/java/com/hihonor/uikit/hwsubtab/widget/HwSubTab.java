package com.hihonor.uikit.hwsubtab.widget;

/** Stand-in for the UI kit sub tab: one titled tab of a sub tab bar. */
public class HwSubTab {
    final HwSubTabWidget parent;
    HwSubTabWidget.SubTabView view;
    private CharSequence text;

    public HwSubTab(HwSubTabWidget parent, CharSequence text) {
        this.parent = parent;
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (view != null) {
            view.setText(text);
        }
    }
}
