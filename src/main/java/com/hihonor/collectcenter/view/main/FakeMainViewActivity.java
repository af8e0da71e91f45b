/*
 * Provides a 1x1-pixel bridge activity for the floating small window. startFakeMainView either
 * launches the target intent directly in window mode or, while the small window floats, parks it
 * in the static mPendingIntent and starts this activity. The first onResume launches that intent,
 * either at once or after a 150 ms slide-out of the floating window. Without a pending intent, it
 * shows the float window and finishes. The static instance field lets the static setters steer the
 * live activity, and onStop clears it when the screen is on.
 */
package com.hihonor.collectcenter.view.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;

import com.hihonor.android.view.ViewEx;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.ScreenReceiver;
import com.hihonor.uikit.hwresources.R;

import unnamed.SmallWindowTask;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.DispatchRunnable3;
import unnamed.FakeViewTouchListener;
import unnamed.AppUtils3;
import unnamed.Logger4;
import unnamed.SmallWindowManager;
import unnamed.SmallWindowUtils;
import unnamed.ColorRes;
import unnamed.MiscUtils2;

/**
 * 一个对用户无感知的 Activity Transition Activity
 */
public class FakeMainViewActivity extends ComponentActivity {
    private static final String TAG = "FakeMainViewActivity";
    /**
     * Set by startFakeMainView while floating. onResume takes it once and nulls it, and onDestroy
     * drops any leftover value.
     */
    public static Intent mPendingIntent;
    /**
     * Assigned in onCreate and cleared in onStop while the screen is on. The static methods below
     * do nothing while it is null.
     */
    public static FakeMainViewActivity instance;
    public ScreenReceiver screenReceiver;
    /**
     * Selects the first-resume branch of onResume, which clears it. setFirstResumeFlag can set it
     * again so that a later resume takes that branch once more.
     */
    public boolean mIsFirstResume = true;
    /**
     * Cleared by resetShowFloatFlag. When it is false, a first resume without a pending intent
     * returns without showing the float window and without finishing.
     */
    public boolean mIsShowFloatView = true;
    public boolean mIsDoNotShowFloatWhenShowSnackBar = false;
    /**
     * Set once a resume has shown the float window or swapped the small window view. When it is
     * still false, onStop sends a floating small window to the side bar.
     */
    public boolean mHasResume = false;

    public static void runFloatWindowHide(FakeMainViewActivity activity, Intent intent) {
        activity.onFloatWindowHide(intent);
    }

    /**
     * Starts the intent only if this activity is not already finishing. The UseStartDialogActivity
     * extra, which startFakeMainView adds, picks startActivitySafely over a window-mode launch.
     */
    private void onFloatWindowHide(Intent intent) {
        if (isFinishing()) {
            Logger4.info(TAG, "onFloatWindowHide already finished");
            return;
        }
        if (AppUtils3.safeGetBooleanExtra(intent, "UseStartDialogActivity", false)) {
            CollectCenterUtils.startActivitySafely(this, intent, true);
        } else {
            CollectCenterUtils.startActivityInWindowMode(this, intent);
        }
    }

    /**
     * When the small window is not floating, the target is launched directly in window mode.
     * Otherwise the target is tagged with UseStartDialogActivity and stored in mPendingIntent, and
     * this activity is launched instead, so onResume performs the real launch.
     */
    public static void startFakeMainView(Context context, Intent intent) {
        if (!SmallWindowManager.INSTANCE.isFloatState()) {
            CollectCenterUtils.startActivityInWindowMode(context, intent);
        } else {
            Intent intent2 = new Intent(context, FakeMainViewActivity.class);
            intent.putExtra("UseStartDialogActivity", true);
            mPendingIntent = intent;
            CollectCenterUtils.startActivityInWindowMode(context, intent2);
        }
    }

    /**
     * Only a live instance is affected. Passing true makes its next onResume take the first-resume
     * branch again.
     */
    public static void setFirstResumeFlag(boolean z) {
        Logger4.info(TAG, "onSaveToNote");
        FakeMainViewActivity activity = instance;
        if (activity != null) {
            MiscUtils2.logValue("onResume resetResumeTime = ", TAG, z);
            activity.mIsFirstResume = z;
        }
    }

    /**
     * Finishes the running instance, if any. fromRecent only goes to the log.
     */
    public static void finishActivity(boolean fromRecent) {
        FakeMainViewActivity activity = instance;
        Logger4.info(TAG, "finishActivity fromRecent=" + fromRecent);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Marks whether a snack bar tip is showing over the small window; while it shows, the next
     * resume swaps the small window view instead of re-showing the float window.
     */
    public static void setShowingTips(boolean showing) {
        FakeMainViewActivity activity = instance;
        if (activity != null) {
            activity.mIsDoNotShowFloatWhenShowSnackBar = showing;
        }
    }

    public static void resetShowFloatFlag() {
        Logger4.info(TAG, "resetNotShowFloat");
        FakeMainViewActivity activity = instance;
        if (activity != null) {
            Logger4.info(TAG, "resetDoNotShowFloatWhenShowSnackBar mIsShowFloatView = false");
            activity.mIsShowFloatView = false;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger4.info(TAG, "onAttachedToWindow");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        instance = this;
        // Shrinks the window to a 1x1 area anchored at the top-start corner, before super.onCreate
        // runs.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = 1;
        attributes.height = 1;
        attributes.gravity = Gravity.TOP | Gravity.START;
        // Without the blur feature the window uses the solid collect main color. With it, a blur
        // style is chosen by night mode, and the decor view gets blur with corner radius 17 and a
        // translucent background and format.
        if (!WindowManagerEx.getBlurFeatureEnabled()) {
            getWindow().setNavigationBarColor(getResources().getColor(ColorRes.custom_collect_main_color, null));
            getWindow().setBackgroundDrawableResource(ColorRes.custom_collect_main_color);
        } else {
            boolean isNightMode = CollectCenterUtils.isNightMode(getApplicationContext());
            WindowManagerEx.LayoutParamsEx layoutParamsEx = new WindowManagerEx.LayoutParamsEx(attributes);
            if (isNightMode) {
                layoutParamsEx.setBlurStyle(6);
            } else {
                layoutParamsEx.setBlurStyle(2);
            }
            ViewEx.setBlurEnabled(getWindow().getDecorView(), true);
            layoutParamsEx.addHwFlags(33554432);
            ViewEx.setBlurCornerRadius(getWindow().getDecorView(), 17, 17);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setBackgroundDrawableResource(R.color.magic_navigationbar_bg_translucent);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            getWindow().setAttributes(attributes);
        }
        super.onCreate(bundle);
        getWindow().getDecorView().setOnTouchListener(new FakeViewTouchListener(this));
        // The receiver listens for screen-off and user-present broadcasts. onStop reads the static
        // ScreenReceiver.screenOn flag, and onDestroy unregisters this receiver.
        this.screenReceiver = new ScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        registerReceiver(this.screenReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger4.info(TAG, "onDestroy");
        unregisterReceiver(this.screenReceiver);
        // Restores screenOn to true and drops any pending intent, so the next instance starts
        // without leftover state.
        ScreenReceiver.screenOn = true;
        mPendingIntent = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger4.info(TAG, "onNewIntent");
    }

    @Override
    public final void onResume() {
        super.onResume();
        CollectPreferenceLogger.logBuilder(TAG, new StringBuilder("onResume mIsFirstResume="), mIsFirstResume);
        // With a pending intent, the first resume launches it. Without one, it shows the float
        // window if floating and finishes. If mHasResume is already set or mIsShowFloatView is
        // cleared, it returns and the activity stays.
        if (mIsFirstResume) {
            mIsFirstResume = false;
            Intent intent = mPendingIntent;
            if (intent == null) {
                if (!mHasResume && mIsShowFloatView) {
                    mHasResume = true;
                    SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                    if (smallWindowManager.isFloatState()) {
                        smallWindowManager.setTurnedFloatWindowTime(System.currentTimeMillis());
                        smallWindowManager.showFloatWindowFromFakeActivity();
                    }
                    finish();
                    return;
                }
                return;
            }
            // Cleared before dispatch, so a resume that re-enters this branch through
            // setFirstResumeFlag does not launch the same intent twice.
            mPendingIntent = null;
            SmallWindowManager smallWindowManager2 = SmallWindowManager.INSTANCE;
            DispatchRunnable3 dispatchRunnable3 = new DispatchRunnable3(8, this, intent);
            // With no root view or no floating state there is nothing to animate, so the runnable
            // runs at once. Otherwise it is posted 150 ms later, matching the 150 ms slide started
            // below.
            if (smallWindowManager2.rootView == null || !smallWindowManager2.isFloatState()) {
                dispatchRunnable3.run();
                return;
            }
            smallWindowManager2.rootView.postDelayed(dispatchRunnable3, 150);
            // Slide the floating window out towards the side the bar sits on
            float offset = (float) smallWindowManager2.smallPageController.getContainer().getWidth()
                    + SmallWindowUtils.getDp12(CollectCenterApplication.baseInstance) + CollectCenterApplication.baseInstance
                    .getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2);
            // Takes the container width plus getDp12 plus the horizontal middle dimension. For
            // example, 300 + 36 + 24 gives 360 px, moved right when barOnRight is true and left
            // otherwise.
            float translation = smallWindowManager2.barOnRight ? offset : -offset;
            smallWindowManager2.rootView.animate().translationXBy(translation).setDuration(150).withEndAction(
                    new SmallWindowTask(smallWindowManager2, 7)).start();
            return;
        }
        // On later resumes, if a snack bar tip was showing, the small window child view is swapped
        // and that flag is cleared. Otherwise the float window is timestamped and shown. The
        // activity finishes in both cases.
        mHasResume = true;
        if (mIsDoNotShowFloatWhenShowSnackBar) {
            mIsDoNotShowFloatWhenShowSnackBar = false;
            SmallWindowManager.INSTANCE.changeParentChildView(2, null);
        } else {
            SmallWindowManager smallWindowManager3 = SmallWindowManager.INSTANCE;
            smallWindowManager3.setTurnedFloatWindowTime(System.currentTimeMillis());
            smallWindowManager3.showFloatWindowFromFakeActivity();
        }
        finish();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger4.info(TAG, "onStop");
        // When screenOn is false, nothing here runs: the activity is not finished and instance is
        // kept.
        if (ScreenReceiver.screenOn) {
            // Runs only if no resume happened while the small window floats. movedToBackStack is
            // true only for the duration of showSideBarOnHomeKey.
            if (!mHasResume) {
                SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                if (smallWindowManager.isFloatState()) {
                    smallWindowManager.movedToBackStack = true;
                    Logger4.info("SmallWindowManager", "setNoAnimationHide = true");
                    smallWindowManager.showSideBarOnHomeKey();
                    smallWindowManager.movedToBackStack = false;
                    Logger4.info("SmallWindowManager", "setNoAnimationHide = false");
                }
            }
            CollectCenterUtils.finishSafely(this, TAG);
            instance = null;
        }
    }
}
