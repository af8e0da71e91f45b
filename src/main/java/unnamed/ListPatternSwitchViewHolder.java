/*
 * Holds one list item's text view and switch, found once by id in the item layout so that binding
 * code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwlistpattern.R;

/**
 * 系统开关样式项 ViewHolder
 *
 */
public final class ListPatternSwitchViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    /**
     * 开关View
     *
     */
    public final Switch switchView;

    /**
     * 构造 ViewHolder
     *
     * @param view item view
     */
    public ListPatternSwitchViewHolder(View view) {
        super(view);
        textView = (TextView) view.findViewById(R.id.hwlistpattern_text);
        // The label may wrap onto several lines, and it no longer copies pressed or selected state
        // from its parent view.
        textView.setSingleLine(false);
        textView.setDuplicateParentStateEnabled(false);
        switchView = (Switch) view.findViewById(R.id.hwlistpattern_switch);
    }
}
