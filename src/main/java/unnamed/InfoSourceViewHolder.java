/*
 * Caches the views of one information-source row for a RecyclerView adapter: layout, logo, title,
 * description, switch, progress bar and divider. Each view is looked up once by id in the
 * constructor, so binding code can set them directly without searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwTextView;
import com.hihonor.android.widget.ImageView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

public final class InfoSourceViewHolder extends RecyclerView.ViewHolder {
    public final View dividerView;
    public final LinearLayout infoSourceLayout;
    public final ImageView logoView;
    public final HwProgressBar progressBar;
    public final HwTextView titleView;
    public final HwTextView descView;
    public final HwSwitch switchView;

    public InfoSourceViewHolder(View view) {
        super(view);
        // Each cast assumes the row layout uses these widget types; a mismatch throws
        // ClassCastException, and a missing id leaves the field null.
        this.infoSourceLayout = (LinearLayout) view.findViewById(ViewIds.info_source_lin);
        this.logoView = (ImageView) view.findViewById(ViewIds.info_source_logo);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.info_source_corner);
        this.titleView = (HwTextView) view.findViewById(ViewIds.info_source_title);
        this.descView = (HwTextView) view.findViewById(ViewIds.info_source_desc);
        this.switchView = (HwSwitch) view.findViewById(ViewIds.info_source_switch);
        this.progressBar = (HwProgressBar) view.findViewById(ViewIds.pb_switch);
        this.dividerView = view.findViewById(ViewIds.divider);
    }
}
