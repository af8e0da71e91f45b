/*
 * Adapts views to displays with side regions through the WindowManagerEx extension. One shared
 * instance holds a safe-inset rectangle: setSideWidth records it from WindowInsets, and
 * setViewSafeRegion later adds its left and right values to a view's padding, so insets must be
 * captured before views are adjusted or the view is left alone. Both run under one lock.
 */
package com.hihonor.aiso.ui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.hihonor.android.view.DisplaySideRegionEx;
import com.hihonor.android.view.WindowManagerEx;

import unnamed.AppLogger;

/**
 * 环屏适配类
 *
 */
public class RingDeviceFit {
    private static final String TAG = "RingDeviceFit ";

    /**
     * Guards mSafeRect so a view never reads it while setSideWidth replaces it.
     */
    private final Object lockObject = new Object();

    private Rect mSafeRect = null;

    private RingDeviceFit() {
    }

    /**
     * 获取实例
     *
     * @return RingDeviceFit
     */
    public static RingDeviceFit getInstance() {
        return RingDeviceClassHolder.getInstance();
    }

    /**
     * 设置活动的侧边显示模式
     *
     * @param activity 活动
     */
    public void setDisplaySideMode(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            WindowManagerEx.LayoutParamsEx layoutParamsEx
                = new WindowManagerEx.LayoutParamsEx(params);
            layoutParamsEx.setDisplaySideMode(1);
        }
    }

    /**
     * 设置侧边区域
     *
     * @param insets WindowInsets
     */
    public void setSideWidth(WindowInsets insets) {
        synchronized (lockObject) {
            DisplaySideRegionEx sideRegion
                = WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(insets);
            // When the insets carry no side region, the previous rectangle, possibly null, is
            // kept.
            if (sideRegion != null) {
                mSafeRect = sideRegion.getSafeInsets();
                AppLogger.debug(TAG, "safeRect :" + mSafeRect);
            } else {
                AppLogger.debug(TAG, "getSideWidth, sideRegion is null");
            }
        }
    }

    /**
     * 设置视图安全区域
     *
     * @param view 视图
     */
    public void setViewSafeRegion(View view) {
        synchronized (lockObject) {
            if (mSafeRect == null || view == null) {
                AppLogger.debug(TAG, "not view or safeRect is null");
                return;
            }
            // Padding grows by the insets on each call: with left padding 16 and a safe left of
            // 40, one call gives 56 and a second gives 96; top and bottom padding stay as they
            // are.
            int left = view.getPaddingLeft() + mSafeRect.left;
            int top = view.getPaddingTop();
            int right = view.getPaddingRight() + mSafeRect.right;
            int bottom = view.getPaddingBottom();
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized through getInstance,
     * and JVM class initialization makes that happen exactly once.
     */
    public static class RingDeviceClassHolder {
        private static final RingDeviceFit INSTANCE = new RingDeviceFit();

        private RingDeviceClassHolder() {
        }

        public static RingDeviceFit getInstance() {
            return INSTANCE;
        }
    }
}
