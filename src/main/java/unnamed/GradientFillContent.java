/*
 * Fills the shapes of its sibling path contents with an animated linear or radial gradient. The
 * constructor wires the colour, opacity, start-point, end-point and optional blur animations to
 * the host, registering this object as a listener on each. Every value change then invalidates the
 * drawable. Each draw rebuilds one shared path, builds or reuses a cached shader keyed by
 * quantised animation progress, applies filter, blur, shadow and alpha to a reused paint, and
 * fills the path. addValueCallback lets outside callbacks override individual properties by
 * swapping or feeding the matching animation.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public final class GradientFillContent implements PaintedContent, AnimationListener, HybridListener {
    public final AnimationHost animationContainer;
    public final String contentName;
    public final boolean hidden;
    public final SceneDrawable drawable;
    public final int gradientType;
    public final KeyframeAnimation colorStopsAnimation;
    public final IntegerAnimation opacityAnimation;
    public CallbackAnimation colorFilterAnimation;
    public BaseAnimation blurAnimation;
    public final KeyframeAnimation endPointAnimation;
    public final KeyframeAnimation startPointAnimation;
    public CallbackAnimation strokeColorFilterAnimation;
    /**
     * Shaders cached by computeCacheKey, with separate caches for linear and radial gradients so
     * the two types never mix.
     */
    public final LongKeyedCache gradientCache = new LongKeyedCache();
    public final LongKeyedCache radialCache = new LongKeyedCache();
    public final Path path = new Path();
    public final ContentPaint fillPaint = new ContentPaint(1, 0);
    public final RectF boundsRect = new RectF();
    /**
     * Number of progress buckets per animation used in the cache key; a duration of 1000 gives
     * 1000 / 32 = 31 buckets.
     */
    public final int cacheSteps;
    /**
     * Path contents collected by setContents, whose paths are merged into the filled shape.
     */
    public final ArrayList paths = new ArrayList();
    /**
     * Last blur value applied, so a new mask filter is only made when the blur changes.
     */
    public float blurRadius = 0.0f;
    public ShadowAnimationGroup dropShadow;

    public GradientFillContent(SceneDrawable sceneDrawable, AnimationComposition composition, AnimationHost animationHost, GradientFillModel fillModel) {
        this.animationContainer = animationHost;
        this.contentName = fillModel.name;
        this.hidden = fillModel.hidden;
        this.drawable = sceneDrawable;
        this.gradientType = fillModel.gradientType;
        this.path.setFillType(fillModel.fillType);
        // Casting to int truncates, so any duration below 32 gives zero buckets, and every
        // progress then rounds to the same key.
        this.cacheSteps = (int) (composition.getDuration() / 32.0f);
        BaseAnimation colorsAnimation = fillModel.colors.createAnimation();
        this.colorStopsAnimation = (KeyframeAnimation) colorsAnimation;
        // Each animation gets this object as its listener and is added to the host, so the host
        // advances it and each change invalidates the drawable.
        colorsAnimation.addUpdateListener(this);
        animationHost.addAnimation(colorsAnimation);
        BaseAnimation opacity = fillModel.opacity.createAnimation();
        this.opacityAnimation = (IntegerAnimation) opacity;
        opacity.addUpdateListener(this);
        animationHost.addAnimation(opacity);
        BaseAnimation startPoint = fillModel.startPoint.createAnimation();
        this.startPointAnimation = (KeyframeAnimation) startPoint;
        startPoint.addUpdateListener(this);
        animationHost.addAnimation(startPoint);
        BaseAnimation endPoint = fillModel.endPoint.createAnimation();
        this.endPointAnimation = (KeyframeAnimation) endPoint;
        endPoint.addUpdateListener(this);
        animationHost.addAnimation(endPoint);
        // Blur and drop shadow are set up only when the host carries those effects; otherwise the
        // fields stay null and draw skips them.
        if (animationHost.getBlurEffect() != null) {
            FloatValueSource blurValue = (FloatValueSource) animationHost.getBlurEffect().blurriness;
            BaseAnimation blur = blurValue.createAnimation();
            this.blurAnimation = blur;
            blur.addUpdateListener(this);
            animationHost.addAnimation(this.blurAnimation);
        }
        if (animationHost.getDropShadowEffect() != null) {
            this.dropShadow = new ShadowAnimationGroup(this, animationHost, animationHost.getDropShadowEffect());
        }
    }

    @Override
    public final void onValueChanged() {
        // Any animated value change only schedules a redraw; the new values are read lazily in
        // draw.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        // Only entries of the second list that provide paths are kept; the first list is ignored,
        // and repeated calls append rather than replace.
        for (int i = 0; i < list2.size(); i++) {
            Content2 content = (Content2) list2.get(i);
            if (content instanceof PathProvider) {
                this.paths.add((PathProvider) content);
            }
        }
    }

    @Override
    public final void addValueCallback(Object property, PropertyEvaluator callback) {
        PointF originPoint = ViewConstants.originPoint;
        // The property is matched by reference. A boxed 4 is the same object as Integer.valueOf(4)
        // because Integer caches values from -128 to 127, so callers must pass that boxed key.
        if (property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
            return;
        }
        ColorFilter clearFilter = ViewConstants.clearFilter;
        AnimationHost animationHost = this.animationContainer;
        // A new colour filter callback replaces the old animation, which is removed from the host
        // first so it stops driving redraws.
        if (property == clearFilter) {
            CallbackAnimation previousFilterAnimation = this.colorFilterAnimation;
            if (previousFilterAnimation != null) {
                animationHost.removeAnimation(previousFilterAnimation);
            }
            CallbackAnimation filterAnimation = new CallbackAnimation(callback, null);
            this.colorFilterAnimation = filterAnimation;
            filterAnimation.addUpdateListener(this);
            animationHost.addAnimation(this.colorFilterAnimation);
            return;
        }
        // The colour-array override clears both shader caches, because cached shaders carry the
        // colours they were built with.
        if (property == ViewConstants.emptyArray) {
            CallbackAnimation previousColorsAnimation = this.strokeColorFilterAnimation;
            if (previousColorsAnimation != null) {
                animationHost.removeAnimation(previousColorsAnimation);
            }
            this.gradientCache.clear();
            this.radialCache.clear();
            CallbackAnimation colorsAnimation = new CallbackAnimation(callback, null);
            this.strokeColorFilterAnimation = colorsAnimation;
            colorsAnimation.addUpdateListener(this);
            animationHost.addAnimation(this.strokeColorFilterAnimation);
            return;
        }
        // An existing blur animation just takes the new callback; a new callback animation is made
        // only when the host had no blur effect.
        if (property == ViewConstants.textSizeSmall) {
            BaseAnimation baseAnimation = this.blurAnimation;
            if (baseAnimation != null) {
                baseAnimation.setValueCallback(callback);
                return;
            }
            CallbackAnimation blur = new CallbackAnimation(callback, null);
            this.blurAnimation = blur;
            blur.addUpdateListener(this);
            animationHost.addAnimation(this.blurAnimation);
            return;
        }
        Integer num = 5;
        ShadowAnimationGroup shadow = this.dropShadow;
        // The five shadow properties apply only when a drop shadow exists; without one the
        // callback is silently dropped.
        if (property == num && shadow != null) {
            shadow.colorAnimation.setValueCallback(callback);
            return;
        }
        if (property == ViewConstants.textSizeLarge && shadow != null) {
            shadow.setOpacityCallback(callback);
            return;
        }
        if (property == ViewConstants.textSizeMedium && shadow != null) {
            shadow.directionAnimation.setValueCallback(callback);
            return;
        }
        if (property == ViewConstants.textSizeSmallAlt && shadow != null) {
            shadow.distanceAnimation.setValueCallback(callback);
        } else {
            // Any property that matches none of the keys is ignored.
            if (property != ViewConstants.textSizeAlt || shadow == null) {
                return;
            }
            shadow.radiusAnimation.setValueCallback(callback);
        }
    }

    @Override
    public final void resolveKeyPath(PathNode path, int depth, ArrayList accumulator, PathNode currentPartialKeyPath) {
        // Key-path matching is delegated to PointMathUtils with this content as the candidate.
        PointMathUtils.appendMatch(path, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        Path path = this.path;
        // The same path object used by draw is reset and rebuilt here, so these calls must not
        // interleave with a draw that is in progress.
        path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            path.addPath(((PathProvider) this.paths.get(i)).getPath(), matrix);
        }
        path.computeBounds(rectF, false);
        // Grows the bounds by one unit on every side; applyParents is not used.
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
    }

    /**
     * Returns the colours to use for the shader. With no override animation the input is returned
     * unchanged. With one, its boxed values are copied into the input array in place when the
     * lengths match, or into a new array otherwise; an input of 3 colours with a 2-value override
     * yields a new int[2].
     */
    public final int[] resolveColors(int[] colors) {
        int[] array;
        CallbackAnimation colorsAnimation = this.strokeColorFilterAnimation;
        if (colorsAnimation != null) {
            Integer[] values = (Integer[]) colorsAnimation.getValue();
            if (colors.length == values.length) {
                array = colors;
                for (int i = 0; i < colors.length; i++) {
                    array[i] = values[i].intValue();
                }
            } else {
                colors = new int[values.length];
                array = colors;
                for (int i2 = 0; i2 < values.length; i2++) {
                    array[i2] = values[i2].intValue();
                }
            }
        } else {
            array = colors;
        }
        return array;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden content draws nothing, and the paint state is left unchanged.
        if (this.hidden) {
            return;
        }
        Path path = this.path;
        path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            path.addPath(((PathProvider) this.paths.get(i)).getPath(), parentMatrix);
        }
        path.computeBounds(this.boundsRect, false);
        int type = this.gradientType;
        BaseAnimation colorStopsAnimation = this.colorStopsAnimation;
        BaseAnimation endPointAnimation = this.endPointAnimation;
        BaseAnimation startPointAnimation = this.startPointAnimation;
        Shader radialGradient = null;
        // Type 1 builds a linear gradient and any other value builds a radial one; either shader
        // is made only on a cache miss.
        if (type == 1) {
            long cacheKey = computeCacheKey();
            LongKeyedCache linearCache = this.gradientCache;
            radialGradient = (LinearGradient) linearCache.get(cacheKey, null);
            if (radialGradient == null) {
                PointF startPoint = (PointF) startPointAnimation.getValue();
                PointF endPoint = (PointF) endPointAnimation.getValue();
                GradientColor gradientColor = (GradientColor) colorStopsAnimation.getValue();
                // The gradient runs from the start point to the end point in path-local units; the
                // parent matrix is applied later through setLocalMatrix.
                radialGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, resolveColors(gradientColor.colors), gradientColor.positions, Shader.TileMode.CLAMP);
                linearCache.insert(radialGradient, cacheKey);
            }
        } else {
            long radialKey = computeCacheKey();
            LongKeyedCache radialGradients = this.radialCache;
            Shader radialGradient2 = (RadialGradient) radialGradients.get(radialKey, null);
            if (radialGradient2 == null) {
                PointF startPoint = (PointF) startPointAnimation.getValue();
                PointF endPoint = (PointF) endPointAnimation.getValue();
                GradientColor gradientColor = (GradientColor) colorStopsAnimation.getValue();
                int[] resolvedColors = resolveColors(gradientColor.colors);
                float[] positions = gradientColor.positions;
                float startX = startPoint.x;
                float endX = endPoint.x;
                float startY = startPoint.y;
                // The radius is the distance from start to end; start (0, 0) and end (3, 4) give
                // 5.
                float radius = (float) Math.hypot(endX - startX, endPoint.y - startY);
                // RadialGradient rejects a radius that is not positive, so coincident points fall
                // back to 0.001.
                if (radius <= 0.0f) {
                    radius = 0.001f;
                }
                radialGradient2 = new RadialGradient(startX, startY, radius, resolvedColors, positions, Shader.TileMode.CLAMP);
                radialGradients.insert(radialGradient2, radialKey);
            }
            radialGradient = radialGradient2;
        }
        // The path was already transformed by the parent matrix, so the shader gets the same
        // matrix to stay aligned with it.
        radialGradient.setLocalMatrix(parentMatrix);
        ContentPaint paint = this.fillPaint;
        paint.setShader(radialGradient);
        CallbackAnimation filterAnimation = this.colorFilterAnimation;
        // The paint is reused across draws, so without a filter animation any colour filter set
        // earlier stays on it.
        if (filterAnimation != null) {
            paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }
        BaseAnimation baseAnimation = this.blurAnimation;
        if (baseAnimation != null) {
            // A blur of 0 clears the mask filter. A new BlurMaskFilter is made only when the value
            // differs from the last one, and the last value is recorded in either case.
            float blurValue = ((Float) baseAnimation.getValue()).floatValue();
            if (blurValue == 0.0f) {
                paint.setMaskFilter(null);
            } else if (blurValue != this.blurRadius) {
                BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
                paint.setMaskFilter(new BlurMaskFilter(blurValue, blur));
            }
            this.blurRadius = blurValue;
        }
        ShadowAnimationGroup shadow = this.dropShadow;
        if (shadow != null) {
            shadow.applyTo(paint);
        }
        // parentAlpha (0 to 255) is scaled by the opacity percent (0 to 100); 255 at 50 percent
        // gives 127.5, truncated to 127, then clamped to 0 to 255.
        int alpha = (int) ((((parentAlpha / 255.0f) * ((Integer) this.opacityAnimation.getValue()).intValue()) / 100.0f) * 255.0f);
        PointF zeroPoint = PointMathUtils.ZERO_POINT;
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(path, paint);
    }

    @Override
    public final String getName() {
        return this.contentName;
    }

    /**
     * Quantises the progress of the start, end and colour animations into cacheSteps buckets and
     * folds them into one key. Zero buckets are skipped. With 31 steps, a start progress of 0.5
     * rounds to 16 and gives 527 × 16 = 8432; zero end and colour buckets leave it at 8432.
     */
    public final int computeCacheKey() {
        float startProgress = this.startPointAnimation.progress;
        int steps = this.cacheSteps;
        int startRound = Math.round(startProgress * ((float) steps));
        int endRound = Math.round(this.endPointAnimation.progress * ((float) steps));
        int colorsRound = Math.round(this.colorStopsAnimation.progress * ((float) steps));
        int hash = startRound != 0 ? 527 * startRound : 17;
        if (endRound != 0) {
            hash = 31 * hash * endRound;
        }
        return colorsRound != 0 ? hash * 31 * colorsRound : hash;
    }
}
