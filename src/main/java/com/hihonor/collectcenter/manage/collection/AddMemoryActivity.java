/*
 * Full-screen host for the fragment used to add saved items. onCreate sets up the window with
 * cutout and translucent bar flags and places the fragment in the container unless it is already
 * there. Like the add-collection page, it finishes itself when dark mode or orientation changes
 * rather than rebuilding.
 */
package com.hihonor.collectcenter.manage.collection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.android.view.WindowManagerEx.LayoutParamsEx;
import com.hihonor.uikit.hwresources.R;

import unnamed.LayoutIds;
import unnamed.CollectCenterUtils;
import unnamed.AddMemoryFragment;
import unnamed.ViewIds;
import unnamed.MiscUtils;
import unnamed.SystemUtils;
import unnamed.Logger4;

/**
 * 添加收藏的Activity
 */
public class AddMemoryActivity extends FragmentActivity {

    /**
     * 日志设定标签
     */
    private static final String TAG = "AddMemoryActivity";
    public int currentUiMode; // 记录当前的深色模式状态
    public int currentOrientation; // 记录当前的横竖屏状态

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CollectCenterUtils.updateFullScreenFlag(this);
        int newUiMode = newConfig.uiMode;
        int newOrientation = newConfig.orientation;
        // 检查深色模式和横竖屏状态是否发生变化
        boolean uiModeChanged = currentUiMode != newUiMode;
        boolean orientationChanged = currentOrientation != newOrientation;
        // Compares against the values captured in onCreate. Any other configuration change leaves
        // the page open, with only the full-screen flags refreshed above.
        if (uiModeChanged || orientationChanged) {
            currentUiMode = newUiMode; // 记录当前的深色模式状态
            currentOrientation = newOrientation;
            CollectCenterUtils.finishSafely(this, TAG);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        CollectCenterUtils.updateFullScreenFlag(this);
        currentUiMode = getResources().getConfiguration().uiMode; // 记录当前的深色模式状态
        currentOrientation = getResources().getConfiguration().orientation;
        SystemUtils.enableCutoutMode(this);
        // 删除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.full_screen_window);
        // 查找具有该标签的fragment是否已经添加
        if (getSupportFragmentManager().findFragmentByTag(AddMemoryFragment.class.getName())
            == null) {
            // 添加fragment
            AddMemoryFragment addMemoryFragment = new AddMemoryFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = MiscUtils.createTransaction(fragmentManager, fragmentManager);
            // replace clears anything already in the container. The class name doubles as the tag
            // checked above.
            fragmentTransaction.replace(ViewIds.fragment_container, addMemoryFragment, AddMemoryFragment.class.getName());
            fragmentTransaction.commit();
        }
        // Passing 0 for both animations turns off the default transition for this page.
        overridePendingTransition(0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Content may extend into the cutout area, and the translucent bars below let it draw
        // behind the status and navigation bars.
        attributes.layoutInDisplayCutoutMode = LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(attributes);
        LayoutParamsEx layoutParamsEx = new LayoutParamsEx(attributes);
        layoutParamsEx.setDisplaySideMode(1);
        LayoutParamsEx.setDisplayCutoutModeAlways(attributes);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setNavigationBarColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_card_bg));
    }
}
