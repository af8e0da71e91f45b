/*
 * Records the item picked on a page loader as the owning presenter's selected condition under key
 * 0, then shows that same item as a chip bound to the captured chip listener.
 */
package unnamed;

import java.util.HashMap;

public final class PageLoadCallback implements ItemSelectListener {
    public final PagePresenter owner;
    public final PageLoader source;
    public final PagePresenter.ChipSpan listener;

    public PageLoadCallback(PagePresenter searchConditionFragment, PageLoader pageLoader, PagePresenter.ChipSpan chipSpan) {
        this.owner = searchConditionFragment;
        this.source = pageLoader;
        this.listener = chipSpan;
    }

    @Override
    public final void onItemSelected(int i) {
        PagePresenter searchConditionFragment = this.owner;
        HashMap hashMap = searchConditionFragment.selectedConditions;
        Integer num = 0;
        PageLoader pageLoader = this.source;
        // Key 0 is a single slot, so a new selection replaces the previous one in the map;
        // getItem(i) is called again for the chip rather than reusing this value.
        hashMap.put(num, pageLoader.getItem(i));
        searchConditionFragment.addChip(pageLoader.getItem(i), this.listener);
    }
}
