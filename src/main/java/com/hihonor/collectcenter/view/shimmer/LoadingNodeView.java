/*
 * A node that stacks a static star image and a Lottie star animation from an inflated layout and
 * cross-fades between them. The constructor reads colors, image resources, sizes and the starting
 * alpha from XML, then inflates the layout and applies them. Each of these two steps is wrapped so
 * that a failure is logged and the view keeps its defaults. fadeIn hides the static star while
 * showing the tinted animation, fadeOut reverses that once and marks the node completed, and
 * resetAnim restores the starting look. All three begin by cancelling and dropping any earlier
 * fade sets.
 */
package com.hihonor.collectcenter.view.shimmer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.LayoutIds;
import unnamed.LogUtil;
import unnamed.SrcAtopColorFilter;
import unnamed.StyleableIds;
import unnamed.ViewIds;

public class LoadingNodeView extends ConstraintLayout {
    private static final String TAG = "LoadingNodeView";
    private static final String CONTENT_GROUP_NAME = "**";
    /**
     * The "**" wildcard key path matches every layer of the Lottie composition, so one color
     * filter tints the whole animation.
     */
    public static final KeyPath KEYPATH_ALL = new KeyPath(CONTENT_GROUP_NAME);
    // LOTTIE 星星动画
    public LottieAnimationView animStar;
    //初始位置的星星节点
    public HwImageView star;
    //星星播放颜色集合
    public int[] starColors = new int[]{
            Color.parseColor("#FFFFDF7B"),
            Color.parseColor("#FF97E1A3"),
            Color.parseColor("#FF8ECAFF"),
            Color.parseColor("#FFBA9FF7"),
            Color.parseColor("#FFF88FBA"),
            Color.parseColor("#FFFFA39E"),
            Color.parseColor("#FFFFAB7D")
    };
    //lottie默认染色
    public int defaultColor = Color.WHITE;
    //位置默认的图片
    public int defaultSrc = 0;
    //设置为完全态时候图片
    public int completeSrc = 0;
    //节点的尺寸
    public int nodeSize = 0;
    //组件播放时候的尺寸
    public int starSize = 0;
    //定位的star初始透明度
    public float nodeInitAlpha = 0.2f;
    //星星播放颜色索引
    public int currentIndex = 0;
    // 颜色播放模式：1 重新开始，2 往返
    public int repeatMode = 1;
    // 当前是否反向播放
    public boolean reversing = false;
    // 是否已淡出为完成态
    public boolean completed = false;
    // 淡入Set
    public AnimatorSet fadeInAnim;
    /**
     * Fades the animation out and the static star in. fadeOut assigns it and cancelAnim clears it.
     */
    public AnimatorSet fadeOutAnim;

    public LoadingNodeView(Context context) {
        this(context, null);
    }

    public LoadingNodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingNodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.LoadingNodeView);
            int resourceId = array.getResourceId(StyleableIds.LoadingNodeView_star_colors, 0);
            if (resourceId != 0) {
                TypedArray ta = getResources().obtainTypedArray(resourceId);
                List<Integer> colorList = new ArrayList<>();
                for (int i = 0; i < ta.length(); i++) {
                    int color = ta.getColor(i, 0);
                    // Zero entries, transparent ones included, are dropped. An XML array replaces
                    // the built-in seven colors entirely.
                    if (color != 0) {
                        colorList.add(color);
                    }
                }
                starColors = new int[colorList.size()];
                for (int i = 0; i < colorList.size(); i++) {
                    starColors[i] = colorList.get(i);
                }
                ta.recycle();
            }
            // This is the starting index that getTargetIndex advances from.
            currentIndex = array.getInt(StyleableIds.LoadingNodeView_start_color_id, 0);
            // The hasValue checks keep the field defaults when an attribute is absent. star_size
            // and node_size below instead fall back to 0, which later means the layout's own size
            // is kept.
            if (array.hasValue(StyleableIds.LoadingNodeView_star_repeat_mode)) {
                repeatMode = array.getInt(StyleableIds.LoadingNodeView_star_repeat_mode, 1);
            }
            if (array.hasValue(StyleableIds.LoadingNodeView_default_color)) {
                defaultColor = array.getColor(StyleableIds.LoadingNodeView_default_color, Color.WHITE);
            }
            if (array.hasValue(StyleableIds.LoadingNodeView_default_src)) {
                defaultSrc = array.getResourceId(StyleableIds.LoadingNodeView_default_src, 0);
            }
            if (array.hasValue(StyleableIds.LoadingNodeView_complete_src)) {
                completeSrc = array.getResourceId(StyleableIds.LoadingNodeView_complete_src, 0);
            }
            starSize = array.getDimensionPixelSize(StyleableIds.LoadingNodeView_star_size, 0);
            nodeSize = array.getDimensionPixelSize(StyleableIds.LoadingNodeView_node_size, 0);
            nodeInitAlpha = array.getFloat(StyleableIds.LoadingNodeView_node_init_alpha, 0.2f);
            array.recycle();
        } catch (Exception e) {
            // An exception anywhere in the block is logged, and any attributes not yet read keep
            // their field defaults.
            LogUtil.error(TAG, "initAttrs: ", e);
        }

        try {
            // 获取组件视图，赋值初始属性
            View root = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_ai_loading, this, true);
            // Because the inflater attaches to this view, root is this layout, so these lookups
            // search the inflated children.
            star = root.findViewById(ViewIds.iv_star);
            animStar = root.findViewById(ViewIds.iv_anim_star);
            // set default src
            if (defaultSrc > 0 && star != null) star.setImageResource(defaultSrc);
            // The static star starts at nodeInitAlpha, 0.2 by default, so the node looks dim until
            // fadeIn.
            if (star != null) star.setAlpha(nodeInitAlpha);
            // 尺寸设置
            if (nodeSize > 0 && star != null) {
                ViewGroup.LayoutParams layoutParams = star.getLayoutParams();
                // Width and height both get nodeSize, so the star stays square.
                layoutParams.height = layoutParams.width = nodeSize;
                star.setLayoutParams(layoutParams);
            }
            if (starSize > 0 && animStar != null) {
                ViewGroup.LayoutParams layoutParams = animStar.getLayoutParams();
                layoutParams.height = layoutParams.width = starSize;
                animStar.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "initStar: ", e);
        }
    }

    /**
     * 更新图形颜色更新索引
     *
     * @return int
     */
    private int getTargetIndex() {
        // 往返循环模式
        if (repeatMode == 2) {
            // In ping-pong mode, three colors give the sequence 0, 1, 2, 1, 0, 1. Hitting either
            // end flips reversing, and middle indexes step in the direction reversing gives.
            if (currentIndex == starColors.length - 1) {
                reversing = true;
                currentIndex--;
                return currentIndex;
            } else if (currentIndex == 0) {
                reversing = false;
                currentIndex++;
                return currentIndex;
            } else {
                if (reversing){
                    currentIndex--;
                }else {
                    currentIndex++;
                }
                return currentIndex;

            }
        } else { // 重新开始模式
            // Restart mode wraps from the last index back to 0, for example 0, 1, 2, 0 with three
            // colors. It also clears reversing, so switching to ping-pong mode starts forward.
            if (currentIndex == starColors.length - 1) { //刚好结束
                reversing = false;
                currentIndex = 0;
                return currentIndex;
            } else {
                currentIndex++;
                return currentIndex;
            }
        }
    }

    /**
     * 取消中止之前的动画
     */
    public final void cancelAnim() {
        try {
            // The set is cancelled before its listeners are removed, so its listener still
            // receives the cancel and end callbacks. The reference is then dropped so the next
            // fade builds a fresh set.
            if (fadeInAnim != null) {
                if (fadeInAnim.isRunning()) {
                    fadeInAnim.cancel();
                    LogUtil.info(TAG, "fade in anim is running, cancel it.");
                }
                fadeInAnim.removeAllListeners();
                fadeInAnim = null;
            }

            if (fadeOutAnim != null) {
                if (fadeOutAnim.isRunning()) {
                    fadeOutAnim.cancel();
                    LogUtil.info(TAG, "fade out anim is running, cancel it.");
                }
                fadeOutAnim.removeAllListeners();
                fadeOutAnim = null;
            }
            // This also stops the Lottie playback itself; the fade sets only change its alpha.
            animStar.cancelAnimation();
        } catch (Exception e) {
            LogUtil.error(TAG, "cancelAnim error", e);
        }
    }

    public final void fadeIn() {
        AppCompatImageView imageView = star;
        DebugLog.log(TAG, "fadeIn: ");
        // Cancelling first means a fadeIn during a running fade starts over from the fixed start
        // values below, not from the current alpha.
        cancelAnim();
        if (animStar == null || imageView == null) {
            LogUtil.warn(TAG, "views not initialized!");
            return;
        }

        // Once playing, the animation runs forward, then backward, with no end, so the star keeps
        // twinkling while shown.
        animStar.setRepeatMode(ValueAnimator.REVERSE);
        animStar.setRepeatCount(ValueAnimator.INFINITE);

        // 切换新的颜色状态
        SrcAtopColorFilter atopColorFilter = new SrcAtopColorFilter(defaultColor);
        // Wrapping the filter in a fixed-value callback applies defaultColor to every layer
        // matched by KEYPATH_ALL.
        LottieValueCallback<ColorFilter> filterPropertyEvaluator = new LottieValueCallback<ColorFilter>(atopColorFilter);
        animStar.addValueCallback(KEYPATH_ALL, LottieProperty.COLOR_FILTER, filterPropertyEvaluator);
        // 恢复默认图片
        if (defaultSrc > 0) {
            // Restores the default picture in case the static star is showing another image.
            imageView.setImageResource(defaultSrc);
        }
        // 淡出原始点，同时淡入闪烁点
        //原始点
        ObjectAnimator original = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{this.nodeInitAlpha, 0f});
        //闪烁点
        ObjectAnimator twinkle = ObjectAnimator.ofFloat(animStar, "alpha", new float[]{0f, 1f});
        // Both animators run together over 200 ms. The static star goes from nodeInitAlpha to 0
        // while the animation goes from 0 to 1.
        fadeInAnim = new AnimatorSet();
        fadeInAnim.addListener(new FadeInListener(this));
        fadeInAnim.setDuration(200);
        fadeInAnim.playTogether(original, twinkle);
        fadeInAnim.start();

    }

    public final void fadeOut() {
        View imageView = star;
        // Once completed is set, further fadeOut calls do nothing until resetAnim clears the flag.
        if (completed){
            return;
        }
        DebugLog.log(TAG, "fadeOut: ");
        cancelAnim();
        completed = true;
        // If the static star is still visible, fadeIn runs first: it reapplies the tint and
        // default image and starts its own set. The fade-out set below is then started as well.
        if (imageView.getAlpha() > 0f) {
            fadeIn();
        }
        //原始点
        ObjectAnimator original = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0f, 1f});
        //闪烁点
        ObjectAnimator twinkle = ObjectAnimator.ofFloat(animStar, "alpha", new float[]{1f, 0f});
        // Over 200 ms the animation fades from 1 to 0 while the static star fades from 0 to full
        // opacity, not back to nodeInitAlpha.
        fadeOutAnim = new AnimatorSet();
        fadeOutAnim.setDuration(200);
        // set animation listener
        fadeOutAnim.addListener(new FadeOutListener(this));
        fadeOutAnim.playTogether(twinkle, original);
        fadeOutAnim.start();
    }

    public final void resetAnim() {
        cancelAnim();
        completed = false;
        // Restores the look from before fadeIn: dim static star, hidden animation and default
        // image. Clearing completed lets fadeOut run again.
        star.setAlpha(nodeInitAlpha);
        animStar.setAlpha(0f);
        if (defaultSrc > 0) {
            star.setImageResource(defaultSrc);
        }
    }

    public void setCompleteImageSource(int src) {
        completeSrc = src;
    }

    public void setDefaultImageSource(int defaultSrc) {
        // Takes effect at the next fadeIn or resetAnim, each of which reapplies defaultSrc when it
        // is positive.
        this.defaultSrc = defaultSrc;
    }

}
