/*
 * Holds a fixed reference to an OverlayPermitActivity and has no behaviour of its own.
 */
package unnamed;

import com.hihonor.collectcenter.view.capsulewindow.view.OverlayPermitActivity;

public class OverlayPermitHelper {

    public final OverlayPermitActivity activity;

    public OverlayPermitHelper(OverlayPermitActivity activity) {
        this.activity = activity;
    }
}
