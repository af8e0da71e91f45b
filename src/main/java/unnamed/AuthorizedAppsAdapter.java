/*
 * Feeds a card-style RecyclerView from a list of InfoSourceBean entries, picking each row's layout
 * from the bean's own view type. Type 1 entries get an authorized-app row that is filled in on
 * bind, and every other type gets a plain empty-view row. The items and inflater must be set
 * before the list is shown, and activity must be set before divider padding is read.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.settings.enhance.AuthorizedApplicationActivity;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwresources.R;

import java.util.ArrayList;

public final class AuthorizedAppsAdapter extends HnAbsCardAdapter {

    public AuthorizedApplicationActivity activity;
    public AuthorizedAppSwitchListener itemClickListener;
    public ArrayList<InfoSourceBean> items;
    public LayoutInflater inflater;


    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Type 2 and any unknown type fall through to the empty-view layout.
        switch (viewType) {
            case 1:
                return new AuthorizedAppViewHolder(this,
                        this.inflater.inflate(LayoutIds.authorized_application_item, parent, false));
            case 2:
            default:
                return new SimpleViewHolder(
                        this.inflater.inflate(LayoutIds.empty_view_item, parent, false));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        // Only type 1 rows carry data to bind, and the instanceof check keeps the cast from
        // failing on a holder of another class.
        if (viewType == 1 && (viewHolder instanceof AuthorizedAppViewHolder)) {
            AuthorizedAppViewHolder.bind((AuthorizedAppViewHolder) viewHolder, (InfoSourceBean)this.items.get(i));
        }

        super.onBindViewHolder(viewHolder, i);
    }

    @Override
    public int getDividerPaddingStart(int i) {
        return (int) this.activity.getResources().getDimension(R.dimen.magic_master_display_4);
    }

    @Override
    public int getDividerPaddingEnd(int i) {
        return -1;
    }

    @Override
    public int getGroupId(int i) {
        // The last item and any out-of-range position get -1, and the rest get 1. With 4 items,
        // positions 0 to 2 give 1 and position 3 gives -1; with an empty list, every position
        // gives -1.
        return (i < 0 || i >= this.items.size() - 1) ? -1 : 1;
    }

    public void setItemClickChangedListener(AuthorizedAppSwitchListener itemClickListener33) {
        this.itemClickListener = itemClickListener33;
    }

}
