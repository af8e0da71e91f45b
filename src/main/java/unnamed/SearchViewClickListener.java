/*
 * Click listener for a Material SearchView whose mode selects one of three reactions.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final SearchView searchView;
    public final int mode;

    public SearchViewClickListener(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int flag = SearchView.D;
                searchView.k();
                return;
            }
            case 1: {
                int flag = SearchView.D;
                SearchView searchView2 = searchView;
                // Mode 1 acts only while the transition state is neither HIDDEN nor HIDING.
                if (!searchView2.B.equals(SearchTransitionState.HIDDEN) && !searchView2.B.equals(SearchTransitionState.HIDING)) {
                    searchView2.o.j();
                    return;
                }
                return;
            }
            // Any mode other than 0 or 1 sets the text of j to an empty string before calling i.
            default:
                searchView.j.setText("");
                searchView.i();
                return;
        }
    }
}
