package unnamed;

import android.view.View;

/**
 * Row of a document item (types 1, 4 and 11) in the main list's list layout
 * (LayoutIds.item_main_list_doc); ShowListViewHolder binds it.
 */
public final class DocumentCardViewHolder extends ShowListViewHolder {

    public DocumentCardViewHolder(View view, ItemActionListener2 listener) {
        super(view, listener);
    }
}
