/*
 * Adds system insets to a NavigationRailView's padding for the top, bottom and start edges. For
 * each edge, a Boolean field on the rail decides whether the inset is added, falling back to
 * getFitsSystemWindows when it is null. The end padding is passed through unchanged and the insets
 * are returned as given.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

public class NavigationRailInsetsListener implements k38 {

    public final NavigationRailView navigationRail;

    public NavigationRailInsetsListener(NavigationRailView navigationRailView) {
        this.navigationRail = navigationRailView;
    }

    @Override
    public final d88 d(View insetView, d88 insets, xb3 padding) {
        yb3 systemInsets = insets.a.f(7);
        NavigationRailView navigationRailView = NavigationRailInsetsListener.this.navigationRail;
        Boolean navRailFitsTop = navigationRailView.h;
        boolean fits_top = navRailFitsTop != null ? navRailFitsTop : navigationRailView.getFitsSystemWindows();
        if (fits_top) {
            // padding.b becomes the top argument of setPaddingRelative; for example, 8 plus an
            // inset of 24 gives 32.
            padding.b += systemInsets.b;
        }
        NavigationRailView navigationRailView2 = NavigationRailInsetsListener.this.navigationRail;
        Boolean navRailFitsBottom = navigationRailView2.i;
        boolean fits_bottom = navRailFitsBottom != null ? navRailFitsBottom : navigationRailView2.getFitsSystemWindows();
        if (fits_bottom) {
            padding.d += systemInsets.d;
        }
        NavigationRailView navigationRailView3 = NavigationRailInsetsListener.this.navigationRail;
        Boolean navRailFitsStart = navigationRailView3.j;
        boolean fits_start = navRailFitsStart != null ? navRailFitsStart : navigationRailView3.getFitsSystemWindows();
        if (fits_start) {
            // In RTL layouts the start edge is the right side
            padding.a += ep2.D(insetView) ? systemInsets.c : systemInsets.a;
        }
        // setPaddingRelative takes start, top, end, bottom, which fixes the a, b, c, d order used
        // above.
        insetView.setPaddingRelative(padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
