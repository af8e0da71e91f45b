/*
 * Gives a view a capsule-shaped outline over its full bounds; the RocketView argument is not kept.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.hihonor.collectcenter.business.aikeymemory.view.RocketView;

public class CapsuleOutlineProvider extends ViewOutlineProvider {
    public CapsuleOutlineProvider(RocketView rocketView) {
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Radius is half the height, so a 40-pixel-tall view gets radius 20 and semicircular ends.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2);
    }
}
