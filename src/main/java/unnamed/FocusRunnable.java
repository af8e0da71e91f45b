package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.hihonor.collectcenter.business.aikeymemory.view.MultiSegmentGradientBar;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;
import com.hihonor.intelligent.player.honorTts.HonorTtsPlayer;

/**
 * Deferred work that a screen or a player posts for later, chosen by mode; target is the object
 * it works on.
 */
public final class FocusRunnable implements Runnable {
    /** Time the gradient of the AI key bar takes to sweep once across it. */
    private static final long SWEEP_DURATION_MS = 2000L;

    public final Object target;

    public final int mode;

    public FocusRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 3:
                // Playback has run out: the player lets its resources go.
                ((HonorTtsPlayer) target).release();
                return;
            case 6:
                // The delayed end of a web page request closes its loading dialog.
                ((WebpageRequestCallback) target).requestFinish();
                return;
            case 7:
                // Content dragged in from another app is collected.
                DragInDataProcessor.processDragDropIn((DragEvent) target);
                return;
            case 18:
                startSweep((MultiSegmentGradientBar) target);
                return;
            case 23:
                showSoftInput((Activity) target);
                return;
            case 24:
                // A user was deleted: the list is loaded again.
                ((PersonalInfoEditListActivity) target).viewModel.loadData();
                return;
            case 26:
                // A preset that failed is tried again.
                Context context = CommonUtils3.currentApplication();
                if (context != null) {
                    ((PresetManager) target).checkToPresetResource(context);
                }
                return;
            case 27:
                padForGestureNavigation((ViewGroup) target);
                return;
            default:
                Logger4.warn("FocusRunnable", "no task of mode " + mode);
                return;
        }
    }

    /**
     * Moves the bar's gradient across it for as long as the bar is attached; the animator is
     * cancelled when the bar is detached.
     */
    private static void startSweep(MultiSegmentGradientBar bar) {
        if (bar.sweepAnimator != null) {
            bar.sweepAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, Math.max(bar.getWidth(), 1));
        animator.setDuration(SWEEP_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            bar.sweepOffset = (float) animation.getAnimatedValue();
            bar.invalidate();
        });
        bar.sweepAnimator = animator;
        animator.start();
    }

    /**
     * Shows the keyboard for the view that holds the focus.
     */
    private static void showSoftInput(Activity activity) {
        View focused = activity.getCurrentFocus();
        InputMethodManager manager = activity.getSystemService(InputMethodManager.class);
        if (focused != null && manager != null) {
            manager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * With gesture navigation the split action bar is padded by the navigation bar's height, so
     * its items stay clear of the gesture area.
     */
    private static void padForGestureNavigation(ViewGroup splitActionBar) {
        Context context = splitActionBar.getContext();
        if (DisplayUtils.isGestureNavigation(context)) {
            splitActionBar.setPadding(splitActionBar.getPaddingLeft(), splitActionBar.getPaddingTop(),
                splitActionBar.getPaddingRight(), DisplayUtils.getNavigationBarHeight(context));
        }
    }
}
