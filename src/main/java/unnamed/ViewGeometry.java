/*
 * Maps a rectangle from a descendant view's coordinates into an ancestor ViewGroup's coordinates,
 * taking into account each view's position, its parents' scroll offsets and any view transform.
 * The Matrix and RectF scratch objects are kept per thread and reused, so allocation happens only
 * on a thread's first call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewGeometry {
    public static final ThreadLocal<Matrix> MATRIX_CACHE = new ThreadLocal<>();
    public static final ThreadLocal<RectF> RECT_F_CACHE = new ThreadLocal<>();

    public static void getRectRelativeToGroup(ViewGroup viewGroup, View view, Rect rect) {
        // Starts from the view's own bounds with the origin at its top-left.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        mapRectToGroup(viewGroup, view, rect);
    }

    public static void mapRectToGroup(ViewGroup viewGroup, View view, Rect rect) {
        ThreadLocal<Matrix> matrixCache = MATRIX_CACHE;
        Matrix matrix = matrixCache.get();
        // A reused matrix is reset so that an earlier mapping does not accumulate; a new Matrix
        // already starts as identity.
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            matrix.reset();
        }
        prependViewOffsets(viewGroup, view, matrix);
        ThreadLocal<RectF> rectCache = RECT_F_CACHE;
        RectF rectF = rectCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adds 0.5 and truncates, so 10.4 becomes 10 and 10.6 becomes 11.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    public static void prependViewOffsets(ViewGroup viewGroup, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursing first prepends the ancestors' steps, so a point goes through the view's own
        // matrix, then its offset, then each parent's scroll and offset. The group's own scroll is
        // not applied, and if the group is never reached the chain stops at the first parent that
        // is not a View.
        if (parent instanceof View) {
            View parentView = (View) parent;
            if (parent != viewGroup) {
                prependViewOffsets(viewGroup, parentView, matrix);
                matrix.preTranslate((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
            }
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
