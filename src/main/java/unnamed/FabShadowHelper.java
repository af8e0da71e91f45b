/*
 * Reports the shadow size for the base animator from field h of the object passed at construction,
 * which also goes to the base class with 0.
 */
package unnamed;

public class FabShadowHelper extends ShadowAnimatorBase {
    public final com.google.android.material.floatingactionbutton.a fab;

    public FabShadowHelper(final com.google.android.material.floatingactionbutton.a fab) {
        super(fab, 0);
        this.fab = fab;
    }

    @Override
    public final float getShadowSize() {
        return this.fab.h;
    }
}
