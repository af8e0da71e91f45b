/*
 * Full-screen page that shows bundled HTML instructions in a WebView under a toolbar with only an
 * Up button. onCreate colours the bars and window with the card background, lets content use the
 * display cutout, then loads a local asset page. finish adds a custom transition, which also
 * applies when Up closes the screen.
 */
package com.hihonor.collectcenter.settings;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.hwresources.R;

import unnamed.LayoutIds;
import unnamed.DebugLog;
import unnamed.ViewIds;
import unnamed.InfoLinkLongClickListener;

public class MealPickupCodeInstructionsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Page packed in the app's assets, so loading it needs no network.
     */
    private static final String INSTRUCTIONS_URL_ZH = "file:///android_asset/html/zh_CN/instructions_obtaining_meal_pickup_code.html";

    @Override
    public final void finish() {
        super.finish();
        // Every close, the Up button path included, plays these custom enter and exit animations.
        overridePendingTransition(34209803, 34209805);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        DebugLog.info("MealPickupCodeInstructionsActivity", "onCreate");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_meal_pickup_code_instructions);
        // Status and navigation bars share the window background colour so the page reads as one
        // surface.
        getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        getWindow().setAttributes(attributes);
        setActionBar((HwToolbar) findViewById(ViewIds.hw_tool_bar));
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Empty title so the toolbar shows only the Up arrow.
            actionBar.setTitle("");
        }
        WebView webView = (WebView) findViewById(ViewIds.wv_show_instructions);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLongClickable(true);
        // Transparent so the window's card-coloured background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setOnLongClickListener(new InfoLinkLongClickListener(0));
        webView.loadUrl(INSTRUCTIONS_URL_ZH);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        DebugLog.info("MealPickupCodeInstructionsActivity", "onDestroy ...... ");
        super.onDestroy();
    }

    @Override
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        // android.R.id.home, the Up button; finish then plays the transition above.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onMenuItemSelected(i, menuItem);
    }
}
