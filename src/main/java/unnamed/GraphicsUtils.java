/*
 * Static graphics helpers. They trim a path to a fraction of its length, close a Closeable while
 * dropping checked exceptions, read the system screen density, and estimate a matrix's scale.
 * trimPath and getMatrixScale take their PathMeasure, Path and float array from the static
 * ShapeMeasure fields rather than creating new ones.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

public abstract class GraphicsUtils {
    public static final ShapeMeasure measureCache = new ShapeMeasure(4);
    public static final ShapeMeasure pathCache = new ShapeMeasure(5);
    public static final ShapeMeasure tempPathCache = new ShapeMeasure(6);
    public static final ShapeMeasure pointsCache = new ShapeMeasure(7);
    public static final float SQRT2_OVER_2 = (float) (Math.sqrt(2.0) / 2.0);

    /**
     * from and to are fractions of the path length, and offset shifts both of them. The path is
     * left unchanged when from is 1 and to is 0, when the path is shorter than 1, or when to minus
     * from is within 0.01 of 1.
     */
    public static void trimPath(Path path, float from, float to, float offset) {
        PathMeasure mPathMeasure = (PathMeasure) measureCache.get();
        Path dst = (Path) pathCache.get();
        Path mPathSegment2 = (Path) tempPathCache.get();
        mPathMeasure.setPath(path, false);
        float length = mPathMeasure.getLength();
        if (from == 1.0f && to == 0.0f) {
            return;
        }
        if (length < 1.0f || Math.abs((to - from) - 1.0f) < 0.01d) {
            return;
        }
        // Example with length 100: from 0.2, to 0.5 and offset 0.4 give min 60 and max 90, which
        // is kept as the segment from 60 to 90.
        float min = Math.min(from * length, to * length) + (offset * length);
        float max = Math.max(from * length, to * length) + (offset * length);
        if (min >= length && max >= length) {
            min = PointMathUtils.floorMod(min, length);
            max = PointMathUtils.floorMod(max, length);
        }
        if (min < 0.0f) {
            min = PointMathUtils.floorMod(min, length);
        }
        if (max < 0.0f) {
            max = PointMathUtils.floorMod(max, length);
        }
        if (min == max) {
            path.reset();
            return;
        }
        // Ends that wrapped out of order become a negative start. Example: min 190 and max 210
        // reduce to 90 and 10, and min then becomes -10. The segment up to 10 is taken, and the
        // else branch below adds the part from 90 to 100.
        if (min >= max) {
            min -= length;
        }
        dst.reset();
        mPathMeasure.getSegment(min, max, dst, true);
        // Example: with min 80 and max 120, the segment from 80 to the end is taken, then the part
        // from 0 to 20 at the start is added.
        if (max > length) {
            mPathSegment2.reset();
            mPathMeasure.getSegment(0.0f, max % length, mPathSegment2, true);
            dst.addPath(mPathSegment2);
        } else if (min < 0.0f) {
            mPathSegment2.reset();
            mPathMeasure.getSegment(min + length, length, mPathSegment2, true);
            dst.addPath(mPathSegment2);
        }
        path.set(dst);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps the origin and the point (√2/2, √2/2), which lies one unit away, then returns the
     * distance between the mapped points. Translation cancels out, so the result is the length
     * that one unit has after the transform.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] points = (float[]) pointsCache.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[3] = SQRT2_OVER_2;
        points[2] = points[3];
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }
}
