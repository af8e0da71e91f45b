/*
 * Shows the string passed as the toastContent extra in a short toast when the intent carries a
 * non-empty one, then finishes inside onCreate, even when the intent or extra is missing, so the
 * activity never stays on screen.
 */
package com.hihonor.collectcenter.gesturecollect.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import unnamed.AppUtils3;

public class NotSupportPromptActivity extends Activity {
    private static final String TOAST_CONTENT = "toastContent";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String notSupportPromptText = "";
        Intent intent = getIntent();
        if (intent != null) {
            notSupportPromptText = AppUtils3.safeGetStringExtra(intent, TOAST_CONTENT);
        }

        if (!TextUtils.isEmpty(notSupportPromptText)) {
            Toast toast = Toast.makeText(this, notSupportPromptText, Toast.LENGTH_SHORT);
            toast.show();
        }
        finish();
    }
}
