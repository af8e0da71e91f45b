/*
 * Adds display-cutout safe insets to a view's padding on each insets pass, choosing the side from
 * screen rotation, layout direction and whether a navigation bar shows. The padding captured at
 * construction is the base, and every pass sets padding from that base, so repeated passes never
 * accumulate. Cutout padding applies only while the notch setting reads 0 and the insets carry a
 * cutout; otherwise the base is restored. After padding is set, adjustExcludeViews shifts each
 * exclude view's margin by the target's new padding so that those views are not pushed in by the
 * safe area.
 */
package com.hihonor.aiso.ui.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.ExtractorFunction;

public class CustomOnApplyWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    private static final String TAG = "CustomOnApplyWindowInsetsListener";
    private static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    private static final int DISPLAY_NOTCH_STATUS_DEFAULT = 0;
    private Context context;
    private View targetView;
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    /**
     * Never null, because a null varargs array is replaced by an empty one.
     */
    private final View[] excludeViews;
    /**
     * 记录排除视图的原始边距
     */
    private final Map<View, MarginRecord> originalMargins = new HashMap<>();

    /**
     * When true, rotation 3 gets cutout padding even when a navigation bar is present.
     */
    private boolean isNeedFitNotch;

    public CustomOnApplyWindowInsetsListener(Context context, View targetView, boolean isNeedFitNotch) {
        this.context = context;
        this.targetView = targetView;
        // Start and end padding are stored and later reapplied with setPaddingRelative, so in
        // right-to-left layouts the left and right fields hold start and end values.
        this.leftPadding = targetView.getPaddingStart();
        this.topPadding = targetView.getPaddingTop();
        this.rightPadding = targetView.getPaddingEnd();
        this.bottomPadding = targetView.getPaddingBottom();
        this.isNeedFitNotch = isNeedFitNotch;
        this.excludeViews = new View[0];
    }

    public CustomOnApplyWindowInsetsListener(Context context, View targetView, boolean isNeedFitNotch,
                                             View... excludeViews) {
        this.context = context;
        this.targetView = targetView;
        this.leftPadding = targetView.getPaddingStart();
        this.topPadding = targetView.getPaddingTop();
        this.rightPadding = targetView.getPaddingEnd();
        this.bottomPadding = targetView.getPaddingBottom();
        this.isNeedFitNotch = isNeedFitNotch;
        this.excludeViews = excludeViews == null ? new View[0] : excludeViews;
    }

    /**
     * Public wrapper around rotationOf; returns the default display's rotation constant.
     */
    public static Integer getDisplayRotation(WindowManager windowManager) {
        return rotationOf(windowManager);
    }

    private static Integer rotationOf(WindowManager windowManager) {
        return windowManager.getDefaultDisplay().getRotation();
    }


    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Null insets restore the base padding and skip the exclude views.
        if (windowInsets == null) {
            targetView.setPaddingRelative(leftPadding, topPadding, rightPadding, bottomPadding);
            return windowInsets;
        }
        DisplayCutout cutout = windowInsets.getDisplayCutout();
        // The notch status setting must read 0, which is also its default when unset, for cutout
        // padding to apply.
        if (cutout != null && getDisplayNotchStatus()) {
            AppLogger.debug(TAG, "onApplyWindowInsets:cutout" + cutout);
            int rotate = getDisplayRotate();
            AppLogger.debug(TAG, "onApplyWindowInsets--rotate : " + rotate);
            boolean hasNavigationBar = ActivityUtil.isNavigationBarExist(context);
            // Rotation 1 adds the cutout's left safe inset to start padding, or to end padding
            // when VaUtils.isMirrorLanguage() is true. For example, base start 16 with a left
            // inset of 80 in a left-to-right layout gives start padding 96.
            if (rotate == 1) {
                if (VaUtils.isMirrorLanguage()) {
                    targetView.setPaddingRelative(leftPadding, topPadding, rightPadding + cutout.getSafeInsetLeft(),
                            bottomPadding);
                } else {
                    targetView.setPaddingRelative(leftPadding + cutout.getSafeInsetLeft(), topPadding, rightPadding,
                            bottomPadding);
                }
            } else if (rotate == 3 && (!hasNavigationBar || isNeedFitNotch)) {
                // Reached for rotation 3 only when no navigation bar is reported or isNeedFitNotch
                // is set; rotations 0 and 2 always fall through to the base padding.
                if (VaUtils.isMirrorLanguage()) {
                    targetView.setPaddingRelative(leftPadding + cutout.getSafeInsetRight(), topPadding, rightPadding,
                            bottomPadding);
                } else {
                    targetView.setPaddingRelative(leftPadding, topPadding, rightPadding + cutout.getSafeInsetRight(),
                            bottomPadding);
                }
            } else {
                targetView.setPaddingRelative(leftPadding, topPadding, rightPadding, bottomPadding);
            }
        } else {
            targetView.setPaddingRelative(leftPadding, topPadding, rightPadding, bottomPadding);
        }
        // Runs after the padding is final on every non-null pass, because it reads the target's
        // current padding.
        adjustExcludeViews();
        return windowInsets;
    }

    /**
     * 调整排除视图的边距，使其不受安全区影响
     */
    private void adjustExcludeViews() {
        // Reads the rotation again; the rotation decides which margin absorbs the padding.
        int rotation = getDisplayRotate();
        for (View excludeView : excludeViews) {
            if (excludeView != null) {
                // Exclude views must have MarginLayoutParams, or this cast throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) excludeView.getLayoutParams();
                // 如果还没有记录这个视图的原始边距，就记录下来
                if (!originalMargins.containsKey(excludeView)) {
                    // The first margins seen are kept for the listener's lifetime, so each pass
                    // computes from those and not from margins already shifted.
                    originalMargins.put(
                            excludeView, new MarginRecord(params.leftMargin, params.topMargin, params.rightMargin));
                }

                // 获取原始边距记录
                MarginRecord original = originalMargins.get(excludeView);
                if (original == null) {
                    continue;
                }

                // 恢复原始边距，然后根据旋转调整
                if (rotation == 1) { // 逆时针旋转90度
                    // For example, an original left margin of 0 with target left padding 96 gives
                    // -96, pulling the view back over the padded area; the other margins revert to
                    // their originals, undoing a previous rotation's shift.
                    params.leftMargin = original.left - targetView.getPaddingLeft();
                    params.rightMargin = original.right;
                    params.topMargin = original.top;
                } else if (rotation == 3) { // 顺时针旋转90度
                    params.rightMargin = original.right - targetView.getPaddingRight();
                    params.leftMargin = original.left;
                    params.topMargin = original.top;
                } else { // 其他角度，调整顶部边距
                    // For rotations 0 and 2 the top margin absorbs the target's top padding, which
                    // this listener keeps at its base value.
                    params.topMargin = original.top - targetView.getPaddingTop();
                    params.leftMargin = original.left;
                    params.rightMargin = original.right;
                }
                excludeView.setLayoutParams(params);
            }
        }
    }

    private boolean getDisplayNotchStatus() {
        return Settings.Secure.getInt(context.getContentResolver(),
                DISPLAY_NOTCH_STATUS, DISPLAY_NOTCH_STATUS_DEFAULT) == 0;
    }

    /**
     * 获取屏幕显示角度 0-不旋转 1-逆时针旋转90度  2--反向垂直 3-顺时针旋转90度
     */
    private int getDisplayRotate() {
        // Resolves the window service as a WindowManager and maps it through ExtractorFunction; if
        // the service is not a WindowManager, the rotation reads as 0.
        return (Integer) IaUtils.getTargetInstance(context.getSystemService(Context.WINDOW_SERVICE), WindowManager.class)
                .map(new ExtractorFunction(23)).orElse(0);
    }

    /**
     * 用于记录视图原始边距的内部类
     */
    public static class MarginRecord {
        /**
         * Only left, top and right are kept, because only those margins are changed.
         */
        final int left;
        final int top;
        final int right;

        public MarginRecord(int left, int top, int right) {
            this.left = left;
            this.top = top;
            this.right = right;
        }
    }
}
