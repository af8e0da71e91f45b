/*
 * A screen previews a single saved text item identified by the item_uuid intent extra. onCreate
 * passes this activity to a TextPreviewTask on the shared executor and wires the toolbar and text
 * views. The options menu reuses the collection menu without its editing entries. Its share and
 * copy actions wrap exportData in an ExportData list for the share manager or the clipboard, and
 * only log while exportData is null. Bottom padding follows window mode and orientation and is
 * reapplied on configuration changes.
 */
package com.hihonor.collectcenter.view.preview;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseFragmentActivity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.manager.ShareManager;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

import unnamed.ActivityLifecycleListener;
import unnamed.AppUtils;
import unnamed.ByteUtils;
import unnamed.CollectCenterUtils;
import unnamed.CollectMenuHelper;
import unnamed.ColorRes;
import unnamed.ColorViewRunnable;
import unnamed.DimenIds;
import unnamed.ExportData;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.MenuResources;
import unnamed.ReportHelper;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.TextPreviewTask;
import unnamed.ViewIds;

/**
 * 文本编辑预览界面
 */
public class TextOriginalPreviewActivity extends BaseFragmentActivity {
    private static final String TAG = "TextOriginalPreviewActivity";
    public static final int DEFAULT_FLAG = 0;
    public HwTextView contentTextView;
    /**
     * No method in this class assigns it. The share and copy handlers return early while it is
     * null.
     */
    public WorkSpaceItemEntity exportData;
    public String itemUuid;
    public LinearLayout previewLayout;

    public CollectMenuHelper menuHelper;

    public HwTextView textLengthView;

    // 上次弹出复制成功提示的时间
    public long lastCopyTime = 0L;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When tryFinishActivity returns true, the padding and insets are left untouched for the
        // new configuration.
        if (CollectCenterUtils.tryFinishActivity(this)) {
            return;
        }

        setViewPagerPadding(newConfig);
        applyNavigationBarInsets(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.setContentView(LayoutIds.preview_text_edit_layout);
        String uuid = AppUtils.safeGetStringExtra(intent, "item_uuid");
        // A missing or empty item_uuid finishes the screen before the task runs or the views are
        // looked up. previewLayout then stays null, and setViewPagerPadding returns early if it is
        // called later.
        if (TextUtils.isEmpty(uuid)) {
            CollectCenterUtils.finishSafely(this, TAG);
            return;
        }
        // Set before the task is created, so the task, which is given this activity, can already
        // read it.
        itemUuid = uuid;
        TaskExecutor.getInstance().execute(new TextPreviewTask(this, DEFAULT_FLAG));

        getWindow().getDecorView().setBackgroundColor(getColor(ColorRes.custom_collect_main_color));
        previewLayout = this.findViewById(ViewIds.preview_text_edit_layout);
        contentTextView = (HwTextView) this.findViewById(ViewIds.content_textview);
        textLengthView = (HwTextView) this.findViewById(ViewIds.text_length);

        // 设置内边距
        Configuration configuration = this.getResources().getConfiguration();
        setViewPagerPadding(configuration);

        HwToolbar toolbar = this.findViewById(ViewIds.hwtoolbar);
        this.setActionBar(toolbar);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // An empty title leaves only the home-as-up arrow on the toolbar.
            actionBar.setTitle("");
        }
        applyNavigationBarInsets(null);
    }

    private void setViewPagerPadding(Configuration configuration) {
        if (previewLayout == null) {
            return;
        }

        boolean isInSplitScreen = CollectCenterUtils.isInSplitScreen(this);
        // Freeform and split-screen windows use the bottom-menu height whatever the orientation.
        // This check runs before the orientation switch for that reason.
        if (CollectCenterUtils.isFreeformMode(this) || isInSplitScreen) {
            previewLayout.setPadding(0, 0, 0, this.getResources().
                    getDimensionPixelSize(DimenIds.custom_bottom_menu_height));
            return;
        }

        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: // 横屏模式
                previewLayout.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(DimenIds.custom_dp_12));
                break;
            case Configuration.ORIENTATION_PORTRAIT: // 竖屏模式
                previewLayout.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(
                        DimenIds.custom_bottom_menu_height));
                break;
            // Any other orientation value leaves the existing padding in place.
            default:
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater(); // 加载菜单文件
        inflater.inflate(MenuResources.collect_fragment_menu, menu);

        // 初始化分享菜单
        menuHelper = new CollectMenuHelper(menu, this, null, true);

        // 在预览界面去除以下功能
        menu.removeItem(ViewIds.collect_menu_move);
        menu.removeItem(ViewIds.collect_menu_create_new_group);
        menu.removeItem(ViewIds.collect_menu_rename);
        menu.removeItem(ViewIds.collect_preview_save);
        menu.removeItem(ViewIds.collect_menu_ai_edit);
        menu.removeItem(ViewIds.collect_delete);

        // shareItem comes from the helper and may be null, in which case the item keeps its
        // inflated title.
        String title = getResources().getString(StringResources2.share);
        MenuItem shareItem = menuHelper.shareItem;
        if (shareItem != null) {
            shareItem.setTitle(title); // 设置menu 显示文字
        }

        // 显示菜单组
        menuHelper.menu.setGroupVisible(ViewIds.collect_group, true);

        // 获取split action bar并传入主色
        int identifier = getResources().getIdentifier("android:id/split_action_bar", "id", "android");
        // The split action bar is looked up by its framework resource name. When the window has
        // none, nothing is tinted.
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            View splitActionBar = (ViewGroup) decorView.findViewById(identifier);
            if (splitActionBar != null) {
                int color = getColor(ColorRes.custom_collect_main_color);
                // Posting defers the tint until the bar's message queue runs it, after this menu
                // setup returns.
                splitActionBar.post(new ColorViewRunnable(color, 13, splitActionBar));
            }
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        Logger.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeated taps skip every action and go straight to the base class.
        if (ByteUtils.isFastClick()) {
            Logger.info(TAG, "onOptionsItemSelected: fast click");
            return super.onOptionsItemSelected(item);
        }

        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
        } else if (id == ViewIds.collect_share) { //分享事件
            if (exportData == null) {
                Logger.warn(TAG, "share: exportData is null, return");
                return super.onOptionsItemSelected(item);
            }
            ArrayList<ExportData> shareList = new ArrayList<>();
            ExportData singleData = new ExportData(exportData);
            shareList.add(singleData);

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The clipboard is only fetched here to gate recording the item uuid as the active
                // name before sharing. Nothing is copied on this path.
                ActivityLifecycleListener.getInstance().activeName = exportData.item_uuid;
            }
            ShareManager.getInstance().handleShareData(this, shareList, true, 1);
        } else if (id == ViewIds.collect_preview_copy) {
            // 复制事件
            if (exportData == null) {
                Logger.warn(TAG, "copy: exportData is null, return");
                ReportHelper.reportUserElementAction(null, 30, 100, ReportHelper.getWindowType(this));
                return super.onOptionsItemSelected(item);
            }
            ExportData singleData = new ExportData(exportData);
            // Items whose export text is empty are not copied, including type 12 items whose
            // clipboard content would come from uri.
            if (TextUtils.isEmpty(singleData.text)) {
                Logger.info(TAG, "copy: exportData item_type not support copy, return");
                return super.onOptionsItemSelected(item);
            }
            ArrayList<ExportData> shareList = new ArrayList<>();
            shareList.add(singleData);

            ReportHelper.reportUserElementAction(shareList, 30,
                0, ReportHelper.getWindowType(this));

            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ActivityLifecycleListener.getInstance().activeName = singleData.uuid;
                ClipData clip;
                // Type 12 items put their uri string on the clipboard instead of their text.
                if (singleData.item_type == 12) {
                    String text = singleData.uri;
                    clip = ClipData.newPlainText("text", text);
                } else {
                    String text = singleData.text;
                    clip = ClipData.newPlainText("text", text);
                }
                clipboard.setPrimaryClip(clip);
                long now = System.currentTimeMillis();
                // The toast is throttled, but the clipboard is updated on every copy. For example,
                // copies at 0 and 150 ms show one toast, because 150 is not above 200, and a copy
                // at 250 ms shows another.
                if (now - this.lastCopyTime > 200) {
                    this.lastCopyTime = now;
                    Toast.makeText(this, this.getResources().getString(StringResources2.copy_succeed),
                        Toast.LENGTH_SHORT).show();
                }
            } else {
                Logger.warn(TAG, "copy: clipboard is null");
                ReportHelper.reportUserElementAction(shareList, 30, 52017,
                    ReportHelper.getWindowType(this));
            }
        } else {
            Logger.warn(TAG, "No case option");
        }
        // Every path, including the early returns, ends with the base class result rather than
        // returning true itself.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        Logger.info(TAG, "onResume");
        super.onResume();
    }

    @Override
    public final void onStop() {
        Logger.info(TAG, "onStop");
        super.onStop();
    }
}
