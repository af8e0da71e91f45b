package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * A row of the usage guidelines lists: the whole row is clickable, with a title, a subtitle and a
 * red dot tip.
 */
public final class GuideViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public final HwTextView titleView;
    public final HwTextView subtitleView;
    public final View tipView;

    public GuideViewHolder(View itemView) {
        super(itemView);
        this.contentView = itemView;
        this.titleView = itemView.findViewById(ViewIds.list_item_title_text_view);
        this.subtitleView = itemView.findViewById(ViewIds.list_item_subtitle_text_view);
        this.tipView = itemView.findViewById(ViewIds.guide_red_dot_view);
    }
}
