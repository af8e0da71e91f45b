/*
 * Extends the Material FloatingActionButton with a gradient blur shadow drawn under the button, an
 * optional light effect drawn over it, and an optional background blur. The constructor reads
 * attributes in a set order, and each later change to colors, offsets or radius goes through
 * updateShadowDrawable, which sizes the shared shadowDrawable. Hover zoom callbacks move the
 * shadow offset and radius between their minimum and maximum. A FabAnimatedDrawable's press
 * animation scales the shadow and the blur outline. Blur is applied at once if the view is laid
 * out, or else after its next layout.
 */
package com.hihonor.uikit.hwfloatingactionbutton.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;
import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwcommon.utils.HnFabAnimOnHoverListener;
import com.hihonor.uikit.hwcommon.utils.HnHoverUtil;
import com.hihonor.uikit.hwcommon.utils.HwVibrateUtil;
import com.hihonor.uikit.hwfloatingactionbutton.R;
import com.hihonor.uikit.hwgradientroundblurdrawable.drawable.HwGradientRoundBlurDrawable;
import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;
import com.hihonor.uikit.hwresources.utils.HwWidgetInstantiator;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.Arrays;

import unnamed.FractionAnimationListener;
import unnamed.CanvasDrawer;
import unnamed.ConvertedResult;
import unnamed.FabAnimParams;
import unnamed.FabAnimatedDrawable;
import unnamed.ShapeCanvasDrawer;
import unnamed.ShapeParams;

/**
 * 悬浮按钮，支持渐变阴影、模糊和光效。
 *
 */
@RemoteViews.RemoteView
public class HwFloatingActionButton extends FloatingActionButton {
    private static final String TAG = "HwFloatingActionButton";

    /**
     * Passed to HwWidgetInstantiator.getCurrentType in instantiate to pick the class that gets
     * created.
     */
    private static final int DEFAULT_BLUR_TYPE_FLAG = 1;

    /**
     * Compared with event.getAction() in onHoverEvent; it is the same value as
     * MotionEvent.ACTION_HOVER_ENTER.
     */
    private static final int ACTION_HOVER_ENTER = 9;

    /**
     * The four shadow defaults below are handed to TypedArray as raw pixel values with no dp
     * conversion, unlike DEFAULT_SHADOW_OFFSET_Y.
     */
    private static final int DEFAULT_MIN_SHADOW_RADIUS = 28;

    private static final int DEFAULT_MAX_SHADOW_RADIUS = 50;

    private static final int DEFAULT_MIN_SHADOW_OFFSET = 19;

    private static final int DEFAULT_MAX_SHADOW_OFFSET = 30;

    /**
     * Hover animation duration in milliseconds, set on the hover listener before each exit or
     * enter animation started from onTouchEvent.
     */
    private static final int HOVER_ANIM_DURATION = 150;

    /**
     * Corner count passed to HwGradientRoundBlurDrawable both when it is created and in setParams.
     */
    private static final int BLUR_CORNER_COUNT = 4;

    /**
     * Passed to HwWidgetInstantiator.getCurrentType together with DEFAULT_BLUR_TYPE_FLAG.
     */
    private static final int DEFAULT_UNUSED_H = 1;

    /**
     * Used for the shadow drawable padding (size + 2 * offset) and for halving widths into blur
     * corner radii.
     */
    private static final float DOUBLE_FACTOR = 2.0f;

    /**
     * In dp; readShadowOffsets converts it with dpToPx before using it as the default.
     */
    private static final int DEFAULT_SHADOW_OFFSET_Y = 3;

    /**
     * Set on the FabAnimatedDrawable by setImageDrawable. It forwards each event to the listener
     * the drawable had before, then lets the fraction drive the shadow scale and blur outline.
     */
    private final FractionAnimationListener drawableAnimationListener = new FractionAnimationListener() {
        @Override
        public void onAnimationUpdate(final float animatedFraction) {
            if (animationCallback != null) {
                animationCallback.onAnimationUpdate(animatedFraction);
            }
            setAnimatorValue(animatedFraction);
        }

        @Override
        public void onAnimationEnd() {
            if (animationCallback != null) {
                animationCallback.onAnimationEnd();
            }
        }
    };

    /**
     * Called by HnFabAnimOnHoverListener while it animates the hover zoom. Each callback turns an
     * offset fraction into a shadow offset and radius and rebuilds the drawable bounds.
     */
    private final HnFabAnimOnHoverListener.OnZoomAnimatorListener zoomAnimatorListener =
            new HnFabAnimOnHoverListener.OnZoomAnimatorListener() {
        @Override
        public void onZoomOutUpdate(float offset) {
            // Linear interpolation upward. For example, min 19, max 30 and offset 0.5 give 24.5;
            // radius min 28, max 50 gives 39, and the int cast truncates any fraction.
            HwFloatingActionButton.this.shadowOffset =
                    ((maxShadowOffset - minShadowOffset) * offset) + minShadowOffset;
            HwFloatingActionButton.this.shadowRadius =
                    (int) (((maxShadowRadius - minShadowRadius) * offset) + minShadowRadius);
            updateShadowDrawable(shadowColors);
            if (shadowDrawable != null) {
                invalidateDrawable(shadowDrawable);
            }
        }

        @Override
        public void onZoomResetUpdate(float offset) {
            // The mirror of zoom-out. Offset 0 gives the maximum and 1 gives the minimum; with the
            // same example values, 0.5 again gives 24.5 and 39.
            HwFloatingActionButton.this.shadowOffset =
                    maxShadowOffset - ((maxShadowOffset - minShadowOffset) * offset);
            HwFloatingActionButton.this.shadowRadius =
                    (int) (maxShadowRadius
                            - ((maxShadowRadius - minShadowRadius) * offset));
            updateShadowDrawable(shadowColors);
            if (shadowDrawable != null) {
                invalidateDrawable(shadowDrawable);
            }
        }
    };

    /**
     * The listener the drawable carried before setImageDrawable replaced it. It is called first on
     * every update and on the end event.
     */
    private FractionAnimationListener animationCallback;

    /**
     * Gates drawShadow and updateShadowForEnabled. It becomes true when both start and end
     * attribute colors are non-zero, or when either color setter is called.
     */
    private boolean hasShadowColors = false;

    /**
     * Start and end colors. Both setters accept only arrays of this exact length, so it keeps two
     * entries.
     */
    private int[] shadowColors = new int[] {0x00000000, 0x00000000};

    /**
     * Used in place of shadowColors while the view is disabled. Read from attributes only when
     * both enabled colors are non-zero.
     */
    private int[] disabledShadowColors = new int[] {0x00000000, 0x00000000};

    private int[] currentShadowColors = new int[] {0x00000000, 0x00000000};

    /**
     * Created on the first updateShadowDrawable call with two non-zero colors and reused after
     * that. verifyDrawable recognises it, so invalidateDrawable on it causes a redraw.
     */
    private HwGradientRoundBlurDrawable shadowDrawable;

    /**
     * Degrees. drawShadow rotates the canvas by the negative of this value around the view center.
     */
    private float shadowRotation = 0f;

    /**
     * Set from the drawable animation fraction. drawShadow scales around the center of the
     * custom-size square.
     */
    private float shadowScale = 1.0f;

    /**
     * The current offset, kept between minShadowOffset and maxShadowOffset by the hover callbacks.
     * It is also the padding added on each side of the shadow drawable and the distance drawShadow
     * shifts it up and left.
     */
    private float shadowOffset;
    private int shadowRadius;
    /**
     * Vertical shift of the shadow, in pixels. Given to the drawable as its cover-circle offset
     * and used in the drawShadow translation.
     */
    private int shadowOffsetY;
    /**
     * Non-null is required for onDraw to draw the light effect; setLightColors(null) stops it
     * being drawn.
     */
    private int[] lightColors;
    // light view effect object
    private CanvasDrawer lightEffect;
    private float minShadowOffset;
    private float maxShadowOffset;
    private int minShadowRadius;
    private int maxShadowRadius;
    private String title;
    /**
     * The context as passed in, before theme wrapping. setLightColors reads resources from it.
     */
    private Context baseContext;
    private boolean initialized = false;

    private HnFabAnimOnHoverListener hoverListener;

    /**
     * Built on hover enter and returned by onResolvePointerIcon while the view is clickable,
     * enabled and has no explicit icon.
     */
    private PointerIcon hoverPointerIcon;

    /**
     * The last FabAnimatedDrawable given to setImageDrawable; onTouchEvent drives its press
     * animation.
     */
    private FabAnimatedDrawable fabDrawable;
    /**
     * Created lazily by setViewBlurEnable. Every blur method returns early or is unreachable while
     * it is null.
     */
    private HnBlurSwitch blurSwitch;

    /**
     * Chosen in setViewBlurEnable but only passed to HnBlurSwitch when the switch is first
     * created.
     */
    private int blurType;
    private boolean isTranslucent;

    /**
     * Reused on each animation frame by updateBlurOutline to avoid allocating.
     */
    private Rect blurOutlineRect = new Rect();

    /**
     * Blur mask tint from the tint resource when that resource is a color state list. It takes
     * precedence over blurMaskColor and the background tint.
     */
    private ColorStateList blurMaskColorList;

    /**
     * Single mask color, used when the tint resource could not be loaded as a state list; 0 means
     * unset.
     */
    private int blurMaskColor;

    /**
     * Updated at the end of setViewBlurEnable. The deferred layout listener checks it so that a
     * later disable cancels a pending enable.
     */
    private boolean viewBlurEnabled;

    /**
     * Background alpha saved by updateBlurMask before it zeroes the background; restored when blur
     * is turned off, unless it is 0.
     */
    private int backgroundAlpha;

    /**
     * 实例化一个 HwFloatingActionButton 的实例。
     *
     * @param context 上下文context。
     */
    public HwFloatingActionButton(Context context) {
        this(context, null);
    }

    /**
     * 实例化一个 HwFloatingActionButton 的实例。
     *
     * @param context 上下文context。
     * @param attrs 属性集合。
     */
    public HwFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hwFloatingActionButtonStyle);
    }

    /**
     * 用指定style构造一个 HwFloatingActionButton 的实例。
     *
     * @param context 上下文context。
     * @param attrs style属性。
     * @param defStyleAttr 默认style的资源ID。
     */
    public HwFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read from super.getContext(), the theme-wrapped context, so the widget
        // theme supplies defaults; baseContext keeps the unwrapped one.
        super(wrapWithTheme(context, defStyleAttr), attrs, defStyleAttr);
        baseContext = context;
        initAttributes(super.getContext(), attrs, defStyleAttr);
        // Haptics start disabled, so the vibration in onTouchEvent happens only if a caller
        // enables them again.
        setHapticFeedbackEnabled(false);
    }

    private static Context wrapWithTheme(Context context, int defStyleAttr) {
        return HwWidgetCompat.wrapContext(context, defStyleAttr,
                R.style.Theme_Magic_HwFloatingActionButton);
    }

    /**
     * Offsets must be read before colors, because readShadowColors may call updateShadowDrawable,
     * which sizes the drawable from shadowOffset and shadowRadius.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes =
                context.obtainStyledAttributes(
                        attrs, R.styleable.HwFloatingActionButton, defStyleAttr,
                        R.style.Widget_Magic_HwFloatingActionButton);

        title = attributes.getString(R.styleable.HwFloatingActionButton_hwFabTitleString);
        isTranslucent = attributes.getBoolean(R.styleable.HwFloatingActionButton_hnFabIsTranslucent, false);
        readShadowOffsets(attributes);
        readShadowColors(attributes);

        hoverListener = new HnFabAnimOnHoverListener(this);
        hoverListener.setOnAnimatorListener(zoomAnimatorListener);
        // The hover listener runs the zoom animation and reports progress to zoomAnimatorListener.
        setOnHoverListener(hoverListener);

        int lightColor =
                attributes.getInt(R.styleable.HwFloatingActionButton_hnfablightColor, 0);
        // A light color of 0 means no light effect is configured.
        if (lightColor != 0) {
            applyLightColor(lightColor);
        }

        attributes.recycle();
    }

    /**
     * Shrinks the blur outline around the center by the animation fraction. For example, custom
     * size 56 and scale 0.9 give radius 28 and offset 25.2; truncation gives rect (2,2,53,53),
     * width 51 and corner radius 25.5.
     */
    private void updateBlurOutline(float scale) {
        if (blurSwitch == null || !viewBlurEnabled) {
            return;
        }

        float radius = getCustomSize() / 2.0f;
        float offset = radius * scale;
        blurOutlineRect.set((int) (radius - offset), (int) (radius - offset), (int) (radius + offset),
                (int) (radius + offset));
        blurSwitch.setBlurOutLine(blurOutlineRect.left, blurOutlineRect.top, blurOutlineRect.right,
                blurOutlineRect.bottom, blurOutlineRect.width() / DOUBLE_FACTOR);
    }

    private void applyLightColor(int lightColor) {
        int[] colors = new int[]{lightColor};
        setLightColors(colors);
    }

    private void readShadowColors(TypedArray attributes) {
        shadowColors[0] = attributes.getColor(R.styleable.HwFloatingActionButton_hwFabShadowStartColor, 0x00000000);
        shadowColors[1] = attributes.getColor(R.styleable.HwFloatingActionButton_hwFabShadowEndColor, 0x00000000);
        // Both colors must be non-zero; otherwise the shadow stays off and the disabled colors are
        // not read.
        if (shadowColors[0] != 0x00000000 && shadowColors[1] != 0x00000000) {
            hasShadowColors = true;
            updateShadowDrawable(shadowColors);

            disabledShadowColors[0] =
                    attributes.getColor(R.styleable.HwFloatingActionButton_hwFabDisabledShadowStartColor, 0x00000000);
            disabledShadowColors[1] =
                    attributes.getColor(R.styleable.HwFloatingActionButton_hwFabDisabledShadowEndColor, 0x00000000);
        }
    }

    private void readShadowOffsets(TypedArray attributes) {
        minShadowOffset =
                attributes.getDimension(
                        R.styleable.HwFloatingActionButton_hnMinShadowOffset, DEFAULT_MIN_SHADOW_OFFSET);
        maxShadowOffset =
                attributes.getDimension(
                        R.styleable.HwFloatingActionButton_hnMaxShadowOffset, DEFAULT_MAX_SHADOW_OFFSET);
        minShadowRadius =
                attributes.getDimensionPixelSize(
                        R.styleable.HwFloatingActionButton_hnMinShadowRadius, DEFAULT_MIN_SHADOW_RADIUS);
        maxShadowRadius =
                attributes.getDimensionPixelSize(
                        R.styleable.HwFloatingActionButton_hnMaxShadowRadius, DEFAULT_MAX_SHADOW_RADIUS);
        shadowOffsetY =
                attributes.getDimensionPixelSize(R.styleable.HwFloatingActionButton_hnShadowOffsetY,
                        dpToPx(DEFAULT_SHADOW_OFFSET_Y));

        // The resting state is the minimum; the hover callbacks move it toward the maximum.
        shadowOffset = minShadowOffset;
        shadowRadius = minShadowRadius;
    }

    private void updateShadowDrawable(int[] colors) {
        // Without two non-zero colors nothing is built or resized; the previous drawable, if any,
        // keeps its parameters.
        if (colors[0] == 0x00000000 || colors[1] == 0x00000000) {
            return;
        }
        if (shadowDrawable == null) {
            shadowDrawable =
                    new HwGradientRoundBlurDrawable(colors, BLUR_CORNER_COUNT, (int) shadowOffset);
        } else {
            shadowDrawable.setParams(colors, BLUR_CORNER_COUNT, (int) shadowOffset);
        }
        shadowDrawable.setCoverCircleOffset(shadowOffsetY);
        currentShadowColors = Arrays.copyOf(colors, colors.length);
        int fabRealSize = getCustomSize();
        // The drawable extends past the button by shadowOffset on every side. For example, custom
        // size 56 and offset 19 give bounds 0..94.
        int drawableSize = (int) (fabRealSize + DOUBLE_FACTOR * shadowOffset);
        shadowDrawable.setRadius(shadowRadius);
        shadowDrawable.setBounds(new Rect(0, 0, drawableSize, drawableSize));
    }

    private void drawShadow(Canvas canvas) {
        if (!hasShadowColors || shadowDrawable == null) {
            return;
        }
        int fabRealSize = getCustomSize();
        // Half the view size. It is used as the rotation pivot only when shadowRotation is
        // non-zero.
        int dw = getWidth() >> 1;
        int dh = getHeight() >> 1;
        int sw = 0;
        int sh = 0;
        if (shadowRotation != 0f) {
            sw = dw;
            sh = dh;
            // Translate and rotate are done outside save and restore, so they are undone by hand
            // below, in reverse order.
            canvas.translate(dw, dh);
            canvas.rotate(-shadowRotation);
        }
        canvas.save();
        // Shifts the padded drawable back so it is centered on the button and moved up by
        // shadowOffsetY. sw and sh cancel the pivot translation when rotating.
        canvas.translate(-shadowOffset - sw, -shadowOffsetY - sh);
        canvas.scale(shadowScale, shadowScale, fabRealSize / 2.0f, fabRealSize / 2.0f);
        shadowDrawable.draw(canvas);
        canvas.restore();
        if (shadowRotation != 0f) {
            canvas.rotate(shadowRotation);
            canvas.translate(-dw, -dh);
        }
    }

    /**
     * Rounds half away from zero. For example, 3 dp at density 2.75 gives 8.25 + 0.5, which
     * truncates to 8; -3 dp gives -8.75, which truncates to -8.
     */
    private int dpToPx(float dp) {
        float d = getResources().getDisplayMetrics().density;
        int roundingFactor = dp >= 0 ? 1 : -1;
        return (int) ((dp * d) + (roundingFactor * 0.5f));
    }

    /**
     * The shadow is drawn at negative coordinates, outside the view bounds. The parent must not
     * clip children or padding for it to show.
     */
    private void disableClipping(ViewParent parent) {
        if (parent == null) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.setClipChildren(false);
            viewGroup.setClipToPadding(false);
        }
    }

    /**
     * drawable状态变化时，开启模糊的情况下按新状态更新模糊蒙层颜色。
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (blurSwitch == null || !viewBlurEnabled) {
            return;
        }
        // The tint list wins, then the background tint list if no mask color was given. When only
        // a single mask color is set, colorList stays null and the mask color is left as
        // updateBlurMask set it.
        ColorStateList colorList = blurMaskColorList;
        if (blurMaskColorList == null && blurMaskColor == 0) {
            colorList = getBackgroundTintList();
        }
        if (colorList != null) {
            int color = colorList.getColorForState(getDrawableState(), colorList.getDefaultColor());
            blurSwitch.setCustomizeBlurMaskColor(color);
            blurSwitch.setViewBlurEnable(true);
        }
    }

    /**
     * 获取当前视图名称
     *
     * @return 当前视图名称
     */
    public String getHonorWidgetName() {
        return HwFloatingActionButton.class.getName();
    }

    /**
     * 获取HwFloatingActionButton配置的标题。
     *
     * @return 当前视图标题({@link String}）
     */
    public String getTitle() {
        return title;
    }

    /**
     * HwFloatingActionButton不需要重叠渲染，直接返回false。
     *
     * @return 当前视图是否有重叠渲染
     */
    @Override
    public boolean hasOverlappingRendering() {
        // Lets the framework apply view alpha without an offscreen layer.
        return false;
    }

    /**
     * 该方法在View绑定到Window时调用。
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        disableClipping(getParent());
    }

    /**
     * 绘制 HwFloatingActionButton 对象
     *
     * @param canvas 要绘制在其内部的画布。
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // The shadow is drawn before super.onDraw so it sits under the button. The light effect is
        // drawn after, on top.
        drawShadow(canvas);
        super.onDraw(canvas);
        if (lightEffect != null && lightColors != null) {
            HnLogger.debug(TAG, "width=" + getWidth() + "height=" + getHeight());
            // The bounds are reset on every draw so the effect follows the current size; the
            // corner radius is half the width using integer division.
            RectF bounds = ((ShapeCanvasDrawer) lightEffect).bounds;
            bounds.right = getWidth();
            bounds.bottom = getHeight();
            ((ShapeCanvasDrawer) lightEffect).cornerRadius = getWidth() / 2;
            lightEffect.draw(canvas);
        }
    }

    /**
     * 悬浮事件处理方法
     *
     * @param event 悬浮event
     * @return 是否处理
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // Only hover enter rebuilds the pointer icon; every event still goes to super.
        if (event == null || event.getAction() != ACTION_HOVER_ENTER) {
            return super.onHoverEvent(event);
        }

        // The icon is built at scale 1.1, centered on half the custom size.
        hoverPointerIcon = HnHoverUtil.getAnimateFabIcon(this, 1.1f, getCustomSize() / 2,
                getCustomSize() / 2, 0, 0);
        return super.onHoverEvent(event);
    }

    /**
     * 返回此视图的指针图标，该图标将用于处理指定的事件。
     *
     * @param event 需要被查找Icon的事件
     * @param pointerIndex 处理事件的pointer索引
     * @return 指针图标。若没有图标则返回null。
     */
    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        // An explicit pointer icon set on the view takes precedence over the hover icon.
        if (getPointerIcon() == null && isClickable() && isEnabled() && hoverPointerIcon != null) {
            return hoverPointerIcon;
        }
        return super.onResolvePointerIcon(event, pointerIndex);
    }

    /**
     * 触摸事件处理方法
     *
     * @param event 来自系统的触摸事件。
     * @return 此方法是否正常接收事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // On press, a hovered button runs the hover exit animation so the raised hover
                // shadow returns to rest while the press animation plays.
                if (isHovered() && hoverListener != null) {
                    hoverListener.setDuration(HOVER_ANIM_DURATION);
                    hoverListener.startHoverExitAnim();
                }
                // The press animation starts only when the drawable reports it is ready. The three
                // flags are reset so that a release arriving before the down animation ends is
                // detected.
                if (fabDrawable != null && fabDrawable.isPressAnimReady) {
                    if (fabDrawable.animParams == null) {
                        Log.e("FloatingActionButtonDrawable", "The paramaters are null, start down animation failed!");
                    } else {
                        fabDrawable.isDownAnimFinished = false;
                        fabDrawable.isPressAnimReady = false;
                        fabDrawable.isReleased = false;
                        Log.i("FloatingActionButtonDrawable", "It starts down animation!");
                        String drawableKey = fabDrawable.animParams.drawableKey;
                        // The target drawable is looked up in the drawable's own map by the key
                        // from its animation params.
                        fabDrawable.setTargetDrawable((Drawable) fabDrawable.drawables.get(drawableKey));
                        fabDrawable.setLayerDrawable(fabDrawable.foregroundDrawable, null);
                        FabAnimParams params = fabDrawable.animParams;
                        if (params != null) {
                            // Animates from startValue to endValue with the drawable's duration
                            // and interpolator. Each frame goes to the drawable's updateListener.
                            ValueAnimator animator = ValueAnimator.ofFloat(params.startValue, params.endValue);
                            animator.setDuration(fabDrawable.animParams.duration);
                            animator.setInterpolator(fabDrawable.animParams.interpolator);
                            animator.addUpdateListener(fabDrawable.updateListener);
                            animator.start();
                        }
                    }
                }
                if (isHapticFeedbackEnabled()) {
                    HwVibrateUtil.vibratorEx(this, 14, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (fabDrawable != null) {
                    // isReleased records the release. If the down animation has already finished,
                    // the up animation starts here; otherwise it is left to the drawable.
                    fabDrawable.isReleased = true;
                    // 异步处理松手未触发onAnimEnd的状况
                    if (fabDrawable.isDownAnimFinished) {
                        fabDrawable.startPressUpAnim();
                    }
                }
                // On release or cancel, a still-hovered button animates back into its hover state.
                if (isHovered() && hoverListener != null) {
                    hoverListener.setDuration(HOVER_ANIM_DURATION);
                    hoverListener.startHoverEnterAnim();
                }
                break;
            default:
                break;
        }
        // Every non-null event still reaches super, so normal click handling is unaffected.
        return super.onTouchEvent(event);
    }

    /**
     * 自定义HwFloatingActionButton不可交互时渐变阴影色
     *
     * @param colors 自定义渐变色
     */
    public void setDisabledShadowColors(@ColorInt int[] colors) {
        // Accepts only arrays the same length as shadowColors (two). Takes a copy and turns the
        // shadow on.
        if (colors == null || colors.length != shadowColors.length) {
            return;
        }
        disabledShadowColors = Arrays.copyOf(colors, colors.length);
        hasShadowColors = true;
        // While enabled, the new colors are stored and applied on the next setEnabled(false).
        if (!isEnabled()) {
            updateShadowDrawable(disabledShadowColors);
        }
    }

    /**
     * 设置悬浮按钮的交互状态
     *
     * @param enabled 是否可交互
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateShadowForEnabled(enabled);
    }

    private void updateShadowForEnabled(boolean enabled) {
        // Nothing changes until a shadow has been configured.
        if (!hasShadowColors) {
            return;
        }
        if (enabled) {
            updateShadowDrawable(shadowColors);
        } else {
            updateShadowDrawable(disabledShadowColors);
        }
    }

    private HwTextView getLabelView() {
        // The label is another view stored as a tag under R.id.hwfab_label. Null is returned when
        // the tag is missing or is not an HwTextView.
        Object tag = getTag(R.id.hwfab_label);
        HwTextView labelView = null;
        if (tag instanceof HwTextView) {
            labelView = (HwTextView) getTag(R.id.hwfab_label);
        }
        return labelView;
    }

    /**
     * 设置ImageView显示的图像（Drawable）
     *
     * @param drawable 指定要显示的drawable
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        Drawable oldDrawable = getDrawable();
        // The old animated drawable is detached so it no longer drives this view's shadow.
        if (oldDrawable instanceof FabAnimatedDrawable) {
            ((FabAnimatedDrawable) oldDrawable).setAnimationListener(null);
        }
        if (drawable instanceof FabAnimatedDrawable) {
            FabAnimatedDrawable animatedDrawable = (FabAnimatedDrawable) drawable;
            fabDrawable = animatedDrawable;
            // The drawable's existing listener is captured before it is replaced, so that listener
            // keeps receiving updates through drawableAnimationListener.
            animationCallback = animatedDrawable.animationListener;
            fabDrawable.setAnimationListener(drawableAnimationListener);
        }
        super.setImageDrawable(drawable);
    }

    /**
     * Light 类型悬浮按钮颜色
     *
     * @param colors 自定义渐变色
     */
    public void setLightColors(@ColorInt int[] colors) {
        Resources res = baseContext.getResources();
        if (res == null) {
            return;
        }
        // Reads an integer flag from the system package. When the resource does not exist (id 0),
        // the effect is treated as supported; when it exists, it must be positive.
        int id = res.getIdentifier("hn_mage_2d_visual_effect", "integer", "androidhnext");
        boolean isSupported = (id <= 0) || (res.getInteger(id) > 0);
        if (isSupported) {
            HnLogger.debug("HwFloatingActionButton  setLightColors");
            Outline outline = new Outline();
            Rect rect = new Rect();
            float[] radius = new float[8];

            if (getBackground() != null) {
                getBackground().getOutline(outline);
            }

            outline.getRect(rect);
            Arrays.fill(radius, outline.getRadius());

            this.lightColors = colors;
            // Null colors stop the effect being drawn, because onDraw needs lightColors; the
            // existing lightEffect object is kept.
            if (colors == null) {
                invalidate();
                return;
            }

            // Builds oval shape params with the given colors and no color positions, and creates
            // the drawer from them.
            ConvertedResult stub = new ConvertedResult(6);
            ((ShapeParams) stub.params).type = 4;
            OvalShape shape = new OvalShape();
            ShapeParams params = (ShapeParams) stub.params;
            params.shape = shape;
            params.positions = null;
            params.colors = colors;

            lightEffect = stub.create();

            invalidate();
        }
    }

    /**
     * 更新阴影的旋转角度
     *
     * @param rotation 旋转角度
     */
    public void updateShadowRotation(float rotation) {
        // Does nothing until a shadow drawable exists. It invalidates even when the rotation is
        // unchanged.
        if (shadowDrawable == null) {
            return;
        }
        if (shadowRotation != rotation) {
            shadowRotation = rotation;
        }
        invalidateDrawable(shadowDrawable);
    }

    private void setAnimatorValue(float animatedValue) {
        // The animation fraction is applied both as the shadow scale and as the blur outline
        // scale.
        shadowScale = animatedValue;
        updateBlurOutline(animatedValue);
        invalidate();
    }

    /**
     * 设置 HwFloatingActionButton 的阴影颜色
     *
     * @param colors 自定义渐变色
     */
    public void setShadowColors(@ColorInt int[] colors) {
        // Accepts only arrays of two colors. Turns the shadow on and applies these colors at once,
        // even while the view is disabled.
        if (colors == null || colors.length != shadowColors.length) {
            return;
        }
        shadowColors = Arrays.copyOf(colors, colors.length);
        hasShadowColors = true;
        updateShadowDrawable(shadowColors);
    }

    /**
     * 设置 HwFloatingActionButton 的阴影偏移量
     *
     * @param shadowOffsetMin 悬浮态阴影偏移量最小值
     * @param shadowOffsetMax 悬浮态阴影偏移量最大值
     */
    public void setShadowOffset(float shadowOffsetMin, float shadowOffsetMax) {
        // Equal minimum and maximum are allowed. The current offset and radius return to their
        // minimums, which is the resting state.
        if (shadowOffsetMin < 0 || shadowOffsetMin > shadowOffsetMax) {
            throw new IllegalArgumentException("Invalid shadow offset params");
        }
        minShadowOffset = shadowOffsetMin;
        maxShadowOffset = shadowOffsetMax;
        shadowOffset = minShadowOffset;
        shadowRadius = minShadowRadius;
        updateShadowDrawable(shadowColors);
        invalidate();
    }

    /**
     * 设置 HwFloatingActionButton 的阴影偏移量
     *
     * @param shadowOffsetY 阴影y偏移量
     */
    public void setShadowOffsetY(int shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        updateShadowDrawable(shadowColors);
        invalidate();
    }

    /**
     * 设置 HwFloatingActionButton 的阴影半径
     *
     * @param shadowRadiusMin 悬浮态阴影半径最小半径
     * @param shadowRadiusMax 悬浮态阴影半径最大半径
     */
    public void setShadowRadius(int shadowRadiusMin, int shadowRadiusMax) {
        // The same checks and reset as setShadowOffset, applied to the radius range.
        if (shadowRadiusMin < 0 || shadowRadiusMin > shadowRadiusMax) {
            throw new IllegalArgumentException("Invalid shadow radius params");
        }
        minShadowRadius = shadowRadiusMin;
        maxShadowRadius = shadowRadiusMax;
        shadowOffset = minShadowOffset;
        shadowRadius = shadowRadiusMin;
        updateShadowDrawable(shadowColors);
        invalidate();
    }

    /**
     * 设置 HwFloatingActionButton 的标题
     *
     * @param text 添加标题
     */
    public void setTitle(String text) {
        title = text;
        HwTextView labelView = getLabelView();
        // The title is stored even when no label view is attached.
        if (labelView != null) {
            labelView.setText(title);
            labelView.setAutoTextInfo(9, 1, 2);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Without this, invalidateDrawable on the shadow drawable would not trigger a redraw.
        return shadowDrawable == who || super.verifyDrawable(who);
    }

    /**
     * 设置 HwFloatingActionButton 是否支持模糊
     *
     * @param isBlur 是否支持模糊
     */
    public void setViewBlurEnable(boolean isBlur) {
        setViewBlurEnable(isBlur, 0);
    }

    /**
     * 设置 HwFloatingActionButton 是否支持模糊
     *
     * @param isBlur 是否支持模糊
     * @param tintId 模糊颜色id
     */
    public void setViewBlurEnable(boolean isBlur, int tintId) {
        // When the device has blur turned off, nothing changes, including viewBlurEnabled.
        if (!HnBlurSwitch.isDeviceBlurAbilityOn(getContext())) {
            return;
        }
        int currentNightMode = getContext().getResources().getConfiguration().uiMode;
        // 非透明样式在深色模式下使用单独的模糊类型
        if (!isTranslucent
                && (currentNightMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            blurType = 105;
        } else {
            blurType = 101;
        }
        // The switch is created once, so the blur type chosen on the first call stays for later
        // calls.
        if (blurSwitch == null) {
            blurSwitch = new HnBlurSwitch(getContext(), this, blurType);
            blurSwitch.setNeedClipToOutLine(false);
        }
        blurMaskColorList = null;
        blurMaskColor = 0;
        if (tintId != 0) {
            // Tries a color state list first; if that lookup throws NotFoundException, the id is
            // read as a single color.
            try {
                blurMaskColorList = getContext().getColorStateList(tintId);
            } catch (Resources.NotFoundException e) {
                blurMaskColor = getContext().getColor(tintId);
            }
        }

        if (isBlur) {
            Runnable runnable = this::updateBlurMask;
            // The blur outline uses the view size, so before layout the update waits for the next
            // layout change. The listener removes itself after one call.
            if (isLaidOut()) {
                runnable.run();
            } else {
                HnLogger.info(TAG, "not laid out");
                addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                        int oldTop, int oldRight, int oldBottom) {
                        view.removeOnLayoutChangeListener(this);
                        if (!viewBlurEnabled) {
                            return;
                        }
                        runnable.run();
                    }
                });
            }
        } else {
            blurSwitch.setViewBlurEnable(false);
            // Restores the alpha updateBlurMask saved, but only if a non-zero value was saved.
            if (backgroundAlpha != 0 && getBackground() != null) {
                getBackground().setAlpha(backgroundAlpha);
            }
        }
        // Set after the runnable may have run; the deferred listener reads it at layout time.
        this.viewBlurEnabled = isBlur;
    }

    /**
     * 毛玻璃效果的刷新函数
     */
    private void updateBlurMask() {
        // Mask color precedence: the tint list, then the single color, then the background tint
        // list resolved for the current drawable state.
        ColorStateList colorList = blurMaskColorList;
        if (blurMaskColorList == null && blurMaskColor == 0) {
            colorList = getBackgroundTintList();
        } else if (blurMaskColor != 0) {
            blurSwitch.setCustomizeBlurMaskColor(blurMaskColor);
        }

        if (colorList != null) {
            int color = colorList.getColorForState(getDrawableState(), colorList.getDefaultColor());
            blurSwitch.setCustomizeBlurMaskColor(color);
        }
        // The blur covers the full view with a corner radius of half the width, a circle for a
        // square button.
        blurSwitch.setBlurOutLine(0, 0, getWidth(), getHeight(), getWidth() / DOUBLE_FACTOR);

        if (getBackground() != null) {
            // A non-zero background alpha is saved and then set to 0 so that the blur shows
            // through. The else branch in setViewBlurEnable restores the saved value.
            if (getBackground().getAlpha() != 0) {
                backgroundAlpha = getBackground().getAlpha();
            }
            getBackground().setAlpha(0);
        }
        blurSwitch.setViewBlurEnable(true);
    }

    /**
     * 配置适配
     *
     * @param context context
     * @return HwFloatingActionButton - 配置适配后的HwFloatingActionButton
     */
    public static HwFloatingActionButton instantiate(Context context) {
        // Returns null when the instantiator yields an object that is not an
        // HwFloatingActionButton.
        HwFloatingActionButton result = null;

        Object obj = HwWidgetInstantiator.instantiate(context,
                HwWidgetInstantiator.getDeviceClassName(context, HwFloatingActionButton.class,
                        HwWidgetInstantiator.getCurrentType(context, DEFAULT_BLUR_TYPE_FLAG, DEFAULT_UNUSED_H)),
                HwFloatingActionButton.class
        );
        if (obj instanceof HwFloatingActionButton) {
            result = (HwFloatingActionButton) obj;
        }
        return result;
    }
}
