/*
 * Wraps an editor's input connection so that deletes first go through Action2.handleDelete on the
 * EditText's text, falling back to the wrapped connection when that returns false. At
 * construction, when the emoji manager exists and reports load state 1, it also writes the emoji
 * metadata version and a replaceAll flag of false into the EditorInfo extras. The version is read
 * from the metadata list's flatbuffer table.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final Action2 deleteHelper;
    public final EditText editText;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        Action2 action2 = new Action2(19);
        this.editText = editText;
        this.deleteHelper = action2;
        if (EmojiCompatManager.instance != null) {
            EmojiCompatManager emojiCompatManager = EmojiCompatManager.getInstance();
            // With any other load state, or with no EditorInfo, the extras are left untouched.
            if (emojiCompatManager.getLoadState() != 1 || editorInfo == null) {
                return;
            }
            // extras may be null, so a bundle is created before the puts below.
            if (editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }
            EmojiCompatConfig config = emojiCompatManager.config;
            config.getClass();
            Bundle bundle = editorInfo.extras;
            // metadata version field of the flatbuffer table, 0 when absent
            FlatBufferTable metadataList = (EmojiMetadataList) config.metadataRepo.metadataList;
            int offset = metadataList.offset(4);
            bundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                    offset != 0 ? ((ByteBuffer) metadataList.buffer).getInt(offset + metadataList.bufferPosition) : 0);
            config.helper.getClass();
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        this.deleteHelper.getClass();
        // handleDelete gets false here and true in the code point variant, matching the unit of
        // the two counts.
        return Action2.handleDelete(this, editableText, i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editableText = this.editText.getEditableText();
        this.deleteHelper.getClass();
        return Action2.handleDelete(this, editableText, i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
