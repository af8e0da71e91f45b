package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * One reusable drawing helper per thread for the path trimming in GraphicsUtils: kind 4 a
 * PathMeasure, kinds 5 and 6 a Path, any other kind a float array of four entries.
 */
public final class ShapeMeasure extends ThreadLocal<Object> {
    public final int kind;

    public ShapeMeasure(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (this.kind) {
            case 4:
                return new PathMeasure();
            case 5:
            case 6:
                return new Path();
            default:
                return new float[4];
        }
    }
}
