/*
 * Wraps a list row; titleView is not assigned here and stays null until set elsewhere.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwTextView;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public HwTextView titleView;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
