/*
 * Copies the trimmed text of two edit fields into the owner adapter's two tip views when a dialog
 * button is clicked. The which argument is ignored, so every button that uses this listener saves
 * the text.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.hihonor.uikit.hwedittext.widget.HwEditText;

public final class DialogSaveListener implements DialogInterface.OnClickListener {

    public final MainListAdapter owner;
    public final HwEditText titleInput;
    public final HwEditText messageInput;

    public DialogSaveListener(MainListAdapter owner,
            HwEditText titleInput,
            HwEditText messageInput) {
        this.owner = owner;
        this.titleInput = titleInput;
        this.messageInput = messageInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String title = this.titleInput.getText().toString().trim();
        String message = this.messageInput.getText().toString().trim();
        // Trimming comes first, so a field holding only spaces counts as empty and leaves the
        // existing tip text in place.
        if (!TextUtils.isEmpty(title)) {
            this.owner.titleTip1View.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            this.owner.titleTip2View.setText(message);
        }
    }
}
