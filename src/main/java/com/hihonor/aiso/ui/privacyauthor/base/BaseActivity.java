/*
 * Base activity for the privacy-authorization screens. It registers each instance with
 * IaActivityManager on create and removes it on destroy, and logs every lifecycle step with the
 * concrete subclass name. Before onCreate, attachBaseContext can swap in a Chinese locale context
 * when a subclass opts in on a China build. Each onStart reapplies a reflective decoration
 * background on flip-main screens. Each configuration change reapplies full-screen and status-bar
 * settings unless the task is in split-screen.
 */
package com.hihonor.aiso.ui.privacyauthor.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.aiso.ui.privacyauthor.manager.IaActivityManager;
import com.hihonor.aiso.ui.privacyauthor.os.FoldScreenManagerFwk;
import com.hihonor.aiso.ui.utils.ActivityUtil;
import com.hihonor.aiso.ui.utils.SpiltScreenUtil;
import com.hihonor.aiso.ui.utils.VaUtils;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.uikit.hwresources.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.AppLogger;

/**
 * <p>类说明 BaseActivity, 继承FragmentActivity
 *
 *
 * @ClassName: BaseActivity
 */
public class BaseActivity extends FragmentActivity {
    private static final String TAG = "BaseActivity";

    /**
     * Compared against SpiltScreenUtil.getMultiWindowMode; any other returned value counts as not
     * split.
     */
    public static final int WINDOW_MODE_UP_DOWN_SPLIT = 0;

    public static final int WINDOW_MODE_LEFT_RIGHT_SPLIT = 1;

    /**
     * Runs on every onStart, so the decoration colours are set again each time the activity
     * becomes visible; it does nothing unless FoldScreenManagerFwk.isFlipMain() returns true.
     */
    private void initDecoView() {
        if (FoldScreenManagerFwk.isFlipMain()) {
            try {
                AppLogger.info(TAG, "isFlipMain begin");
                WindowManagerEx.LayoutParamsEx param =
                        new WindowManagerEx.LayoutParamsEx(getWindow().getAttributes());
                // The setter is looked up by reflection with two int parameters, the start and end
                // colour. If it is absent, NoSuchMethodException is caught below and only an error
                // is logged, so the activity keeps running.
                Method method =
                        param.getClass().getDeclaredMethod("setDecoBackgroundColor", int.class,
                                int.class);
                method.setAccessible(true);
                method.invoke(param, getResources().getColor(R.color.magic_color_deco_bg_1_start),
                        getResources().getColor(R.color.magic_color_deco_bg_1_end));
                AppLogger.info(TAG, "isFlipMain end");
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                AppLogger.error(TAG, "an exception occur", null);
            }
        }
    }

    /**
     * Called before onCreate, so the locale chosen here applies to every resource loaded
     * afterwards. Both conditions must hold; otherwise the given context is used unchanged.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (isNeedConfigLanguageParticularly() && VaUtils.isChinaVersion()) {
            super.attachBaseContext(VaUtils.getLocaleChinaContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    public boolean isNeedConfigLanguageParticularly() {
        // 子类覆写返回true时，中国版本使用中文语言环境
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppLogger.info(TAG, "onBackPressed:" + getClass().getSimpleName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.info(TAG, "onConfigurationChanged:" + getClass().getSimpleName());
        // For example, mode 1 (left-right split) only logs and leaves the bars alone. Any value
        // other than 0 or 1 reapplies full-screen and status-bar visibility after a rotation or
        // resize.
        int multiWindowMode = SpiltScreenUtil.getMultiWindowMode(getTaskId(), this);
        AppLogger.debug(TAG, "multiWindowMode:" + multiWindowMode);
        if (multiWindowMode == WINDOW_MODE_UP_DOWN_SPLIT
                || multiWindowMode == WINDOW_MODE_LEFT_RIGHT_SPLIT) {
            // 分屏状态
            AppLogger.debug(TAG, "onConfigurationChanged isSplitMode.");
        } else {
            ActivityUtil.setFullScreenStatusBar(this); // 设置全面屏
            ActivityUtil.setStatusBarHideOrShow(this);// 状态栏显示或隐藏
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info(TAG, "onCreate:" + getClass().getSimpleName());
        // Pairs with removeActivity in onDestroy; a subclass that overrides either method without
        // calling super breaks this pairing.
        IaActivityManager.getInstance().addActivity(this);
        ActivityUtil.adaptCutout(this);
        ActivityUtil.setStatusBarHideOrShow(this);// 状态栏显示或隐藏
        ActivityUtil.setRingSideWidth(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.info(TAG, "onDestroy:" + getClass().getSimpleName());
        IaActivityManager.getInstance().removeActivity(this);
    }

    /**
     * A null item is reported as unhandled. The home/up item is treated as a back press and
     * consumed, and every other item goes to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null) {
            return false;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.info(TAG, "onPause:" + getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.info(TAG, "onResume:" + getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.info(TAG, "onStart: " + getClass().getSimpleName()
                + ",hash: " + hashCode());
        initDecoView();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.info(TAG, "onStop: " + getClass().getSimpleName()
                + ",hash: " + hashCode());
    }

}
