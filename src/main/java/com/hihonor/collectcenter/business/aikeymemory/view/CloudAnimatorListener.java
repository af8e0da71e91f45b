/*
 * Ends a cloud flight. It clears the owner's running flag, hides the image and parks it at the
 * target, notifies the owner's listener, and finishes that listener's activity. The framework
 * follows a cancel with onAnimationEnd, so a cancelled run also reaches the listener and finishes
 * the activity.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;

import unnamed.DebugLog;
import unnamed.OnCloudAnimationEndListener;

public class CloudAnimatorListener extends AnimatorListenerAdapter {
    private final CloudAnimationView owner;

    public CloudAnimatorListener(CloudAnimationView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        DebugLog.log("CloudAnimation", "animate start");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DebugLog.log("CloudAnimation", "animate end");
        owner.running = false;
        if (owner.animationListener != null) {
            // 重置动画视图状态
            owner.animatedView.setVisibility(View.INVISIBLE);
            owner.animatedView.setX(owner.targetX);
            owner.animatedView.setY(owner.targetY);
        }
        OnCloudAnimationEndListener listener = owner.animationListener;
        if (listener != null) {
            // The listener must be a MagicKeyCollectActivity.CloudAnimationCallback; any other
            // implementation throws ClassCastException at this cast.
            MagicKeyCollectActivity activity = ((MagicKeyCollectActivity.CloudAnimationCallback) listener).activity;
            listener.onCloudAnimationEnd();
            activity.finish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.running = false;
        DebugLog.log("CloudAnimation", "动画被取消");
    }
}
