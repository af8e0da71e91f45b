package com.hihonor.android.app;

import android.app.ProgressDialog;
import android.content.Context;

/** Stand-in for the system's progress dialog: a plain ProgressDialog. */
@SuppressWarnings("deprecation")
public class HwProgressDialog extends ProgressDialog {
    public HwProgressDialog(Context context) {
        super(context);
    }

    public HwProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
