/*
 * Drives two float animations in lockstep and exposes them as one point. setProgress pushes one
 * progress into both axes, caches their plain values in currentPoint and notifies listeners.
 * getValue builds a point in which an optional per-axis evaluator can replace the cached
 * coordinate. resultPoint is reused on every call, so a caller that keeps it sees later updates.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * Animates the x and y of a point separately.
 */
public final class PointPropertyAnimation extends BaseAnimation {
  public final PointF currentPoint = new PointF();
  public final PointF resultPoint = new PointF();
  public final FloatAnimation xAnimation;
  public final FloatAnimation yAnimation;

  public PropertyEvaluator xCallback;
  public PropertyEvaluator yCallback;

  public PointPropertyAnimation(FloatAnimation xValue, FloatAnimation yValue) {
    super(Collections.emptyList());
    xAnimation = xValue;
    yAnimation = yValue;
    // Pushes the inherited progress into both axes at once, so currentPoint is filled before the
    // first getValue.
    setProgress(progress);
  }

  @Override public final PointF getValue() {
    // With no keyframe argument, the evaluators receive 0 as the keyframe progress.
    return computeValue(0);
  }

  @Override
  public final PointF getValue(Selection2 keyframe, float f) {
    return computeValue(f);
  }

  @Override
  public final void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    Float x = (Float) xAnimation.getValue();
    Float y = (Float) yAnimation.getValue();
    currentPoint.set(x, y);

    // Listeners run only after both axes and currentPoint are updated, so each one reads a
    // consistent point.
    for (int i = 0; i < listeners.size(); i++) {
      ((AnimationListener) listeners.get(i)).onValueChanged();
    }
  }

  public final PointF computeValue(float keyframeProgress) {
    Float x = null;
    Float y = null;
    if (xCallback != null) {
      final Selection2 xKeyframe = xAnimation.keyframes.getCurrentKeyframe();
      if (xKeyframe != null) {
        float xLinearKeyframeProgress = xAnimation.getLinearProgress();
        // A keyframe with no end frame is treated as ending at its start frame, and the same
        // keyframe progress fills both progress arguments.
        x = (Float) xCallback.evaluate(xKeyframe.startFrame,
                xKeyframe.endFrame == null ? xKeyframe.startFrame : (xKeyframe.endFrame.floatValue()), (Float)xKeyframe.startValue, (Float) xKeyframe.endValue, keyframeProgress,
            keyframeProgress, xLinearKeyframeProgress);
      }
    }
    if (yCallback != null) {
      final Selection2 yKeyframe = yAnimation.keyframes.getCurrentKeyframe();
      if (yKeyframe != null) {
        float yLinearKeyframeProgress = yAnimation.getLinearProgress();
        y = (Float) yCallback.evaluate(yKeyframe.startFrame,
                yKeyframe.endFrame == null ? yKeyframe.startFrame : (yKeyframe.endFrame.floatValue()), (Float)yKeyframe.startValue, (Float)yKeyframe.endValue, keyframeProgress,
            keyframeProgress, yLinearKeyframeProgress);
      }
    }

    // Example: if only xCallback is set, it returns 5 and currentPoint is (2, 3), the result is
    // (5, 3).
    if (x == null) {
      resultPoint.set(currentPoint.x, 0);
    } else {
      resultPoint.set(x, 0);
    }

    if (y == null) {
      resultPoint.set(resultPoint.x, currentPoint.y);
    } else {
      resultPoint.set(resultPoint.x, y);
    }

    return resultPoint;
  }
}
