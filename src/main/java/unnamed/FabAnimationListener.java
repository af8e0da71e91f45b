/*
 * Ends the down phase of a button drawable's press animation by marking it finished and, if an up
 * animation was requested meanwhile, starting it at once.
 */
package unnamed;

import android.util.Log;

public class FabAnimationListener implements FractionAnimationListener {
    public final FabDrawable owner;

    public FabAnimationListener(FabDrawable drawable) {
        this.owner = drawable;
    }

    @Override
    public final void onAnimationEnd() {
        this.owner.downFinished = true;
        if(this.owner.upRequested) {
            Log.i("FloatingActionButtonDrawable", "The down animation finished!");
            FabDrawable.startUpAnimation(this.owner);
        }
    }

    @Override
    public final void onAnimationUpdate(float fraction) {
    }

}
