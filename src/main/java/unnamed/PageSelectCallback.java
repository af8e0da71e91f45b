/*
 * Handles an item selection by storing the chosen item under key 0 of the presenter's
 * selectedConditions and adding a chip for it.
 */
package unnamed;

public final class PageSelectCallback
implements ItemSelectListener {
    public final PagePresenter fragment;
    public final PageLoader pageLoader;
    public final PagePresenter.ChipSpan chipSpan;

    public PageSelectCallback(PagePresenter searchConditionFragment, PageLoader pageLoader, PagePresenter.ChipSpan chipSpan) {
        this.fragment = searchConditionFragment;
        this.pageLoader = pageLoader;
        this.chipSpan = chipSpan;
    }

    @Override
    public final void onItemSelected(int position) {
        // Writing under the fixed key 0 replaces any earlier selection stored there.
        this.fragment.selectedConditions.put(0, this.pageLoader.getItem(position));
        this.fragment.addChip(this.pageLoader.getItem(position), this.chipSpan);
    }
}
