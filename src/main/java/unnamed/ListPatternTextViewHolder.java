/*
 * Holds the text view that R.id.hwlistpattern_text finds in a list-pattern row's item view, looked
 * up once when the holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwlistpattern.R;

public final class ListPatternTextViewHolder extends RecyclerView.ViewHolder {


    public final TextView textView;

    public ListPatternTextViewHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.hwlistpattern_text);
    }

}
