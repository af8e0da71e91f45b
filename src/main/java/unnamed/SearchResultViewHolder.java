/*
 * Holds the views of one search result row for a RecyclerView; the constructor only stores the
 * root, so each view field stays null until code outside this class assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerLayout;
    public LinearLayout iconLayout;
    public HwImageView iconView;
    public HwTextView titleView;
    public HwTextView subtitleView;
    public HwTextView detailView;
    public LinearLayout footerLayout;
    public HwTextView footerView;

    public SearchResultViewHolder(View view) {
        super(view);
    }
}
