/*
 * Hosts one page controller at a time inside a floating window. showPage and showMainPage dismiss
 * the current page, fading it out when asked, then build the next page through initPageView.
 * initPageView inflates the page's view into a FrameLayout container that is created lazily.
 * addToParentView places that container in a TransparentView and adds the TransparentView to the
 * window manager. calculatePageRect derives the window bounds from screen size, bar side, rotation
 * and notch, and addToParentView and updatePageParams both copy those bounds into the parent's
 * layout params. On large screens the inflated page also supplies drag bars and blur backgrounds,
 * and drag-bar visibility follows the shared small-window state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.os.Binder;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.main.MainView;
import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public class SmallPageController implements View.OnTouchListener {
    private static final String TAG = "SmallPageController :";

    public final Context context;

    /**
     * Set only on large screens, from the most recently inflated page.
     */
    public View mainView;
    /**
     * Null until getContainer first runs, so hideContainer treats null as never shown.
     */
    public FrameLayout container;

    public View collectIconView;

    /**
     * The drag bars stay null on small screens, and updateDragBarVisibility then returns without
     * changing anything.
     */
    public HwImageView leftDragBar;

    public HwImageView rightDragBar;

    /**
     * Null before the first show and after a dismissal until the next page is built.
     */
    public AbsMainController currentPage;

    public SmallPageController(Context context) {
        this.context = context;
    }

    /**
     * The order is fixed: onCreate, inflate, onCreateView, then bind the controller to the view
     * before the view joins the container, so the page is ready when it attaches.
     */
    private void initPageView(AbsMainController page) {
        page.onCreate(null);
        MainView pageView = (MainView) View.inflate(context, LayoutIds.main_view, null);
        page.onCreateView(pageView);
        pageView.setController(page);
        pageView.addOnAttachStateChangeListener(new PageAttachStateListener(page, 3));
        getContainer().addView(pageView);
        if (ScreenUtils.isLargeScreen(context)) {
            leftDragBar = (HwImageView) pageView.findViewById(ViewIds.left_drag_bar);
            rightDragBar = (HwImageView) pageView.findViewById(ViewIds.right_drag_bar);
            collectIconView = pageView.findViewById(ViewIds.collect_icon_view);
            mainView = pageView.findViewById(ViewIds.main_view);
            // The per-view blur is applied only when the window-level blur feature is off. When
            // the feature is on, addToParentView blurs the whole container instead.
            if (!WindowManagerEx.getBlurFeatureEnabled()) {
                SmallWindowUtils.applyBlurBackground(context, mainView, null, 16);
                SmallWindowUtils.applyBlurBackground(context, collectIconView, null, 16);
            }
            if (leftDragBar != null) {
                leftDragBar.setOnTouchListener(new DragBarTouchListener(context));
            }
            if (rightDragBar != null) {
                rightDragBar.setOnTouchListener(new DragBarTouchListener(context));
            }
            // Syncs the new bars with the current bar side right away instead of waiting for a
            // later state change.
            updateDragBarVisibility();
        }
    }

    /**
     * The old page's main view is hidden at once. With animation, its content fades out over 500
     * ms before the end action runs; without it, alpha drops to 0 and the end action runs
     * synchronously. onDestroyView runs immediately either way, and currentPage is cleared even
     * when nothing was shown.
     */
    public final void dismissCurrentPage2(boolean isAnimation) {
        if (container != null && currentPage != null) {
            Logger4.info(TAG, "dismissCurrentPage() called page" + this.currentPage);
            AbsMainController page = currentPage;
            MainView pageView = currentPage.mainView;
            // The old page view and this controller are captured now because currentPage is nulled
            // before an animated end action can run.
            DispatchRunnable4 endAction = new DispatchRunnable4(6, this, pageView);
            // When the page has no content view, the end action is never run.
            if (page.contentView != null) {
                page.mainView.setVisibility(View.INVISIBLE);
                if (isAnimation) {
                    page.contentView.animate().alpha(0f).setDuration(500).withEndAction(endAction).start();
                } else {
                    page.contentView.setAlpha(0f);
                    endAction.run();
                }
            }
            currentPage.onDestroyView();
        }
        this.currentPage = null;
    }

    public void addToParentView(TransparentView parent) {
        // The container joins the parent only once. Later calls, for example after hideContainer,
        // just make it visible again.
        if (!getContainer().isAttachedToWindow() && getContainer().getParent() == null) {
            parent.addView(getContainer(), new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            getContainer().setVisibility(View.VISIBLE);
        }
        Context context = this.context;
        parent.setCornerRadius(context.getResources().getDimensionPixelSize(DimenIds.custom_dp_16));
        Rect bounds = calculatePageRect();
        // The parent must already carry WindowManager layout params, or this cast fails.
        android.view.WindowManager.LayoutParams params =
                (android.view.WindowManager.LayoutParams) parent.getLayoutParams();
        params.height = bounds.height();
        params.width = bounds.width();
        params.x = bounds.left;
        params.y = bounds.top;
        Logger4.info(TAG, "addToParentView rect=" + bounds);
        // The outside-touch flag is set only when not on a large screen.
        if (!AppInfoUtils.isLargeScreen(context)) {
            params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        // This covers phones and large screens that have the blur feature. On a large screen
        // without it, initPageView blurs the individual views instead.
        if (WindowManagerEx.getBlurFeatureEnabled() || !ScreenUtils.isLargeScreen(context)) {
            SmallWindowUtils.applyBlurBackground(context, getContainer(), params, 16);
        } else {
            Logger4.info(TAG, "BlurFeature not enabled in pad device.");
        }
        params.setTitle("collect_center_small_window");
        // The parent is detached before being re-added, because the window manager rejects adding
        // a view that is already attached.
        if (parent.getParent() != null) {
            Logger4.info(TAG, "addToParentView getWindowManager().removeView(parent)");
            WindowManager wm = SmallWindowManager.getWindowManager();
            wm.removeView(parent);
        }

        // A return value of 0 means the permission is granted. If adding fails, the failure is
        // only logged, and the touch listener is still set below.
        if (context.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", Binder.getCallingPid(), Binder.getCallingUid()) == 0) {
            try {
                WindowManager wm = SmallWindowManager.getWindowManager();
                wm.addView(parent, params);
            } catch (RuntimeException e) {
                Logger4.error(TAG, "add view failed with RuntimeException.");
            } catch (Exception e) {
                Logger4.error(TAG, "add view failed with Exception.");
            }
        } else {
            Logger4.error(TAG, "SYSTEM_ALERT_WINDOW permission is denied");
        }
        parent.setOnTouchListener(this);
    }

    public final FrameLayout getContainer() {
        if (container == null) {
            container = new FrameLayout(context);
        }
        return container;
    }

    /**
     * Horizontal placement example: with screen width 2000, float width 600 and margin 24, a
     * window with the bar on the right gets left 2000-600-24 = 1376. Vertical example: a height of
     * 2400 on an 8-by-12-column screen gives top 312 and bottom 1968; other screens give 228 and
     * 2028.
     */
    public final Rect calculatePageRect() {
        Rect bounds = SmallWindowManager.getWindowManager().getMaximumWindowMetrics().getBounds();
        int currentHeight = bounds.height();
        int rectTop;
        int rectBottom;
        int rectElementLeft;
        int notchHeight;
        Display display;
        boolean isRightBar = SmallWindowManager.INSTANCE.barOnRight;
        int rectScreenWidth = bounds.width();
        Context context = this.context;
        rectElementLeft = context.getResources().
                getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2);
        notchHeight = ScreenUtils.getNotchSize()[1];
        // The side margin drops to 0 when the notch is on the same side as the bar, which is
        // rotation 90 with the bar on the left or 270 with it on the right.
        if (notchHeight != 0) {
            display = SmallWindowManager.getWindowManager().getDefaultDisplay();
            if (display != null) {
                int rotation = display.getRotation();
                if (rotation == Surface.ROTATION_90 && !isRightBar || rotation == Surface.ROTATION_270 && isRightBar) {
                    rectElementLeft = 0;
                }
            }
        }
        int fixedFloatWidth = TabLayoutUtils.getFloatWindowWidth(context);
        if (isRightBar) {
            rectElementLeft = rectScreenWidth - fixedFloatWidth - rectElementLeft;
        }
        // The screen size in dp decides the page's top and bottom
        float width = SmallWindowManager.getWindowManager().getMaximumWindowMetrics().getBounds().width() * DisplayMetrics.DENSITY_DEFAULT;
        int screenWidthSw = SystemUtils.getColumnCount((int) (width / context.getResources().getDisplayMetrics().densityDpi));
        // The taller 13% to 82% band applies only when the width maps to 8 columns and the height
        // to 12.
        if (screenWidthSw == 8 && SystemUtils.getColumnCount((int) ((float) (SmallWindowManager.getWindowManager()
                .getMaximumWindowMetrics().getBounds().height() * DisplayMetrics.DENSITY_DEFAULT)
                / context.getResources().getDisplayMetrics().densityDpi)) == 12) {
            rectTop = (int) (currentHeight * 0.130);
            rectBottom = (int) (currentHeight * 0.820);
        } else {
            rectTop = (int) (currentHeight * 0.095);
            rectBottom = (int) (currentHeight * 0.845);
        }
        notchHeight = ScreenUtils.getNotchSize()[1];
        display = SmallWindowManager.getWindowManager().getDefaultDisplay();
        // This shifts the window clear of the notch: right by the notch height at rotation 90 with
        // the bar on the left, and left by it at rotation 270 with the bar on the right. A notch
        // height of 0 leaves the position unchanged.
        if (display != null) {
            int rotation = display.getRotation();
            if (rotation == Surface.ROTATION_90 && !isRightBar) {
                rectElementLeft = rectElementLeft + notchHeight;
            } else if (rotation == Surface.ROTATION_270 && isRightBar) {
                rectElementLeft = rectElementLeft - notchHeight;
            }
        }
        Rect pageRect = new Rect(rectElementLeft, rectTop, rectElementLeft + fixedFloatWidth, rectBottom);
        // A negative inset grows the rect outward on every side. A 36 px margin, for example,
        // widens and heightens it by 72 px.
        int margin = -context.getResources().getDimensionPixelSize(DimenIds.custom_dp_12);
        pageRect.inset(margin, margin, margin, margin);
        return pageRect;
    }

    public final void updateDragBarVisibility() {
        if (!ScreenUtils.isLargeScreen(CollectCenterApplication.baseInstance)) {
            return;
        }
        if (leftDragBar == null || rightDragBar == null) {
            return;
        }
        // In the float state, only the bar on the side opposite the bar position is shown. Outside
        // the float state both bars are hidden.
        if (SmallWindowManager.INSTANCE.isFloatState()) {
            if (SmallWindowManager.INSTANCE.barOnRight) {
                leftDragBar.setVisibility(View.VISIBLE);
                rightDragBar.setVisibility(View.GONE);
            } else {
                leftDragBar.setVisibility(View.GONE);
                rightDragBar.setVisibility(View.VISIBLE);
            }
        } else {
            leftDragBar.setVisibility(View.GONE);
            rightDragBar.setVisibility(View.GONE);
        }
    }

    public final void showPage(String type, String pageName) {
        // While a folder detail page is showing, this method never replaces it.
        if (currentPage instanceof FolderDetailController) {
            return;
        }

        // The type and name are stored in the shared point before type 1 or 2 swaps the name for a
        // localized string, so the stored value is the caller's name.
        EdPoint.getInstance().type = type;
        EdPoint.getInstance().pageName = pageName;
        if (currentPage != null) {
            EdPoint.getInstance().previousPageName = currentPage.getPageName();
        }
        boolean hasPage = currentPage != null;
        dismissCurrentPage2(true);
        if (!TextUtils.isEmpty(type)) {
            Logger4.info(TAG, "showPage: ");
            if ("1".equals(type)) {
                pageName = CollectCenterApplication.baseInstance.getApplicationContext().
                        getString(StringResources2.settings_title_file_collect);
            }
            if ("2".equals(type)) {
                pageName = CollectCenterApplication.baseInstance.getApplicationContext().
                        getString(StringResources2.clipboard);
            }
        }
        currentPage = new FolderDetailController(type, pageName);
        initPageView(this.currentPage);
        // The new page fades in only when it replaces an existing page.
        if (hasPage) {
            this.currentPage.fadeInBodyView();
        }
    }

    public final void showMainPage(boolean needScrollToTop) {
        // When the main page is already showing, only the scroll flag changes and the page is not
        // rebuilt.
        if (currentPage instanceof FullScreenController) {
            MiscUtils2.logBooleanValue("showMainPage FullScreenController needScrollTop: ", TAG, needScrollToTop);
            currentPage.setNeedScrollTop(needScrollToTop);
            return;
        }
        EdPoint.getInstance().pageName = "";
        EdPoint.getInstance().type = "";
        // The fade is used only when replacing a page and no scroll to the top is requested.
        boolean isAnimation = (currentPage != null && needScrollToTop != true);
        dismissCurrentPage2(isAnimation);
        currentPage = new FullScreenController();
        initPageView(currentPage);
        if (isAnimation) {
            currentPage.fadeInBodyView();
        }
        MiscUtils2.logBooleanValue("showMainPage needScrollTop: ", TAG, needScrollToTop);
        currentPage.setNeedScrollTop(needScrollToTop);
        // A background task is queued only while the support flag is still unset.
        if (ConfigStore.aiEditSupport == null) {
            TaskExecutor.getInstance().execute(new BackgroundTask3(0));
        } else {
            Logger4.error("AiEditParam", "initCloudAIEditAbility mSupport is init");
        }
    }

    public final void setMaskWidth(int width) {
        if (collectIconView == null || collectIconView.getVisibility() == View.GONE) {
            Logger4.error(TAG, "mMaskView is null or visibility is gone");
            return;
        }
        View view = this.collectIconView;
        // This requires the icon view's parent to be a RelativeLayout.
        android.widget.RelativeLayout.LayoutParams lp =
                (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        // The width is written before this check, but the layout is applied and requested only
        // while the view is attached.
        if (!view.isAttachedToWindow()) {
            Logger4.error(TAG, "mMaskView is not attachedToWindow!");
            return;
        }
        view.setLayoutParams(lp);
        view.requestLayout();
    }

    /**
     * The container is hidden here, not removed; addToParentView makes it visible again.
     */
    public final void hideContainer() {
        if (container == null) {
            return;
        }
        Logger4.info(TAG, "visibleGone");
        container.setVisibility(View.GONE);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Recomputes the bounds, for example after rotation or a bar-side change. The parent must
     * already be added to the window manager, because only updateViewLayout is called.
     */
    public void updatePageParams(TransparentView parent) {
        android.view.WindowManager.LayoutParams params =
                (android.view.WindowManager.LayoutParams) parent.getLayoutParams();
        Rect bounds = calculatePageRect();
        params.height = bounds.height();
        params.width = bounds.width();
        params.x = bounds.left;
        params.y = bounds.top;
        SmallWindowManager.getWindowManager().updateViewLayout(parent, params);
    }
}
