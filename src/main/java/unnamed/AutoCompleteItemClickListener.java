/*
 * Handles a click on a row of the text view's dropdown. It resolves the chosen item, hands it to
 * the view's static a, forwards the click to any item listener set on the view, and then closes
 * the dropdown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener{
    
    public final MaterialAutoCompleteTextView textView;

    public AutoCompleteItemClickListener(MaterialAutoCompleteTextView materialAutoCompleteTextView) {
        this.textView = materialAutoCompleteTextView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        MaterialAutoCompleteTextView materialAutoCompleteTextView = this.textView;
        // A negative position takes the popup's selected item instead of an adapter lookup, so the
        // adapter is never indexed with a negative position.
        MaterialAutoCompleteTextView.a(materialAutoCompleteTextView, position < 0 ? materialAutoCompleteTextView.k.getSelectedItem() : materialAutoCompleteTextView.getAdapter().getItem(position));
        AdapterView.OnItemClickListener onItemClickListener = materialAutoCompleteTextView.getOnItemClickListener();
        ListPopupWindow listPopupWindow = materialAutoCompleteTextView.k;
        if (onItemClickListener != null) {
            // When the row view or the position is missing, the popup's current selection supplies
            // the view, position and id, so the forwarded listener gets all three from one source.
            if (view == null || position < 0) {
                view = listPopupWindow.getSelectedView();
                position = listPopupWindow.getSelectedItemPosition();
                id = listPopupWindow.getSelectedItemId();
            }
            onItemClickListener.onItemClick(listPopupWindow.getListView(), view, position, id);
        }
        // This runs whether or not a listener is set, so the dropdown closes on every click.
        listPopupWindow.dismiss();
    }
}
