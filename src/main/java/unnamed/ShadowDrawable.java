package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Common offset helpers for shadow {@link Drawable}s.
 */
public abstract class ShadowDrawable extends Drawable {
  /** Cosine of 45 degrees */
  public static final double COS_45 = Math.cos(Math.toRadians(45));

  /**
   * Returns {@code maxShadowSize}, plus the extra extent of a corner of radius {@code rotateRadius}
   * when {@code addPaddingForCorners} is set.
   */
  public static float computeOffset(
      float maxShadowSize, float rotateRadius,  boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      // 1 - cos 45° is about 0.293, so a shadow of 4 with radius 10 gives 4 + 2.93 = 6.93.
      return (float) (maxShadowSize + (1 - COS_45) * rotateRadius);
    } else {
      return maxShadowSize;
    }
  }

  /** Like {@link #computeOffset}, but based on 1.5 times {@code maxShadowSize}. */
  public static float computeExpandedOffset(
      float maxShadowSize, float rotateRadius, boolean addPaddingForCorners) {
    if (addPaddingForCorners) {
      // With shadow 4 and radius 10: 1.5 × 4 = 6, plus 2.93, gives 8.93.
      return (float) ((1.5f * maxShadowSize) + (1 - COS_45) * rotateRadius);
    }
    return 1.5f * maxShadowSize;
  }
}
