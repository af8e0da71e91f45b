/*
 * Shows one ExportData item's text full screen with its character count, and lets the user delete
 * or share that item from the toolbar menu. onCreate styles the window, installs the toolbar and
 * finds the two text views. onResume then reads the item from the current intent and fills both
 * views, and onNewIntent swaps in a newer intent for the next resume to show. The menu actions
 * work only once a resume has loaded an item.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.graphics.Color;
import unnamed.CollectMenuHelper;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;


import unnamed.CollectCenterUtils;
import unnamed.ColorViewRunnable;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.R;
import unnamed.ViewIds;
import com.hihonor.collectcenter.base.BaseFragmentActivity;
import com.hihonor.collectcenter.export.manager.ShareManager;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CryptoUtils;

import unnamed.DragListenerDispatcher;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AppLogger;

import unnamed.ExportData;

import unnamed.IntentUtils;

public class TextPreviewActivity extends BaseFragmentActivity {
    /**
     * Count shown when the loaded item's text is null.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Intent extra key from which onResume reads the serialized ExportData.
     */
    private static final String EXTRA_TEXT = "exportData";
    private static final String TAG = "TextPreviewActivity";
    /**
     * Built in onCreateOptionsMenu, so it stays null until the options menu is first created.
     */
    public CollectMenuHelper actionMenu;
    public HwTextView characterCountView;
    public TextPreviewActivity activityRef;
    public HwTextView contentView;
    /**
     * Copy of exportData.text, taken on each resume; it may be null.
     */
    public String showText;
    /**
     * Null until a resume finds an ExportData extra; while it is null, delete and share do
     * nothing.
     */
    public ExportData exportData = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window styling is skipped as a whole if the window or its attributes are missing; the
        // layout setup below still runs.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_grayblue_50, null));
            getWindow().setBackgroundDrawableResource(R.color.magic_grayblue_50);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Lets the window draw into the display cutout on every edge; the changed params take
            // effect only after they are passed back through setAttributes.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(params);
        }
        // The layout must be set before the findViewById calls and before the toolbar is
        // installed, or those lookups return null.
        setContentView(R.layout.show_text_activity_layout);
        // Installing the layout's toolbar as the action bar is what makes getActionBar return it
        // on the next line.
        setActionBar((HwToolbar) findViewById(ViewIds.hwtoolbar));
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_preview);
        characterCountView = findViewById(ViewIds.text_length);
        contentView = findViewById(ViewIds.content_textview);
        contentView.setOnDragListener(new DragListenerDispatcher(this, 1));
        activityRef = this;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.collect_fragment_menu, menu);
        // refresh runs on the new helper before its collect_group is made visible.
        actionMenu = new CollectMenuHelper(menu, this, null, false);
        actionMenu.refresh(true);
        // 设置工具栏条目可见
        actionMenu.menu.setGroupVisible(ViewIds.collect_group, true);
        // The split action bar id is resolved by name at runtime; if the platform has no such
        // view, the null checks below skip the tint.
        int splitActionBarId = getResources().getIdentifier("android:id/split_action_bar", "id", "android");
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            ViewGroup splitActionBar = decorView.findViewById(splitActionBarId);
            if (splitActionBar != null) {
                // Posted so the recolor runs on a later pass of the UI thread rather than inside
                // menu creation.
                splitActionBar.post(
                        new ColorViewRunnable(getColor(R.color.magic_grayblue_50), 12, splitActionBar)
                );
            }
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the onResume that follows reads its extra instead of the old
        // one.
        setIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == ViewIds.collect_delete) {
            if (exportData != null) {
                // The item's dialog: deleting it closes the preview.
                CryptoUtils.showDeleteDialog(this, exportData,
                        () -> CollectCenterUtils.finishSafely(this, TAG));
            }
        } else if (itemId == ViewIds.collect_share) {
            if (exportData != null) {
                // handleShareData takes a list, so the single item is wrapped in one.
                ArrayList<ExportData> shareItemList = new ArrayList<>();
                shareItemList.add(exportData);
                ShareManager.getInstance().handleShareData(this, shareItemList, true, 1);
            }
        }
        // Every item, handled here or not, still reaches the superclass, and the superclass's
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // This is re-read on every resume, so an intent delivered through onNewIntent replaces the
        // shown item. A missing or non-ExportData extra keeps the previously loaded item.
        Serializable serializable = IntentUtils.getSerializableExtra(intent, EXTRA_TEXT);
        if (serializable instanceof ExportData) {
            exportData = (ExportData) serializable;
        }
        // If no item was ever loaded, both views keep their layout text.
        if (exportData == null) {
            AppLogger.error(TAG, "exportData is null.");
            return;
        }
        showText = exportData.text;
        contentView.setText(showText);

        String tempText = null;
        if (showText != null) {
            tempText = showText;
        } else {
            AppLogger.error(TAG, "mShowText is null.");
        }
        // String.length counts UTF-16 chars: "Hello" gives 5, a character outside the Basic
        // Multilingual Plane counts as 2, and null text gives DEFAULT_INT, which is 0.
        int characterCountNumber = tempText != null ? tempText.length() : DEFAULT_INT;
        String characterNumberString = getResources().getString(R.string.character_number, characterCountNumber);
        characterCountView.setText(characterNumberString);
    }

}
