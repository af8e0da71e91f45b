package unnamed;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.Lifecycle;

/**
 * Caps the lifecycle of the adapter's fragments so that only the fragment
 * of the current page is resumed.
 */
public final class MaxLifecycleEnforcer {
    public final BasePagerAdapter adapter;
    public ViewPager2 viewPager;
    public PagerDataObserver dataObserver;
    public PagerPageChangeCallback pageChangeCallback;
    public PageChangeListener lifecycleObserver;
    public long selectedItemId;

    public MaxLifecycleEnforcer(BasePagerAdapter adapter) {
        this.adapter = adapter;
        // Starting at NO_ID ensures the first update never counts as "already selected".
        selectedItemId = RecyclerView.NO_ID;
    }

    /**
     * Requires the RecyclerView to be the direct child of a ViewPager2; anything else throws
     * IllegalStateException.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    /**
     * Caps non-current fragments at STARTED and resumes the current one. Passing dataSetChanged
     * forces this even when the selection has not moved.
     */
    public final void updateFragmentMaxLifecycle(boolean dataSetChanged) {
        if (adapter.fragmentManager.E()) {
            return;
        }
        if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            // Only update while the pager is idle
            return;
        }
        if (adapter.fragments.size() == 0 || adapter.getItemCount() == 0) {
            // Don't bother doing lifecycle updates when we have no data in our adapter.
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= adapter.getItemCount()) {
            // The current item lies outside the adapter's data.
            return;
        }
        // Fragments are keyed by position here: the item id is simply the current position widened
        // to long.
        long currentItemId = currentItem;
        if (currentItemId == selectedItemId && !dataSetChanged) {
            // No lifecycle update needed
            return;
        }
        // From this point on, we consider all Fragments that need to have
        // their Lifecycle state changed.
        Fragment currentItemFragment = (Fragment) adapter.fragments.get(currentItemId, null);
        // selectedItemId is left unchanged here, so a later call retries once the fragment is
        // added.
        if (currentItemFragment == null || !currentItemFragment.isAdded()) {
            return;
        }

        selectedItemId = currentItemId;
        androidx.fragment.app.FragmentTransaction transaction =
                MiscUtils.createTransaction(adapter.fragmentManager, adapter.fragmentManager);
        Fragment toResume = null;
        ArrayList<List> callbacks = new ArrayList<>();
        for (int ix = 0; ix < adapter.fragments.size(); ix++) {
            long itemId = adapter.fragments.keyAt(ix);
            Fragment fragment = (Fragment) adapter.fragments.valueAt(ix);
            if (!fragment.isAdded()) {
                continue;
            }

            if (itemId != selectedItemId) {
                // Only the selected item's Fragment may reach RESUMED; all others are capped at STARTED
                transaction.k(fragment, Lifecycle.State.STARTED);
                FragmentEventDispatcher dispatcher = adapter.eventDispatcher;
                List maxCallbacks = new ArrayList<>();
                Iterator iterator = dispatcher.callbacks.iterator();
                // The registered callback list is expected to be empty
                if (iterator.hasNext()) {
                    throw IteratorErrors.unexpectedElement(iterator);
                }
                callbacks.add(maxCallbacks);
            } else {
                toResume = fragment;
            }

            // Only the selected fragment contributes menu items.
            fragment.setMenuVisibility(itemId == selectedItemId);
        }

        if (toResume != null) {
            transaction.k(toResume, Lifecycle.State.RESUMED);
            FragmentEventDispatcher dispatcher = adapter.eventDispatcher;
            List maxCallbacks = new ArrayList<>();
            Iterator iterator = dispatcher.callbacks.iterator();
            // The registered callback list is expected to be empty
            if (iterator.hasNext()) {
                throw IteratorErrors.unexpectedElement(iterator);
            }
            callbacks.add(maxCallbacks);
        }

        if (transaction.a.isEmpty()) {
            return;
        }

        transaction.i();

        // Lists are dispatched in reverse order of collection, so the resumed fragment's list,
        // added last, runs first.
        Collections.reverse(callbacks);
        for (List callbackList : callbacks) {
            FragmentEventDispatcher.dispatchAndClearCallbacks(callbackList);
        }
    }
}
