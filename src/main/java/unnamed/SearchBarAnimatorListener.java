/*
 * Links the start and end of a search bar expand animation to its search view. At the start, the
 * target view is made visible and the bar's center view, if there is one, is hidden by setting its
 * alpha to 0. At the end, the search view is prepared if it is not already, and then moved to the
 * SHOWN transition state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.search.SearchBar;

public class SearchBarAnimatorListener extends AnimatorListenerAdapter {

    public final SearchBarExpandAnimator owner;

    public SearchBarAnimatorListener(SearchBarExpandAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SearchBarExpandAnimator searchBarAnimationHelper = this.owner;
        // prepare runs only when the view is not already prepared, so an animation that ends twice
        // does not prepare the view twice.
        if (!searchBarAnimationHelper.searchView.isPrepared()) {
            searchBarAnimationHelper.searchView.prepare();
        }
        searchBarAnimationHelper.searchView.setTransitionState(SearchTransitionState.SHOWN);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        SearchBarExpandAnimator searchBarAnimationHelper = this.owner;
        searchBarAnimationHelper.targetView.setVisibility(View.VISIBLE);
        SearchBar searchBar = searchBarAnimationHelper.searchBar;
        searchBar.d.getClass();
        View centerView = searchBar.getCenterView();
        // Some search bars have no center view, so the alpha change is skipped when it is null.
        if (centerView != null) {
            centerView.setAlpha(0.0f);
        }
    }
}
