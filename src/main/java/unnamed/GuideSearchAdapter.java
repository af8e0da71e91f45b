/*
 * Binds guide directory entries into search result rows, with the first case-insensitive match of
 * the search keyword colored in each title. onCreateViewHolder inflates every row from one layout.
 * onBindViewHolder then sets the divider visibility, attaches a click listener that carries the
 * holder and the shared item listener, and sets the highlighted title.
 */
package unnamed;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.GuideDirectoryEntity;

import java.util.List;
import java.util.Locale;

public final class GuideSearchAdapter extends RecyclerView.Adapter {

    /**
     * Entries backing the rows; its size is the item count, and adapter positions index into it
     * directly.
     */
    public final List<GuideDirectoryEntity> items;

    public final String keyword;

    public final GuidelinesItemListener listener;

    public GuideSearchAdapter(List<GuideDirectoryEntity> list, String str, GuidelinesItemListener itemListener) {
        this.items = list;
        this.listener = itemListener;
        this.keyword = str;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GuideViewHolder) {
            GuideDirectoryEntity guideDirectoryEntity = this.items.get(position);
            GuideViewHolder holder = (GuideViewHolder) viewHolder;
            View findViewById = holder.itemView.findViewById(ViewIds.view_bottom_divider);
            // The first row hides its bottom divider, and every other row shows it.
            if (holder.getAdapterPosition() != 0) {
                findViewById.setVisibility(View.VISIBLE);
            } else {
                findViewById.setVisibility(View.GONE);
            }
            // Click handling goes to ActionClickListener3 in mode 9, which receives this row's
            // holder and the adapter's listener.
            holder.itemView.setOnClickListener(new ActionClickListener3(9, holder, this.listener));
            String str = guideDirectoryEntity.text;
            SpannableString spannableString = new SpannableString(str);
            // Highlight the first case-insensitive match of the keyword
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(this.keyword)) {
                // Both strings are lowercased with the same fixed locale, so the match does not
                // depend on the device locale. For text "Wi-Fi Setup" and keyword "setup", indexOf
                // returns 6 and characters 6 to 11 are colored.
                Locale locale = Locale.ENGLISH;
                int indexOf = str.toLowerCase(locale).indexOf(this.keyword.toLowerCase(locale));
                if (indexOf > -1) {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // of the match is not colored.
                    spannableString.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getColor(33882525)), indexOf, this.keyword.length() + indexOf, 33);
                }
            }
            holder.titleView.setText(spannableString);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.guide_search_item_layout, viewGroup, false);
        return new GuideViewHolder(inflate);
    }
}
