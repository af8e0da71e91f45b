/*
 * When the dropdown closes, marks the owning ClickGate as dismissed, stamps the wall-clock time of
 * the dismissal and collapses it with setExpanded(false).
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final ClickGate owner;

    public DropdownDismissListener(ClickGate clickGate) {
        owner = clickGate;
    }

    @Override
    public final void onDismiss() {
        ClickGate clickGate = owner;
        clickGate.dismissed = true;
        clickGate.dismissedAt = System.currentTimeMillis();
        clickGate.setExpanded(false);
    }
}
