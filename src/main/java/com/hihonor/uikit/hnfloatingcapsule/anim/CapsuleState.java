/*
 * Holds a target state for a floating capsule window (position, window size, content size, scroll
 * offset, content scale and two alpha values) and either writes it at once or animates toward it.
 * Setters fill the target. animateTo compares it with the live window and child layout. If a
 * compared value differs, it builds a 0-to-1 ValueAnimator whose update listener maps each
 * property from its captured start value toward the current target and pushes the window params
 * through the WindowManager every frame. When the animator ends, applyToCapsule writes the exact
 * target; endAnimator and cancelAnimator act on the last animator started here.
 */
package com.hihonor.uikit.hnfloatingcapsule.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hihonor.uikit.hnfloatingcapsule.widget.HnFloatingCapsule;

import unnamed.MiscUtils;

public class CapsuleState {

    private static final String TAG = "CapsuleState";

    /**
     * Selects the branch of applyValue a frame value goes to: window-level flags change the
     * parent's window params, CONTENT_WIDTH and CONTENT_HEIGHT change the first child's
     * LinearLayout params, and scroll, scale and the alphas change view properties.
     */
    public enum CapsuleProperty {
        X_FLAG, Y_FLAG, WIDTH_FLAG, HEIGHT_FLAG, ALPHA_FLAG, CONTENT_WIDTH_FLAG, CONTENT_HEIGHT_FLAG,
        CONTENT_SCROLL_X_FLAG, CONTENT_SCALE, TEXT_ALPHA
    }

    /**
     * Last animator created by animateTo, read by endAnimator and cancelAnimator; it stays null
     * until an animation is actually needed.
     */
    private ValueAnimator animator;

    /**
     * Target window x, kept as float for the animator but truncated toward zero when written to
     * the int layout param, so 12.9 becomes 12.
     */
    private float currentX;

    private float currentY;

    private int width;

    private int height;

    /**
     * Default equals MATCH_PARENT (-1), the standard layout-param constant.
     */
    private int contentWidth = -1;

    /**
     * Default equals WRAP_CONTENT (-2), the value applyToCapsule always writes as the child
     * height.
     */
    private int contentHeight = -2;

    private int contentScrollX = 0;

    private float contentScale = 1.0f;

    private float textAlpha = 1.0f;

    // 胶囊和胶囊container公用
    private float alpha = 1.0f;

    /**
     * Used when no animation is needed; the end action receives null instead of an animator, so
     * any listener passed in must handle a null argument.
     */
    private void runEndAction(AnimationProperties animationProperties) {
        if (animationProperties.getEndAction() != null) {
            animationProperties.getEndAction().onAnimationEnd(null);
        }
    }

    /**
     * Writes one frame value for one property. Window fields only change the parent's layout
     * params object; nothing shows until the caller runs updateViewLayout after all properties of
     * the frame. A missing or detached parent, a filtered property or a missing first child makes
     * it a no-op.
     */
    private void applyValue(float value, CapsuleProperty capsuleProperty,
            HnFloatingCapsule hnFloatingCapsule, boolean isFilter) {
        ViewGroup parentView = hnFloatingCapsule.getParentView();
        if (parentView == null || !parentView.isAttachedToWindow()) {
            return;
        }
        WindowManager.LayoutParams parentParams =
                (WindowManager.LayoutParams) parentView.getLayoutParams();
        View childAt = parentView.getChildAt(0);
        if (isFilter || childAt == null) {
            return;
        }
        View containerView = hnFloatingCapsule.getContainerView();
        LinearLayout.LayoutParams childParams =
                (LinearLayout.LayoutParams) childAt.getLayoutParams();
        switch (capsuleProperty) {
            case X_FLAG:
                // 更新布局位置
                parentParams.x = (int) value;
                break;
            case Y_FLAG:
                parentParams.y = (int) value;
                break;
            case WIDTH_FLAG:
                parentParams.width = (int) value;
                break;
            case HEIGHT_FLAG:
                parentParams.height = (int) value;
                break;
            case ALPHA_FLAG:
                // Alpha goes to the container when one exists, otherwise to the whole parent;
                // createAnimator and isAtTarget read the start and live alpha from the same view
                // choice.
                if (containerView != null) {
                    containerView.setAlpha(value);
                } else {
                    parentView.setAlpha(value);
                }
                break;
            case CONTENT_WIDTH_FLAG:
                childParams.width = (int) value;
                break;
            case CONTENT_HEIGHT_FLAG:
                childParams.height = (int) value;
                break;
            case CONTENT_SCROLL_X_FLAG:
                if (containerView != null) {
                    containerView.setScrollX((int) value);
                }
                break;
            case CONTENT_SCALE:
                // Pivot 0 anchors scaling at x=0 of the child, and the blur corner radius is given
                // the same factor as the content.
                childAt.setPivotX(0);
                childAt.setScaleX(value);
                childAt.setScaleY(value);
                hnFloatingCapsule.setBlurCornerRadiusScale(value);
                break;
            case TEXT_ALPHA:
                hnFloatingCapsule.setTextAlpha(value);
                break;
            default:
                break;
        }
    }

    /**
     * Tells whether the live layout already matches this target. Checks of the form abs(a - b) <
     * Float.MIN_VALUE hold only for an exact match, since Float.MIN_VALUE is the smallest positive
     * float: target x 100.0 against param 100 passes, 100.5 against 100 fails. weight and width
     * are the child's layout height and width; content scale is not compared.
     */
    private boolean isAtTarget(HnFloatingCapsule floatingCapsule, int weight, int width,
            int scrollX) {
        ViewGroup parentView = floatingCapsule.getParentView();
        float textAlphaTemp = floatingCapsule.getTextAlpha();
        WindowManager.LayoutParams currentParams =
                (WindowManager.LayoutParams) parentView.getLayoutParams();
        // applyToCapsule writes the window height only for a square target and WRAP_CONTENT
        // otherwise, so for width 300 and height 120 the param becomes -2 and this equality then
        // fails against 120.
        boolean isPosition = Math.abs(currentX - currentParams.x) < Float.MIN_VALUE
                && Math.abs(currentY - currentParams.y) < Float.MIN_VALUE
                && currentParams.width == this.width && currentParams.height == this.height;
        // With applyToCapsule always setting the child height to WRAP_CONTENT, this part matches
        // after a direct apply only while contentHeight keeps its default of -2.
        boolean isSize = weight == this.contentHeight && width == this.contentWidth
                && Math.abs(scrollX - this.contentScrollX) < Float.MIN_VALUE;
        boolean isAlpha = floatingCapsule.getContainerView() != null
                ? Math.abs(floatingCapsule.getContainerView().getAlpha() - this.alpha)
                < Float.MIN_VALUE : Math.abs(parentView.getAlpha() - this.alpha) < Float.MIN_VALUE;
        boolean isTextAlpha = Math.abs(textAlphaTemp - this.textAlpha) < Float.MIN_VALUE;
        return isPosition && isSize && isAlpha && isTextAlpha;
    }

    /**
     * Captures every start value once, before the animator runs, and returns an unstarted animator
     * whose listener recomputes all ten properties on each frame.
     */
    private ValueAnimator createAnimator(final HnFloatingCapsule hnFloatingCapsule,
            final ViewGroup parentView, LinearLayout.LayoutParams childParams,
            final WindowManager.LayoutParams parentParams,
            AnimationProperties animationProperties) {

        final WindowManager windowManager = hnFloatingCapsule.getWindowManager();

        final View childAt = parentView.getChildAt(0);
        final View containerView = hnFloatingCapsule.getContainerView();

        final float startX = parentParams.x;
        final float startY = parentParams.y;
        // Params may hold WRAP_CONTENT (-2) or MATCH_PARENT (-1); taking the max with the measured
        // size gives a pixel start, e.g. width -2 measured at 240 starts at 240.
        final float startWidth =
                Math.max(parentParams.width, parentView.getMeasuredWidth());
        final float startHeight =
                Math.max(parentParams.height, parentView.getMeasuredHeight());
        final float startAlpha =
                containerView != null ? containerView.getAlpha() : parentView.getAlpha();
        final float startContentWidth =
                Math.max(childParams.width, childAt.getMeasuredWidth());
        final float startContentHeight =
                Math.max(childParams.height, childAt.getMeasuredHeight());
        final float startContentScrollX =
                containerView != null ? containerView.getScrollX() : 0;
        final float startTextAlpha = hnFloatingCapsule.getTextAlpha();

        final float startContentScale = childAt.getScaleX();

        ValueAnimator localAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // 做动画之前，先处理width的特殊情况
        if (containerView != null && !animationProperties.isFilterWidth()) {
            ViewGroup.LayoutParams containerParams = containerView.getLayoutParams();
            // The container is only widened, never narrowed: width 400 with paddings 16 and 16
            // gives 368, which replaces a container width of 300 but leaves 500 alone.
            // applyToCapsule repeats this rule without the filter check.
            int agendaWidth = this.width - (childAt.getPaddingStart() + childAt.getPaddingEnd());
            if (agendaWidth > containerParams.width) {
                containerParams.width = agendaWidth;
            }
        }
        localAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                // Targets are read through the getters on every frame, so a setter called
                // mid-animation moves the end point of the running animation while the captured
                // start stays fixed.
                applyValue(
                        MiscUtils.mapValue(getCurrentX(), startX, animatedFraction, startX),
                        CapsuleProperty.X_FLAG, hnFloatingCapsule, animationProperties.isFilterX());
                applyValue(
                        MiscUtils.mapValue(getCurrentY(), startY, animatedFraction, startY),
                        CapsuleProperty.Y_FLAG, hnFloatingCapsule, animationProperties.isFilterY());
                applyValue(
                        MiscUtils.mapValue(getWidth(), startWidth, animatedFraction, startWidth),
                        CapsuleProperty.WIDTH_FLAG, hnFloatingCapsule,
                        animationProperties.isFilterWidth());
                applyValue(
                        MiscUtils.mapValue(getHeight(), startHeight, animatedFraction, startHeight),
                        CapsuleProperty.HEIGHT_FLAG, hnFloatingCapsule,
                        animationProperties.isFilterHeight());
                applyValue(
                        MiscUtils.mapValue(getAlpha(), startAlpha, animatedFraction, startAlpha),
                        CapsuleProperty.ALPHA_FLAG, hnFloatingCapsule,
                        animationProperties.isFilterAlpha());
                applyValue(
                        MiscUtils.mapValue(getContentWidth(), startContentWidth, animatedFraction,
                                startContentWidth), CapsuleProperty.CONTENT_WIDTH_FLAG,
                        hnFloatingCapsule, animationProperties.isFilterContentWidth());
                applyValue(
                        MiscUtils.mapValue(getContentHeight(), startContentHeight, animatedFraction,
                                startContentHeight), CapsuleProperty.CONTENT_HEIGHT_FLAG,
                        hnFloatingCapsule, animationProperties.isFilterContentHeight());
                applyValue(
                        MiscUtils.mapValue(getContentScrollX(), startContentScrollX, animatedFraction,
                                startContentScrollX), CapsuleProperty.CONTENT_SCROLL_X_FLAG,
                        hnFloatingCapsule, animationProperties.isFilterContentScrollX());
                applyValue(
                        MiscUtils.mapValue(getContentScale(), startContentScale, animatedFraction,
                                startContentScale), CapsuleProperty.CONTENT_SCALE, hnFloatingCapsule,
                        animationProperties.isFilterContentScale());
                applyValue(
                        MiscUtils.mapValue(getTextAlpha(), startTextAlpha, animatedFraction, startTextAlpha),
                        CapsuleProperty.TEXT_ALPHA, hnFloatingCapsule,
                        animationProperties.isFilterTextAlpha());

                // All properties of the frame are written first, then the window is updated once;
                // a parent detached mid-animation gets no update.
                if (parentView.isAttachedToWindow()) {
                    windowManager.updateViewLayout(parentView, parentParams);
                }
            }
        });
        return localAnimator;
    }

    /**
     * Animates from the live layout to this target using the duration, interpolator, per-property
     * filters and end action in animationProperties.
     */
    public void animateTo(final HnFloatingCapsule hnFloatingCapsule,
            final AnimationProperties animationProperties) {
        ViewGroup parentView = hnFloatingCapsule.getParentView();
        // These early returns leave the end action unrun; only the already-at-target path below
        // calls it without animating.
        if (!(parentView.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        final WindowManager.LayoutParams parentParams =
                (WindowManager.LayoutParams) parentView.getLayoutParams();
        View childAt = parentView.getChildAt(0);
        if (childAt == null || !(childAt.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams childParams =
                (LinearLayout.LayoutParams) childAt.getLayoutParams();
        // 和动画结束状态比较，是否需要改变，如果不需要改变则不做动画
        View containerView = hnFloatingCapsule.getContainerView();
        int containerScrollX = containerView != null ? containerView.getScrollX() : 0;
        if (isAtTarget(hnFloatingCapsule, childParams.height, childParams.width, containerScrollX)) {
            runEndAction(animationProperties);
            return;
        }
        animator = createAnimator(hnFloatingCapsule, parentView, childParams, parentParams,
                animationProperties);
        // The caller's end action is registered before the listener below, so it is notified
        // before the exact final state is written.
        if (animationProperties.getEndAction() != null) {
            animator.addListener(animationProperties.getEndAction());
        }

        // The flag is set on the window params only for the span of this animation and cleared
        // again in the end listener.
        if (animationProperties.isIsNoSystemTranslationAnim()) {
            hnFloatingCapsule.setParamsNoSystemTranslationAnim(parentParams, true);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // The final state is written exactly, so per-frame int truncation and filtered
                // properties do not stay wrong. It is skipped if the view was removed meanwhile.
                if (parentView.isAttachedToWindow()) {
                    applyToCapsule(hnFloatingCapsule);
                }
                if (animationProperties.isIsNoSystemTranslationAnim()) {
                    hnFloatingCapsule.setParamsNoSystemTranslationAnim(parentParams, false);
                }
            }
        });
        animator.setDuration(animationProperties.getDuration());
        animator.setInterpolator(animationProperties.getInterpolator());
        animator.start();
    }

    /**
     * 将当前状态应用到胶囊上。
     *
     * @param hnFloatingCapsule 将当前状态设置到胶囊上
     */
    public void applyToCapsule(HnFloatingCapsule hnFloatingCapsule) {
        ViewGroup rootView = hnFloatingCapsule.getParentView();
        if (rootView == null) {
            return;
        }
        WindowManager.LayoutParams rootParams =
                (WindowManager.LayoutParams) rootView.getLayoutParams();
        View childAt = rootView.getChildAt(0);
        if (childAt == null) {
            return;
        }
        // Position is truncated to int, and the child height is WRAP_CONTENT whatever
        // contentHeight holds.
        rootParams.x = (int) currentX;
        rootParams.y = (int) currentY;
        rootParams.width = this.width;
        // Height is fixed only for a square target: 120 by 120 keeps 120, while 300 by 120 wraps
        // content.
        rootParams.height =
                this.width == this.height ? this.height : WindowManager.LayoutParams.WRAP_CONTENT;

        LinearLayout.LayoutParams childParams =
                (LinearLayout.LayoutParams) childAt.getLayoutParams();
        childParams.width = this.contentWidth;
        childParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        View containerView = hnFloatingCapsule.getContainerView();
        if (containerView != null) {
            ViewGroup.LayoutParams containerParams = containerView.getLayoutParams();
            int agendaWidth = this.width - (childAt.getPaddingStart() + childAt.getPaddingEnd());
            if (agendaWidth > containerParams.width) {
                containerParams.width = agendaWidth;
            }
            containerView.setScrollX(contentScrollX);
            containerView.setAlpha(this.alpha);
            // Content scale is written only on the container path; without a container only the
            // parent alpha changes here.
            childAt.setScaleX(this.contentScale);
            childAt.setScaleY(this.contentScale);
        } else {
            rootView.setAlpha(this.alpha);
        }

        hnFloatingCapsule.setTextAlpha(this.textAlpha);

        ViewManager windowManage = hnFloatingCapsule.getWindowManager();
        // No attachment check is made here; the end listener in animateTo checks attachment before
        // calling this method.
        if (windowManage != null) {
            windowManage.updateViewLayout(rootView, rootParams);
        }
    }

    /**
     * Jumps a running animator to its end, which writes one last frame and fires the end
     * listeners, including the one that calls applyToCapsule, then drops the update listeners so
     * no later frame is written.
     */
    public void endAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.end();
            animator.removeAllUpdateListeners();
        }
    }

    /**
     * Android's animator still calls onAnimationEnd after a cancel, so the end listener from
     * animateTo writes the exact target anyway and the caller's end action is notified too.
     */
    public void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public float getAlpha() {
        return alpha;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public float getContentScale() {
        return contentScale;
    }

    public int getContentScrollX() {
        return contentScrollX;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public int getHeight() {
        return height;
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Setters only change the target; the screen changes on applyToCapsule or animateTo, or on the
     * next frame of a running animation, which reads the new value.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setContentScale(float contentScale) {
        this.contentScale = contentScale;
    }

    public void setContentScrollX(int contentScrollX) {
        this.contentScrollX = contentScrollX;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    public void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTextAlpha(float textAlpha) {
        this.textAlpha = textAlpha;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
