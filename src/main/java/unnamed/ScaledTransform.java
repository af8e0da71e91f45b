/*
 * Lays out the source under a context whose radius is replaced by scale, then scales the result
 * back.
 */
package unnamed;

import org.scilab.forge.jlatexmath.Box;
import org.scilab.forge.jlatexmath.ScaleBox;

public final class ScaledTransform extends ScaledLayoutBase
{

    public ScaledTransform(LayoutSource l1, double d1, double d2){
        super(l1, d1, d2);
    }

    @Override
    public final Box applyScale(LayoutContext layoutcontext){
        layoutcontext = layoutcontext.copy();
        float f1 = layoutcontext.radius;
        layoutcontext.radius = scale;
        // The factor is the new radius over the old one. For example, radius 10 and scale 20 give
        // 2 on both axes.
        double d1 = scale / f1;
        return new ScaleBox(source.applyScale(layoutcontext), d1, d1);
    }

    public float scale;
}
