/*
 * Settings page with a single switch, backed by a boolean stored under is_delete_fix_collection in
 * the collectcenter preferences and off by default. onCreate builds the layout, pads the toolbar
 * container for the navigation bar, and sets up a custom toolbar. It then shows the stored value
 * on the switch and hands later changes to a listener created with this activity and DEFAULT_FLAG.
 * Tapping the toolbar's home button closes the page through the back action.
 */
package com.hihonor.collectcenter.manage.collection;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseFragmentActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;

import unnamed.LayoutIds;
import unnamed.AppUtils2;
import unnamed.DrawableResourceIds;
import unnamed.ViewIds;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.PlaySettingCheckListener;

/**
 * 收藏合集 稍后设置
 */
public class CheckPlaySettingLaterActivity extends BaseFragmentActivity {
    private static final String TAG = "CheckPlaySettingLaterActivity";
    /**
     * This flag value is handed to the switch listener in onCreate.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onCreate before initToolbar runs, because initToolbar reads its context from it.
     */
    public WeakReference<Activity> activityRef;


    public HwToolbar toolbar;
    public View toolBarContent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_check_play_setting_later);
        activityRef = new WeakReference<>(this);
        applyNavigationBarInsets(findViewById(ViewIds.toolbar_container_layout));
        initToolbar();


        HwSwitch switchIntell = findViewById(ViewIds.switch_intell);
        boolean intellIsChecked = AppUtils2.getPrefBooleanOr(CheckPlaySettingLaterActivity.this,
                "collectcenter", "is_delete_fix_collection", false);
        // The stored value is shown before the listener is attached, so setting it here does not
        // fire the listener.
        switchIntell.setChecked(intellIsChecked);

        switchIntell.setOnCheckedChangeListener(new PlaySettingCheckListener(this,DEFAULT_FLAG));
    }

    /**
     * 初始化顶部菜单栏
     */
    private void initToolbar() {
        // If the reference has been cleared, the toolbar is left unset.
        Context context = activityRef.get();
        if (context != null) {
            toolbar = findViewById(ViewIds.hwtoolbar);
            if (toolbar != null) {
                // 设置活动栏，此函数必须在setContentView后使用
                setActionBar(toolbar);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    // 显示图标，该图标左端缩进
                    actionBar.setDisplayShowHomeEnabled(true);
                    // 显示返回按钮
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    // This title goes on the action bar. The inflated content below adds a second
                    // title view with its own text.
                    actionBar.setTitle(getString(StringResources2.collections));
                    actionBar.setHomeAsUpIndicator(DrawableResourceIds.hwappbarpattern_back20);
                    if (toolbar != null) {
                        // Sets an 8-pixel inset between the navigation icon and the toolbar
                        // content.
                        toolbar.setContentInsetStartWithNavigation(8);
                    }
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View toolbarContent = inflater.inflate(LayoutIds.preview_activity_actionbar_content,
                            null, false);
                    ActionBar.LayoutParams actionBarLayoutParams = new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    // 右侧边距
                    int marginEnd =
                            context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle);
                    toolbarContent.setPadding(0, 0, marginEnd, 0);
                    actionBarLayoutParams.gravity = Gravity.END;
                    ((ViewGroup) toolbar).addView(toolbarContent, actionBarLayoutParams);
                    toolBarContent = toolbarContent.findViewById(ViewIds.toolbar_view_content);
                    // 添加标题
                    HwTextView title = toolbarContent.findViewById(ViewIds.preview_toolbar_title);
                    title.setText(StringResources2.check_later_settings);
                    // If the content view is missing, only an error is logged. Otherwise the share
                    // and more buttons of the inflated layout are hidden, so only the title shows.
                    if (toolBarContent == null) {
                        Logger4.error(TAG, "mToolBarContentView is null");
                    } else {
                        // 分享按钮
                        HwImageView imageShare = toolBarContent.findViewById(ViewIds.share_item);
                        // 更多按钮
                        HwImageView imageMore = toolBarContent.findViewById(ViewIds.more);
                        // 设置不可见
                        imageShare.setVisibility(View.GONE);
                        // 设置不可见
                        imageMore.setVisibility(View.GONE);
                    }
                }
            } else {
                Logger4.error(TAG, "mHwToolbar is null");
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id sent when the up arrow enabled in initToolbar is tapped. It
        // is handled as a back press and reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
