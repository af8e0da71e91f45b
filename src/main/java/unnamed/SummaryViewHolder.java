/*
 * Row holder that looks up the summary TextView once at construction, so binding code can reuse
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表中的摘要描述
 */
public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public final TextView summary;

    public SummaryViewHolder(View view) {
        super(view);
        summary = view.findViewById(ViewIds.hwlistpattern_summary);
    }
}
