/*
 * Binds a list of GuideItem entries into card rows. Each row is inflated from a two-line layout
 * with a right arrow and held by a GuideViewHolder. Every row reports group id 0, so the card base
 * adapter treats the whole list as one group. Binding sets the title and an optional subtitle, and
 * installs a click listener that carries the item and its holder. For links containing
 * "2000&version=" it also reports statistics and hides the tip view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public final class CardListAdapter extends HnAbsCardAdapter {

    /**
     * Raw list, cast to GuideItem per position; it is held by reference, so the caller's changes
     * show up at the next count or bind.
     */
    public final List items;

    @Override
    public final int getGroupId(int i) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public CardListAdapter(List arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GuideItem item = (GuideItem) this.items.get(i);
        GuideViewHolder guideHolder = (GuideViewHolder) viewHolder;
        guideHolder.contentView.setOnClickListener(new ActionClickListener3(10, item, viewHolder));
        guideHolder.titleView.setText(item.title);
        // An empty or null subtitle hides the view with GONE, so it takes no space. The explicit
        // VISIBLE branch is needed because a recycled holder may have been hidden by an earlier
        // bind.
        boolean isEmpty = TextUtils.isEmpty(item.subtitle);
        HwTextView hwTextView = guideHolder.subtitleView;
        if (!isEmpty) {
            hwTextView.setText(item.subtitle);
            hwTextView.setVisibility(View.VISIBLE);
        } else {
            hwTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.link)) {
            if (item.link.contains("2000&version=")) {
                View view = guideHolder.tipView;
                StatisticsReporter.report(view.getContext());
                view.setVisibility(View.GONE);
            }
        }
        // The base adapter's bind runs last, after the row's own content has been set.
        super.onBindViewHolder(viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_two_line_image_with_right_arrow, viewGroup, false);
        return new GuideViewHolder(inflate);
    }
}
