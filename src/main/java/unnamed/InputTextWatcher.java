/*
 * Reacts to edits in a name field. The confirm and action buttons are enabled only when the text
 * has a non-whitespace character, and the confirm icon is swapped to match. A counter label shows
 * the length in code points, capped at 20.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class InputTextWatcher implements TextWatcher {
    public final HwImageView confirmButton;
    public final HwImageView actionButton;
    public final InputNameAndSetHelper panel;

    public InputTextWatcher(InputNameAndSetHelper panel, HwImageView confirmButton, HwImageView actionButton) {
        this.panel = panel;
        this.confirmButton = confirmButton;
        this.actionButton = actionButton;
    }

    /**
     * Intentionally empty; all updates happen in onTextChanged, which sees the new text.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed before the check, so text made only of spaces disables both buttons.
        boolean empty = s.toString().trim().isEmpty();
        boolean hasText = !empty;
        HwImageView hwImageView = this.confirmButton;
        hwImageView.setClickable(hasText);
        // The enabled icon is the default; empty text switches to the disabled variant.
        int confirmIcon = DrawableResourceIds.icon_svg_public_comfirm;
        if (empty) {
            confirmIcon = DrawableResourceIds.icon_svg_public_comfirm_disable;
        }
        this.actionButton.setEnabled(hasText);
        InputNameAndSetHelper panel = this.panel;
        hwImageView.setImageDrawable(panel.context.getDrawable(confirmIcon));
        if (panel.nameNumText != null) {
            // Counts code points rather than chars, so a surrogate-pair emoji counts as 1. The raw
            // untrimmed text is counted, so two spaces show "2/20" while the buttons stay
            // disabled.
            int codePointCount = Character.codePointCount(s, 0, s.length());
            if (codePointCount > 0) {
                panel.nameNumText.setVisibility(View.VISIBLE);
            } else {
                panel.nameNumText.setVisibility(View.GONE);
            }
            // 20 or more switches to the warning color. The label is capped, so 25 code points
            // still shows "20/20".
            if (codePointCount >= 20) {
                panel.nameNumText.setTextColor(panel.context.getResources().getColor(R.color.magic_color_8_600_dark));
            } else {
                panel.nameNumText.setTextColor(panel.context.getResources().getColor(R.color.magic_color_secondary));
            }
            panel.nameNumText.setText(Math.min(codePointCount, 20) + "/20");
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }
}
