package com.hihonor.uikit.hnfloatingcapsule.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Stand-in for the UI kit's floating-capsule delete animations (outside code, no registry serves
 * it): the bucket sits centred in the bottom delete window (one fast-delete width square, one
 * width above the screen bottom); a finger over its left or right half opens the lid that way,
 * anywhere else keeps it closed. The animators are plain fades, rotations and shrinks.
 */
public class CapsuleDeleteAnimatorManager {
    /** How the delete target shows or hides. */
    public enum DeleteAnimatorType {
        DELETE_VIEW_APPEAR,
        DELETE_VIEW_GONE
    }

    /** Lid of the bucket: closed, or opened towards the left or right. */
    public enum BucketLidState {
        CLOSE,
        LEFT,
        RIGHT
    }

    private final Interpolator accelerationInterpolator = new AccelerateInterpolator();
    private BucketLidState lastBucketLidState = BucketLidState.CLOSE;

    public CapsuleDeleteAnimatorManager(Context context) {
    }

    public ObjectAnimator createDeleteViewAlphaAnimator(View deleteView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(deleteView, "alpha", 0.0f, 1.0f);
        animator.setDuration(200L);
        return animator;
    }

    public Interpolator getAccelerationInterpolator() {
        return accelerationInterpolator;
    }

    public void resetLastBucketLidState() {
        lastBucketLidState = BucketLidState.CLOSE;
    }

    public Rect getBucketRect(int screenWidth, int screenHeight, int fastDeleteWidth) {
        int left = (screenWidth - fastDeleteWidth) / 2;
        int bottom = screenHeight - fastDeleteWidth;
        return new Rect(left, bottom - fastDeleteWidth, left + fastDeleteWidth, bottom);
    }

    public BucketLidState getBucketLidState(float rawX, float rawY, int screenWidth, int screenHeight,
            int fastDeleteWidth) {
        Rect bucket = getBucketRect(screenWidth, screenHeight, fastDeleteWidth);
        BucketLidState state;
        if (!bucket.contains((int) rawX, (int) rawY)) {
            state = BucketLidState.CLOSE;
        } else {
            state = rawX < bucket.centerX() ? BucketLidState.LEFT : BucketLidState.RIGHT;
        }
        lastBucketLidState = state;
        return state;
    }

    /** Tilts the delete target towards the open side, or back to upright when closed. */
    public ValueAnimator createBucketLidRotateAnimator(View deleteView, BucketLidState state) {
        float to = state == BucketLidState.LEFT ? -15.0f : state == BucketLidState.RIGHT ? 15.0f : 0.0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(deleteView, "rotation", deleteView.getRotation(), to);
        animator.setDuration(150L);
        return animator;
    }

    /** Shrinks and fades the capsule into the bucket; the lid settles back afterwards. */
    public AnimatorSet createDeleteCapsuleAnimator(View deleteView, View capsuleView, boolean fromLeft) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(capsuleView, "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(capsuleView, "scaleY", 1.0f, 0.2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(capsuleView, "alpha", capsuleView.getAlpha(), 0.0f);
        ObjectAnimator lid = ObjectAnimator.ofFloat(deleteView, "rotation", fromLeft ? -15.0f : 15.0f, 0.0f);
        set.playTogether(scaleX, scaleY, alpha, lid);
        set.setDuration(250L);
        return set;
    }
}
