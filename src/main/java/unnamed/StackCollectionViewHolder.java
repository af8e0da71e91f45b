package unnamed;

import android.view.View;

import java.util.List;

/**
 * The collection card of item_collection_new_layout_stack: a stack of up to five cards, one per
 * item of the collection, newest first, or the default image when the collection is empty.
 */
public final class StackCollectionViewHolder extends CollectionViewHolder {
    public final View[] cards = new View[5];
    public final View defaultImage;

    public StackCollectionViewHolder(View itemView) {
        super(itemView);
        cards[0] = itemView.findViewById(ViewIds.item_collection_card_one);
        cards[1] = itemView.findViewById(ViewIds.item_collection_card_two);
        cards[2] = itemView.findViewById(ViewIds.item_collection_card_three);
        cards[3] = itemView.findViewById(ViewIds.item_collection_card_four);
        cards[4] = itemView.findViewById(ViewIds.item_collection_card_five);
        defaultImage = itemView.findViewById(ViewIds.item_collection_image_default);
    }

    @Override
    public void bindData(long id, String title, List uris) {
        int size = uris == null ? 0 : uris.size();
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                cards[i].setVisibility(i < size ? View.VISIBLE : View.GONE);
            }
        }
        if (defaultImage != null) {
            defaultImage.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
