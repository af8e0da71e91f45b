/*
 * Flies an image from near the right edge of its container to the centre of a target image while
 * it shrinks and fades, then hands completion to a listener. The constructor inflates the layout
 * and posts a CloudAnimationStarter to the root layout. startAnimation checks state, places the
 * image and runs an AnimatorSet: FlyUpdateListener computes each frame's position and
 * CloudAnimatorListener handles the end. Those two helpers read and write this view's public
 * fields (running, flyStartX, start and target coordinates), so the fields are shared state among
 * the three classes.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.CloudAnimationRetry;
import unnamed.CloudAnimationStarter;
import unnamed.DebugLog;
import unnamed.LayoutIds;
import unnamed.LiveDataTransforms;
import unnamed.Logger4;
import unnamed.OnCloudAnimationEndListener;
import unnamed.ViewIds;

public class CloudAnimationView extends FrameLayout {
    public ImageView animatedView; // 飞向目标的视图
    public ImageView targetView;   // 目标位置的视图
    public RelativeLayout rootLayout; // 偏移基准父布局

    public int offset;
    public int containerWidth, containerHeight; // 容器尺寸
    public int startX, startY;    // 起始位置
    public int targetX, targetY;  // 目标位置（相对父布局）
    public int flags;

    /**
     * Horizontal start of the flight path, recomputed on every startAnimation from containerWidth;
     * FlyUpdateListener reads this rather than startX.
     */
    public int flyStartX;
    /**
     * Prevents overlapping runs: startAnimation sets it, and CloudAnimatorListener clears it on
     * end or cancel.
     */
    public boolean running = false;
    public OnCloudAnimationEndListener animationListener; // 动画结束回调

    public CloudAnimationView(Context context) {
        super(context);
        initViews();
    }

    public CloudAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CloudAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // 不加载布局
    public CloudAnimationView(Context context, int i) {
        // Skips initViews, so the child view fields stay null; calculateTargetPosition then
        // returns at once, and startAnimation still needs rootLayout whenever the container size
        // is zero.
        super(context);
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.layout_aikeymemory_cloud, this);
        animatedView = findViewById(ViewIds.animated_view);
        targetView = findViewById(ViewIds.target_view);
        rootLayout = findViewById(ViewIds.root_layout);
        animatedView.setVisibility(View.VISIBLE);
        // Posting defers the start to a later UI-thread message instead of running it inside the
        // constructor, before this view has any size.
        rootLayout.post(new CloudAnimationStarter(this));
    }

    public void setAnimationListener(OnCloudAnimationEndListener listener) {
        this.animationListener = listener;
    }

    /**
     * 计算目标视图相对于父布局的位置
     */
    public final void calculateTargetPosition() {
        if (targetView == null || rootLayout == null) {
            return;
        }

        int[] location = new int[2];
        targetView.getLocationInWindow(location);

        int[] rootLocation = new int[2];
        rootLayout.getLocationInWindow(rootLocation);

        // 计算目标视图相对于父布局的中心位置
        targetX = (location[0] - rootLocation[0]) + targetView.getWidth() / 2;
        targetY = (location[1] - rootLocation[1]) + targetView.getHeight() / 2;

        // 调整目标位置为动画视图左上角坐标
        targetX -= animatedView.getWidth() / 2;
        targetY -= animatedView.getHeight() / 2;

        DebugLog.log("CloudAnimation", "tagrget View info:");
        DebugLog.log("CloudAnimation", "- screen location: (" + location[0] + ", " + location[1] + ")");
        DebugLog.log("CloudAnimation", "- relative location: (" + targetX + ", " + targetY + ")");
        DebugLog.log("CloudAnimation", "- View size: " + targetView.getWidth() + "x" + targetView.getHeight());
    }

    public static void startAnimation(CloudAnimationView view) {
        // A call during a run only logs; it neither restarts nor queues.
        if (view.running) {
            DebugLog.log("CloudAnimation", "animation is running");
        } else if (view.containerWidth != 0 && view.containerHeight != 0) {
            // (0, 0) means "not yet computed", so a target that really sits at the root's origin
            // is recomputed on every call.
            if (view.targetX == 0 && view.targetY == 0) {
                view.calculateTargetPosition();
            }
            DebugLog.log("CloudAnimation", "=== begin cloud animation ===");
            view.running = true;
            // 重置位置
            if (view.animatedView != null) {
                view.animatedView.setX(view.startX);
                view.animatedView.setY(view.startY);
                view.animatedView.setScaleX(1);
                view.animatedView.setScaleY(1);
                view.animatedView.setAlpha(1);
                view.animatedView.setRotation(0);
                view.animatedView.setTranslationX(0);
                view.animatedView.setTranslationY(0);
            }
            if (view.animatedView != null) {
                view.animatedView.setVisibility(View.VISIBLE);
            }

            // Example: containerWidth 1080 with dpToPx(200f) returning 600 gives flyStartX 480;
            // the first update frame then replaces the startX set above.
            view.flyStartX = view.containerWidth - LiveDataTransforms.dpToPx(200f);
            DebugLog.log("CloudAnimation", "animation line: from(" + view.flyStartX + ", " + view.startY
                    + ") to (" + view.targetX + ", " + view.targetY + ")");

            // This 0-to-1 animator moves nothing itself; flyUpdateListener turns each frame's
            // fraction into position, scale and alpha.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(500);
            animator.setInterpolator(new PathInterpolator(0.26f, 0f, 0.6f, -0.18f));
            animator.addUpdateListener(view.flyUpdateListener);

            // 飞行结束后缩小并隐藏
            AnimatorSet fadeOut = new AnimatorSet();
            // Start values of scale 0.3 and alpha 0 match where FlyUpdateListener leaves the image
            // at progress 1, so this 300 ms tail continues without a jump, shrinking to 0.2 while
            // staying invisible.
            fadeOut.playTogether(ObjectAnimator.ofFloat(view.animatedView, "scaleX", 0.3f, 0.2f),
                    ObjectAnimator.ofFloat(view.animatedView, "scaleY", 0.3f, 0.2f),
                    ObjectAnimator.ofFloat(view.animatedView, "alpha", 0f, 0f));
            fadeOut.setDuration(300);

            // 飞行过程中左右摆动
            ObjectAnimator shake = ObjectAnimator.ofFloat(view.animatedView, "rotation", 0f, 8f, -6f, 3f, 0f);
            shake.setDuration(500);

            // Shake and flight both last 500 ms and run together, and the fade-out starts when the
            // flight ends, so the set runs 800 ms before animatorListener's end callback.
            AnimatorSet sequence = new AnimatorSet();
            sequence.play(shake).with(animator);
            sequence.play(fadeOut).after(animator);
            sequence.addListener(view.animatorListener);
            sequence.start();
        } else {
            // Schedules two more attempts through rootLayout: one posted right away and one after
            // 200 ms.
            Logger4.error("CloudAnimation", "layout not init");
            view.rootLayout.post(new CloudAnimationStarter(view));
            view.rootLayout.postDelayed(new CloudAnimationRetry(view), 200);
        }
    }

    /**
     * Field initialisers run before any constructor body, so initViews and the posted starter
     * already see both listeners.
     */
    public FlyUpdateListener flyUpdateListener = new FlyUpdateListener(this);

    public CloudAnimatorListener animatorListener = new CloudAnimatorListener(this);
}
