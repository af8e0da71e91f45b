/*
 * Reacts to fragment back stack changes for one of two host screens, chosen by the id given at
 * construction. Id 0 treats the activity as a RecycleActivity and only logs, while any other id
 * treats it as a SearchActivity and restores its search UI. Both paths look up the fragment now
 * held by the list container and act only when its tag is "FRAGMENT_SEARCH_TAG". Each cast relies
 * on the caller pairing the id with the matching activity type, and a mismatch throws
 * ClassCastException when the stack changes.
 */
package unnamed;

import android.app.ActionBar;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hihonor.collectcenter.view.fullscreen.RecycleActivity;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final int id;
    public final BaseMaterialDisplayActivity activity;
    public final FragmentManager fragmentManager;

    public BackStackChangeListener(BaseMaterialDisplayActivity activity, FragmentManager fragmentManager, int idx) {
        this.id = idx;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onBackStackChanged() {
        FragmentManager fragmentManager = this.fragmentManager;
        BaseMaterialDisplayActivity baseMaterialDisplayActivity = this.activity;
        // Id 0 takes the recycle-screen path, and every other value, for example 1 or 5, takes the
        // search path.
        switch (this.id) {
            case 0:
                int defaultFlag = RecycleActivity.DEFAULT_FLAG;
                // The container view is checked first, so a layout without it logs a warning
                // instead of asking the fragment manager about a container that is not there.
                if (((RecycleActivity) baseMaterialDisplayActivity).findViewById(ViewIds.fragment_container_show_list) != null) {
                    Fragment findFragmentById2 = fragmentManager.findFragmentById(ViewIds.fragment_container_show_list);
                    if (findFragmentById2 != null && "FRAGMENT_SEARCH_TAG".equals(findFragmentById2.getTag())) {
                        LogUtil.info("RecycleActivity", "addOnBackStackChangedListener: exit folder");
                    }
                } else {
                    LogUtil.warn("RecycleActivity", "container is null");
                }
                return;
            default:
                int defaultState = SearchActivity.DEFAULT_VALUE;
                SearchActivity searchActivity = (SearchActivity) baseMaterialDisplayActivity;
                searchActivity.getClass();
                // findFragmentById returns the fragment most recently added to this container, so
                // after a pop this is the fragment the user comes back to.
                Fragment findFragmentById = fragmentManager.findFragmentById(ViewIds.fragment_container_show_list);
                if (findFragmentById != null && "FRAGMENT_SEARCH_TAG".equals(findFragmentById.getTag())) {
                    LogUtil.info("SearchActivity", "addOnBackStackChangedListener: exit folder");
                    ActionBar actionBar = searchActivity.actionBar;
                    if (actionBar != null) {
                        actionBar.hide();
                    }
                    View view = searchActivity.searchView;
                    // The layout is made visible and the refresh and query
                    // resubmission run only when the search layout exists. The action bar is
                    // hidden either way.
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        searchActivity.conditionFragment.setupHistory();
                        // Passes the stored currentQuery to the listener as a submit, as if the
                        // user had entered the same query again.
                        searchActivity.searchQueryListener.onQueryTextSubmit(searchActivity.currentQuery);
                    }
                    return;
                }
                return;
        }
    }
}
