/*
 * Base for painters that draw onto a canvas given a matrix, a shadow painter and an elevation. It
 * shares one static identity matrix and gives each instance its own transform.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixRenderer {
    public static final Matrix identityMatrix = new Matrix();
    public final Matrix transform = new Matrix();

    public abstract void draw(Matrix matrix, ShadowPainter shadowPainter, int elevation, Canvas canvas);
}
