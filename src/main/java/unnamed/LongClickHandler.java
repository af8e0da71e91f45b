package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity$LongClickCallback;

/**
 * One listener serves three targets chosen by mode: 0 an ImagePreviewPagerAdapter, 1 a
 * ScheduleListViewModel, anything else an AutoScrollViewPager. The target must match its mode or
 * the cast throws.
 */
public final class LongClickHandler implements View.OnLongClickListener {

    public final Object target;
    public final int position;
    public final int mode;

    public LongClickHandler(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch(mode) {
            case 0:
                ImagePreviewPagerAdapter imagePreviewPagerAdapter = (ImagePreviewPagerAdapter)this.target;
                ImageLongClickListener longClickListener = imagePreviewPagerAdapter.longClickListener;
                if(longClickListener != null) {
                    ((PreviewOriginImageActivity$LongClickCallback)longClickListener).onImageLongClick(view, this.position, null);
                }
                // Returning false leaves the long click unconsumed, so other handling of the event
                // still runs.
                return false;
            case 1:
                ScheduleListViewModel viewModel = (ScheduleListViewModel)this.target;
                if(viewModel == null) {
                    AppLogger.warn("ScheduleListAdapter", "setOnLongClickListener mViewModel is invalid");
                } else if(!viewModel.selectAllPending) {
                    viewModel.selectAllPending = true;
                    EventNotifier event = new EventNotifier(19);

                    viewModel.selectNotifier.notifyListeners(event);
                    viewModel.setItemSelect(this.position, true);
                } else {
                    viewModel.setItemSelect(this.position, true);
                }

                // Consumed even when the view model is null.
                return true;
            default:
                AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager)this.target;
                ItemIndexListener listener = autoScrollViewPager.onItemLongClickListener;
                if(listener != null) {
                    listener.onIndexChanged(this.position);
                }
                return false;
        }

    }
}
