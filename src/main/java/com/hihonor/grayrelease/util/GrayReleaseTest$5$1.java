/*
 * Routes a dialog callback into the install flow: callBack passes its context and config straight
 * to GrayReleaseTest.upgrade, and owner is stored but never read.
 */
package com.hihonor.grayrelease.util;

import android.content.Context;

import com.hihonor.grayrelease.ui.dialog.ServiceCallBack;

class DialogCallBack implements ServiceCallBack {
    final DefaultDialogRunnable owner;

    public DialogCallBack(DefaultDialogRunnable owner) {
        this.owner = owner;
    }

    public void callBack(Context context, GrayReleaseConfig config) {
        GrayReleaseTest.upgrade(context, config);
    }
}
