/*
 * StateView calls this after an error-button click, passing the button and the state at the time
 * of the click.
 */
package com.hihonor.aiso.ui.privacyauthor.viewstate;

import android.view.View;

public interface ViewClickListener {
    public abstract void onClick(View view, int i);
}
