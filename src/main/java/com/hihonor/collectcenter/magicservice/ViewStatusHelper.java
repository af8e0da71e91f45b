/*
 * Keeps one process-wide flag for whether the magic menu is closed. It is loaded from preferences
 * when the helper is first created, and releaseHelper writes a value back.
 */
package com.hihonor.collectcenter.magicservice;

import android.content.Context;

import unnamed.AppUtils2;

public class ViewStatusHelper {
    private static ViewStatusHelper INSTANCE = null;
    private static final String MAGIC_ICON_CACHE = "show_magic_icon";
    private static final String MAGIC_ICON_SP = "collectcenter";
    private boolean isClosed;

    public boolean getIsClose() {
        return this.isClosed;
    }

    public void setIsClose(boolean z) {
        this.isClosed = z;
    }

    /**
     * Only the context from the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static synchronized ViewStatusHelper getInstance(Context context) {
        ViewStatusHelper viewStatusHelper;
        synchronized (ViewStatusHelper.class) {
            if (INSTANCE == null) {
                INSTANCE = new ViewStatusHelper(context);
            }
            viewStatusHelper = INSTANCE;
        }
        return viewStatusHelper;
    }

    /**
     * A null context leaves isClosed false; otherwise the stored flag is read, defaulting to true
     * when nothing has been saved.
     */
    public ViewStatusHelper(Context context) {
        if (context != null) {
            this.isClosed = AppUtils2.getPrefBooleanOr(context, MAGIC_ICON_SP, MAGIC_ICON_CACHE, true);
        }
    }

    /**
     * Writes z under the same key the constructor reads, but does not change isClosed on this
     * instance.
     */
    public void releaseHelper(Context context, boolean z) {
        if (context != null) {
            AppUtils2.putPrefBoolean(context, MAGIC_ICON_SP, MAGIC_ICON_CACHE, z);
        }
    }
}
