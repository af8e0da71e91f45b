package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.uikit.phone.hweventbadge.widget.HwEventBadge;

/**
 * One row copy floating over the list while rows are dragged: the inflated copy, the layout that
 * holds the row's snapshot and its shadow, the count badge and the row's size.
 */
public final class DragItem {
    public View animatedView;
    public ViewGroup shadowLayout;
    public HwEventBadge badge;
    public Rect bounds;
}
