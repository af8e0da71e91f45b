/*
 * Accessibility delegate that first fills in the default node info and then marks the node as
 * labeled by the EditText of the host's text input layout.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public class EditTextAccessibilityDelegate extends View.AccessibilityDelegate {
    public final EditTextHost host;

    public EditTextAccessibilityDelegate(EditTextHost editTextHost) {
        this.host = editTextHost;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.host.textInputLayout.getEditText();
        // If the layout has no EditText yet, the node keeps its default labeling.
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
