package unnamed;

public final class PageSelectCallback
implements ItemSelectListener {
    public final SearchConditionFragment fragment;
    public final PageLoader pageLoader;
    public final SearchConditionFragment.ChipSpan chipSpan;

    public PageSelectCallback(SearchConditionFragment searchConditionFragment, PageLoader pageLoader, SearchConditionFragment.ChipSpan chipSpan) {
        this.fragment = searchConditionFragment;
        this.pageLoader = pageLoader;
        this.chipSpan = chipSpan;
    }

    @Override
    public final void onItemSelected(int position) {
        // Key 0 holds a single selection, so a new pick replaces the earlier one before its chip
        // is added.
        this.fragment.selectedConditions.put(0, this.pageLoader.getItem(position));
        // getItem is called again here and must return the same item as for the map entry.
        this.fragment.addChip(this.pageLoader.getItem(position), this.chipSpan);
    }
}
