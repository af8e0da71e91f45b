/*
 * Passes each changed value to one screen reaction picked by mode. LiveData calls onChanged and
 * the event bus calls accept, and both reach the same switch. Each mode casts target, and often
 * the value, to its own type, so the two must match the mode or a ClassCastException is thrown.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoUserFragment;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.List;

/**
 * What a screen does when an event bus channel or a live data value it watches changes, chosen
 * by mode; target is the screen or adapter.
 */
public final class EventObserver implements LiveDataResultCallback<Object>, Observer<Object> {
    public final Object target;

    public final int mode;

    /**
     * The mode is fixed here, so one observer always gives the same reaction.
     */
    public EventObserver(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * Delegating keeps the LiveData path and the callback path the same.
     */
    @Override
    public void onChanged(Object value) {
        accept(value);
    }

    @Override
    public void accept(Object value) {
        switch (mode) {
            case 1:
                // The page is asked to close.
                ((AddCollectionActivity) target).finish();
                return;
            case 3:
                // A memory was added to the collection: its items are loaded again.
                CollectionDetailFragment.postRefresh((CollectionDetailFragment) target);
                return;
            case 5:
                CollectionListActivity listActivity = (CollectionListActivity) target;
                // If the view model is not ready yet, the change is ignored and nothing is
                // reloaded.
                if (listActivity.viewModel != null) {
                    listActivity.viewModel.observeCollections(listActivity, listActivity);
                }
                return;
            case 7:
                // Focus moved elsewhere, so the filter panel closes.
                ((FilterDialog) target).hidePanel();
                return;
            case 12:
                PersonalInfoEditListActivity editListActivity = (PersonalInfoEditListActivity) target;
                // The value must be a List, and it replaces the adapter's list without copying it.
                editListActivity.adapter.items = (List) value;
                editListActivity.adapter.notifyDataSetChanged();
                return;
            case 13:
                PersonalInfoUserFragment userFragment = (PersonalInfoUserFragment) target;
                // With no filter adapter yet, the value is dropped.
                if (userFragment.filterAdapter != null) {
                    userFragment.filterAdapter.items = (List) value;
                    if (userFragment.filterFlowView != null) {
                        // The adapter is set again so the flow view redraws with the new items.
                        userFragment.filterFlowView.setAdapter(userFragment.filterAdapter);
                    }
                }
                return;
            case 14:
                ((PreviewActivity) target).setTitleText((String) value);
                return;
            case 17:
                ((RelevantMemoryFragment) target).loadRelatedMemoryData();
                return;
            case 19:
                SearchConditionAdapter adapter = (SearchConditionAdapter) target;
                // A null value clears the list and still redraws, so the screen shows zero rows.
                adapter.items.clear();
                if (value != null) {
                    adapter.items.addAll((List<SearchCondition>) value);
                }
                adapter.notifyDataSetChanged();
                return;
            case 21:
                // Data was deleted: the dialogue shows what is left.
                ((YoyoDialogueFragment) target).initData();
                return;
            default:
                // Unlisted modes, such as 2, only log a warning and change nothing.
                Logger4.warn("EventObserver", "no reaction of mode " + mode);
                return;
        }
    }
}
