/*
 * StateView calls this synchronously inside setState, only when the state value actually changes
 * and before the visual update is posted.
 */
package com.hihonor.aiso.ui.privacyauthor.viewstate;

import android.view.View;

public interface StateChangeListener {
    public abstract void onStateChange(View view, int i);
}
