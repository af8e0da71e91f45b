/*
 * Builds the rows of a popup menu from a list of PopupMenuItem entries: each row shows the item's
 * title with its icon at the start. The same enabled flag is reported to the list through
 * isEnabled and applied to the row's text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a CustomPopupMenu (custom_popup_menu_item, text in popup_text, icon before it). A
 * disabled entry is not clickable.
 */
public final class MenuAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Raw list; each element must be a PopupMenuItem, because getItemId, isEnabled and getView
     * cast it.
     */
    public final ArrayList items;
    public final Boolean fixedWidth;

    public MenuAdapter(Context context, ArrayList items, Boolean fixedWidth) {
        this.context = context;
        this.items = items;
        this.fixedWidth = fixedWidth;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's own id is returned, not its list position.
        return ((PopupMenuItem) this.items.get(position)).id;
    }

    @Override
    public boolean isEnabled(int position) {
        PopupMenuItem item = (PopupMenuItem) this.items.get(position);
        return item.enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new one is inflated without attaching it, since the
        // list adds it to parent itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(LayoutIds.custom_popup_menu_item, parent, false);
        PopupMenuItem item = (PopupMenuItem) this.items.get(position);
        TextView textView = (TextView) view.findViewById(ViewIds.popup_text);
        textView.setText(item.title);
        // Passing 0 for the other three sides leaves no drawable there.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
        // Set on every bind, because a recycled row may still carry another item's enabled state.
        textView.setEnabled(isEnabled(position));
        return view;
    }
}
