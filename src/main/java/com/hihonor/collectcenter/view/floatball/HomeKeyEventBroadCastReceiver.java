/*
 * Broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.hihonor.collectcenter.view.floatball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
