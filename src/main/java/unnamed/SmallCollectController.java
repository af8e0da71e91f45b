/*
 * Runs a floating capsule window that docks at the left or right screen edge. It builds its views
 * on first use, places them in a host window through the window manager, and follows one press at
 * a time through touch handling. A long press starts a drag: a horizontal swipe toward the docked
 * edge can dismiss the capsule, while other drags show a delete area at the bottom of the screen.
 * On release the capsule either snaps back to an edge or runs a delete animation into the bucket.
 * The touch fields, bucketLidState, the docking side in SmallWindowManager.INSTANCE, the saved Y
 * position and two timers are shared across these steps, and after a period of no use the capsule
 * fades to half transparency.
 */
package unnamed;

import android.graphics.PixelFormat;
import androidx.core.content.res.ResourcesCompat;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;
import com.hihonor.uikit.hnfloatingcapsule.anim.CapsuleDeleteAnimatorManager;
import com.hihonor.uikit.hnfloatingcapsule.view.CapsuleDeleteView;
import com.hihonor.uikit.hnfloatingwindow.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each press moves through onTouch in order: tracker set-up, move handling, and release handling.
 * Layout and animation work touches views, so it runs on the main looper through touchHandler.
 */
public class SmallCollectController implements View.OnTouchListener {
    private static final String TAG = "SmallCollectController";
    private static final float SPEED_POINT_ONE = 0.1f;
    private static final float SPEED_POINT_ZERO_ONE = 0.01f;

    /**
     * The what value for the delayed auto-hide message. scheduleAutoHide posts it, and both
     * scheduleAutoHide and refresh remove it.
     */
    private static final int MSG_HIDE_TO_BORDER_SHOW_ARROW = 3;

    /**
     * The Y offset as a fraction of screen height. It is the starting collectYRatio, and
     * clampOriginY also uses it as the upper limit for the capsule's top.
     */
    private static final float DEFAULT_Y_POSITION_RATIO = 0.2f;
    private static final int ANIMATION_DURATION = 250;

    private static final String CAPSULE_WINDOW_TITLE = "collect_center_capsule_window";
    private static final String KEY_COLLECT_WINDOW_WIDTH_CONFIGURE = "collect_window_width_configure";

    public final Context context;

    // Capsule main view
    public View capsuleView;
    public View blurRootView;
    public HwImageView addImageView;
    public HwTextView addTextView;
    public ViewGroup dragToAddContainer;
    public ViewGroup contentLayout;
    public ViewGroup folderLayout1;
    public ViewGroup folderLayout2;
    public HwImageView fileImageView;
    public HwImageView picImageView;

    public VelocityTracker velocityTracker;
    public CapsuleDeleteView capsuleDeleteView;
    public CapsuleDeleteAnimatorManager deleteAnimatorManager;

    /**
     * Pixel sizes read from resources in initSmallCollectView. edgeMargin is how much of the
     * capsule stays on screen when it is docked.
     */
    public int edgeMargin;
    public int moveCollapseThreshold;
    public float minFlingVelocity;
    public float maxFlingVelocity;
    public int fastDeleteWidth;
    /**
     * Full display bounds in pixels, refreshed by updateScreenSize. Every X and Y position below
     * is calculated from these two values.
     */
    public int screenWidth;
    public int screenHeight;

    // Touch state
    public long touchStartTime;
    /**
     * Delay before the auto-hide message fires. scheduleAutoHide reads it each time it posts the
     * message.
     */
    public int autoHideDelayMs = 5000;

    /**
     * Latest raw finger position, written only while the delete view is shown. Release handling
     * and updateLayout use it to place the capsule.
     */
    public float touchRawX = 0;
    public float touchRawY = 0;
    /**
     * Raw position at the start of the press. Each move compares against it to find the gesture
     * direction and distance.
     */
    public float downRawX = 0;
    public float downRawY = 0;

    /**
     * Set once a horizontal swipe was fast or long enough on release. While it stays set, moves
     * skip the direction check and releases skip snapping and deleting.
     */
    public boolean swipeDismissed;
    public boolean isDragging = false;
    public boolean deleteViewShown = false;
    public boolean horizontalSwipe;
    /**
     * Set by TransparentView on a DOWN in side-bar state, so the gesture goes to onTouch; cleared
     * when the press is released.
     */
    public boolean isIntercepting;

    /**
     * A press held past the long-press timeout starts a drag. The tracker is still there only
     * while the finger is down, since a release recycles it.
     */
    private final Runnable longPressTask = () -> {
        if (velocityTracker != null) {
            Logger5.info(TAG, "long press: start dragging");
            isDragging = true;
        }
    };
    public ValueAnimator scaleAnimator;

    /**
     * Spring curve used by scaleUp. The capsule therefore settles back to full size with a small
     * overshoot instead of a straight ramp.
     */
    public final SpringInterpolator scaleInterpolator = new SpringInterpolator(410f, 38f, SPEED_POINT_ONE, 1f,
            SPEED_POINT_ZERO_ONE);

    public ValueAnimator halfTransAnimator;
    /**
     * Weak reference to the host TransparentView set by addToParentView, so the controller does
     * not keep the host alive. Every reader checks both the reference and its target for null.
     */
    public WeakReference transparentViewRef;

    /**
     * Lid state reported on the last move. The lid animation runs only when this value changes,
     * and on release CLOSE means snap back while other states mean delete.
     */
    public CapsuleDeleteAnimatorManager.BucketLidState bucketLidState;

    /**
     * Absolute top of the capsule in pixels; zero means not yet computed. collectYRatio keeps the
     * same position as a fraction of screenHeight.
     */
    public int defaultCollectY = 0;
    public float collectYRatio = DEFAULT_Y_POSITION_RATIO;

    public String cachedTitle;
    public String cachedSubtitle;

    /**
     * True when the last move, with the delete view shown, went past 90 dp vertically or 120 dp
     * horizontally. Release only snaps or deletes when this is set, and a release without it
     * counts as a click.
     */
    public boolean isSideslip = false;

    public SmallCollectController(Context context) {
        // CountDownTimer builds its handler on the looper of the constructing thread. A background
        // thread that has no looper gets one here, before halfTransTimer is created.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()
                && Looper.myLooper() == null) {
            Logger5.info(TAG, "SmallCollectController Looper.prepare()");
            Looper.prepare();
        }
        halfTransTimer = new HalfTransTimer(this);
        this.context = context;
    }

    /**
     * Handles capsule clicks. onTouch also calls it directly when a release is treated as a tap.
     */
    public final ViewClickHandler clickListener = new ViewClickHandler(this, 4);

    /**
     * Bound to the main looper, so long-press checks and delayed messages run on the UI thread
     * whichever thread built the controller.
     */
    public final CapsuleHandler touchHandler = new CapsuleHandler(this,
            Looper.getMainLooper());

    // Created in the constructor, after a looper has been prepared for this thread
    public final HalfTransTimer halfTransTimer;

    public void addToParentView(TransparentView parent) {
        // Kept for enterHalfTransState and exitHalfTransState, which change the host's translation
        // and check that it is still attached.
        transparentViewRef = new WeakReference(parent);
        // Calling this again does not add the capsule twice: an attached or already-parented
        // capsule is only made visible again.
        if (getCapsuleView().isAttachedToWindow() || getCapsuleView().getParent() != null) {
            getCapsuleView().setVisibility(View.VISIBLE);
        } else {
            parent.addView(getCapsuleView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        parent.setCornerRadius(
                context.getResources().getDimensionPixelSize(DimenIds.custom_dp_8));
        WindowManager.LayoutParams contentParams = (WindowManager.LayoutParams)
                parent.getLayoutParams();
        // In landscape with a movable navigation bar at rotation 0, the capsule always docks on
        // the left, before its rectangle is calculated.
        if (AppInfoUtils.isLandscape(context) && SmallWindowUtils.isNavBarMovable(context)
                && DisplayUtils.getRotation(context) == 0) {
            SmallWindowManager.INSTANCE.setBarOnRight(false);
        }
        Rect rect = getCollectRect();
        Logger5.info(TAG, "addToParentView rect=" + rect);
        // The host window never takes focus, and touches outside it go to the windows behind. It
        // may also lay out past the screen edges, which lets it sit partly off screen.
        contentParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // The window origin is the enlarged rectangle from getCollectRect, so the dp12 padding
        // around the capsule is included.
        contentParams.x = rect.left;
        contentParams.y = rect.top;
        contentParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        contentParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        SmallWindowUtils.applyBlurBackground(context, blurRootView, contentParams, 8);
        contentParams.setTitle(CAPSULE_WINDOW_TITLE);
        // WindowManager.addView fails for a view that is already added, so a host that is still in
        // a window is removed before it is added again with the new parameters.
        if (parent.getParent() != null) {
            Logger5.info(TAG, "addToParentView getWindowManager().removeView(parent)");
            SmallWindowManager.getWindowManager().removeView(parent);
        }
        SmallWindowManager.getWindowManager().addView(parent, contentParams);
        WindowStateManager.getInstance().setCurrentStatus(101);
        // From here on the host's touch events reach onTouch on this controller.
        parent.setOnTouchListener(this);
    }

    public void initSmallCollectView(Context context) {
        // A null context leaves every view field null, and getCapsuleView then returns null.
        if (context == null) {
            return;
        }

        // Inflates the capsule and finds its child views by id. The click listener and the
        // drag-and-drop listener are attached to the root.
        capsuleView = View.inflate(context, LayoutIds.capsule_view_new, null);
        capsuleView.setOnClickListener(clickListener);
        capsuleView.setOnDragListener(new CapsuleDragListener(context, this));
        blurRootView = capsuleView.findViewById(ViewIds.blur_root_view);
        addImageView = capsuleView.findViewById(ViewIds.capsule_image_add);
        addTextView = capsuleView.findViewById(ViewIds.capsule_text_add);
        dragToAddContainer = capsuleView.findViewById(ViewIds.drag_to_add_container);
        contentLayout = capsuleView.findViewById(ViewIds.capsule_content_layout);
        folderLayout1 = capsuleView.findViewById(ViewIds.capsule_content_layout_folder1);
        folderLayout2 = capsuleView.findViewById(ViewIds.capsule_content_layout_folder2);
        fileImageView = capsuleView.findViewById(ViewIds.capsule_file_imageview);
        picImageView = capsuleView.findViewById(ViewIds.capsule_pic_imageview);

        deleteAnimatorManager = new CapsuleDeleteAnimatorManager(context);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        viewConfiguration.getScaledTouchSlop();

        Resources resources = context.getResources();
        // Swipe-dismiss thresholds: a release counts if it moved more than moveCollapseThreshold
        // pixels or was faster than minFlingVelocity. maxFlingVelocity caps the measured speed.
        moveCollapseThreshold = resources.getDimensionPixelSize(R.dimen.move_collapse_threshold);
        edgeMargin = resources.getDimensionPixelSize(DimenIds.custom_dp_8);

        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        fastDeleteWidth = context.getResources().getDimensionPixelSize(R.dimen.fast_delete_width);

        // The screen size must be known before any position is calculated, so it is read as the
        // last step of view set-up.
        updateScreenSize();
    }

    /**
     * Uses the maximum window metrics, so the width and height are those of the whole display
     * rather than of any app window.
     */
    public final void updateScreenSize() {
        screenWidth = SmallWindowManager.getWindowManager().getMaximumWindowMetrics()
                .getBounds().width();
        screenHeight = SmallWindowManager.getWindowManager().getMaximumWindowMetrics()
                .getBounds().height();
    }

    /**
     * Places the capsule so that only edgeMargin pixels stay on screen. Example: screenWidth 1080,
     * edgeMargin 24 and width 300 give left 1056 when docked right, or -276 when docked left
     * (right edge at 24). The rectangle is then grown by dp12 on every side.
     */
    public final Rect getCollectRect() {
        Context context = this.context;
        Resources resources = context.getResources();
        int collectWidth = getCollectWidth();
        int contentHeight = getContentHeight();
        int contentLeft;
        if (SmallWindowManager.INSTANCE.barOnRight) {
            contentLeft = screenWidth - edgeMargin;
        } else {
            contentLeft = -getCollectWidth() + edgeMargin;
        }
        resources.getDimension(DimenIds.custom_capsule_window_margin_top);
        resources.getDimension(DimenIds.custom_pattern_root_view_margin);
        // The default Y is calculated only once. Later calls reuse defaultCollectY until
        // updateCollectPosition replaces it.
        if (defaultCollectY == 0) {
            defaultCollectY = getDefaultCollectY(context);
            collectYRatio = (float) defaultCollectY / this.screenHeight;
            Logger5.info(TAG, "getDefaultCollectY mCollectYRatio = " + collectYRatio);
        }
        int top = defaultCollectY;
        Rect rect = new Rect(contentLeft, top, collectWidth + contentLeft, contentHeight + top);
        // Rect.inset with a negative value enlarges the rectangle. For example, with dp12 = 36 the
        // left edge 1056 becomes 1020 and the width grows by 72.
        int dp12 = -SmallWindowUtils.getDp12(context);
        rect.inset(dp12, dp12, dp12, dp12);
        return rect;
    }

    /**
     * A stored preference of 0 is treated as unset, and the width then falls back to the layout
     * dimension.
     */
    public final int getCollectWidth() {
        Context context = this.context;
        int prefInt = AppUtils2.getPrefInt(context, KEY_COLLECT_WINDOW_WIDTH_CONFIGURE,
                KEY_COLLECT_WINDOW_WIDTH_CONFIGURE);
        return prefInt == 0 ? context.getResources().getDimensionPixelSize(
                DimenIds.custom_pattern_root_view_width) : prefInt;
    }

    public final int getContentHeight() {
        Context context = this.context;
        return context.getResources().getDimensionPixelSize(
                DimenIds.custom_pattern_root_view_height);
    }

    /**
     * Undoes enterHalfTransState: full alpha, blur on, and the host moved back to translation 0.
     * It does nothing unless both the host and the blur view are attached.
     */
    public final void exitHalfTransState() {
        Reference reference = transparentViewRef;
        if (reference == null || reference.get() == null
                || !(((TransparentView) transparentViewRef.get()).isAttachedToWindow())) {
            Logger5.warn(TAG, "exitHalfTransState: mTransparentView state error");
            return;
        }
        View view = blurRootView;
        if (view == null || !view.isAttachedToWindow()) {
            Logger5.warn(TAG, "exitHalfTransState: mContainerView state error");
            return;
        }
        blurRootView.setAlpha(1.0f);
        WindowManagerEx.setBlurEnabled(blurRootView, true);
        blurRootView.invalidate();

        ((TransparentView) transparentViewRef.get()).setTranslationX(0.0f);
    }

    /**
     * Moves the docked host to a new height. X uses the getCollectRect formula minus dp12, so it
     * matches the enlarged window; the clamped Y is saved both as pixels and as a ratio of screen
     * height.
     */
    public final void updateCollectPosition(TransparentView parent, float defaultY) {
        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) parent.getLayoutParams();
        int dp12 = SmallWindowUtils.getDp12(context);
        if (SmallWindowManager.INSTANCE.barOnRight) {
            params.x = screenWidth - edgeMargin - dp12;
        } else {
            params.x = -getCollectWidth() + edgeMargin - dp12;
        }
        float validY = clampOriginY(defaultY);
        defaultCollectY = (int) (validY);
        collectYRatio = validY / this.screenHeight;
        params.y = defaultCollectY - dp12;
        SmallWindowManager.getWindowManager().updateViewLayout(parent,
                params);
    }

    /**
     * Keeps the capsule's top between the status bar and the bottom inset, then caps it at 0.2 of
     * the screen height. With screen 2400, bar 100 and content 200: 300 stays 300, 50 becomes 100,
     * and 2250 becomes 2100 and then is capped to 480.
     */
    public final float clampOriginY(float defaultY) {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        float originPosition = statusBarHeight;
        if (defaultY >= originPosition
                && getContentHeight() + defaultY <= this.screenHeight - statusBarHeight) {
            originPosition = defaultY;
        } else if (!(defaultY < originPosition)) {
            originPosition = this.screenHeight - statusBarHeight - getContentHeight();
        }
        if (originPosition - (this.screenHeight * DEFAULT_Y_POSITION_RATIO) > 0) {
            originPosition = this.screenHeight * DEFAULT_Y_POSITION_RATIO;
            Logger5.info(TAG, "reset origin Position = " + originPosition);
        }
        Logger5.info(TAG, "statusBarHeight = " + statusBarHeight + " currentY = " + defaultY
                + " originPosition = " + originPosition);
        return originPosition;
    }

    /**
     * Shows one icon for the item: both image views are hidden first, and then one branch makes
     * one of them visible.
     */
    public static void updateItemIcon(final SmallCollectController controller,
            WorkSpaceItemEntity itemEntity, final int count) {

        controller.fileImageView.setVisibility(View.GONE);
        controller.picImageView.setVisibility(View.GONE);

        int i = itemEntity.item_type;
        if (i == 1) {
            int iconResource = UiUtils.getDocumentIconResId(itemEntity.sub_item_type);
            controller.fileImageView.setImageResource(iconResource);
            controller.fileImageView.setVisibility(View.VISIBLE);
        } else if (i == 6) {
            controller.fileImageView.setImageResource(
                    DrawableResourceIds.hidisk_icon_aa_txt_grid_local);
            controller.fileImageView.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            Bitmap resBitmap = BitmapUtils2.stringToBitmap(itemEntity.getSourceThumbnail());
            controller.picImageView.setImageBitmap(resBitmap);
            controller.picImageView.setVisibility(View.VISIBLE);
        } else if (i == 10) {
            controller.fileImageView.setImageResource(DrawableResourceIds.icon_rich_text_note);
            controller.fileImageView.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            // This item type loads its thumbnail on a new single-thread executor. shutdown lets
            // the queued task finish and then lets the thread end.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(
                    new ThumbnailLoadTask(controller, itemEntity, count, 0));
            executor.shutdown();
        } else {
            // Any other type gets its icon through getResources, which writes it into the entity.
            // Only an Integer result is used as a drawable id.
            controller.getResources(itemEntity);
            Object sources = itemEntity.mSources;
            if (sources instanceof Integer) {
                controller.fileImageView.setImageResource((Integer) sources);
                controller.fileImageView.setVisibility(View.VISIBLE);
            }
        }

        // Type 3 refreshes the item views once its thumbnail task has run
        if (itemEntity.item_type != 3) {
            controller.refreshItemViews(count);
        }
    }

    /**
     * Static entry point for other classes to reach the private runDeleteViewAnimator.
     */
    public static void dispatchDeleteViewAnimator(SmallCollectController controller,
            CapsuleDeleteAnimatorManager.DeleteAnimatorType type) {
        controller.runDeleteViewAnimator(type);
    }

    /**
     * Stores a drawable id in the entity's mSources: types 4 and 11 get their own icons, and every
     * other type gets the unknown icon and a warning.
     */
    private void getResources(WorkSpaceItemEntity workSpaceItemEntity) {
        int itemType = workSpaceItemEntity.item_type;
        if (itemType == 4) {
            workSpaceItemEntity.mSources = DrawableResourceIds.hidisk_icon_audio_grid_local;
        } else if (itemType == 11) {
            workSpaceItemEntity.mSources = DrawableResourceIds.hidisk_icon_application_grid_local;
        } else {
            workSpaceItemEntity.mSources = DrawableResourceIds.hidisk_icon_unknown_grid_local;
            Logger5.warn(TAG, "getResources is unkown type");
        }
    }

    /**
     * Each refresh task is posted to its own view's queue, so it runs on the UI thread after that
     * view's pending work. The two folder layouts are refreshed only when count is above 1.
     */
    public final void refreshItemViews(int count) {
        if (dragToAddContainer != null) {
            dragToAddContainer.post(new ItemViewRefreshTask(this, 0));
        }
        if (contentLayout != null) {
            contentLayout.post(new ItemViewRefreshTask(this, 1));
        }
        if (count <= 1) {
            return;
        }
        if (folderLayout1 != null) {
            folderLayout1.post(new ItemViewRefreshTask(this, 2));
        }
        if (folderLayout2 != null) {
            folderLayout2.post(new ItemViewRefreshTask(this, 3));
        }
    }

    public void setOnCapsuleRemoveListener(OnCapsuleRemoveListener listener) {
    }

    /**
     * True shows the drag-to-save tip with the add icon; false shows the app name with the
     * favorites icon. In both cases the add container becomes the only visible content area.
     */
    public final void updateHint(boolean isDragShow) {
        if (addImageView == null || addTextView == null) {
            return;
        }
        Context context = this.context;

        if (isDragShow) {
            addTextView.setText(context.getResources().getString(
                    StringRes.drag_to_save_tips));
            addImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    DrawableResourceIds.capsule_image_add, context.getTheme()));
        } else {
            addTextView.setText(context.getResources().getString(
                    StringRes.app_name));
            addImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                    DrawableResourceIds.capsule_image_favorites_space, context.getTheme()));
        }
        if (dragToAddContainer.getVisibility() != View.VISIBLE) {
            dragToAddContainer.setVisibility(View.VISIBLE);
        }
        contentLayout.setVisibility(View.GONE);
        folderLayout1.setVisibility(View.GONE);
        folderLayout2.setVisibility(View.GONE);
    }

    /**
     * Picks the default top from free space: i = screenHeight / 3 minus the status bar. Example:
     * screen 2400 and bar 100 give i = 700. If dp246 is 738 px and dp214 is 642 px, the middle
     * branch applies: 800 minus the 100 dp dimension minus the content height.
     */
    private int getDefaultCollectY(Context context) {
        if (context == null) {
            return 0;
        }

        int contentHeight = getContentHeight();
        Resources resources = context.getResources();
        float captureWindowMarginTop = resources.getDimension(
                DimenIds.custom_capsule_window_margin_top);
        int dp246 = DimenUtils.dpToPixels(246);
        int dp214 = DimenUtils.dpToPixels(214);

        int i = (screenHeight / 3 - DimenUtils.getStatusBarHeight(context));
        LogUtils.logInfoInt(i, "getDefaultCollectY condition = ", TAG);

        int defaultY;
        // With plenty of room the capsule sits just under the status bar plus the window top
        // margin. With little room it sits 24 dp under the status bar.
        if (i >= dp246) {
            defaultY = (int) (DimenUtils.getStatusBarHeight(context) + captureWindowMarginTop);
        } else if (i < dp214) {
            float statusBarHeight = DimenUtils.getStatusBarHeight(context);
            defaultY = (int) (resources.getDimension(DimenIds.custom_dp_24)
                    + statusBarHeight);
        } else {
            defaultY = (int) (screenHeight / 3.0f
                    - resources.getDimension(DimenIds.custom_dp_100) - contentHeight);
        }

        LogUtils.logInfoInt(defaultY, "getDefaultCollectY defaultY = ", TAG);
        return defaultY;
    }

    /**
     * Animates the host window back to its docked X over 300 ms and leaves Y unchanged. A capsule
     * without a parent view group is not moved.
     */
    public final void slideBackToEdge() {
        ViewParent parent = getCapsuleView().getParent();
        ViewGroup capsuleWindow = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (capsuleWindow == null) {
            return;
        }

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) capsuleWindow
                .getLayoutParams();
        float currentX = params.x;

        SmallWindowManager controller = SmallWindowManager.INSTANCE;
        // When set, the capsule moves fully past the screen edge without leaving the margin visible
        boolean hideFully = (controller.keepBarShown && !controller.barFixed)
                || !TutorialTextUtils.isPermanentBarEnabled(context);
        // Both flags are cleared, so they affect only this one slide and the next call starts from
        // the defaults.
        controller.barFixed = false;
        controller.keepBarShown = false;

        int dp12 = SmallWindowUtils.getDp12(context);
        float finalX = controller.barOnRight
                ? (screenWidth - (hideFully ? 0 : edgeMargin))
                : (-getCollectWidth() + (hideFully ? 0 : edgeMargin));
        // dp12 is subtracted so the target matches the enlarged window rectangle used in
        // getCollectRect.
        finalX -= dp12;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new SideBarAnimListener(
                capsuleWindow, params, currentX, finalX, 1));
        animator.addListener(new SmallCollectAnimListener(this, hideFully,
                capsuleWindow));
        animator.start();
    }

    public final void scheduleAutoHide() {
        // Removing the earlier message first means only one auto-hide is ever pending, and each
        // call restarts the delay.
        touchHandler.removeMessages(MSG_HIDE_TO_BORDER_SHOW_ARROW);

        Message msg = touchHandler.obtainMessage();
        msg.what = MSG_HIDE_TO_BORDER_SHOW_ARROW;
        touchHandler.sendMessageDelayed(msg, autoHideDelayMs);
    }

    public final void scaleUp() {
        // A running scale animation is cancelled first, so the new one starts from the current
        // scale instead of competing with the old one.
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }

        View contentView = (View) getCapsuleView().getParent();
        if (contentView == null) {
            Logger5.info(TAG, "scaleUp: contentView = null");
            return;
        }

        // The pivot is the host's centre, so the capsule grows back around its middle.
        contentView.setPivotX(contentView.getMeasuredWidth() / 2f);
        contentView.setPivotY(contentView.getMeasuredHeight() / 2f);

        float currentScale = contentView.getScaleX();
        scaleAnimator = ValueAnimator.ofFloat(currentScale, 1.0f);
        scaleAnimator.addUpdateListener(new ScaleUpdateListener(contentView, currentScale));
        scaleAnimator.addListener(new AnimatorCleanupListener(this));
        scaleAnimator.setDuration(ANIMATION_DURATION);
        scaleAnimator.setInterpolator(scaleInterpolator);
        scaleAnimator.start();
    }

    /**
     * While animating, the target arguments are ignored and the window is centred on the finger.
     * Example: touchRawX 500 and width 300 give x = 350. Otherwise targetX and targetY are applied
     * as given.
     */
    public final void updateLayout(final int targetX, final int targetY, boolean isAnimating) {
        if (!getCapsuleView().isAttachedToWindow()) {
            Logger5.info(TAG, "updateLayout: !isAttachedToWindow()");
            return;
        }
        if (!(getCapsuleView().getParent() instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) getCapsuleView().getParent();
        if (!viewGroup.isAttachedToWindow()) {
            Logger5.error(TAG, "updateLayout parentView is not attachedToWindow!");
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) viewGroup.getLayoutParams();
        if (isAnimating) {
            params.x = (int) (touchRawX - (getCollectWidth() >> 1));
            params.y = (int) (touchRawY - (getContentHeight() >> 1));
        } else {
            params.x = targetX;
            params.y = targetY;
        }
        SmallWindowManager.getWindowManager().updateViewLayout(viewGroup, params);
    }

    public final void startLongPressTimer() {
        // Any earlier pending check is removed, so only one long-press check is ever scheduled.
        touchHandler.removeCallbacks(longPressTask);
        touchHandler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
    }

    /** A release that TransparentView sees ends the press: no drag starts and the scale returns. */
    public final void onTouchRelease() {
        touchHandler.removeCallbacks(longPressTask);
        isIntercepting = false;
        scaleUp();
    }

    /**
     * A drag has reached the hot area: no slide back to the edge while it hovers, and the capsule
     * shows the drop hint.
     */
    public final void refresh() {
        touchHandler.removeMessages(MSG_HIDE_TO_BORDER_SHOW_ARROW);
        updateHint(true);
    }

    /**
     * Runs when halfTransTimer finishes: in side-bar state the capsule fades to 0.15 and moves
     * half its visible margin further off the edge; SmallCollectHalfTransListener then turns the
     * blur off.
     */
    public final void enterHalfTransState() {
        if (!SmallWindowManager.INSTANCE.isSideBarState() || transparentViewRef == null
                || transparentViewRef.get() == null || blurRootView == null) {
            Logger5.warn(TAG, "enterHalfTransState: state error");
            return;
        }
        // A fade that is already running is cancelled so that two alpha animations never drive the
        // capsule at once.
        if (halfTransAnimator != null && halfTransAnimator.isRunning()) {
            halfTransAnimator.cancel();
        }
        halfTransAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        halfTransAnimator.setDuration(ANIMATION_DURATION);
        halfTransAnimator.addUpdateListener(new SmallWindowAlphaListener(this,
                SmallWindowManager.INSTANCE.barOnRight, edgeMargin * 0.5f));
        halfTransAnimator.addListener(new SmallCollectHalfTransListener(this));
        halfTransAnimator.start();
    }

    /** The bar is back in side-bar state: the capsule turns half transparent after a while again. */
    public final void onCollapsed() {
        startHalfTransTimer();
    }

    /**
     * cancel followed by start restarts the countdown from the beginning, even when it was already
     * running.
     */
    public final void startHalfTransTimer() {
        CountDownTimer timer = halfTransTimer;
        timer.cancel();
        timer.start();
    }

    /**
     * This stops both the countdown and any running fade but does not restore alpha or position;
     * exitHalfTransState does that.
     */
    public final void stopHalfTransStateTimer() {
        Logger5.info(TAG, "stopHalfTransStateTimer: ");
        halfTransTimer.cancel();

        if (halfTransAnimator != null && halfTransAnimator.isRunning()) {
            halfTransAnimator.cancel();
        }
    }

    /**
     * Does nothing until the long-press task has set isDragging. The orientation test compares
     * |dx|·tan 30° with |dy|: dx 100 and dy 50 give 57.7 − 50 ≥ 0, which is horizontal, while dy
     * 60 is not.
     */
    private void handleTouchMove(MotionEvent event) {
        if (!isDragging) {
            return;
        }

        if (!swipeDismissed) {
            // A horizontal swipe lies within 30 degrees of the x axis and heads toward the docked edge
            boolean isRight = SmallWindowManager.INSTANCE.barOnRight;
            double gestureOrientation = Math.abs(event.getRawX() - downRawX) * Math.tan(Math.PI / 6)
                    - Math.abs(event.getRawY() - downRawY);
            boolean movingTowardEdge = isRight ? (event.getRawX() - downRawX) > 0
                    : (event.getRawX() - downRawX) < 0;
            horizontalSwipe = !(gestureOrientation < 0) && movingTowardEdge;
        }

        // A drag that is not a horizontal swipe and is more than 200 ms past touchStartTime shows
        // the delete area. runDeleteViewAnimator starts its fade only the first time.
        if (!horizontalSwipe && !swipeDismissed
                && (System.currentTimeMillis() - touchStartTime) > 200) {
            runDeleteViewAnimator(CapsuleDeleteAnimatorManager.DeleteAnimatorType.DELETE_VIEW_APPEAR);
            deleteViewShown = true;
        }

        if (deleteViewShown) {
            touchRawX = event.getRawX();
            touchRawY = event.getRawY();

            // The lid state depends on where the finger is relative to the bucket area at the
            // bottom. The capsule stays fully opaque only while the lid is closed and dims to 0.4
            // otherwise.
            CapsuleDeleteAnimatorManager.BucketLidState lidState = deleteAnimatorManager
                    .getBucketLidState(event.getRawX(), event.getRawY(), screenWidth, screenHeight,
                            fastDeleteWidth);
            if (lidState == CapsuleDeleteAnimatorManager.BucketLidState.CLOSE) {
                getCapsuleView().setAlpha(1.0f);
            } else {
                getCapsuleView().setAlpha(0.4f);
            }

            // The lid animation runs only when the state changes, so a steady drag does not
            // restart it on every move.
            if (lidState != bucketLidState) {
                ValueAnimator lidAnimator = deleteAnimatorManager.createBucketLidRotateAnimator(
                        ensureDeleteView(), lidState);
                lidAnimator.start();
                bucketLidState = lidState;
            }

            // Dragging cancels any pending or running half-transparency and restores the capsule
            // before the window follows the finger.
            stopHalfTransStateTimer();
            exitHalfTransState();
            updateLayout(0, 0, true);
        }
    }

    /**
     * A release without a drag only frees the tracker. After a drag both flags are cleared;
     * isSideslip keeps the value from the last move and decides what happens next.
     */
    private void handleTouchUpCancel(MotionEvent event) {
        if (!isDragging) {
            velocityTracker.recycle();
            velocityTracker = null;
            return;
        }

        isDragging = false;
        deleteViewShown = false;

        if (!horizontalSwipe && !swipeDismissed) {
            // With the lid closed, the docking side follows the half of the screen where the
            // finger ended. Example: width 1080 and touchRawX 700 > 540 dock it on the right.
            if (bucketLidState == CapsuleDeleteAnimatorManager.BucketLidState.CLOSE) {
                SmallWindowManager.INSTANCE.setBarOnRight(touchRawX > (screenWidth >> 1));
            }

            // The landscape rule from addToParentView is applied again and overrides the side
            // chosen above.
            if (AppInfoUtils.isLandscape(context)
                    && SmallWindowUtils.isNavBarMovable(context)
                    && context != null
                    && DisplayUtils.getRotation(context) == 0) {
                SmallWindowManager.INSTANCE.setBarOnRight(false);
            }

            if (isSideslip) {
                if (bucketLidState == CapsuleDeleteAnimatorManager.BucketLidState.CLOSE) {
                    // The Y that would centre the capsule on the finger is clamped by clampOriginY
                    // before the window slides there and to the docked X over 250 ms.
                    float currentY = touchRawY - (getContentHeight() >> 1);
                    ViewParent parent = getCapsuleView().getParent();
                    ViewGroup capsuleWindow = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (capsuleWindow != null) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) capsuleWindow
                                .getLayoutParams();
                        float startX = params.x;
                        float startY = params.y;
                        int dp12 = SmallWindowUtils.getDp12(context);
                        float targetX = SmallWindowManager.INSTANCE.barOnRight
                                ? (screenWidth - edgeMargin)
                                : (-getCollectWidth() + edgeMargin);
                        targetX -= dp12;
                        ValueAnimator translateAnimator = ValueAnimator.ofFloat(0f, 1f);
                        translateAnimator.setDuration(250L);
                        float finalCurrentY = clampOriginY(currentY);
                        translateAnimator.addUpdateListener(new CapsuleToBorderUpdateListener(
                                capsuleWindow, params, startX, targetX, startY, finalCurrentY));
                        translateAnimator.addListener(new SmallWindowAnimatorListener(this,
                                finalCurrentY, targetX));
                        translateAnimator.start();
                    }
                } else {
                    // Any lid state other than closed deletes the capsule. The bucket animation
                    // and a 250 ms slide of the window to the bucket centre run together, and LEFT
                    // is passed to the delete animation.
                    ViewParent parent = getCapsuleView().getParent();
                    if (parent != null && parent instanceof TransparentView) {
                        TransparentView transparentView = (TransparentView) parent;
                        AnimatorSet deleteAnimator = deleteAnimatorManager.createDeleteCapsuleAnimator(
                                ensureDeleteView(), getCapsuleView(),
                                bucketLidState == CapsuleDeleteAnimatorManager.BucketLidState.LEFT);

                        ViewParent capsuleParent = getCapsuleView().getParent();
                        ViewGroup capsuleWindow = capsuleParent instanceof ViewGroup
                                ? (ViewGroup) capsuleParent : null;
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) capsuleWindow
                                .getLayoutParams();
                        int startX = params.x;
                        int startY = params.y;
                        Rect bucketRect = deleteAnimatorManager.getBucketRect(screenWidth,
                                screenHeight, fastDeleteWidth);
                        // These values centre the capsule on the bucket. Example: bucket centre x
                        // 540 and width 300 give endX = 390.
                        int endX = bucketRect.centerX() - (getCollectWidth() >> 1);
                        int endY = bucketRect.centerY() - (getContentHeight() >> 1);
                        ValueAnimator translateAnimator = ValueAnimator.ofFloat(0f, 1f);
                        translateAnimator.addUpdateListener(new AnimatorUpdateAdapter(this, startX,
                                endX, startY, endY, 2));
                        translateAnimator.setInterpolator(
                                deleteAnimatorManager.getAccelerationInterpolator());
                        translateAnimator.setDuration(250L);
                        deleteAnimator.addListener(new DeleteAnimationListener(this, transparentView));
                        deleteAnimator.playTogether(translateAnimator);
                        deleteAnimator.start();
                    }
                }
            }
        }

        if (horizontalSwipe && !swipeDismissed) {
            // Velocity is measured in pixels per second and capped at maxFlingVelocity. A fast
            // fling or a long enough move marks the swipe as dismissed.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            if (Math.abs(velocityTracker.getXVelocity()) > minFlingVelocity
                    || Math.abs(event.getRawX() - downRawX) > moveCollapseThreshold) {
                horizontalSwipe = false;
                swipeDismissed = true;
            }
        }

        // A delete area that is still visible with the lid closed means there was no drop on the
        // bucket, so message 1 is sent to touchHandler after 500 ms.
        if (ensureDeleteView().getVisibility() == View.VISIBLE
                && bucketLidState == CapsuleDeleteAnimatorManager.BucketLidState.CLOSE) {
            Handler handler = touchHandler;
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessageDelayed(message, 500);
        }

        // The tracker is recycled on every release, which is why the long-press task checks it for
        // null.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Runs after handleTouchMove on each move, so deleteViewShown already reflects this event. The
     * thresholds are 90 dp vertically and 120 dp horizontally from the down point.
     */
    private void handleSideslipMove(MotionEvent event) {
        float deltaX = event.getRawX() - downRawX;
        float deltaY = event.getRawY() - downRawY;
        isSideslip = deleteViewShown &&
                (Math.abs(deltaY) > ByteUtils.dpToPx(context, 90f)
                        || Math.abs(deltaX) > ByteUtils.dpToPx(context, 120f));
    }

    private void runDeleteViewAnimator(
            CapsuleDeleteAnimatorManager.DeleteAnimatorType dispatchDeleteAnimatorType) {
        switch (dispatchDeleteAnimatorType) {
            case DELETE_VIEW_APPEAR:
                if (ensureDeleteView().getVisibility() != View.VISIBLE) {
                    ensureDeleteView().setVisibility(View.VISIBLE);
                    deleteAnimatorManager.createDeleteViewAlphaAnimator(capsuleDeleteView).start();
                    updateHint(false);
                }
                break;
            case DELETE_VIEW_GONE:
                ensureDeleteView().setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the delete window once and adds it to the window manager. Later calls return the
     * same view, and the result stays null if the inflated root is not a CapsuleDeleteView.
     */
    public final CapsuleDeleteView ensureDeleteView() {
        if (capsuleDeleteView != null) {
            return capsuleDeleteView;
        }

        View view = View.inflate(context, R.layout.capsule_delete_window, null);
        if (view instanceof CapsuleDeleteView) {
            capsuleDeleteView = (CapsuleDeleteView) view;
            WindowManager.LayoutParams layoutParams = createLayoutParams();
            SmallWindowManager.getWindowManager().addView(capsuleDeleteView, layoutParams);
        }
        return capsuleDeleteView;
    }

    /**
     * A full-width window anchored to the bottom edge, three fast-delete widths tall. Example:
     * width 100 and screen 2400 give height 300 and y = 2100.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = 2106;
        params.windowAnimations = 0;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        params.setTitle("CapsuleDelete");
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = 0;
        params.width = screenWidth;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(
                R.dimen.fast_delete_width);
        params.height = dimensionPixelSize * 3;
        params.y = screenHeight - params.height;
        return params;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // One tracker is shared by every event of a press. It is created on the first event and
        // released in handleTouchUpCancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                handleSideslipMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchUpCancel(event);
                scaleUp();
                // Any release without a sideslip, except a cancel, is passed on as a click on
                // the capsule.
                if (!isSideslip && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    Logger5.info(TAG, "slide open float view");
                    View capsuleView = getCapsuleView();
                    clickListener.onClick(capsuleView);
                }
                break;
        }
        // The event counts as consumed only while a drag is in progress. After any release
        // isDragging is false, so this returns false.
        return isDragging;
    }

    /**
     * Builds the views on first access, so every caller can rely on this method instead of the
     * field. With a null context it returns null.
     */
    public final View getCapsuleView() {
        if (this.capsuleView == null) {
            Context context = this.context;
            if (context != null) {
                initSmallCollectView(context);
            }
        }

        return this.capsuleView;
    }
}
