/*
 * Holds a fixed reference to an OverlayPermitActivity that the constructor sets.
 */
package unnamed;

import com.hihonor.collectcenter.view.capsulewindow.view.OverlayPermitActivity;

public class OverlayPermitHolder {
    public final OverlayPermitActivity activity;

    public OverlayPermitHolder(OverlayPermitActivity activity) {
        this.activity = activity;
    }
}
