/*
 * Static helpers for a tab layout and a list grid. They compute widths and a grid column count
 * from screen size, dimension resources and window mode, post or apply tab layout updates, and
 * restyle a tab's text by selection. Static fields hold shared mode and window-position state, and
 * getFloatWindowWidth reads tabMode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class TabLayoutUtils {
    /**
     * Float window width on large screens: 1 means 160 dp, any other value 320 dp.
     */
    public static int tabMode = 2;
    public static boolean stateFlag;
    public static int cachedWidth = -1;
    /** Whether the next large-screen preview window opens on the side opposite its first position. */
    public static boolean barStartFirstPos;
    /** The side of the first video preview window: -1 until chosen, then 1 or 2. */
    public static int barPosition = -1;

    public static void clearTabLayoutHeight(FixedWidthIndicatorTabLayout tabLayout) {
        clearHeightOnLayout(tabLayout);
    }

    /**
     * -1 passes through as-is; otherwise returns the larger of width and screen width minus
     * subtraction, e.g. screen 1080, subtraction 80 and width 900 give 1000.
     */
    public static int maxWidth(int subtraction, int width) {
        int result = FileUtils3.getScreenWidth(CollectCenterApplication.baseInstance) - subtraction;
        return width == -1 ? -1 : Math.max(width, result);
    }

    public static int getFloatWindowWidth(Context context) {
        return ScreenUtils.isLargeScreen(context)
                ? tabMode == 1
                ? CollectCenterUtils.floatDpToPixels(context, 160.0f)
                : CollectCenterUtils.floatDpToPixels(context, 320.0f)
                : context.getResources().getDimensionPixelSize(R.dimen.float_window_width);
    }

    /**
     * Columns are the usable width, after twice the start padding and two 4 dp margins, divided by
     * an item width, then truncated and kept at least 1; a null context gives 1.
     */
    public static int getColumnCount(Context context) {
        if (context == null) {
            return 1;
        }

        // A context without an activity is sized as the float window.
        int screenWidth = (CollectCenterUtils.getActivityFromContext(context) == null)
                ? getFloatWindowWidth(context)
                : context.getResources().getDisplayMetrics().widthPixels;

        int iDpToPx = context.getResources().getDimensionPixelSize(R.dimen.custom_dp_162);
        int iDpToPx2 = context.getResources().getDimensionPixelSize(R.dimen.custom_dp_156);
        int iDpToPx3 = context.getResources().getDimensionPixelSize(R.dimen.custom_fullscreen_recycleview_padding_start);
        int iDpToPx4 = context.getResources().getDimensionPixelSize(R.dimen.custom_dp_4) * 2;

        float currentRow = 1.0f;
        // Freeform windows divide by the custom_dp_162 resource, and on large screens first divide
        // the width by a scale from the maximum window bounds; other windows divide by
        // custom_dp_156.
        if (CollectCenterUtils.isFreeformMode(CollectCenterUtils.getActivityFromContext(context))) {
            if (ScreenUtils.isLargeScreen(context)) {
                WindowManager windowManager = SmallWindowManager.getWindowManager();
                Rect bounds = windowManager.getMaximumWindowMetrics().getBounds();
                currentRow = ((screenWidth / CollectCenterUtils.getScale(context, bounds.width(), bounds.height())) - (iDpToPx3 * 2) - iDpToPx4) / iDpToPx;
            } else {
                currentRow = (float) (screenWidth - (iDpToPx3 * 2) - iDpToPx4) / iDpToPx;
            }
        } else {
            // For example, width 1080 px with padding 16 and margins 8 gives (1080 - 32 - 8) /
            // 156, about 6.67, so 6 columns.
            currentRow = (float) (screenWidth - (iDpToPx3 * 2) - iDpToPx4) / iDpToPx2;
        }

        if (currentRow <= 1.0f) {
            currentRow = 1.0f;
        }

        Logger4.info("ViewUtils", "screenWidth = " + screenWidth + " current row = " + currentRow);
        return (int) currentRow;
    }

    public static void postTabLayoutHeightUpdate(HwTextView recyclerView, FixedWidthIndicatorTabLayout tabLayout) {
        // Posts the update onto the text view's message queue so it runs later; a null tab layout
        // posts nothing.
        if (tabLayout == null) return;

        recyclerView.post(new ActionRunnable2(9, recyclerView, tabLayout));
    }

    public static void updateTabTextSelection(Context context, com.google.android.material.tabs.TabLayout.Tab tab, boolean isSelected) {
        if (context == null || tab == null) {
            Logger4.error("ViewUtils", "updateTabTextViewSelection context or tab is null");
            return;
        }

        View tabView = tab.getCustomView();
        if (tabView == null) return;

        HwTextView textView = (HwTextView) tabView.findViewById(R.id.tab_text);
        if (textView == null) return;

        textView.setSelected(isSelected);

        if (context.getResources() == null) return;

        Typeface originalTypeface = Typeface.create("HONOR Sans Design", Typeface.NORMAL);
        // Selected tabs get weight 600 and others 400, on the named font family, non-italic.
        int weight = isSelected ? 600 : 400;
        textView.setTypeface(Typeface.create(originalTypeface, weight, false));
    }

    /**
     * Calls onPageScrolled with zero arguments; a null layout is ignored.
     */
    private static void clearHeightOnLayout(FixedWidthIndicatorTabLayout tabLayout) {

        if (tabLayout == null) return;

        tabLayout.onPageScrolled(0f, 0);
    }

}
