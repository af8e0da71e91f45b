/*
 * Drawable constant state that carries a BitmapState and builds a new GlideBitmapBundle from
 * itself on each newDrawable request.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrapperConstantState extends Drawable.ConstantState {

    public final BitmapState state;

    public WrapperConstantState(final BitmapState state) {
        this.state = state;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Zero reports no configuration changes that would require recreating the drawable.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new GlideBitmapBundle(this);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        // The Resources argument is ignored, so both overloads build the same drawable.
        return new GlideBitmapBundle(this);
    }

}
