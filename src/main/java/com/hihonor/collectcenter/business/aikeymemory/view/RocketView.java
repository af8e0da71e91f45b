/*
 * Builds a voice-input capsule from a looping Lottie icon, a background image whose width can be
 * animated, an audio waveform and a blurred backdrop. The constructor wires these up and, through
 * setBlurEffect, puts a screenshot behind a RenderEffect blur. It also fixes the background to a
 * dpToPx(50) square, starts the view fully transparent and lets the waveform report width changes
 * through a CallbackWrapper. updateContainerWidth applies animated widths, and reset stops every
 * animation and unloads the icon.
 */
package com.hihonor.collectcenter.business.aikeymemory.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import unnamed.BinaryFieldHelper;
import unnamed.CallbackWrapper;
import unnamed.DebugLog;
import unnamed.FileUtils3;
import unnamed.HardwareBlurController;
import unnamed.LayoutIds;
import unnamed.LiveDataTransforms;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.ViewIds;

public class RocketView extends FrameLayout {
    public LottieAnimationView lottieIcon;
    public final View capsule;
    public final FrameLayout capsuleParent;
    public ImageView capsuleBackground; // 背景图片
    public AudioWaveformView waveformView; // 音频波形

    public boolean blurEnabled = false;

    public RocketView(Context context) {
        this(context, null);
    }

    public RocketView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), LayoutIds.aikeymemory_view_rocket, this);
        // 初始化 Lottie 动画视图
        lottieIcon = findViewById(ViewIds.capsule_icon);
        // Both paths are read from the app's assets; the animation repeats until reset cancels it.
        lottieIcon.setImageAssetsFolder("aikeymemory_voice_icon_anim/images/");
        lottieIcon.setAnimation("aikeymemory_voice_icon_anim/data.json");
        lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
        lottieIcon.setSpeed(1f);
        lottieIcon.playAnimation();

        capsule = findViewById(ViewIds.capsule);
        capsuleBackground = findViewById(ViewIds.bg_capsule);
        capsuleParent = findViewById(ViewIds.capsule_parent);
        // Any failure inside is logged and swallowed, so construction continues without blur.
        setBlurEffect();
        // 使用固定尺寸（50dp转换为px）
        if (capsuleBackground != null) {
            // Replaces the inflated layout params outright, so margins or gravity from the XML are
            // lost; expandContainer later changes this width in place.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LiveDataTransforms.dpToPx(50),
                    LiveDataTransforms.dpToPx(50)
            );
            capsuleBackground.setLayoutParams(params);
        }

        waveformView = findViewById(ViewIds.waveformView);
        // Starts invisible; reset puts it back in this state.
        setAlpha(0f);

        setClipChildren(false);
        setClipToPadding(false);

        int minCapsuleSize = LiveDataTransforms.dpToPx(50);
        if (waveformView != null) {
            waveformView.setOnWidthChangedListener(new CallbackWrapper(minCapsuleSize, 1, this));
        }
    }

    /**
     * Static bridge that lets an animator update listener drive a given RocketView; the animator
     * must produce Integer values, e.g. ValueAnimator.ofInt, or the cast in expandContainer
     * throws.
     */
    public static void updateContainerWidth(RocketView view, ValueAnimator animation) {
        view.expandContainer(animation);
    }

    private void expandContainer(ValueAnimator animation) {
        int currentWidth = (Integer) animation.getAnimatedValue();
        // Missing views or params make this frame a no-op instead of throwing.
        if (capsuleParent == null || capsuleBackground == null ||
                capsuleParent.getLayoutParams() == null || capsuleBackground.getLayoutParams() == null) {
            return;
        }
        // 更新父容器宽度
        capsuleParent.getLayoutParams().width = currentWidth;
        capsuleParent.requestLayout();

        // 更新背景宽度
        capsuleBackground.getLayoutParams().width = currentWidth;
        capsuleBackground.requestLayout();
        capsuleBackground.measure(0, 0);
    }

    private void setBlurEffect() {
        Logger4.info("RocketView", "setBlurEffect");
        Context context = getContext();
        try {
            BlurTarget blurTarget = BinaryFieldHelper.findViewFromContext(context, ViewIds.target);
            // Each failed lookup logs and returns, leaving whatever backdrop and blur controller
            // the layout already had.
            if (blurTarget == null) {
                DebugLog.log("RocketView", "target is null");
                return;
            }
            ImageView bgCapsuleImage = BinaryFieldHelper.findViewFromContext(context, ViewIds.bg_capsule_image);
            if (bgCapsuleImage==null){
                DebugLog.log("RocketView", "bgCapsuleImage is null");
                return;
            }
            // Cleared first, so a missing screenshot leaves no background at all rather than the
            // inflated one.
            bgCapsuleImage.setBackground(null);
            Bitmap bitmap = FileUtils3.getScreenshot(context);
            if (bitmap==null){
                DebugLog.log("RocketView", "bgCapsuleBitmap is null");
                return;
            }
            bgCapsuleImage.setBackground(new BitmapDrawable(getResources(), bitmap));

            // 使用 RenderEffect 实现高斯模糊
            BlurView blurView = findViewById(ViewIds.blurView);
            if (blurView == null) {
                DebugLog.log("RocketView", "blurView is null");
                return;
            }
            // The BlurView's current controller is destroyed before the new one takes its place
            // and reuses the view's b value.
            blurView.a.destroy();
            HardwareBlurController controller = new HardwareBlurController(blurView, blurTarget, blurView.b);
            blurView.a = controller;
            controller.blurRadius = 16f;
            // The radius is scaled by the controller's scaleFactor; e.g. a scaleFactor of 0.5
            // would give an 8 px RenderEffect radius.
            float radius = 16f * controller.scaleFactor;
            RenderEffect effect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP);
            controller.effectTarget.setRenderEffect(effect);
        }catch (Exception exception){
            MessageFormats.logErrorMessage(exception, new StringBuilder("setBlurEffect, exception:"), "RocketView");
        }
    }

    public final void reset() {
        clearAnimation();
        animate().cancel(); // 停止所有动画
        setAlpha(0f); // 立即隐藏
        setTranslationX(0f);
        if (waveformView != null) {
            waveformView.isAnimating = false;
            waveformView.clearAnimation();
        }
        if (lottieIcon != null) {
            // Cancelling, clearing the composition and dropping the drawable unloads the Lottie
            // animation; nothing in this class loads it again, so the icon stays blank after
            // reset.
            lottieIcon.cancelAnimation();
            Drawable drawable = lottieIcon.getDrawable();
            if (drawable instanceof LottieDrawable) {
                ((LottieDrawable) drawable).clearComposition();
            }
            lottieIcon.setImageDrawable(null);
            lottieIcon.clearAnimation();
        }

        // 清理父容器残留状态
        ViewParent parent = getParent();
        // Removes any views the parent is still drawing for a removal transition.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).clearDisappearingChildren();
        }

        removeCallbacks(null);
    }
}
