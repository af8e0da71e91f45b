/*
 * Runs a swipeable onboarding guide. initPages picks one screen layout and one per-page layout
 * from the device type (tablet, fold display, phone), split-screen, multi-window, freeform and
 * orientation, fills parallel lists of titles, contents and images, and inflates one view per
 * enabled page. onCreate hands those views to a pager adapter bound to a dots indicator, and
 * passes this activity to the page-change and click listeners. In the two landscape screen
 * layouts, title and content live in shared text views outside the pager and are swapped by
 * showTitleAndContent; elsewhere each page view carries its own text. openFullScreenPreview starts
 * the full-screen window activity, writes a preference flag and finishes.
 */
package com.hihonor.collectcenter.view.userGuidance;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.hwviewpager.widget.HwPagerAdapter;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;

import unnamed.LayoutIds;
import unnamed.ScreenManager;
import unnamed.AppUtils2;
import unnamed.CollectCenterUtils;
import unnamed.DebugLog;
import unnamed.DrawableResourceIds;
import unnamed.AppLists;
import unnamed.ViewIds;
import unnamed.GuidePageClickListener;
import unnamed.GuidePageChangeListener;
import unnamed.Logger4;
import unnamed.GuidePagerAdapter;
import unnamed.StringResources2;
import unnamed.ScreenUtils;
import unnamed.ViewRunnable;
import unnamed.CommonUtilMethod;

public class GuidePageActivity extends BaseActivity {
    /**
     * These flags are static, so one value applies to every instance. initPages reads them to
     * decide whether PAGE_2, PAGE_3 and PAGE_4 follow the always-present PAGE_1.
     */
    public static boolean showPage2;
    public static boolean showPage3;
    public static boolean showPage4;
    /**
     * Wall-clock milliseconds of the latest onResume, stored before super.onResume runs.
     */
    public long lastResumeTime;
    public HwViewPager viewPager;
    public HwDotsPageIndicator dotsIndicator;
    /**
     * pageViews, pageNames, pageKeys, imageResIds, titles and contents are parallel lists, so
     * index i in each refers to the same page. Each initPages call appends to them, and nothing in
     * this class clears them.
     */
    public final ArrayList<View> pageViews = new ArrayList<>();
    public final ArrayList<String> pageNames = new ArrayList<>();
    public final ArrayList<String> pageKeys = new ArrayList<>();
    /**
     * Index of the page currently shown. updateButtonVisibility compares it with the adapter
     * count, and the landscape layouts use it to choose which text to show.
     */
    public int currentPage = 0;
    public final ArrayList<Integer> imageResIds = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<String> contents = new ArrayList<>();
    /**
     * Shared title and content views, found only when a landscape screen layout is active; they
     * stay null in the other layouts.
     */
    public HwTextView titleView;
    public HwTextView contentView;
    /**
     * Holds the layout passed to setContentView. isLandscapeLayout matches it against layoutIds.
     */
    public int layoutId = -1;
    // Layouts that show the title and content outside of the pager
    public final int[] layoutIds = {LayoutIds.activity_guide_page_pad_land, LayoutIds.activity_guide_page_land};

    /**
     * If either shared view is still null, initPages runs first to look them up. Both views then
     * fade in from transparent, and the content is scrolled back to the top so the new text is not
     * shown at the old scroll offset.
     */
    public static void showTitleAndContent(GuidePageActivity guidePageActivity, String title, String content) {
        if (guidePageActivity.titleView == null || guidePageActivity.contentView == null) {
            guidePageActivity.initPages();
        }

        guidePageActivity.titleView.setText(title);
        guidePageActivity.contentView.setText(content);

        guidePageActivity.fadeIn(guidePageActivity.titleView);
        guidePageActivity.fadeIn(guidePageActivity.contentView);

        guidePageActivity.contentView.scrollTo(0, 0);
    }

    /**
     * Writes false under guide_page_key in the "collectcenter" preferences. It is called only
     * after the full-screen window activity has been started.
     */
    private static void disableShow(Context context) {
        AppUtils2.putPrefBoolean(context, "collectcenter", "guide_page_key", false);
    }

    /**
     * Starts from alpha 0 and animates to 1 over 600 ms. setListener(null) clears any listener a
     * previous animation left on this view's shared animator.
     */
    private void fadeIn(HwTextView hwTextView) {
        hwTextView.setAlpha(0f);
        hwTextView.setVisibility(View.VISIBLE);

        hwTextView.animate()
                .alpha(1f)
                .setDuration(600)
                .setListener(null);
    }

    public final void openFullScreenPreview() {
        // When the intent asks for a full-screen preview, the activity just finishes: nothing is
        // started and the preference is left untouched.
        if (getIntent().getBooleanExtra("isFullScreenPreview", false)) {
            Logger4.info("GuidePageActivity", "is full preview");
            CollectCenterUtils.finishSafely(this, "GuidePageActivity");
            return;
        }
        // The new activity is started before this one finishes, and the flag is cleared between
        // those two steps.
        CollectCenterUtils.startActivitySafely(this, new Intent(this, FullScreenWindowActivity.class), false);
        disableShow(this);
        CollectCenterUtils.finishSafely(this, "GuidePageActivity");
    }

    /**
     * Returns true only when layoutId equals one of the two entries in layoutIds, pad_land or
     * land.
     */
    public final boolean isLandscapeLayout() {
        int currentLayoutId = this.layoutId;
        for (int landscapeLayoutId : this.layoutIds) {
            if (landscapeLayoutId == currentLayoutId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The checks run in order, tablet, then fold display, then split screen, then plain landscape.
     * For example, a phone that is not in split screen or multi-window and is held landscape gets
     * activity_guide_page_land, which isLandscapeLayout reports as a landscape layout. A fold
     * display that is not a vertical inward fold always gets the pad layout, whatever the
     * orientation.
     */
    public final void initPages() {
        int tabletViewLayout;
        int pageLayout;
        if (AppLists.isTablet) {
            if (CommonUtilMethod.isLandscape(this)) {
                pageLayout = LayoutIds.activity_guide_page_pad_land;
            } else {
                pageLayout = LayoutIds.activity_guide_page_pad;
            }
        } else if (ScreenUtils.hasFoldDisplayConfig() && ScreenUtils.isFoldScreen()) {
            if (!ScreenManager.isVerticalInwardFold()) {
                pageLayout = LayoutIds.activity_guide_page_pad;
            } else if (CommonUtilMethod.isLandscape(this)) {
                pageLayout = LayoutIds.activity_guide_page_pad_land;
            } else {
                pageLayout = LayoutIds.activity_guide_page;
            }
        } else if (CollectCenterUtils.isInSplitScreen(this)) {
            pageLayout = LayoutIds.activity_guide_page_land;
        } else if (!isInMultiWindowMode() && CommonUtilMethod.isLandscape(this)) {
            pageLayout = LayoutIds.activity_guide_page_land;
        } else {
            pageLayout = LayoutIds.activity_guide_page;
        }
        // layoutId is stored before the page loop below, because isLandscapeLayout reads it there.
        this.layoutId = pageLayout;
        setContentView(pageLayout);
        // PAGE_1 always comes first, and the optional pages keep the order 2, 3, 4. With showPage2
        // false and showPage3 true, the keys are PAGE_1 then PAGE_3, so the pager has two pages.
        ArrayList<String> arrayList = this.pageKeys;
        arrayList.add("PAGE_1");
        if (showPage2) {
            arrayList.add("PAGE_2");
        }
        if (showPage3) {
            arrayList.add("PAGE_3");
        }
        if (showPage4) {
            arrayList.add("PAGE_4");
        }
        // Each key appends exactly one title, one content string and one image, keeping the three
        // lists aligned with pageKeys. On large screens pages 1, 2 and 4 use the pad images, while
        // page 3 uses the same image on every screen.
        for (String str : arrayList) {
            switch (str) {
                case "PAGE_1":
                    this.titles.add(getString(StringResources2.use_guide_first_page_title));
                    this.contents.add(getString(StringResources2.use_guide_first_page_content));
                    if (ScreenUtils.isLargeScreen(this)) {
                        this.imageResIds.add(DrawableResourceIds.pad_guide_page_1);
                        break;
                    } else {
                        this.imageResIds.add(DrawableResourceIds.guide_page_1);
                        break;
                    }
                case "PAGE_2":
                    this.titles.add(getString(StringResources2.use_guide_second_page_title));
                    this.contents.add(getString(StringResources2.use_guide_second_page_content));
                    if (ScreenUtils.isLargeScreen(this)) {
                        this.imageResIds.add(DrawableResourceIds.pad_guide_page_2);
                        break;
                    } else {
                        this.imageResIds.add(DrawableResourceIds.guide_page_2);
                        break;
                    }
                case "PAGE_3":
                    this.titles.add(getString(StringResources2.use_guide_three_page_title));
                    this.contents.add(getString(StringResources2.use_guide_three_page_content));
                    this.imageResIds.add(DrawableResourceIds.guide_page_3);
                    break;
                case "PAGE_4":
                    this.titles.add(getString(StringResources2.use_guide_four_page_title));
                    this.contents.add(getString(StringResources2.use_guide_four_page_content));
                    if (ScreenUtils.isLargeScreen(this)) {
                        this.imageResIds.add(DrawableResourceIds.pad_guide_page_4);
                        break;
                    } else {
                        this.imageResIds.add(DrawableResourceIds.guide_page_4);
                        break;
                    }
                default:
                    break;
            }
        }
        // Inflates one page view per key. This chain checks fold display before tablet, the
        // opposite of the screen-layout chain above. An orientation of 2 is
        // Configuration.ORIENTATION_LANDSCAPE.
        for (int pageIndex = 0; pageIndex >= 0 && pageIndex < arrayList.size(); pageIndex++) {
            int orientation = getResources().getConfiguration().orientation;
            LayoutInflater layoutInflaterFrom = getLayoutInflater();
            View view;
            if (ScreenUtils.hasFoldDisplayConfig() && ScreenUtils.isFoldScreen()) {
                int foldViewLayout = LayoutIds.guide_view_port;
                // When isFoldScreen is true, the landscape page layout is used only if the device
                // is both landscape and in split screen.
                if (orientation == 2 && CollectCenterUtils.isInSplitScreen(this)) {
                    foldViewLayout = LayoutIds.guide_view_land;
                }
                view = layoutInflaterFrom.inflate(foldViewLayout, null);
            } else if (ScreenUtils.hasFoldDisplayConfig() && !ScreenUtils.isFoldScreen()) {
                int unfoldViewLayout = LayoutIds.guide_view_port;
                // On a fold-display device where isFoldScreen is false, landscape or multi-window
                // alone is enough to get the landscape page layout.
                if (orientation == 2 || isInMultiWindowMode()) {
                    unfoldViewLayout = LayoutIds.guide_view_land;
                }
                view = layoutInflaterFrom.inflate(unfoldViewLayout, null);
            } else if (AppLists.isTablet) {
                // On tablets, freeform mode gets the plain portrait page layout instead of either
                // pad variant.
                if (CollectCenterUtils.isFreeformMode(this)) {
                    tabletViewLayout = LayoutIds.guide_view_port;
                } else if (CommonUtilMethod.isLandscape(this)) {
                    tabletViewLayout = LayoutIds.guide_view_land_pad;
                } else {
                    tabletViewLayout = LayoutIds.guide_view_port_pad;
                }
                view = layoutInflaterFrom.inflate(tabletViewLayout, null);
            } else {
                int phoneViewLayout = LayoutIds.guide_view_port;
                if (orientation == 2 && !CollectCenterUtils.isFreeformMode(this)) {
                    phoneViewLayout = LayoutIds.guide_view_land;
                }
                // On phones, split screen forces the landscape page layout even in portrait or
                // freeform mode, overriding the check above.
                if (CollectCenterUtils.isInSplitScreen(this)) {
                    phoneViewLayout = LayoutIds.guide_view_land;
                }
                view = layoutInflaterFrom.inflate(phoneViewLayout, null);
            }
            ((HwImageView) view.findViewById(ViewIds.guide_page_image)).setImageResource(imageResIds.get(pageIndex));
            // In portrait-style screen layouts the text sits inside each page view. The null check
            // skips setting text when the inflated page layout has no such views.
            if (!isLandscapeLayout()) {
                HwTextView hwTextView = (HwTextView) view.findViewById(ViewIds.tv_guide_page_title);
                TextView textView = (HwTextView) view.findViewById(ViewIds.tv_guide_page_content);
                if (hwTextView != null && textView != null) {
                    hwTextView.setText(titles.get(pageIndex));
                    textView.setText(contents.get(pageIndex));
                }
            } else {
                // In landscape screen layouts the shared views are looked up in the activity
                // layout on every pass and given the text for currentPage, which is 0 during the
                // first build.
                this.titleView = (HwTextView) findViewById(ViewIds.tv_guide_title);
                HwTextView contentTextView = (HwTextView) findViewById(ViewIds.tv_guide_content);
                this.contentView = contentTextView;
                HwTextView hwTextView2 = this.titleView;
                if (hwTextView2 != null && contentTextView != null) {
                    hwTextView2.setText(this.titles.get(this.currentPage));
                    this.contentView.setText(this.contents.get(this.currentPage));
                }
            }
            this.pageViews.add(view);
            this.pageNames.add(arrayList.get(pageIndex));
        }
        // The three buttons get listeners that receive this activity and the indices 0, 1 and 2.
        this.viewPager = (HwViewPager) findViewById(ViewIds.viewpager);
        this.dotsIndicator = (HwDotsPageIndicator) findViewById(ViewIds.guide_dots_indicator);
        ((HwButton) findViewById(ViewIds.jumpToHomePage)).setOnClickListener(new GuidePageClickListener(this, 0));
        ((HwButton) findViewById(ViewIds.skipGuide)).setOnClickListener(new GuidePageClickListener(this, 1));
        ((HwButton) findViewById(ViewIds.nextPage)).setOnClickListener(new GuidePageClickListener(this, 2));
        if (!this.pageViews.isEmpty()) {
            // In a landscape layout on a landscape device, the shared content view is made
            // scrollable; otherwise layoutPage(0) runs for the first page.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && isLandscapeLayout()) {
                if (this.contentView == null) {
                    initPages();
                }
                TextView textView2 = this.contentView;
                if (textView2 != null) {
                    textView2.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
            } else {
                layoutPage(0);
            }
        }
        // Column type 0 supplies the base side margin. On a fold screen that is landscape, not
        // split and not freeform, one gutter plus one column is added: with margin 24, gutter 12
        // and column 60, the padding becomes 96. On a tablet in portrait and not freeform, the
        // same sum minus the large_2 dimension is used; if that dimension were 24, the result
        // would be 72.
        HwColumnSystem hwColumnSystem = new HwColumnSystem(this);
        hwColumnSystem.setColumnType(0);
        int margin = hwColumnSystem.getMargin();
        int gutter = hwColumnSystem.getGutter();
        float singleColumnWidth = hwColumnSystem.getSingleColumnWidth();
        boolean zIsFreeformMode = CollectCenterUtils.isFreeformMode(this);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large_2);
        if (ScreenUtils.hasFoldDisplayConfig() && ScreenUtils.isFoldScreen() && !CollectCenterUtils.isInSplitScreen(this)
                && CommonUtilMethod.isLandscape(this)) {
            if (!zIsFreeformMode) {
                margin += (int) ((gutter + singleColumnWidth) * 1.0f);
            }
        } else if (AppLists.isTablet) {
            if (!CommonUtilMethod.isLandscape(this) && !zIsFreeformMode) {
                margin = ((margin + ((int) ((gutter + singleColumnWidth) * 1.0f))) - dimensionPixelSize) - 0;
            }
        } else {
            DebugLog.debug("GuidePageActivity", "nothing to do");
        }
        // Padding goes on the pager in portrait-style layouts and on grid_content in landscape
        // layouts. It is skipped when the margin is not positive.
        View viewFindViewById4 = !isLandscapeLayout() ? findViewById(ViewIds.viewpager) : findViewById(ViewIds.grid_content);
        if (viewFindViewById4 != null && margin > 0) {
            viewFindViewById4.setPadding(margin, 0, margin, 0);
        }
        HwButton hwButton4 = (HwButton) findViewById(ViewIds.jumpToHomePage);
        hwButton4.setText(getString(StringResources2.try_it_now));
        int currentLayoutId = this.layoutId;
        // In the landscape layouts the try-it-now button is sized with column type 1. It spans 3
        // columns when pad_land sees a 12-column grid, and 2 columns otherwise.
        if (currentLayoutId == LayoutIds.activity_guide_page_land || currentLayoutId == LayoutIds.activity_guide_page_pad_land) {
            HwColumnSystem hwColumnSystem2 = new HwColumnSystem(this);
            hwColumnSystem2.setColumnType(1);
            int columnWidth;
            if (this.layoutId == LayoutIds.activity_guide_page_pad_land && hwColumnSystem2.getTotalColumnCount() == 12) {
                columnWidth = (int) hwColumnSystem2.getColumnWidth(3);
            } else {
                columnWidth = (int) hwColumnSystem2.getColumnWidth(2);
            }
            hwButton4.getLayoutParams().width = columnWidth;
        }
    }

    public final void layoutPage(int i) {
        // An index outside pageViews does nothing.
        if (i < 0 || i >= this.pageViews.size()) {
            return;
        }
        View view = this.pageViews.get(i);
        // post queues the runnable on this view's message queue, so it runs on the UI thread once
        // the view is attached.
        view.post(new ViewRunnable(view, 2));
    }

    /**
     * With three pages, currentPage 2 shows only the one-button row, and pages 0 and 1 show the
     * two-button row. It returns early while the pager has no adapter, so it must be called after
     * setAdapter.
     */
    public final void updateButtonVisibility() {
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) findViewById(ViewIds.oneButtonLayout);
        HwColumnLinearLayout hwColumnLinearLayout2 = (HwColumnLinearLayout) findViewById(ViewIds.twoButtonsLayout);
        HwPagerAdapter adapter = this.viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        if (this.currentPage == adapter.getCount() - 1) {
            hwColumnLinearLayout.setVisibility(View.VISIBLE);
            hwColumnLinearLayout2.setVisibility(View.GONE);
        } else {
            hwColumnLinearLayout.setVisibility(View.GONE);
            hwColumnLinearLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // No re-layout happens here; the change is handled only through tryFinishActivity.
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger4.info("GuidePageActivity", "onCreate");
        // initPages must run before the next lines because it assigns viewPager and dotsIndicator.
        // The adapter is set before the indicator binds to the pager and before
        // updateButtonVisibility reads the adapter.
        CollectCenterUtils.tryFinishActivity(this);
        initPages();
        this.viewPager.setAdapter(new GuidePagerAdapter(this.pageViews));
        this.dotsIndicator.setViewPager(this.viewPager);
        this.dotsIndicator.setOnPageChangeListener(new GuidePageChangeListener(this));
        updateButtonVisibility();
        // Content may extend into display cutouts on every edge.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Content may extend into the cutout area on every edge.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(attributes);
        }
        // Status bar, navigation bar and window background all use magic_color_bg.
        getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg, null));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg, null));
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg);
        getWindow().setNavigationBarColor(getColor(R.color.magic_color_bg));
        updateNavigationBarForE2E();
        // Outside desktop mode, PreviewActivity's class name is passed to setExcludeFromRecents
        // with true.
        if (!CollectCenterUtils.isDesktopMode(this)) {
            CollectCenterUtils.setExcludeFromRecents(this, PreviewActivity.class.getName(), true);
        }
    }

    @Override
    public final void onResume() {
        // The resume time is recorded before super.onResume runs.
        this.lastResumeTime = System.currentTimeMillis();
        super.onResume();
    }
}
