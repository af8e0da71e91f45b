package unnamed;

import com.hihonor.collectcenter.view.fullscreen.SearchActivity;

public class SearchActivityCallback implements Refreshable {
    public final SearchActivity activity;

    public SearchActivityCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void refresh() {
        // Posted to the activity's handler, so the search runs again on that handler's thread, not
        // the caller's.
        this.activity.handler.post(() -> SearchActivity.performSearch(this.activity));
    }

    /**
     * Holds nothing that needs releasing.
     */
    @Override
    public final void release() {
    }
}
