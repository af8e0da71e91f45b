/*
 * Builds the matrix that maps a descendant view's coordinates into a CoordinatorLayout ancestor.
 * It recurses up to the child just below the parent first, so each level then pre-multiplies its
 * left/top offset and its own transform, and each intermediate parent subtracts its scroll.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Calculate the transform matrix from the child to the coordinate parent
 */
public abstract class DescendantMatrixUtils {

    public static final ThreadLocal matrixLocal = new ThreadLocal<>();
    public static final ThreadLocal rectLocal = new ThreadLocal<>();

    /**
     * The given matrix is composed onto, not reset, so pass an identity matrix to get the plain
     * mapping.
     */
    public static void getDescendantMatrix(CoordinatorLayout parent, View child, Matrix matrix) {
        final ViewParent parentView = child.getParent();
        if ((parentView instanceof View) && (parentView != parent)) {
            final View parentView2 = (View) parentView;
            getDescendantMatrix(parent, parentView2, matrix);
            matrix.preTranslate(-parentView2.getScrollX(), -parentView2.getScrollY());
        }
        matrix.preTranslate(child.getLeft(), child.getTop());
        if (!child.getMatrix().isIdentity()) {
            matrix.preConcat(child.getMatrix());
        }
    }
}
