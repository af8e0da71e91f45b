package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section card of the personal-info page (personal_info_item_general_card): its title, the
 * base info rows, the add-card rows and the collected cards.
 */
public final class PersonalInfoCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final LinearLayout baseInfoContainer;
    public final LinearLayout addCardContainer;
    public final LinearLayout collectionContainer;

    public PersonalInfoCardViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ViewIds.personal_info_tvSubtitle);
        baseInfoContainer = itemView.findViewById(ViewIds.personal_info_ll_info_card_container);
        addCardContainer = itemView.findViewById(ViewIds.personal_info_ll_add_card_container);
        collectionContainer = itemView.findViewById(ViewIds.personal_info_ll_card_container);
    }
}
