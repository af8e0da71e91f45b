/*
 * Sizes and positions a HwBottomSheet share panel and picks the column count of its grid for the
 * current screen. Both adapt methods branch on the same three cases in order: fold display, then
 * tablet, then phone. They set width percent, anchor point and sheet state, and apply a height gap
 * from calculateHeightGapByScreenOrientationAndPhoneMode. On fold displays the anchor is also
 * raised by the navigation bar's share of the screen height.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;

import unnamed.AppLists;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtilMethod;
import unnamed.DimenIds;
import unnamed.DisplayUtils;
import unnamed.Logger4;
import unnamed.SystemUtils;

public class ScreenAdapterUtils {

    private static final String TAG = "ScreenAdapterUtils";

    /**
     * Sheet width as a fraction of the screen: 0.70 on fold displays, 0.78 in the landscape path,
     * and 1.0 for phones in portrait.
     */
    private static final float WIDTH_RATIO_LAND = 0.70f;
    private static final float WIDTH_RATIO_LAND_PHONE = 0.78f;

    private static final float WIDTH_RATIO_PORTRAIT = 1.0f;

    /**
     * Anchor values passed to setAnchorPoint: half for portrait phones and as the base on fold
     * displays, full for landscape.
     */
    private static final float ANCHOR_POINT_HALF = 0.5f;

    private static final float ANCHOR_POINT_FULL = 1.0f;

    //分享图库网格布局4列
    private static final int COL_NUM = 4;

    //分享图库横屏网格布局5列
    private static final int COL_NUM_LAND = 5;

    //分享图库横屏手机网格布局6列
    private static final int COL_NUM_LAND_PHONE = 6;

    /**
     * Set to true when a non-fold, non-tablet device goes through the landscape path, and never
     * set back to false within this class.
     */
    private static boolean LAND_PHONE = false;

    /**
     * 根据当前是不是横屏来调整分享底板大小并获取anchor点和高度差
     */
    public static void adaptBottomSheetIsLandMode(Context context, HwBottomSheet shareDialog) {
        // The width and full anchor are set first for every device; the fold branch below
        // overrides both through adaptBottomSheetWhenFoldScreen.
        shareDialog.setSheetWidthPercent(WIDTH_RATIO_LAND_PHONE);
        shareDialog.setAnchorPoint(ANCHOR_POINT_FULL);
        if (!CommonUtilMethod.isFoldDisplay(context)) {
            shareDialog.setSheetState(SheetState.EXPANDED);
        }
        int heightGap = calculateHeightGapByScreenOrientationAndPhoneMode(context, true);
        if (CommonUtilMethod.isFoldDisplay(context)) {
            shareDialog.setSheetState(SheetState.ANCHORED);
            adaptBottomSheetWhenFoldScreen(context, shareDialog);
        } else if (AppLists.isTablet) {
            Logger4.info(TAG, "pad do nothing when adapt bottom sheet is landscape");
        } else {
            LAND_PHONE = true;
        }
        shareDialog.setHeightGap(heightGap);
    }

    public static void adaptBottomSheetIsNotLandMode(Context context, HwBottomSheet shareDialog,
                                                     int verCardsEditorBeanVersion) {
        int heightGap = calculateHeightGapByScreenOrientationAndPhoneMode(context, false);
        if (CommonUtilMethod.isFoldDisplay(context)) {
            adaptBottomSheetWhenFoldScreen(context, shareDialog);
        } else if (AppLists.isTablet) {
            // Tablets with a version of 24 or less anchor at 0.625; later versions open fully.
            if (verCardsEditorBeanVersion <= 24) {
                shareDialog.setAnchorPoint(0.625f);
            } else {
                shareDialog.setAnchorPoint(ANCHOR_POINT_FULL);
            }
        } else {
            shareDialog.setAnchorPoint(ANCHOR_POINT_HALF);
            shareDialog.setSheetWidthPercent(WIDTH_RATIO_PORTRAIT);
        }
        shareDialog.setHeightGap(heightGap);
        shareDialog.setSheetState(SheetState.ANCHORED);
    }

    /**
     * 折叠屏设备底板调整
     */
    private static void adaptBottomSheetWhenFoldScreen(Context context, HwBottomSheet shareDialog) {
        // Worked example: with a visible 120 px navigation bar on a 2400 px tall display, the
        // anchor becomes 0.5 + 0.05 = 0.55.
        shareDialog.setAnchorPoint(getNavigationGap(context, ANCHOR_POINT_HALF, false));
        shareDialog.setSheetWidthPercent(WIDTH_RATIO_LAND);
    }

    /**
     * 根据当前的屏幕方向以及是否是平板设备来调整底板高度差
     */
    private static int calculateHeightGapByScreenOrientationAndPhoneMode(Context context,
                                                                         boolean isLand) {
        // The base gap is the device's default corner radius in px plus the 8dp dimension, which
        // getDimension returns in pixels and the cast truncates.
        int defaultRadiusPx = SystemUtils.getDefaultRadiusPx(context.getApplicationContext());
        int dialogTopRadiusDp = (int) context.getResources().getDimension(DimenIds.custom_dp_8);
        int heightGap = dialogTopRadiusDp + defaultRadiusPx;
        // Only a non-fold tablet in portrait gets a different gap; every other combination returns
        // the base gap.
        if (isLand && !CommonUtilMethod.isFoldDisplay(context)) {
            return heightGap;
        } else if (CommonUtilMethod.isFoldDisplay(context)) {
            return heightGap;
        } else if (AppLists.isTablet) {
            String magicOsVersion = CollectCenterUtils.MAGIC_OS_VERSION;
            float screenHeightPx = context.getResources().getDisplayMetrics().heightPixels;
            // For example, a 2000 px tall screen with a 30 px radius gives 400 + 24 = 424 px.
            return (int) (screenHeightPx * 0.2f) + (int) (defaultRadiusPx * 0.8f);
        } else {
            return heightGap;
        }
    }

    /**
     * 计算是否需要对anchor预留导航栏高度
     */
    private static float getNavigationGap(Context context, float anchor, boolean isFullScreen) {
        // A null context yields an anchor of 0 rather than the anchor passed in.
        if (null == context) {
            Logger4.error(TAG, "context is null");
            return 0;
        }
        boolean isShowNavigationbar = isNavigationBarExist(context);
        Logger4.info(TAG, "isShowNavigationbar = " + isShowNavigationbar);
        int navigationbarHeight = DisplayUtils.getNavigationBarHeight(context);
        if (isShowNavigationbar) {
            String magicOsVersion = CollectCenterUtils.MAGIC_OS_VERSION;
            float height = context.getResources().getDisplayMetrics().heightPixels;
            // The gap is the navigation bar's fraction of the screen height, and the zero check
            // guards against a zero height; full screen subtracts it, otherwise it is added.
            float gap = (0 != height) ? navigationbarHeight / height : 0f;
            Logger4.info(TAG, "gap = " + gap);
            return isFullScreen ? (anchor - gap) : (anchor + gap);
        }
        return anchor;
    }

    /**
     * 返回是否该设备有虚拟导航栏
     */
    public static boolean isNavigationBarExist(Context context) {
        if (context == null) {
            return false;
        }
        // A navigation bar state of 0 is treated as the bar being shown.
        return DisplayUtils.getNavigationBarState(context) == 0;
    }

    /**
     * Column count: 6 for a landscape phone, otherwise 5 on fold displays and 4 elsewhere.
     */
    public static GridLayoutManager getAdapterGrid(Context context, boolean isLandPhone) {
        GridLayoutManager girdLayoutManager;
        if (isLandPhone) {
            girdLayoutManager = new GridLayoutManager(context, COL_NUM_LAND_PHONE);
            return girdLayoutManager;
        } else {
            if (CommonUtilMethod.isFoldDisplay(context)) {
                girdLayoutManager = new GridLayoutManager(context, COL_NUM_LAND);
            } else {
                girdLayoutManager = new GridLayoutManager(context, COL_NUM);
            }
            return girdLayoutManager;
        }
    }
}
