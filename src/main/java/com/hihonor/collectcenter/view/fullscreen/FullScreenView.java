/*
 * A view that, on each dispatched touch event, schedules a message about the tracked
 * FullScreenWindowActivity and finishes any started FreeFromBackActivity before the normal View
 * dispatch. The message, with what set to 1 and the activity as its obj, goes to the lifecycle
 * listener's main handler after 200 ms. Finishing the transient activity is followed by a
 * window-change report.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.ActivityLifecycleListener;
import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.ReportHelper;

public class FullScreenView extends View {
    public FullScreenView(Context context) {
        super(context);
    }

    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        Logger4.info("FullScreenView", "FullScreenView event = " + event);
        ArrayList<Activity> list = ActivityLifecycleListener.getInstance().trackedActivities;
        Activity fullScreenWindowActivity = null;
        // Scans the whole list, so if several entries match, the last one wins. If none matches,
        // no message is sent.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof FullScreenWindowActivity) {
                    fullScreenWindowActivity = list.get(i);
                }
            }
        }
        if (fullScreenWindowActivity != null) {
            // obtainMessage binds the message to mainHandler, so the delayed send delivers it to
            // that same handler after 200 ms.
            Message message = ActivityLifecycleListener.getInstance().mainHandler.obtainMessage();
            message.what = 1;
            message.obj = fullScreenWindowActivity;
            Logger4.info("FullScreenView", "sendMessageDelayed DELAY_TIME_FOR_BACK");
            ActivityLifecycleListener.getInstance().mainHandler.sendMessageDelayed(message, 200L);
        }
        FreeFromBackActivity freeFromBackActivity = null;
        Logger4.info("FullScreenView", "dispatchTouchEvent finish FreeFromBackActivity start");
        ArrayList<Activity> startedActivities = ActivityLifecycleListener.getInstance().startedActivities;
        // Applies the same last-match rule as the scan above, but over the started list instead of
        // the tracked one.
        if (startedActivities != null && startedActivities.size() > 0) {
            for (Activity startAc : startedActivities) {
                if (startAc instanceof FreeFromBackActivity) {
                    freeFromBackActivity = (FreeFromBackActivity) startAc;
                }
            }
        }
        if (freeFromBackActivity != null) {
            Logger4.info("FullScreenView", "dispatchTouchEvent finish FreeFromBackActivity");
            // The finish and the window-change report happen only when a FreeFromBackActivity was
            // found.
            CollectCenterUtils.finishSafely(freeFromBackActivity, "FullScreenView");
            ReportHelper.reportWindowChange(12, 2, 0);
        }

        // The event always continues to the parent, so these side effects never consume the touch
        // themselves.
        return super.dispatchTouchEvent(event);
    }
}
