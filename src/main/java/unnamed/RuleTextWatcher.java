package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.hihonor.uikit.hwresources.R;

/**
 * Keeps the rule input's counter in step with the text, as InputTextWatcher does for the name:
 * code points up to 20, shown only when there is text, in the warning colour from 20 on.
 */
public final class RuleTextWatcher implements TextWatcher {
    public final InputNameAndSetHelper helper;

    public RuleTextWatcher(InputNameAndSetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (helper.ruleNumText == null) {
            return;
        }
        int codePointCount = Character.codePointCount(s, 0, s.length());
        helper.ruleNumText.setVisibility(codePointCount > 0 ? View.VISIBLE : View.GONE);
        int color = codePointCount >= 20 ? R.color.magic_color_8_600_dark : R.color.magic_color_secondary;
        helper.ruleNumText.setTextColor(helper.context.getResources().getColor(color));
        helper.ruleNumText.setText(Math.min(codePointCount, 20) + "/20");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
