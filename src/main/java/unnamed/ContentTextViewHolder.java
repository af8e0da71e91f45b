/*
 * List row holder that adds a text body to the base row binding, showing the item's text clipped
 * to at most four lines.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ContentTextViewHolder extends ShowListViewHolder {

    public final HwTextView contentText;

    public ContentTextViewHolder(View view, DataPositionCallback clickInterfaceUtil) {
        super(view, clickInterfaceUtil);
        // The content view must be an HwTextView; any other type fails here with
        // ClassCastException.
        contentText = (HwTextView) view.findViewById(ViewIds.content_text_view);
    }

    @Override
    public final void bind(ShowListViewModel showListViewModel,
                     UiItem uiKeepRecordInfo,
                     ItemClickHandler callbackWrapper,
                     View.OnDragListener onDragListener) {
        super.bind(showListViewModel, uiKeepRecordInfo, callbackWrapper, onDragListener);
        String text = uiKeepRecordInfo.text;
        // Null text is normalized to an empty string before it is displayed.
        String content = TextUtils.isEmpty(text) ? "" : text;
        HwTextView textView = contentText;
        textView.setMaxLines(4);
        textView.setText(content);
    }
}
