/*
 * Static 2D float helpers: PointF addition, clamping, a floor-style remainder on truncated values,
 * and interpolation delegated to MiscUtils.mapValue.
 */
package unnamed;

import android.graphics.PointF;


public abstract class PointMathUtils {
    public static final PointF ZERO_POINT = new PointF();

    public static PointF add(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    public static float clamp(float f, float f2, float f3) {
        // Bounds f to the range f2 to f3. If f2 exceeds f3, the outer max wins and f2 is returned.
        return Math.max(f2, Math.min(f3, f));
    }

    public static int floorMod(float f, float f2) {
        // Both values are truncated to int first, so -7.9 and 3.5 become -7 and 3. The quotient -2
        // is lowered to -3 because the signs differ and a remainder exists, giving -7 - 3 * -3 =
        // 2. A divisor that truncates to 0 throws ArithmeticException.
        int dividend = (int) f;
        int divisor = (int) f2;
        int quotient = dividend / divisor;
        if ((dividend ^ divisor) < 0 && dividend % divisor != 0) {
            quotient--;
        }
        return dividend - (divisor * quotient);
    }

    public static float lerp(float f, float f2, float f3) {
        return MiscUtils.mapValue(f2, f, f3, f);
    }
}
