/*
 * Runnable that performs one action on a SmallWindowManager, chosen by the mode given at
 * construction. The actions show, hide or remove the root view, show the side bar, or make the
 * root view invisible.
 */
package unnamed;

import android.view.View;

public final class SmallWindowTask implements Runnable {
    public final int mode;
    public final SmallWindowManager manager;

    public SmallWindowTask(SmallWindowManager manager, int i) {
        this.mode = i;
        this.manager = manager;
    }

    @Override 
    public final void run() {
        switch (this.mode) {
            case 0:
                Logger4.info("SmallWindowManager", "toFullScreen over");
                // Mode 0 clears the shared switchRecentlyOn flag before it removes the root view.
                EnhancedServiceUtil.switchRecentlyOn = false;
                this.manager.removeRootView(false);
                return;
            case 1:
                this.manager.hideRootView();
                return;
            case 2:
                this.manager.showRootView();
                return;
            case 3:
                this.manager.hideRootViewIfShowing();
                return;
            case 4:
                this.manager.showRootView();
                // movedToBackStack is cleared only after showRootView has run.
                this.manager.movedToBackStack = false;
                return;
            // Mode 5 performs the same steps as mode 4.
            case 5:
                this.manager.showRootView();
                this.manager.movedToBackStack = false;
                return;
            case 6:
                this.manager.showSideBarIfAllowed(false);
                return;
            // Any mode other than 0 to 6 makes the root view INVISIBLE, which hides it but keeps
            // its layout space.
            default:
                this.manager.rootView.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
