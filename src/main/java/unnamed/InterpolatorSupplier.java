package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;

import java.util.function.Supplier;

/**
 * Supplies the interpolator of the capsule animations when none is set: kind 0 is the system's
 * standard fast-out-slow-in curve.
 */
public final class InterpolatorSupplier implements Supplier<Interpolator> {
    public final Context context;
    public final int kind;

    public InterpolatorSupplier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Interpolator get() {
        return DeviceIdUtils.getStandardInterpolator(this.context);
    }
}
