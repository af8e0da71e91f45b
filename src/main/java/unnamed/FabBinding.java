/*
 * Pairs a floating action button with a transformation listener; equality and hashing use only the
 * listener.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabBinding implements InternalFabCallback {
    public final FloatingActionButton fab;
    public final FabTransformationListener key;

    public FabBinding(FloatingActionButton fab, FabTransformationListener key) {
        this.fab = fab;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        // The button is ignored, so bindings with equal listeners are equal even for different
        // buttons.
        return (obj instanceof FabBinding) && ((FabBinding) obj).key.equals(this.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
