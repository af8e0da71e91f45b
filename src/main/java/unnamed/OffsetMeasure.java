/*
 * Measures a rectangle by adding a constant offset to an inner measure and clamping the result at
 * zero. Equality and hashing depend on the inner measure and the offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetMeasure implements Payload {

  public final Payload inner;
  public final float offset;

  public OffsetMeasure(float offset, Payload inner) {
    // Flatten nested offsets into a single one around the innermost measure
    while (inner instanceof OffsetMeasure) {
      OffsetMeasure other = (OffsetMeasure) inner;
      inner = other.inner;
      // Example: new OffsetMeasure(2, new OffsetMeasure(3, m)) stores inner m and offset 5.
      offset += other.offset;
    }
    this.inner = inner;
    this.offset = offset;
  }

  @Override
  public float measure(RectF r) {
    // Example: an inner result of 4 with offset -6 gives max(0, -2) = 0.
    return Math.max(0, inner.measure(r) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OffsetMeasure)) return false;
    OffsetMeasure that = (OffsetMeasure) o;
    if (!inner.equals(that.inner)) return false;
    return offset == that.offset;
  }

  @Override
  public int hashCode() {
    // The float offset is boxed so the hash covers the same two values that equals compares.
    return Arrays.hashCode(new Object[] {inner, offset});
  }
}
