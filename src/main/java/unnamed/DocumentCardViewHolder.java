package unnamed;

import android.view.View;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Row of a document item (types 1, 4 and 11) in the main list's list layout
 * (LayoutIds.item_main_list_doc): ShowListViewHolder binds the shared views, this one the name.
 */
public final class DocumentCardViewHolder extends ShowListViewHolder {
    public final HwTextView nameView;

    public DocumentCardViewHolder(View view, DataPositionCallback listener) {
        super(view, listener);
        this.nameView = view.findViewById(ViewIds.holder_name);
    }

    @Override
    public final void bind(ShowListViewModel showViewModel, UiItem item, ItemClickHandler callback, View.OnDragListener listener) {
        super.bind(showViewModel, item, callback, listener);
        this.nameView.setText(item.name);
    }
}
