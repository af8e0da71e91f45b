/*
 * Keeps one shared overlay window and moves it between three states held in currentState: -1 for
 * no window, 2 for the side bar capsule and 3 for the float page. changeParentChildView drives
 * most state changes, and the show, hide, slide and back-stack methods route through it. The
 * animation methods check and set a busy flag in EnhancedServiceUtil, so only one root animation
 * starts at a time; a state change asked for meanwhile is parked in pendingState. getRootView
 * builds the root view lazily, removeRootViewImmediately tears it down, and SmallCollectController
 * and SmallPageController place the capsule and the page inside it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.android.view.ViewEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;
import com.hihonor.android.fsm.HwFoldScreenManagerEx;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class SmallWindowManager {
    /**
     * Single shared instance. The constructor registers a receiver and several system notifiers,
     * so each construction registers them again.
     */
    public static final SmallWindowManager INSTANCE = new SmallWindowManager();
    /**
     * Component strings in the format that ComponentName.toString produces; the static block below
     * fills the list.
     */
    public static final ArrayList<String> ignoredComponents = new ArrayList<>();
    /**
     * Overlay window root. getRootView creates it on demand and removeRootViewImmediately sets it
     * back to null; many methods treat null as no window and return early.
     */
    public TransparentView rootView;
    /**
     * Set together with pendingState when changeParentChildView is called while the busy flag is
     * up; processPendingState replays the request and clears it. Only one request is kept, because
     * a later call overwrites pendingState.
     */
    public boolean pendingStateChange;
    public boolean recentOpened;
    public boolean closedBySplit;
    public boolean hideByScreenOff;
    /**
     * Time the float state was entered. The side-bar branch of changeParentChildView reports now
     * minus this as a duration and resets it to 0; if it was never set, it reports 0.
     */
    public long floatEnterTime;
    public boolean autoHideEnabled = true;
    /**
     * The uiMode the root view was built under. -1 never equals a real configuration uiMode, so
     * the first show after a reset always rebuilds the root view.
     */
    public int lastUiMode = -1;
    public int pendingState = -1;
    /**
     * -1 means no window, 2 the side bar and 3 the float page. isSideBarState and isFloatState
     * read it, and it is written only through setCurrentState.
     */
    public int currentState = -1;
    /**
     * True between onOpenRecent and onExitRecent. While it is set, showSideBarIfAllowed shows
     * nothing and collapses a float page to the side bar. Removing the root view also resets it.
     */
    public boolean inSystemRecent = false;
    /**
     * Set when the user closes everything through hideAllByUser and whenever the root view is
     * removed. It blocks showSideBarIfAllowed until onDragShowSideBar, entering the float state or
     * a uiMode rebuild clears it.
     */
    public boolean closeFloat = false;
    public boolean hideFloatPending = false;
    public boolean forbidHideFloat = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The screen edge the bar hugs. Every slide direction and offset sign in this class reads it,
     * and it changes only through setBarOnRight, which also persists it.
     */
    public boolean barOnRight = true;
    /**
     * Notified before the bar is shown by showSideBarAtState and showSideBarOnHomeKey; null
     * listeners are never added.
     */
    public final ArrayList<OnHomeKeyListener> homeKeyListeners = new ArrayList<>();
    /**
     * setCurrentState walks these on every state change, and each entry must be a
     * TipsStateListener.
     */
    public final ArrayList<StateChangeListener> stateChangeListeners = new ArrayList<>();
    /**
     * When true, the fresh side-bar path in changeParentChildView keeps the bar even when the
     * permanent bar setting is off.
     */
    public boolean keepBarShown = false;
    public boolean barFixed = false;
    public long turnedFloatWindowTime = 0L;
    /**
     * The set of the latest attractSideBarIn call. A new set is created for each bounce.
     */
    public AnimatorSet sideBarAnimatorSet = new AnimatorSet();
    /**
     * Set by onDragShowSideBar. attractSideBarIn runs its bounce only while this is true;
     * otherwise it uses the plain slide.
     */
    public boolean isDragging = false;
    /**
     * While true, attractSideBarIn always falls back to the plain slide from the edge.
     */
    public boolean isTransGateScene = false;
    public String currentPage;
    public String tempPage;
    /**
     * Page remembered when the float window goes to the back stack; opening recent tasks or
     * entering the float state clears it.
     */
    public String savedPage;
    /**
     * Set by moveFloatWindowToBackStack. It makes the side-bar branch of changeParentChildView put
     * the capsule back without a slide, and makes showRootView restart the half-transparent timer
     * instead of bouncing.
     */
    public boolean movedToBackStack;
    public long moveToBackTime;
    /** Set when a preview activity is being started from the collect center. */
    public boolean previewStarting;
    public long lastSwitchTime;
    public final SmallPageController smallPageController;
    public final SmallCollectController smallCollectController;

    static {
        ignoredComponents.add("ComponentInfo{com.android.settings/com.android.settings.Settings$AccessibilitySettingsActivity}");
        ignoredComponents.add("ComponentInfo{com.android.settings/com.android.settings.Settings$SecurityDashboardActivity}");
    }

    /**
     * Registers for system events once per instance: a broadcast receiver for two actions, an
     * activity switch notifier behind a region and platform version check, and notifiers for focus
     * stack, windowing mode and split screen changes. It then restores the bar side from
     * preferences, defaulting to the right. Both controllers are built on the application
     * instance, so that instance must already exist.
     */
    public SmallWindowManager() {
        SideBarActivityNotifier activityNotifier = new SideBarActivityNotifier(this);
        SmallWindowReceiver smallWindowReceiver = new SmallWindowReceiver(this);
        this.currentPage = "";
        this.tempPage = "";
        this.savedPage = "";
        this.movedToBackStack = false;
        this.moveToBackTime = 0L;
        this.lastSwitchTime = 0L;
        this.smallPageController = new SmallPageController(CollectCenterApplication.baseInstance);
        this.smallCollectController = new SmallCollectController(CollectCenterApplication.baseInstance);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        intentFilter.addAction("com.hihonor.motion.change.noification");
        Entities2.registerReceiver(CollectCenterApplication.baseInstance, smallWindowReceiver, intentFilter);
        // The activity switch notifier is registered only when isNotChinaRegion returns true and
        // the platform is above API level 34; otherwise only a log line is written.
        if (!DistributedFilesManagerUtils.isNotChinaRegion()) {
            Logger4.info("SmallWindowManager", "isNeedRegisterActivitySwitchNotifier not oversea!");
        }
        else {
            if (Build.VERSION.SDK_INT <= 34) {
                Logger4.info("SmallWindowManager", "isNeedRegisterActivitySwitchNotifier android version is lower!");
            } else {
                // Reflection avoids linking against the notifier classes directly. A missing class
                // or method, or a throw from the invoked call, is logged and skipped, so the
                // constructor still finishes.
                try {
                    Method declaredMethod = Class.forName("com.hihonor.android.app.ActivityManagerEx").getDeclaredMethod("registerActivitySwitchNotifier", new Class[]{Class.forName("com.hihonor.android.app.IHwActivityNotifierEx"), Class.forName("com.hihonor.android.app.ActivityNotifierFilter")});
                    // The filter is built with its no-argument constructor and limited to a single
                    // activity through addActivity. registerActivitySwitchNotifier is then invoked
                    // statically with the notifier and that filter.
                    Object[] objArr = {activityNotifier, null};
                    Constructor<?> constructor = Class.forName("com.hihonor.android.app.ActivityNotifierFilter").getDeclaredConstructor(new Class[0]);
                    objArr[1] = constructor.newInstance(new Object[0]);
                    Method declaredMethod2 = Class.forName("com.hihonor.android.app.ActivityNotifierFilter").getDeclaredMethod("addActivity", new Class[]{ComponentName.class});
                    declaredMethod2.setAccessible(true);
                    declaredMethod2.invoke(objArr[1], new ComponentName("com.google.android.permissioncontroller", "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity"));
                    declaredMethod.invoke(null, objArr);
                } catch (ClassNotFoundException e) {
                    Logger4.error("SmallWindowManager", "registerActivitySwitchNotifier has ClassNotFoundException: " + e);
                } catch (IllegalAccessException e5) {
                    Logger4.error("SmallWindowManager", "registerActivitySwitchNotifier has IllegalAccessException: " + e5);
                } catch (NoSuchMethodException e6) {
                    Logger4.error("SmallWindowManager", "registerActivitySwitchNotifier has NoSuchMethodException: " + e6);
                } catch (InvocationTargetException e7) {
                    Logger4.error("SmallWindowManager", "registerActivitySwitchNotifier has InvocationTargetException: " + e7);
                } catch (Exception e8) {
                    Logger4.error("SmallWindowManager", "registerActivitySwitchNotifier Exception is: " + e8);
                }
            }
        }
        ActivityManagerEx.registerHwActivityNotifier(new FocusStackChangeNotifier(this), "focusStackChange");
        ActivityManagerEx.registerHwActivityNotifier(new WindowingModeChangeNotifier(this), "windowingModeChange");
        ActivityManagerEx.registerHwActivityNotifier(new SplitScreenStatusNotifier(this), "splitScreenStatus");
        // Passing the stored side through setBarOnRight writes it back to preferences. When it is
        // false, that call also stores the capsule's measured width.
        setBarOnRight(AppUtils2.getPrefBooleanOr(CollectCenterApplication.baseInstance, "is_collect_window_right_configure", "is_collect_window_right_configure", true));
    }

    /**
     * Update listener for the alpha animator of the animated removal in removeRootView.
     */
    public static void onFadeOutUpdate(SmallWindowManager manager, ValueAnimator animator) {
        manager.fadeRootAlpha(animator);
    }

    /**
     * Replays the last state change that changeParentChildView parked while busy, then clears the
     * flag. With no parked request it does nothing.
     */
    public static void processPendingState(SmallWindowManager manager) {
        if (manager.pendingStateChange) {
            StringBuilder builder = new StringBuilder("process state in animating:");
            MessageFormats.logInfoAppended("SmallWindowManager", manager.pendingState, builder);
            manager.changeParentChildView(manager.pendingState, null);
            manager.pendingStateChange = false;
        }
    }

    /**
     * Called when split screen starts and acts only when the bar or float page is up.
     * closedBySplit records that split screen closed it, and task code 1 is posted to the main
     * thread.
     */
    public static void onEnterSplitScreen(SmallWindowManager manager) {
        Logger4.debug("SmallWindowManager", "onOpenRecent mCurrentState=" + manager.currentState);
        if (manager.isSideBarState() || manager.isFloatState()) {
            manager.closedBySplit = true;
            manager.mainHandler.post(new SmallWindowTask(manager, 1));
        }
    }

    /**
     * Undoes onEnterSplitScreen only if that method closed the window. The flag is cleared first,
     * so a second exit call does nothing, and then task code 2 is posted to the main thread.
     */
    public static void onExitSplitScreen(SmallWindowManager manager) {
        if (!manager.closedBySplit) {
            Logger4.info("SmallWindowManager", "onExitSplitScreen return by mIsClosedBySplit false!");
        } else {
            manager.closedBySplit = false;
            StringBuilder builder = new StringBuilder("onExitSplitScreen mCurrentState=");
            MessageFormats.logInfoAppended("SmallWindowManager", manager.currentState, builder);
            manager.mainHandler.post(new SmallWindowTask(manager, 2));
        }
    }

    /**
     * Marks recent tasks as open, both here and in CollectTipsManager. If a bar, a float page or a
     * tracked activity is up, the fake main activity is finished, a float page collapses to the
     * side bar and the root view is hidden. savedPage is cleared so no back-stack page comes back
     * afterwards.
     */
    public static void onOpenRecent(SmallWindowManager manager) {
        manager.inSystemRecent = true;
        CollectTipsManager.INSTANCE.setSystemRecent(true);
        Logger4.debug("SmallWindowManager", "onOpenRecent mCurrentState=" + manager.currentState);
        // Example: in state 3 both checks pass, so recentOpened is set, the activity is finished,
        // the state drops to 2 and the view is hidden.
        if (manager.isSideBarState() || manager.isFloatState() || hasUnfinishedActivity()) {
            manager.recentOpened = true;
            manager.savedPage = "";
            if (manager.isFloatState() || hasUnfinishedActivity()) {
                FakeMainViewActivity.finishActivity(true);
                manager.changeParentChildView(2, null);
            }
            manager.hideRootView();
        }
    }

    /**
     * Clears the recent flag. The root view becomes visible again only if onOpenRecent hid it,
     * split screen did not close it, and no float page is up.
     */
    public static void onExitRecent(SmallWindowManager manager) {
        manager.inSystemRecent = false;
        CollectTipsManager.INSTANCE.setSystemRecent(false);
        if (manager.recentOpened) {
            if (manager.closedBySplit) {
                Logger4.info("SmallWindowManager", "onExitRecent return by split status!");
            } else {
                Logger4.debug("SmallWindowManager", "onExitRecent mCurrentState=" + manager.currentState);
                if (!manager.isFloatState()) {
                    manager.rootViewFadeIn();
                }
            }
        }
    }

    /**
     * End of the slide that takes the float page back to the bar (SideBarAnimEndListener): the
     * page container is hidden and the capsule is put back, as when coming back from the back
     * stack.
     */
    public static void onSideBarAnimEnd(SmallWindowManager manager) {
        manager.smallPageController.hideContainer();
        manager.smallCollectController.addToParentView(manager.getRootView());
    }

    /**
     * End action of slideSideBarIn; it starts the second step, which settles the view at
     * translation 0.
     */
    public static void onSideSlipInEnd(SmallWindowManager manager, TransparentView view) {
        manager.runSideSlipIn(view);
    }

    /**
     * The system WindowManager from the application instance. Every addView, updateViewLayout and
     * removeView for the overlay goes through it.
     */
    public static WindowManager getWindowManager() {
        return (WindowManager) CollectCenterApplication.baseInstance.getSystemService("window");
    }

    /**
     * True while ActivityLifecycleListener tracks at least one activity; the show methods refuse
     * to display the bar or the root view in that case.
     */
    public static boolean hasUnfinishedActivity() {
        ArrayList activities = ActivityLifecycleListener.getInstance().trackedActivities;
        return activities != null && !activities.isEmpty();
    }

    /**
     * Copies the animated alpha into the window's LayoutParams and pushes it with
     * updateViewLayout, so the overlay window fades along with the view. A null or non-Float value
     * and a missing root view are skipped.
     */
    private void fadeRootAlpha(ValueAnimator updatedAnim) {
        if (updatedAnim.getAnimatedValue() == null) {
            return;
        }
        View view = this.rootView;
        if (view == null) {
            Logger4.error("SmallWindowManager", "addUpdateListener mRootView is null");
            return;
        }
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
        if (layoutParams != null && updatedAnim.getAnimatedValue() instanceof Float) {
            layoutParams.alpha = (Float) updatedAnim.getAnimatedValue();
            getWindowManager().updateViewLayout(this.rootView, layoutParams);
        }
    }

    private void runSideSlipIn(TransparentView view) {
        sideSlipInStepTwo(view);
    }

    /**
     * Makes the view visible and animates translationX to 0 over 350 ms. After slideSideBarIn this
     * covers the last few pixels, for example from -9 to 0 with a 9 px dp3 offset on the right.
     */
    private void sideSlipInStepTwo(TransparentView view) {
        view.setVisibility(View.VISIBLE);
        view.animate().setInterpolator(DeviceIdUtils.getStandardInterpolator(CollectCenterApplication.baseInstance)).translationX(0.0f).setDuration(350L).setListener(new TransparentViewAnimatorListener(view)).start();
    }

    /**
     * When the caller passes true, this starts the window's removal through state -1 and returns
     * true. Callers pass whether the permanent bar is switched off and stop when it returns true.
     */
    public final boolean hideBarIfPermanent(boolean disabled) {
        if (disabled) {
            Logger4.debug("SmallWindowManager", "settingsHideBar because permanent bar settings");
            changeParentChildView(-1, null);
            return true;
        }
        return false;
    }

    /**
     * Shows the side bar and then the auto collect tips. z is true when the bar was not already on
     * screen: no root view, a hidden one, or a state other than 2. Example: if the bar is already
     * visible in state 2, z is false, and changeParentChildView(2) returns at once because the
     * state is unchanged, so only the half-transparent timer restarts before the tips show.
     */
    public final void showSideBarAtState(int state) {
        boolean z;
        if (!this.homeKeyListeners.isEmpty()) {
            for (OnHomeKeyListener homeKeyListener : this.homeKeyListeners) {
                homeKeyListener.onHomeKeyPressed();
            }
        }
        // Power save mode and tracked activities stop the show before any view is touched, but the
        // home key listeners above have already been notified.
        if (CollectCenterUtils.isSuperPowerSaveEnabled()) {
            Logger4.info("SmallWindowManager", "is power save mode,do not show side bar");
            return;
        }
        Logger4.debug("SmallWindowManager", "showSideBar");
        if (hasUnfinishedActivity()) {
            Logger4.debug("SmallWindowManager", "showSideBar Unable to show FloatBall, because there is an activity that has not finished: ");
            return;
        }
        if (this.rootView == null || isRootViewHidden() || !isSideBarState()) {
            z = true;
        } else {
            z = false;
        }
        // The bar exists but is hidden, so it is made visible in place instead of rebuilt; z is
        // true here because the view was hidden.
        if (isSideBarState() && isRootViewHidden()) {
            Logger4.debug("SmallWindowManager", "showSideBar showRootView");
            showRootView();
            this.smallCollectController.startHalfTransTimer();
            CollectTipsManager.INSTANCE.showAutoCollectTips(getRootView(), state, z);
            return;
        }
        // The side-bar branch of changeParentChildView reads this key, and the value 1 keeps the
        // bar there even when the permanent bar is off.
        Bundle bundle = new Bundle();
        bundle.putInt("auto_collect_need_tips", 1);
        changeParentChildView(2, bundle);
        // Stopping, exiting and then restarting, in this order, starts the half-transparent
        // countdown fresh from full opacity.
        this.smallCollectController.stopHalfTransStateTimer();
        this.smallCollectController.exitHalfTransState();
        this.smallCollectController.startHalfTransTimer();
        CollectTipsManager.INSTANCE.showAutoCollectTips(getRootView(), state, z);
    }

    /**
     * Brings the float page back after the fake activity. translationXBy(-translationX) ends at 0
     * from any offset; for example, an offset of 300 px gives a 150 ms move by -300.
     */
    public final void showFloatWindowFromFakeActivity() {
        if (this.rootView == null || !isFloatState()) {
            Logger4.error("SmallWindowManager", "showFloatWindowFromFakeActivity no root view");
            return;
        }
        EnhancedServiceUtil.markRecentlyEnabled();
        this.rootView.setVisibility(View.VISIBLE);
        float translationX = this.rootView.getTranslationX();
        this.rootView.animate().translationXBy(-translationX).setDuration(150L).setListener(new AnimationEndResetListener(this)).start();
    }

    /**
     * Outside the float state, this switches to state 3 and slides the page in, and the state-3
     * branch of changeParentChildView then chooses the page from EdPoint. When already floating,
     * the folder page is shown directly and the root view made visible.
     */
    public final void showFolderPage(String uuid, String folderName) {
        if (!isFloatState()) {
            Logger4.debug("SmallWindowManager", "showFolderPage not in float mode");
            changeParentChildView(3, null);
            slideSideBarIn();
        } else {
            this.smallPageController.showPage(uuid, folderName);
            showRootView();
        }
    }

    /**
     * Makes an existing root view fully opaque and visible and stops the half-transparent timer.
     * In the side-bar state it also hides the page container, then bounces the bar in, or only
     * restarts the timer after a back-stack move, and sets window status 101. Without a root view
     * nothing happens.
     */
    public final void showRootView() {
        if (this.rootView != null) {
            this.rootView.setAlpha(1.0f);
            this.smallCollectController.stopHalfTransStateTimer();
            this.smallCollectController.exitHalfTransState();
            if (this.rootView.getVisibility() != View.VISIBLE) {
                this.rootView.setVisibility(View.VISIBLE);
            }
            if (isSideBarState()) {
                this.smallPageController.hideContainer();
                if (!this.movedToBackStack) {
                    attractSideBarIn(false);
                } else {
                    this.smallCollectController.startHalfTransTimer();
                }
                WindowStateManager.getInstance().setCurrentStatus(101);
            }
        }
    }

    /**
     * Notifies the home key listeners and shows the bar as for the home key, which allows the
     * permanent-bar collapse status to show.
     */
    public final void showSideBarOnHomeKey() {
        if (!this.homeKeyListeners.isEmpty()) {
            for (OnHomeKeyListener homeKeyListener : this.homeKeyListeners) {
                homeKeyListener.onHomeKeyPressed();
            }
        }
        showSideBarIfAllowed(true);
    }

    /**
     * Shows the side bar unless a guard applies, checked in this order: recent tasks (a float page
     * still collapses to the bar), closeFloat, power save, then tracked activities. A hidden bar
     * is simply shown again; otherwise state 2 is requested. The startup guide check sits only on
     * that second path.
     */
    public final void showSideBarIfAllowed(boolean permanentMode) {
        if (this.inSystemRecent) {
            if (isFloatState()) {
                changeParentChildView(2, null);
            }
            Logger4.debug("SmallWindowManager", "showSideBar ignore in system recent page");
            return;
        }
        if (this.closeFloat) {
            Logger4.debug("SmallWindowManager", "showSideBar ignore in system mCloseFloat is true");
            return;
        }
        if (CollectCenterUtils.isSuperPowerSaveEnabled()) {
            Logger4.info("SmallWindowManager", "is power save mode,do not show side bar");
            return;
        }
        Logger4.debug("SmallWindowManager", "showSideBar");
        if (hasUnfinishedActivity()) {
            Logger4.debug("SmallWindowManager", "showSideBar Unable to show FloatBall, because there is an activity that has not finished: ");
            return;
        }
        // isRootViewHidden is false when no root view exists, so a missing view takes the else
        // branch and is built through changeParentChildView.
        if (isSideBarState() && isRootViewHidden()) {
            Logger4.debug("SmallWindowManager", "showSideBar showRootView");
            showRootView();
        }
        else {
            if (DistributedFilesManagerUtils.isInStartUpGuide(CollectCenterApplication.baseInstance.getApplicationContext())) {
                Logger4.debug("SmallWindowManager", "showSideBar ignore in start up guide");
                return;
            }
            changeParentChildView(2, null);
            if (permanentMode && TutorialTextUtils.isPermanentBarEnabled(CollectCenterApplication.baseInstance)) {
                CollectTipsManager.INSTANCE.showCollapseStatus(getRootView());
            }
        }
    }

    /**
     * Animates the x of the capsule's parent window from its current value to the bar edge over
     * 300 ms. On the right the target is screenWidth - collectWidth - 2 * getDp12, for example
     * 1080 - 200 - 72 = 808; on the left it is 0. Nothing moves if the capsule has no ViewGroup
     * parent.
     */
    public final void animateSideBarToEdge() {
        SmallCollectController controller = this.smallCollectController;
        controller.updateHint(true);
        ViewParent parent = controller.getCapsuleView().getParent();
        ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (container == null) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        float startX = params.x;
        int dp12 = SmallWindowUtils.getDp12(controller.context);
        float targetX = SmallWindowManager.INSTANCE.barOnRight
                ? controller.screenWidth - controller.getCollectWidth() - dp12 * 2
                : 0.0f;

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300L);
        animator.addUpdateListener(new SideBarAnimListener(container, params, startX, targetX, 0));
        animator.start();
    }

    /**
     * Slides the root view in from the edge. It starts shifted by edgeMargin toward the bar side
     * and moves back by the same amount, so it ends at translation 0; for example, on the right
     * with edgeMargin 40 it moves from 40 to 0 in 300 ms. It is skipped while the busy flag is up.
     */
    public final void slideBarInFromEdge() {
        if (EnhancedServiceUtil.isRecentlyEnabled()) {
            Logger4.debug("SmallWindowManager", "sideBarIn root view is animating");
            return;
        }
        if (this.rootView == null) {
            Logger4.error("SmallWindowManager", "mRootView is null");
            return;
        }
        EnhancedServiceUtil.markRecentlyEnabled();
        TransparentView view = this.rootView;
        SmallCollectController controller = this.smallCollectController;
        Logger4.debug("SmallWindowManager", "addToParentView rect sideBarIn =" + controller.getCollectRect());
        int offsetX = SmallWindowManager.INSTANCE.barOnRight
                ? controller.edgeMargin
                : -controller.edgeMargin;

        controller.stopHalfTransStateTimer();
        controller.exitHalfTransState();
        view.setTranslationX(offsetX);
        view.setVisibility(View.VISIBLE);
        view.animate().translationXBy(-offsetX)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(300L)
                .setListener(new TransparentViewAnimatorListener(view))
                .start();
    }

    /**
     * Two-step slide of the float page: translationXBy(endX) from startX, then runSideSlipIn
     * settles the view at 0. With the bar on the right, a 600 px container and dp3 = 9, the view
     * starts at 600, moves by -609 to -9, then goes to 0. On the left the signs flip: -600 to 9,
     * then 0.
     */
    public final void slideSideBarIn() {
        if (EnhancedServiceUtil.isRecentlyEnabled()) {
            Logger4.debug("SmallWindowManager", "sideSlipIn root view is animating");
            return;
        }
        if (this.rootView == null) {
            Logger4.error("SmallWindowManager", "mRootView is null");
            return;
        }
        EnhancedServiceUtil.markRecentlyEnabled();
        TransparentView view = this.rootView;
        SmallPageController controller = this.smallPageController;
        Logger4.debug("SmallWindowManager", "addToParentView rect sideSlipIn =" + controller.calculatePageRect());
        int pxDpi3 = CollectCenterApplication.baseInstance.getResources()
                .getDimensionPixelSize(DimenIds.custom_dp_3);
        int startX = (int) (SmallWindowManager.INSTANCE.barOnRight
                ? controller.getContainer().getWidth()
                : -(float) controller.getContainer().getWidth());
        int endX = (int) (SmallWindowManager.INSTANCE.barOnRight
                ? -((float) controller.getContainer().getWidth() + pxDpi3)
                : (float) pxDpi3 + controller.getContainer().getWidth());

        SmallCollectController collectController = this.smallCollectController;
        collectController.stopHalfTransStateTimer();
        collectController.exitHalfTransState();
        view.setTranslationX(startX);
        view.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = view.animate().translationXBy(endX);
        CollectCenterApplication application = CollectCenterApplication.baseInstance;
        // Stays null when there is no application instance or the interpolator resource cannot be
        // loaded; a missing resource is only logged.
        Interpolator interpolator = null;
        if (application != null) {
            try {
                interpolator = AnimationUtils.loadInterpolator(application, 34078892);
            } catch (Resources.NotFoundException e) {
                Log.w("AnimatorUtils:", "getIosCurveInterpolator: resource not found!");
            }
        }
        animator.setInterpolator(interpolator)
                .setDuration(300L)
                .withEndAction(() -> onSideSlipInEnd(this, view))
                .start();
    }

    /**
     * Asks for verification first only when app lock is off and both the keyguard is secure and
     * the security switch is on; in every other case it switches at once. A null context does
     * nothing, and the verify callback carries the same slide flag and bundle.
     */
    public final void openFloatWindow(Context context, boolean slide, Bundle bundle) {
        if (context == null) {
            return;
        }
        // The default guide item is inserted only when isNotChinaRegion returns false.
        if (!DistributedFilesManagerUtils.isNotChinaRegion()) {
            GuidelinesUtils.insertDefaultGuideItem(context);
        }
        if (FaceVerificationUtils.appLockEnabled) {
            switchToFloatView(context, slide, bundle);
        } else if (!FaceVerificationUtils.isKeyguardSecure2(context) || !FaceVerificationUtils.isSecuritySwitchOn(context)) {
            switchToFloatView(context, slide, bundle);
        } else {
            FaceVerificationUtils.authenticate(new FloatWindowVerifyCallback(this, context, slide, bundle), true);
        }
    }

    /**
     * Opens the full-screen activity with a clip reveal that starts from the root view's position
     * and size, passing the current folder from EdPoint. The root view then fades out over 150 ms
     * before task code 0 runs. The call is skipped while the busy flag is up, and otherwise sets
     * it.
     */
    public final void toFullScreen() {
        if (EnhancedServiceUtil.isRecentlyEnabled()) {
            return;
        }
        Logger4.debug("SmallWindowManager", "toFullScreen");
        EnhancedServiceUtil.markRecentlyEnabled();
        View view = getRootView();
        SmallWindowTask finishTask = new SmallWindowTask(this, 0);
        SmallPageController pageController = this.smallPageController;
        Intent intent = new Intent();
        intent.setClass(CollectCenterApplication.baseInstance, FullScreenWindowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("folder_uuid", (String) EdPoint.getInstance().folderUuid);
        intent.putExtra("folder_name", (String) EdPoint.getInstance().folderName);
        intent.putExtra("isFromFloatWindow", true);
        ActivityOptions options = ActivityOptions.makeClipRevealAnimation(view, (int) view.getX(), (int) view.getY(),
                view.getWidth(), view.getHeight());
        ActivityManagerEx.setLaunchWindowingMode(options, 1, pageController.context);
        CollectCenterApplication.baseInstance.startActivity(intent, options.toBundle());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f});
        animator.setDuration(150L);
        animator.addListener(new RunnableEndListener(finishTask));
        animator.start();
    }

    /**
     * Widens the float window for the tab layout: two tabs use a 160 dp page and tab mode 1, any
     * other count uses 320 dp and tab mode 2. The width is 2 * getDp12 plus the page, for example
     * 36 + 36 + 480 = 552 px at 3x density, then adjusted and positioned by getPosX. The icon mask
     * shows at once and the animated resize starts 300 ms later.
     */
    public final void showSideBarWithWidth(int tabCount) {
        EnhancedServiceUtil.markRecentlyEnabled();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        int dp12 = SmallWindowUtils.getDp12(CollectCenterApplication.baseInstance);
        int mainPageWidth;
        if (tabCount == 2) {
            TabLayoutUtils.tabMode = 1;
            mainPageWidth = CollectCenterUtils.dpToPixels(160);
        } else {
            TabLayoutUtils.tabMode = 2;
            mainPageWidth = CollectCenterUtils.dpToPixels(320);
        }
        int totalWidth = dp12 * 2 + mainPageWidth;
        int adjustedWidth = layoutParams.width = WindowPositionUtils.getAdjustedWidth(CollectCenterApplication.baseInstance, totalWidth);
        layoutParams.x = WindowPositionUtils.getPosX(CollectCenterApplication.baseInstance, adjustedWidth);
        updateViewVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's looper, so this method must run on a thread
        // with a looper.
        new Handler().postDelayed(() -> updateRootViewParams(layoutParams, true, false, 0, 0), 300L);
        ReportHelper.reportWindowChange(14, 2, 0);
    }

    /**
     * Moves and resizes the root window toward params.x and params.width. Without stepVertical,
     * equal x and width change nothing unless animate is set; then the icon mask is hidden, the
     * page refreshed and the shadow turned back on. With animate false the window jumps straight
     * to the target. Otherwise a 350 ms width animation runs from the current layout, or from
     * startWidth and startX when stepVertical is set.
     */
    public final void updateRootViewParams(WindowManager.LayoutParams params, boolean animate, boolean stepVertical, int startWidth, int startX) {
        View view = this.rootView;
        if (view == null) {
            Logger4.error("SmallWindowManager", "params or mRootView is null");
            return;
        }
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
        // One-element array handed to both animator listeners, so a mask width written by one is
        // the value the other reads.
        int[] maskWidth = {0};
        int pDp12 = SmallWindowUtils.getDp12(CollectCenterApplication.baseInstance);
        if (!stepVertical) {
            int currentX = layoutParams.x;
            int targetX = params.x;
            SmallPageController pageController = this.smallPageController;
            if (currentX == targetX && layoutParams.width == params.width) {
                if (animate) {
                    layoutParams.height = getRootView().getHeight();
                    updateViewVisibility(View.GONE);
                    AbsMainController currentPageController = pageController.currentPage;
                    if (currentPageController != null) {
                        currentPageController.refreshContent();
                        Logger4.debug("SmallPageController :", "updateViewSpanCount");
                    }
                    getWindowManager().updateViewLayout(this.rootView, layoutParams);
                    this.rootView.setShowShadow(true);
                }
                return;
            }
            if (!animate) {
                layoutParams.x = targetX;
                layoutParams.width = params.width;
                // The mask width is the window width less both side margins, for example 552 - 2 *
                // 36 = 480.
                pageController.setMaskWidth(maskWidth[0] = params.width - pDp12 * 2);
                getWindowManager().updateViewLayout(this.rootView, layoutParams);
                return;
            }
        }
        int fromX = !stepVertical ? layoutParams.x : startX;
        int fromWidth = !stepVertical ? layoutParams.width : startWidth;
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(fromWidth, params.width);
        valueAnimatorOfInt.setDuration(350L);
        valueAnimatorOfInt.addUpdateListener(new RootViewWidthUpdateListener(this, fromWidth, layoutParams, fromX, maskWidth, pDp12));
        valueAnimatorOfInt.addListener(new RootViewParamsListener(this, layoutParams, params, maskWidth, pDp12));
        valueAnimatorOfInt.start();
    }

    /**
     * VISIBLE shows the collect icon mask, moves the blur from the container onto it, aligns it to
     * the bar side and makes the main view INVISIBLE so its layout space stays. Any other value
     * reverses the blur and shows the main view again.
     */
    public final void updateViewVisibility(int visibility) {
        SmallPageController pageContainer = this.smallPageController;
        Logger4.debug("SmallPageController :", "updateViewVisibility : " + visibility);
        View maskView = pageContainer.collectIconView;
        if (maskView != null) {
            maskView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                ViewEx.setBlurEnabled(pageContainer.getContainer(), false);
                ViewEx.setBlurEnabled(pageContainer.collectIconView, true);
                ViewEx.setBlurCornerRadius(pageContainer.collectIconView, 16, 16);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageContainer.collectIconView.getLayoutParams();
                if (INSTANCE.barOnRight) {
                    layoutParams.addRule(21, -1);
                    layoutParams.removeRule(20);
                } else {
                    layoutParams.addRule(20, -1);
                    layoutParams.removeRule(21);
                }
                pageContainer.collectIconView.setLayoutParams(layoutParams);
                pageContainer.collectIconView.requestLayout();
            } else {
                ViewEx.setBlurEnabled(pageContainer.getContainer(), true);
                ViewEx.setBlurEnabled(pageContainer.collectIconView, false);
            }
        }
        View contentView = pageContainer.mainView;
        if (contentView != null) {
            contentView.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Null is ignored. The same listener can be added twice, and it is then notified twice.
     */
    public void addOnHomeKeyListener(OnHomeKeyListener homeKeyListener) {
        if (homeKeyListener == null) {
            return;
        }
        this.homeKeyListeners.add(homeKeyListener);
        MessageFormats.logSizeInfo(this.homeKeyListeners, new StringBuilder("addOnHomeKeyListener size: "), "SmallWindowManager");
    }

    public void addOnStateChangeListener(StateChangeListener stateChangeListener) {
        if (stateChangeListener == null) {
            return;
        }
        this.stateChangeListeners.add(stateChangeListener);
        MessageFormats.logSizeInfo(this.stateChangeListeners, new StringBuilder("addOnStateChangeListener size: "), "SmallWindowManager");
    }

    /**
     * Bounces the bar in only while dragging outside a TransGate scene; otherwise it falls back to
     * slideBarInFromEdge. The bounce plays four 500 ms steps in sequence. Example on the right
     * with edgeMargin 40: startVal is (int)(-20.0) = -20, so translation goes 40 to -20, -20 to 0,
     * 0 to -20, then -20 to 0, taking 2000 ms. With immediate the first step starts at 0, and on
     * the left the signs flip.
     */
    public final void attractSideBarIn(boolean immediate) {
        if (this.isTransGateScene) {
            Logger4.info("SmallWindowManager", "TransGate scene, attractSideBarIn return.");
            slideBarInFromEdge();
            return;
        }
        if (!this.isDragging) {
            Logger4.info("SmallWindowManager", "not dragging, attractSideBarIn return.");
            slideBarInFromEdge();
            return;
        }
        if (EnhancedServiceUtil.isRecentlyEnabled()) {
            Logger4.error("SmallWindowManager", "isAnimating, attractSideBarIn return");
            return;
        }
        if (this.rootView == null) {
            Logger4.error("SmallWindowManager", "mRootView is null, attractSideBarIn return");
            return;
        }
        this.smallCollectController.stopHalfTransStateTimer();
        this.smallCollectController.exitHalfTransState();
        EnhancedServiceUtil.markRecentlyEnabled();
        TransparentView view = this.rootView;
        SmallCollectController controller = this.smallCollectController;
        int margin = SmallWindowManager.INSTANCE.barOnRight
                ? controller.edgeMargin
                : -controller.edgeMargin;

        view.setVisibility(View.VISIBLE);
        float startVal = (int) (-margin * 0.5);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                new float[]{immediate ? 0.0f : margin, startVal});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                new float[]{startVal, 0.0f});
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                new float[]{0.0f, startVal});
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                new float[]{startVal, 0.0f});

        anim1.setDuration(500L);
        anim1.setInterpolator(DeviceIdUtils.getStandardInterpolator(CollectCenterApplication.baseInstance));
        anim2.setDuration(500L);
        anim2.setInterpolator(DeviceIdUtils.getStandardInterpolator(CollectCenterApplication.baseInstance));
        anim3.setDuration(500L);
        anim3.setInterpolator(DeviceIdUtils.getStandardInterpolator(CollectCenterApplication.baseInstance));
        anim4.setDuration(500L);
        anim4.setInterpolator(DeviceIdUtils.getStandardInterpolator(CollectCenterApplication.baseInstance));

        AttractSideBarListener listener = new AttractSideBarListener(this, view);
        this.sideBarAnimatorSet = new AnimatorSet();
        this.sideBarAnimatorSet.addListener(listener);
        this.sideBarAnimatorSet.playSequentially(anim1, anim2, anim3, anim4);
        this.sideBarAnimatorSet.start();
    }

    /**
     * In the float state the back key is always consumed. The page handles it first, a folder
     * detail page goes back to the main page, and anything else collapses to the side bar as the
     * home key does. Outside the float state it returns false so the caller handles back.
     */
    public final boolean onBackPressed() {
        if (!isFloatState()) {
            return false;
        }
        SmallPageController pageController = this.smallPageController;
        AbsMainController currentPageController = pageController.currentPage;
        if (currentPageController != null) {
            if (currentPageController.handleBackPressed()) {
                return true;
            }
            if (pageController.currentPage instanceof FolderDetailController) {
                pageController.showMainPage(false);
                return true;
            }
        }
        showSideBarOnHomeKey();
        return true;
    }

    /**
     * Central switch between states -1, 2 and 3. A repeat of the current state is ignored, and
     * while the busy flag is up the request is parked for processPendingState. That check comes
     * before the thread check, so a parked call from another thread does not throw; any other call
     * off the main thread throws. The new state is stored before the views change, so listeners
     * see it first.
     */
    public final void changeParentChildView(int state, Bundle bundle) {
        if (this.currentState == state) {
            Logger4.debug("SmallWindowManager", "changeParentChildView: mCurrentState == state");
            return;
        }
        if (EnhancedServiceUtil.isRecentlyEnabled()) {
            this.pendingStateChange = true;
            this.pendingState = state;
            Logger4.debug("SmallWindowManager", "changeParentChildView: is animating ignore this call");
            return;
        }
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new RuntimeException("call method in a non ui thread ");
        }
        MessageFormats.logInfoInt(state, "changeParentChildView state=", "SmallWindowManager");
        int previousState = this.currentState;
        setCurrentState(state);
        // State -1 forgets the uiMode so the next show rebuilds, then starts the animated removal.
        if (state == -1) {
            this.lastUiMode = -1;
            Logger4.debug("SmallWindowManager", "SMALL_NO_VIEW_STATE mLastUiMode = -1");
            removeRootView(true);
            return;
        }
        SmallCollectController controller = this.smallCollectController;
        SmallPageController pageController = this.smallPageController;
        if (state == 2) {
            // Example: entering the float page at 10000 ms and reaching the bar at 15000 ms
            // reports "5000"; without a float entry it reports "0".
            String duration = String.valueOf(this.floatEnterTime == 0L ? 0L : System.currentTimeMillis() - this.floatEnterTime);
            this.floatEnterTime = 0L;
            TaskExecutor.getInstance().execute(new ActionRunnable2("SideBarActivity", duration));
            ReportHelper.reportCurrentStatus(1);

            // If uiMode changed since the view was built, the window is dropped without animation.
            // removeRootView sets the state to -1, so the requested state is set back right after,
            // and the new uiMode is recorded.
            int uiMode = CollectCenterApplication.baseInstance.getResources().getConfiguration().uiMode;
            if (this.lastUiMode != uiMode) {
                removeRootView(false);
                setCurrentState(state);
                this.lastUiMode = uiMode;
            }
            boolean shouldShowTips = bundle != null && bundle.getInt("auto_collect_need_tips") == 1;
            Logger4.debug("SmallWindowManager", "SMALL_SIDEBAR_STATE mLastUiMode = " + this.lastUiMode + " autoCollectNeedTips : " + shouldShowTips);

            // After a back-stack move the capsule is put back without a slide. With the permanent
            // bar off and no tips requested, the window is removed instead.
            if (this.movedToBackStack) {
                if (!shouldShowTips && hideBarIfPermanent(!TutorialTextUtils.isPermanentBarEnabled(CollectCenterApplication.baseInstance))) {
                    return;
                }
                if (previousState == 3) {
                    pageController.hideContainer();
                }
                controller.addToParentView(getRootView());
                showRootView();
            } else if (previousState == 3) {
                AbsMainController currentPageController = pageController.currentPage;
                if (currentPageController != null) {
                    currentPageController.dismissPopups();
                }
                // slide the float page out towards the bar side
                if (EnhancedServiceUtil.isRecentlyEnabled()) {
                    Logger4.debug("SmallWindowManager", "sideSlipOut root view is animating");
                } else if (this.rootView == null) {
                    Logger4.error("SmallWindowManager", "mRootView is null");
                } else {
                    EnhancedServiceUtil.markRecentlyEnabled();
                    TransparentView view = this.rootView;
                    Rect rect = pageController.calculatePageRect();
                    Logger4.debug("SmallWindowManager", "addToParentView rect sideSlipOut =" + rect);
                    // translationXBy(-offsetX) moves the view right by the page width when the bar
                    // is on the right, for example +600 for a 600 px page, and left when it is on
                    // the left.
                    int offsetX = INSTANCE.barOnRight ? -rect.width() : rect.width();
                    view.setVisibility(View.VISIBLE);
                    controller.stopHalfTransStateTimer();
                    controller.exitHalfTransState();
                    view.animate().translationXBy(-offsetX).setInterpolator(new FastOutSlowInInterpolator()).setDuration(300L)
                            .setListener(new SideBarAnimEndListener(this, view)).start();
                }
            } else {
                // Fresh bar: it is removed at once if the permanent bar is off, keepBarShown is
                // false and no tips were requested; otherwise the capsule is added and slides in
                // from the edge.
                if (!shouldShowTips
                        && hideBarIfPermanent(!TutorialTextUtils.isPermanentBarEnabled(CollectCenterApplication.baseInstance)
                        && !this.keepBarShown)) {
                    return;
                }
                controller.addToParentView(getRootView());
                showRootView();
                slideBarInFromEdge();
            }
            return;
        }
        // Float state: records the entry time for the next side-bar report and rebuilds on a
        // uiMode change, as in the branch above.
        if (state == 3) {
            this.floatEnterTime = System.currentTimeMillis();
            ReportHelper.reportCurrentStatus(2);

            int uiMode = CollectCenterApplication.baseInstance.getResources().getConfiguration().uiMode;
            if (this.lastUiMode != uiMode) {
                removeRootView(false);
                setCurrentState(state);
                this.lastUiMode = uiMode;
            }
            StringBuilder msg = new StringBuilder("SMALL_FLOAT_STATE mLastUiMode = ");
            MessageFormats.logInfoAppended("SmallWindowManager", this.lastUiMode, msg);

            // Hides the capsule when coming from the bar, so only the page shows.
            if (previousState == 2 && controller.capsuleView != null) {
                Logger4.debug("SmallCollectController", "visibleGone: ");
                WindowStateManager.getInstance().setCurrentStatus(102);
                controller.capsuleView.setVisibility(View.GONE);
            }
            pageController.addToParentView(getRootView());
            ActivityLifecycleListener.getInstance().switchState = 1;
            showRootView();

            // Page choice: START_REASON equal to START_REASON_FROM_SNACK_BAR opens the main page
            // with true; otherwise a non-empty folder uuid in EdPoint opens that folder; otherwise
            // the main page opens with false. A null bundle counts as not from the snack bar.
            boolean isFromSnackBar;
            if (bundle == null) {
                Logger4.debug("SmallPageController :", "isStartFromSnackBar args is null");
                isFromSnackBar = false;
            } else {
                isFromSnackBar = "START_REASON_FROM_SNACK_BAR".equals(
                        bundle.getString("START_REASON", "START_REASON_EMPTY"));
            }

            if (isFromSnackBar) {
                pageController.showMainPage(true);
            } else if (!TextUtils.isEmpty((String) EdPoint.getInstance().folderUuid)) {
                pageController.showPage((String) EdPoint.getInstance().folderUuid,
                        (String) EdPoint.getInstance().folderName);
            } else {
                pageController.showMainPage(false);
            }
            // Entering the float page lifts closeFloat and forgets any back-stack page.
            this.closeFloat = false;
            this.savedPage = "";
            pageController.updateDragBarVisibility();
        }
    }

    /**
     * Acts only in the float state. It saves the current page and time, collapses to the side bar
     * through the back-stack path, hides the root view, and posts task code 5 on the view after
     * 250 ms. If the busy flag parks the state change, the view is still hidden here.
     */
    public final void moveFloatWindowToBackStack() {
        if (isFloatState()) {
            StringBuilder builder = new StringBuilder("floatWindowMoveToBackStack mCurrentPage=");
            StringFormatter.logBuilderMessage(this.currentPage, "SmallWindowManager", builder);
            this.movedToBackStack = true;
            this.savedPage = this.currentPage;
            this.moveToBackTime = System.currentTimeMillis();
            changeParentChildView(2, null);
            hideRootView();
            View view = this.rootView;
            if (view != null) {
                view.postDelayed(new SmallWindowTask(this, 5), 250L);
            }
        }
    }

    /**
     * Returns the root view, creating it and adding it to the window manager on first use. The new
     * window starts at -10000, -10000 with wrap-content size, no window animations and a
     * translucent format. It is not focusable and not touch modal, so touches outside it reach the
     * windows behind, and it may lay out past the screen edges. Calling this when no view exists
     * always adds a window.
     */
    public final TransparentView getRootView() {
        TransparentView transparentView = this.rootView;
        if (transparentView != null) {
            return transparentView;
        }
        Logger4.debug("SmallWindowManager", "getRootView create root view");
        this.rootView = new TransparentView(CollectCenterApplication.baseInstance);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = -10000;
        params.y = -10000;
        String utilsTag = CollectCenterUtils.TAG;
        params.type = 2106;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        params.windowAnimations = 0;
        params.setCanPlayMoveAnimation(false);
        params.format = PixelFormat.TRANSLUCENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.setTitle("collect_center_capsule_window");
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        getWindowManager().addView(this.rootView, params);
        this.rootView.setShadowType(2);
        this.rootView.setShadowBaseType(0);
        this.rootView.setShadowLevel(1);
        return this.rootView;
    }

    /**
     * Returns the page container only when it exists, is attached to a window and has a parent;
     * otherwise null.
     */
    public final FrameLayout getPageView() {
        SmallPageController smallPageController = this.smallPageController;
        FrameLayout frameLayout = smallPageController.container;
        if (frameLayout != null && frameLayout.isAttachedToWindow() && smallPageController.container.getParent() != null) {
            return smallPageController.container;
        }
        return null;
    }

    /**
     * Enters the float page. Setting the app type, the auto file check and leaving the
     * half-transparent state all happen before the busy check, so they run even when it then
     * stops. A float page that is only hidden is refreshed and shown again in place. Otherwise
     * state 3 is requested and the page slides in when animated, or is made visible directly.
     */
    public final void switchToFloatView(Context context, boolean animated, Bundle args) {
        CollectCenterApplication.baseInstance.startAppType(2);
        AutoFileCollectHandler.getInstance().handleCheckAutoFileChange(context);
        this.smallCollectController.stopHalfTransStateTimer();
        this.smallCollectController.exitHalfTransState();
        if (EnhancedServiceUtil.isRecentlyEnabled()) {
            Logger4.debug("SmallWindowManager", "toFloatView ignore this view is Animating");
            return;
        }
        Logger4.debug("SmallWindowManager", "toFloatView rootViewIsHide=" + isRootViewHidden());
        if (isFloatState() && isRootViewHidden()) {
            AbsMainController pageController = this.smallPageController.currentPage;
            if (pageController != null) {
                pageController.onDataChanged();
            }
            if (animated) {
                showRootView();
                return;
            } else {
                rootViewFadeIn();
                return;
            }
        }
        changeParentChildView(3, args);
        if (animated) {
            slideSideBarIn();
        } else {
            rootViewFadeIn();
        }
    }

    /**
     * Full reset: restores tab mode 2 on large screens, clears the pending folder uuid, closes
     * foreground activities, then removes the window as a user close.
     */
    public final void resetAndHideAll() {
        if (ScreenUtils.isLargeScreen(CollectCenterApplication.baseInstance)) {
            TabLayoutUtils.tabMode = 2;
        }
        EdPoint.getInstance().pendingUuid = null;
        ActivityLifecycleListener.getInstance().closeAllForegroundActivities();
        hideAllByUser(true);
    }

    /**
     * Sets closeFloat to the given value, clears switchRecentlyOn and requests state -1, which
     * starts the animated removal. With hide true, later showSideBarIfAllowed calls are ignored
     * until closeFloat is cleared.
     */
    public final void hideAllByUser(boolean hide) {
        StringFormatter.logBooleanValue("hideAllByUser = ", "SmallWindowManager", hide);
        this.closeFloat = hide;
        EnhancedServiceUtil.switchRecentlyOn = false;
        changeParentChildView(-1, null);
    }

    /**
     * Hides without removing: the window stays added and the state is kept. Status 102 is reported
     * only in the side-bar state.
     */
    public final void hideRootView() {
        if (this.rootView != null) {
            Logger4.debug("SmallWindowManager", "hideRootView");
            this.rootView.setVisibility(View.GONE);
            if (isSideBarState()) {
                WindowStateManager.getInstance().setCurrentStatus(102);
            }
        }
    }

    public final void hideRootViewIfShowing() {
        if (isSideBarState()) {
            hideRootView();
        }
    }

    /**
     * A uiMode change rebuilds everything. The old state is read, the window is dropped at once,
     * and closeFloat is cleared so the guard in showSideBarIfAllowed does not block the bar or
     * float page from showing again without a slide. Any other configuration change only updates
     * the sizes and positions of the existing views.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        Logger4.debug("SmallWindowManager", "onConfigurationChanged = " + this.lastUiMode);
        StringBuilder sb = new StringBuilder("newConfig.uiMode = ");
        MessageFormats.logInfoAppended("SmallWindowManager", newConfig.uiMode, sb);
        if (this.lastUiMode != newConfig.uiMode) {
            Logger4.debug("SmallWindowManager", "uiMode change");
            this.lastUiMode = newConfig.uiMode;
            Logger4.debug("SmallWindowManager", "mLastUiMode = " + this.lastUiMode);
            boolean zIsSideBarState = isSideBarState();
            boolean zIsFloatState = isFloatState();
            removeRootView(false);
            this.closeFloat = false;
            if (zIsSideBarState) {
                showSideBarOnHomeKey();
            } else if (zIsFloatState) {
                openFloatWindow(CollectCenterApplication.baseInstance, false, null);
            }
        } else {
            SmallCollectController collectController = this.smallCollectController;
            collectController.updateScreenSize();
            Context context = collectController.context;
            // In landscape with a movable navigation bar and display mode 0, the bar moves to the
            // left edge.
            if (CommonUtilMethod.isLandscape(context) && SmallWindowUtils.isNavBarMovable(context) && context != null && HwFoldScreenManagerEx.getDisplayMode() == 0) {
                INSTANCE.setBarOnRight(false);
            }
            WindowManager.LayoutParams layoutParamsCreateLayoutParams = collectController.createLayoutParams();
            getWindowManager().updateViewLayout(collectController.ensureDeleteView(), layoutParamsCreateLayoutParams);
            if (isSideBarState()) {
                // The capsule keeps its vertical ratio; for example, screenHeight 2400 and
                // collectYRatio 0.4 place it at 960.
                collectController.updateCollectPosition(getRootView(), collectController.screenHeight * collectController.collectYRatio);
            } else if (isFloatState()) {
                this.smallPageController.updatePageParams(getRootView());
            }
        }
    }

    /**
     * The drag test in TransparentView only means something while the float page is up on an
     * existing root view.
     */
    public final boolean isWindowStatusValid() {
        return this.rootView != null && isFloatState();
    }

    /**
     * With the permanent bar turned off the float page stands alone (quick show): there is no side
     * bar to fall back to, so a touch outside closes the window instead.
     */
    public static boolean isQuickShowMode() {
        return !TutorialTextUtils.isPermanentBarEnabled(CollectCenterApplication.baseInstance);
    }

    /**
     * Closes every view. closedByUser keeps later automatic shows away, as hideAllByUser does.
     */
    public final void dismiss(boolean closedByUser) {
        Logger4.debug("SmallWindowManager", "dismiss closedByUser=" + closedByUser);
        hideAllByUser(closedByUser);
    }

    public final boolean isFloatState() {
        return 3 == this.currentState;
    }

    public final boolean isSideBarState() {
        return 2 == this.currentState;
    }

    /**
     * Drag gesture: marks dragging so the bar bounces in, lifts closeFloat, shows the bar without
     * the collapse status, then stops the half-transparent timer.
     */
    public final void onDragShowSideBar() {
        Logger4.debug("SmallWindowManager", "onDragShowSideBar");
        this.isDragging = true;
        this.closeFloat = false;
        showSideBarIfAllowed(false);
        this.smallCollectController.stopHalfTransStateTimer();
        this.smallCollectController.exitHalfTransState();
    }

    public void removeOnHomeKeyListener(OnHomeKeyListener homeKeyListener) {
        if (homeKeyListener == null) {
            return;
        }
        this.homeKeyListeners.remove(homeKeyListener);
        MessageFormats.logSizeInfo(this.homeKeyListeners, new StringBuilder("removeOnHomeKeyListener size: "), "SmallWindowManager");
    }

    public void removeOnStateChangeListener(StateChangeListener stateChangeListener) {
        if (stateChangeListener == null) {
            return;
        }
        this.stateChangeListeners.remove(stateChangeListener);
        MessageFormats.logSizeInfo(this.stateChangeListeners, new StringBuilder("removeOnStateChangeListener size: "), "SmallWindowManager");
    }

    /**
     * Removes the root window, with a 350 ms scale to 0.8 and a 250 ms fade when animated; the
     * shadow is turned off first. While the busy flag is up, the animated path returns and leaves
     * the window in place. Otherwise removal sets closeFloat, state -1 and calls
     * removeRootViewImmediately, on the animated path from the end listener.
     */
    public final void removeRootView(boolean animated) {
        if (this.rootView == null) {
            return;
        }
        Logger4.debug("SmallWindowManager", "removeRootView");
        this.rootView.setShowShadow(false);

        if (animated) {
            if (EnhancedServiceUtil.isRecentlyEnabled()) {
                Logger4.debug("SmallWindowManager", "rootViewFadeOut root view is animating");
                return;
            }
            if (this.rootView == null) {
                Logger4.error("SmallWindowManager", "rootViewFadeOut mRootView is null");
                return;
            }
            EnhancedServiceUtil.markRecentlyEnabled();

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.rootView, "scaleX", new float[]{1.0f, 0.8f});
            scaleX.setDuration(350L);
            scaleX.setInterpolator(DeviceIdUtils.getStandardInterpolator(CollectCenterApplication.baseInstance));

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.rootView, "scaleY", new float[]{1.0f, 0.8f});
            scaleY.setDuration(350L);
            scaleY.setInterpolator(DeviceIdUtils.getStandardInterpolator(CollectCenterApplication.baseInstance));

            ObjectAnimator alpha = ObjectAnimator.ofFloat(this.rootView, "alpha", new float[]{1.0f, 0.0f});
            alpha.setDuration(250L);
            alpha.setInterpolator(new FastOutSlowInInterpolator());
            alpha.addUpdateListener(animation -> onFadeOutUpdate(this, animation));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY, alpha);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // As on the immediate path below, once the fade has ended.
                    closeFloat = true;
                    setCurrentState(-1);
                    removeRootViewImmediately();
                }
            });
            animatorSet.start();
            return;
        }
        this.closeFloat = true;
        setCurrentState(-1);
        removeRootViewImmediately();
    }

    public void setTurnedFloatWindowTime(long time) {
        this.turnedFloatWindowTime = time;
    }

    /**
     * Tears down in order: the page is dismissed and its container removed, then the capsule and
     * its separate delete view window, then the root window itself. The references are nulled so
     * getRootView builds a new view, and inSystemRecent is reset.
     */
    public final void removeRootViewImmediately() {
        if (this.rootView == null) {
            return;
        }
        Logger4.debug("SmallWindowManager", "removeRootViewImd");
        EnhancedServiceUtil.switchRecentlyOn = false;
        ViewGroup viewGroup = this.rootView;
        SmallPageController pageContainer = this.smallPageController;
        if (pageContainer.container != null) {
            Logger4.debug("SmallPageController :", "removeFromParent");
            pageContainer.dismissCurrentPage2(true);
            viewGroup.removeView(pageContainer.container);
            pageContainer.container = null;
        }
        ViewGroup viewGroup2 = this.rootView;
        SmallCollectController smallCollectController = this.smallCollectController;
        if (smallCollectController.capsuleView != null) {
            Logger4.debug("SmallCollectController", "removeFromParent: ");
            WindowStateManager.getInstance().setCurrentStatus(102);
            viewGroup2.removeView(smallCollectController.capsuleView);
            if (smallCollectController.capsuleDeleteView != null) {
                getWindowManager().removeView(smallCollectController.capsuleDeleteView);
                smallCollectController.capsuleDeleteView = null;
            }
            smallCollectController.capsuleView = null;
        }
        getWindowManager().removeView(this.rootView);
        this.rootView = null;
        this.inSystemRecent = false;
    }

    /**
     * Sets the window to the wide float size, 320 dp plus both margins, positioned by getPosX,
     * with the height fixed at the current height and the mask width taken from the old width.
     * Example at 3x density with getDp12 36: an old width of 552 gives a mask of 480 and a new
     * width of 1032.
     */
    public final void resetParentViewParams() {
        Logger4.debug("SmallWindowManager", "resetParentViewParamsBeforeChange");
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getRootView().getLayoutParams();
        int mWidth = layoutParams.width;
        int iDp12 = SmallWindowUtils.getDp12(CollectCenterApplication.baseInstance);
        int iDpToPixels = CollectCenterUtils.dpToPixels(320) + (iDp12 * 2);
        int posX = WindowPositionUtils.getPosX(CollectCenterApplication.baseInstance, iDpToPixels);
        layoutParams.width = iDpToPixels;
        layoutParams.height = getRootView().getHeight();
        layoutParams.x = posX;
        this.rootView.setShowShadow(false);
        getWindowManager().updateViewLayout(this.rootView, layoutParams);
        this.smallPageController.setMaskWidth(mWidth - (iDp12 * 2));
    }

    /**
     * Only makes the root view visible. It does nothing while busy, without a view, or while an
     * activity is tracked.
     */
    public final void rootViewFadeIn() {
        if (EnhancedServiceUtil.isRecentlyEnabled()) {
            Logger4.debug("SmallWindowManager", "rootViewFadeIn root view is animating");
            return;
        }
        if (this.rootView == null) {
            Logger4.error("SmallWindowManager", "rootViewFadeIn mRootView is null");
        } else if (hasUnfinishedActivity()) {
            Logger4.debug("SmallWindowManager", "rootViewFadeIn Unable to show FloatBall, because there is an activity that has not finished: ");
        } else {
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False when no root view exists, so callers treat a missing view as not hidden.
     */
    public final boolean isRootViewHidden() {
        TransparentView transparentView = this.rootView;
        return transparentView != null && transparentView.getVisibility() != View.VISIBLE;
    }

    /**
     * Stores the state and stamps the float entry time when it is 3. For any state but 2, each
     * listener's tips manager drops pending messages 1 and 2, dismisses both tips at zero alpha
     * and queues message 3.
     */
    public final void setCurrentState(int state) {
        MessageFormats.logInfoInt(state, "setCurrentState state=", "SmallWindowManager");
        this.currentState = state;
        if (isFloatState()) {
            setTurnedFloatWindowTime(System.currentTimeMillis());
        }
        ArrayList<StateChangeListener> listeners = this.stateChangeListeners;
        if (!listeners.isEmpty()) {
            for (StateChangeListener listener : listeners) {
                // Every registered listener must be a TipsStateListener. Any other type
                // throws a ClassCastException here.
                CollectTipsManager tipsManager = ((TipsStateListener) listener).manager;
                if (state != 2) {
                    MessageFormats.logInfoInt(state, "showCollectTips: state change to: ", "CollectTipsManager:");
                    Handler handler = tipsManager.mainHandler;
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    View collectTips = tipsManager.firstTip;
                    if (collectTips != null) {
                        collectTips.setAlpha(0.0f);
                        tipsManager.firstTip.setOnBubbleDismissListener(new TipDismissListener(tipsManager, 1));
                        tipsManager.firstTip.dismiss();
                    }
                    View autoCollectTips = tipsManager.deleteTip;
                    if (autoCollectTips != null) {
                        autoCollectTips.setAlpha(0.0f);
                        tipsManager.deleteTip.setOnBubbleDismissListener(new TipDismissListener(tipsManager, 0));
                        tipsManager.deleteTip.dismiss();
                    }
                    handler.sendMessage(handler.obtainMessage(3));
                }
            }
        }
    }

    public final void setPreviewStarting(boolean starting) {
        this.previewStarting = starting;
    }

    public final void setForbidHideFloat(boolean forbid) {
        StringFormatter.logBooleanValue("setForbidHideFloat: ", "SmallWindowManager", forbid);
        this.forbidHideFloat = forbid;
    }

    /**
     * Persists the side on every call; a real change also clears TabLayoutUtils.stateFlag. Moving
     * to the left stores the capsule's measured width, which goes through getCapsuleView.
     */
    public final void setBarOnRight(boolean right) {
        StringFormatter.logBooleanValue("setBarOnRight right=", "SmallWindowManager", right);
        if (this.barOnRight != right) {
            TabLayoutUtils.stateFlag = false;
        }
        this.barOnRight = right;
        AppUtils2.putPrefBoolean(CollectCenterApplication.baseInstance, "is_collect_window_right_configure", "is_collect_window_right_configure", right);
        if (!right) {
            AppUtils2.putPrefInt(CollectCenterApplication.baseInstance, "collect_window_width_configure", "collect_window_width_configure", this.smallCollectController.getCapsuleView().getMeasuredWidth());
        }
    }
}
