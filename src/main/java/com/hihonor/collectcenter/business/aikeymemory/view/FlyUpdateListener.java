/*
 * Computes each frame of the cloud flight. It maps the animator's fraction to a point on the
 * straight line from (flyStartX, startY) to (targetX, targetY), lifts that point into an arc, and
 * shrinks and fades the image by writing straight to the owner's animatedView.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.animation.ValueAnimator;

import unnamed.DebugLog;

public class FlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CloudAnimationView owner;

    public FlyUpdateListener(CloudAnimationView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 计算当前动画进度 (0.0 - 1.0)
        float progress = animation.getAnimatedFraction();

        // 计算当前位置（线性插值）
        float currentX = owner.flyStartX + (owner.targetX - owner.flyStartX) * progress;
        float currentY = owner.startY + (owner.targetY - owner.startY) * progress;

        // 向上偏移，形成弧线
        float xDiff = Math.abs(owner.targetX - owner.flyStartX) * 0.25f * progress * (1f - progress);
        currentY = currentY - xDiff * 2;

        // 计算缩放比例
        float scale = 1f - progress * 0.7f; // 从1缩小到0.3

        float alpha = 0.7f - progress * 0.7f;

        // 更新动画视图位置
        if (owner.animatedView != null) {
            owner.animatedView.setX(currentX);
            owner.animatedView.setY(currentY);
            owner.animatedView.setScaleX(scale);
            owner.animatedView.setScaleY(scale);
            owner.animatedView.setAlpha(alpha);
        }

        // 调试信息
        DebugLog.log("CloudAnimation", "fly speed: " + progress + ", position: (" + currentX + ", " + currentY + ")");
    }
}
