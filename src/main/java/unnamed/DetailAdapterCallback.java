/*
 * Routes taps and selection changes from the recommend set list to the fragment: a tap looks up
 * both the display item and its stored entity at that position and passes them to
 * CommonUtils4.onItemClick, while a selection change is written to the fragment's view model.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Item callbacks of the recommend set list: onStart opens the tapped item, onResult records a
 * selection.
 */
public class DetailAdapterCallback implements ItemClickHandler {
    public final SetRecommendDetailFragment fragment;

    public DetailAdapterCallback(SetRecommendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart(int position) {
        FragmentActivity activity = fragment.getActivity();
        ShowListViewModel viewModel = fragment.viewModel;
        // A detached fragment or a missing view model drops the tap silently.
        if (activity == null || viewModel == null) {
            return;
        }
        UiItem item = viewModel.getItem(position);
        WorkSpaceItemEntity entity = viewModel.getItemAt(position);
        // Both lookups must succeed for the same position, otherwise the tap is only logged.
        if (item == null || entity == null) {
            Logger4.warn("SetRecommendDetailFragment", "chosen item is null.");
            return;
        }
        CommonUtils4.onItemClick(activity, item, entity);
    }

    @Override
    public final void onResult(int position, boolean isSelected) {
        ShowListViewModel viewModel = fragment.viewModel;
        // Selections made while the view model is missing are lost, not queued.
        if (viewModel != null) {
            viewModel.setItemSelected(position, isSelected);
        }
    }
}
