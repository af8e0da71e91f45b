package com.hihonor.collectcenter.view.preview.webview;

import android.content.Context;

import unnamed.CollectCenterUtils;

/**
 * The editor's text selection as the web view's script reports it (JSON): its box in dp, and
 * whether more than one range is selected. The getters give the box in pixels.
 */
public class SelectionRange {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private boolean multiSelection;

    public int getLeft(Context context) {
        return CollectCenterUtils.floatDpToPixels(context, left);
    }

    public int getTop(Context context) {
        return CollectCenterUtils.floatDpToPixels(context, top);
    }

    public int getRight(Context context) {
        return CollectCenterUtils.floatDpToPixels(context, right);
    }

    public int getBottom(Context context) {
        return CollectCenterUtils.floatDpToPixels(context, bottom);
    }

    public boolean isMultiSelection() {
        return multiSelection;
    }
}
