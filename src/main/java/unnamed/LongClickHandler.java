/*
 * Dispatches a long click on one list or pager item to the target chosen by mode, passing along
 * the stored item position.
 */
package unnamed;

import android.view.View;

/**
 * One listener serves three targets chosen by mode: 0 an ImagePreviewPagerAdapter, 1 a
 * ScheduleListViewModel, anything else an AttachmentImagePagerAdapter. The target must match its mode or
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
                ItemLongClickListener longClickListener = imagePreviewPagerAdapter.longClickListener;
                if(longClickListener != null) {
                    longClickListener.onItemLongClick(view, this.position, null);
                }
                // Returns false so the long click is not consumed, whether or not a listener was
                // set.
                return false;
            case 1:
                ScheduleListViewModel viewModel = (ScheduleListViewModel)this.target;
                // A null target passes the cast, so case 1 checks for it; the click is still
                // consumed either way.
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

                return true;
            default:
                AttachmentImagePagerAdapter imagePagerAdapter = (AttachmentImagePagerAdapter)this.target;
                IndexListener3 listener = imagePagerAdapter.onItemLongClickListener;
                if(listener != null) {
                    listener.onIndexChanged(this.position);
                }
                // Forwards only the position, not the view, and does not consume the click.
                return false;
        }

    }
}
