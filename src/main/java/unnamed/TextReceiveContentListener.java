/*
 * Inserts received content into a TextView's Editable text. The first item with text replaces the
 * current selection, and each later item is added at the selection end after a newline. Returning
 * null tells the caller that everything was consumed, while returning the payload leaves it for
 * other handling. The view must be a TextView whose text is an Editable, or the casts throw.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class TextReceiveContentListener implements OnReceiveContentListener {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        int source = payload.mCompat.getSource();
        if (source == 2) {
            // Content from this source is passed back unhandled.
            return payload;
        }

        ClipData clip = payload.mCompat.getClip();
        int flags = payload.mCompat.getFlags();
        TextView sink = (TextView) view;
        Editable editable = (Editable) sink.getText();
        Context context = sink.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            // Flag bit 1 requests conversion to plain text
            if ((flags & 1) != 0) {
                itemText = item.coerceToText(context);
                // A Spanned result is flattened with toString, which drops its styling spans.
                // Plain strings pass through unchanged.
                itemText = itemText instanceof Spanned ? itemText.toString() : itemText;
            } else {
                itemText = item.coerceToStyledText(context);
            }
            // Items that give no text are skipped and do not count as the first item, so the next
            // item with text still replaces the selection.
            if (itemText == null) {
                continue;
            }
            if (!didFirst) {
                // Selection offsets of -1 are clamped to 0. start and end are reordered because a
                // selection can run backwards: for start 7 and end 3, the range 3 to 7 is
                // replaced.
                int start = Math.max(0, Selection.getSelectionStart(editable));
                int end = Math.max(0, Selection.getSelectionEnd(editable));
                int selStart = Math.max(0, Math.min(start, end));
                int selEnd = Math.max(0, Math.max(start, end));
                // Later items are inserted at the selection end, so where the cursor lies after
                // this replace decides where they go.
                Selection.setSelection(editable, selEnd);
                editable.replace(selStart, selEnd, itemText);
                didFirst = true;
            } else {
                // With items A and B, A replaces the selection, and a newline and B follow at the
                // cursor.
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), itemText);
            }
        }
        // Null is returned even when every item was skipped, so no other listener gets the
        // content.
        return null;
    }
}
