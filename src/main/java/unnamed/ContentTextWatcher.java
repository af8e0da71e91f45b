package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.hihonor.collectcenter.view.preview.EditFragment;

/**
 * Marks the content of EditFragment as changed and switches the confirm button on. The first
 * change is the text the fragment loads into the field (flagT), not an edit, and is skipped.
 */
public final class ContentTextWatcher implements TextWatcher {
    public final EditFragment fragment;

    public ContentTextWatcher(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        EditFragment editFragment = this.fragment;
        if (editFragment.flagT) {
            editFragment.flagT = false;
            return;
        }
        editFragment.textChanged = true;
        if (editFragment.host != null) {
            editFragment.host.updateConfirmButton(true);
        }
    }
}
