package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.hihonor.collectcenter.view.preview.EditFragment;

/**
 * Marks the title of EditFragment as changed and switches the confirm button on. The first change
 * is the title the fragment loads into the field (flagU), not an edit, and is skipped.
 */
public final class TitleTextWatcher implements TextWatcher {
    public final EditFragment fragment;

    public TitleTextWatcher(EditFragment fragment) {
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
        if (editFragment.flagU) {
            editFragment.flagU = false;
            return;
        }
        editFragment.titleChanged = true;
        if (editFragment.host != null) {
            editFragment.host.updateConfirmButton(true);
        }
    }
}
