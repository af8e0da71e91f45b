/*
 * A popup dismiss listener that ignores its MarkdownParser argument and does nothing on dismiss.
 */
package unnamed;

import android.widget.PopupWindow;

public class EmptyDismissListener implements PopupWindow.OnDismissListener {
    public EmptyDismissListener(MarkdownParser provider) {
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
    }
}
