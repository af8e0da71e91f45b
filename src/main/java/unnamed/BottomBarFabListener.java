/*
 * When the floating action button has finished showing, hands the owner's bottom app bar to a
 * static BottomAppBar helper, while other visibility callbacks keep their inherited handling.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarFabListener extends FabVisibilityCallback {
    public final BottomBarOwner owner;

    public BottomBarFabListener(BottomBarOwner bottomBarOwner) {
        this.owner = bottomBarOwner;
    }

    @Override
    public void onShown(FloatingActionButton fab) {
        BottomAppBar.a(owner.bottomAppBar);
    }
}
