/*
 * Mutable holder that groups an item, its view, title, adapter and presenter.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder4 {
    public ItemAdapter helper;
    public ItemModel item;
    public View view;
    public String title;
    public WindowIdKey presenter;
}
