package unnamed;

/**
 * A pick in the search history list of the condition panel: the picked keyword goes into the
 * search box and is searched at once.
 */
public final class HistoryClickListener implements ItemSelectListener {
    public final PagePresenter fragment;

    public HistoryClickListener(PagePresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        SearchCondition item = fragment.historyViewModel.getItem(position);
        if (item != null && fragment.searchView != null) {
            fragment.searchView.setQuery(item.keyword, true);
        }
    }
}
