/*
 * When run, sets the fragment's detail list top margin to 4 dp converted to pixels, tells its item
 * decoration to skip the first item, and invalidates the list's decorations so the changed flag is
 * applied on the next layout.
 */
package unnamed;

import android.widget.RelativeLayout;

public class LayoutRefresher implements Runnable {
    public final CollectionDetailFragment collectionDetailFragment;

    public LayoutRefresher(CollectionDetailFragment collectionDetailFragment) {
        this.collectionDetailFragment = collectionDetailFragment;
    }

    @Override
    public final void run() {
        ((RelativeLayout.LayoutParams) collectionDetailFragment.detailListLayout.getLayoutParams()).topMargin
                = CollectCenterUtils.dpToPixels(4);
        collectionDetailFragment.itemDecoration.skipFirst = true;
        collectionDetailFragment.listView.invalidateItemDecorations();
    }
}
