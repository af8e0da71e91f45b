/*
 * Animates between two FloatTriple values by interpolating each component linearly as start * (1 -
 * f) + end * f; for example, f = 0.25 from 0 to 8 gives 2.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class PointEvaluator implements TypeEvaluator {
  public static final PointEvaluator INSTANCE = new PointEvaluator();
  public final FloatTriple scratch = new FloatTriple();

  @Override // android.animation.TypeEvaluator
  public final Object evaluate(float f, Object obj, Object obj2) {
    FloatTriple start = (FloatTriple) obj;
    FloatTriple end = (FloatTriple) obj2;
    float startFirst = start.first;
    float endFirst = end.first;
    float inverse = 1.0f - f;
    float startSecond = start.second;
    float second = end.second * f + startSecond * inverse;
    float startThird = start.third;
    float third = f * end.third + inverse * startThird;
    // Every call returns this same scratch object, which is shared through INSTANCE, so a caller
    // that keeps a result must copy it before the next evaluate.
    FloatTriple result = this.scratch;
    result.first = endFirst * f + startFirst * inverse;
    result.second = second;
    result.third = third;
    return result;
  }
}
