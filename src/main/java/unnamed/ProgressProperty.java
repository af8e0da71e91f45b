/*
 * An animatable float property for a VerticalProgressBar's progress that keeps the fractional
 * value the animator last set.
 */
package unnamed;

import android.util.FloatProperty;

import com.hihonor.collectcenter.view.shimmer.VerticalProgressBar;

public final class ProgressProperty extends FloatProperty {
    public ProgressProperty(String str) {
        super(str);
    }

    @Override
    public final Object get(Object object) {
        return ((VerticalProgressBar) object).animatedProgress;
    }

    @Override
    public final void setValue(Object object, float f) {
        VerticalProgressBar progressBar = (VerticalProgressBar) object;
        // The bar takes whole numbers, so 42.7 shows as 42 while animatedProgress keeps 42.7 for
        // get.
        progressBar.setProgress((int) f);
        progressBar.animatedProgress = f;
    }
}
