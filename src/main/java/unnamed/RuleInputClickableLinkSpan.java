/*
 * A clickable text span that, when tapped, opens an input area. It shows the layout, hint and edit
 * field, hides the tip, focuses the field and asks the input method to show the keyboard. All
 * context-based work uses the host helper's context. The link is drawn without an underline and in
 * the toolbar's active text color.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;

import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class RuleInputClickableLinkSpan extends ClickableSpan {
    public final HwEditText inputView;
    public final InputNameAndSetHelper host;
    public final RelativeLayout layout;

    public final HwTextView hintView;

    public final HwTextView tipView;
    public RuleInputClickableLinkSpan(InputNameAndSetHelper host, RelativeLayout layout, HwTextView hintView, HwTextView tipView, HwEditText inputView) {
        this.host = host;
        this.layout = layout;
        this.hintView = hintView;
        this.tipView = tipView;
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View view) {
        layout.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        // The tip is hidden with GONE, so it gives up its space to the revealed input.
        tipView.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        // Focus is requested before showSoftInput because the input method opens the keyboard for
        // the focused view.
        inputView.requestFocus();
        // 弹出键盘
        ((InputMethodManager) host.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        // Both calls replace the underline and link color that ClickableSpan draws by default.
        tp.setUnderlineText(false);
        tp.setColor(ContextCompat.getColor(host.context, R.color.magic_toolbar_text_actived));
    }
}
