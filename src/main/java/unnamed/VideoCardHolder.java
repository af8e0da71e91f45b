/*
 * List view holder for video items that adds two icon views to the base holder. Binding delegates
 * to ShowListViewHolder, then forces the video icon hidden and the play icon visible.
 */
package unnamed;

import android.view.View;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class VideoCardHolder extends ShowListViewHolder {
    public final HwImageView videoIconView;
    public final HwImageView playIconView;


    public VideoCardHolder(View view, DataPositionCallback callbacks) {
        super(view, callbacks);

        // Both icons are looked up once per holder, so the layout must contain both ids.
        this.videoIconView = (HwImageView) view.findViewById(ViewIds.video_icon_view);
        this.playIconView = (HwImageView) view.findViewById(ViewIds.play_icon_view);

    }

    @Override
    public final void bind(ShowListViewModel viewModel, UiItem uiItem, final ItemClickHandler progressCallback, final View.OnDragListener onDragListener) {
        // After the base bind, the video icon is hidden and the play icon shown, overriding
        // whatever bind set.
        super.bind(viewModel, uiItem, progressCallback, onDragListener);
        this.videoIconView.setVisibility(View.GONE);
        this.playIconView.setVisibility(View.VISIBLE);
    }
}
