/*
 * Holds the title, summary and switch views of a list pattern row, looked up once when the holder
 * is created.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwlistpattern.R;

public final class HwListPatternViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView summaryView;
    public final Switch switchView;

    public HwListPatternViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.hwlistpattern_title);
        // Title and summary may wrap onto several lines instead of being cut to one.
        this.titleView.setSingleLine(false);
        this.summaryView = (TextView) view.findViewById(ViewIds.hwlistpattern_summary);
        this.summaryView.setSingleLine(false);
        this.switchView = (Switch) view.findViewById(R.id.hwlistpattern_switch);
    }
}
