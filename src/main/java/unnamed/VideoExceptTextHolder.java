package unnamed;

import android.view.View;

/**
 * Card of a type 14 item (LayoutIds.video_except_text_item_layout) in the main list's grid
 * layout; ShowListViewHolder binds it.
 */
public final class VideoExceptTextHolder extends ShowListViewHolder {

    public VideoExceptTextHolder(View view, DataPositionCallback listener) {
        super(view, listener);
    }
}
