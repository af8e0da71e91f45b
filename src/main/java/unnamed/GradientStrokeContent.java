/*
 * Draws a stroke whose paint carries a linear or radial gradient built from three keyframe
 * animations: start point, end point and color stops. The constructor registers each animation
 * with the host and listens to it. On each draw, a hash of their current progress selects a cached
 * shader, and a shader is built only on a miss. An optional color callback can replace the stop
 * colors before a shader is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Stroke content painted with a linear or radial gradient.
 */
public final class GradientStrokeContent extends BaseStrokeContent {

  public final String name;
  public final int gradientType;
  public final boolean hidden;
  /**
   * Two caches keyed by the progress hash, one per gradient kind, so a shader built for one kind
   * is never looked up as the other.
   */
  public final LongKeyMap linearCache = new LongKeyMap();
  public final LongKeyMap radialCache = new LongKeyMap();
  public final KeyframeAnimation startPoint;
  public final KeyframeAnimation endPoint;
  public final KeyframeAnimation colorStops;
  /**
   * Number of hash buckets per unit of progress.
   */
  public final int cacheSteps;

  public ValueCallbackAnimation colorAnimation;
  public final RectF bounds = new RectF();


  public GradientStrokeContent(LottieDrawable ldDrawable, AnimationHost host, StrokeSpec spec) {
    // Maps the cap ordinal 0 to BUTT, 1 to ROUND and any other to SQUARE. The join ordinal 0 maps
    // to MITER, 1 to ROUND, 2 to BEVEL and any other to null.
    super(ldDrawable, host,
        EnumUtils.ordinal(spec.capType) != 0
            ? EnumUtils.ordinal(spec.capType) != 1
               ? Paint.Cap.SQUARE
               : Paint.Cap.ROUND
            : Paint.Cap.BUTT,
        EnumUtils.ordinal(spec.joinType) != 0
            ? EnumUtils.ordinal(spec.joinType) != 1
                ? EnumUtils.ordinal(spec.joinType) != 2
                    ? null
                    : Paint.Join.BEVEL
                : Paint.Join.ROUND
            : Paint.Join.MITER,
        spec.miterLimit,
        spec.shapeData, spec.width, spec.lineDashPattern,
        spec.lineDashOffset

    );
    this.name = spec.name;
    this.gradientType = spec.gradientType;
    this.hidden = spec.hidden;
    // One step per 32 units of composition duration; for example, a duration of 3200 gives 100
    // steps. This value sets how finely progress is split into cache keys.
    this.cacheSteps = (int) (ldDrawable.composition.getDuration() / 32.0F);

    BaseKeyframeAnimation colorStops = spec.colorStops.createAnimation();
    this.colorStops = (KeyframeAnimation) colorStops;
    // Each animation notifies this content of changes and is added to the host, which advances it.
    colorStops.addUpdateListener(this);
    host.addAnimation(colorStops);

    BaseKeyframeAnimation startPoint = spec.startPoint.createAnimation();
    this.startPoint = (KeyframeAnimation) startPoint;
    startPoint.addUpdateListener(this);
    host.addAnimation(startPoint);

    BaseKeyframeAnimation endPoint = spec.endPoint.createAnimation();
    this.endPoint = (KeyframeAnimation) endPoint;
    endPoint.addUpdateListener(this);
    host.addAnimation(endPoint);

  }

  @Override
  public void addValueCallback(ColorFilter colorFilter, PropertyEvaluator animationListener) {
    super.addValueCallback(colorFilter, animationListener);
    // Only this key installs a color callback. Any earlier callback animation is removed from the
    // host first, so just one is registered at a time.
    if (colorFilter == ViewConstants.emptyArray) {
      if (colorAnimation != null) {
        this.animationHost.removeAnimation(this.colorAnimation);
      }

      this.colorAnimation = new ValueCallbackAnimation(animationListener, null);
      this.colorAnimation.addUpdateListener(this);
      this.animationHost.addAnimation(this.colorAnimation);
    }
  }

  /**
   * With no callback the given colors come back unchanged. When the callback returns the same
   * number of colors, they are written into the passed array, which here is the GradientColor's
   * own array. Otherwise a new array of the callback's length is returned.
   */
  public int[] resolveColors(int[] colors) {
    ValueCallbackAnimation colorAnimation = this.colorAnimation;
    if (colorAnimation != null) {
      Integer[] dynamicColors = (Integer[]) colorAnimation.getValue();
      if (colors.length == dynamicColors.length) {
        for (int i = 0; i < colors.length; i++) {

          colors[i] = dynamicColors[i];
        }
      } else {
        colors = new int[dynamicColors.length];
        for (int i = 0; i < dynamicColors.length; i++) {
          colors[i] = dynamicColors[i];
        }
      }
    }
    return colors;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden stroke draws nothing at all.
    if (this.hidden) {
      return;
    }

    applyBounds(this.bounds, parentMatrix, false);

    // Type 1 draws a linear gradient, and any other value draws a radial one.
    if (this.gradientType == 1) {
      LinearGradient shader;
      long hash = computeGradientHash();
      shader = (LinearGradient) this.linearCache.get(hash, null);
      // A shader is built only on a cache miss, so frames whose progress rounds to the same key
      // reuse one shader.
      if (shader == null) {
        PointF startPoint = (PointF) this.startPoint.getValue();
        PointF endPoint = (PointF) this.endPoint.getValue();
        GradientColor gradientColor = (GradientColor) this.colorStops.getValue();
        int[] colors = gradientColor.colors;
        colors = resolveColors(colors);
        shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
            colors, gradientColor.positions, Shader.TileMode.CLAMP
        );
        this.linearCache.insert(shader, hash);
      }

      // Cached shaders are reused across frames, so the current parent matrix is set again on
      // every draw.
      shader.setLocalMatrix(parentMatrix);
      this.paint.setShader(shader);

      super.draw(canvas, parentMatrix, parentAlpha);
      return;
    }

    RadialGradient shader;
    long hash = computeGradientHash();
    shader = (RadialGradient) this.radialCache.get(hash, null);
    if (shader == null) {
      PointF startPoint = (PointF) this.startPoint.getValue();
      PointF endPoint = (PointF) this.endPoint.getValue();
      GradientColor gradientColor = (GradientColor) this.colorStops.getValue();
      int[] colors = gradientColor.colors;
      colors = resolveColors(colors);
      // The radius is the distance from start to end; for example, start (0,0) and end (3,4) give
      // 5.
      shader = new RadialGradient(startPoint.x, startPoint.y,
          (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y),
          colors, gradientColor.positions, Shader.TileMode.CLAMP
      );
      this.radialCache.insert(shader, hash);
    }

    shader.setLocalMatrix(parentMatrix);
    this.paint.setShader(shader);

    super.draw(canvas, parentMatrix, parentAlpha);
  }


  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Rounds each animation's progress to a step count and combines the nonzero ones. Example with
   * 100 steps and progress 0.5, 0.25, 0: i=50, j=25, k=0, so hash = 527*50 = 26350, then
   * 26350*31*25 = 20421250, and k adds nothing. If all three are zero the key stays 17. The int
   * result is widened to a long when it is used as the cache key.
   */
  public int computeGradientHash() {
    int i = Math.round(this.startPoint.progress * this.cacheSteps);
    int j = Math.round(this.endPoint.progress * this.cacheSteps);
    int k = Math.round(this.colorStops.progress * this.cacheSteps);
    int hash = 17;
    if (i != 0) {
      hash = 527 * i;
    }
    if (j != 0) {
      hash = hash * 31 * j;
    }
    if (k != 0) {
      hash = hash * 31 * k;
    }
    return hash;

  }
}
