/*
 * Appends a line to the point in untransformed coordinates: the path is mapped back through the
 * inverted matrix, extended, then transformed forward again.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLineInverter extends PathTransform {
    public float pointX;
    public float pointY;

    @Override
    public final void transformPath(Matrix matrix, Path path) {
        matrix.invert(this.matrix);
        path.transform(this.matrix);
        path.lineTo(this.pointX, this.pointY);
        path.transform(matrix);
    }
}
