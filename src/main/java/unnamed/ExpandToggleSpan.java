/*
 * Clickable span that switches an ExpandableTextView between expanded and collapsed. Each click
 * flips the view's expanded flag, sets the line limit to match, then asks the view to rebuild its
 * text. The span's color comes from a theme attribute.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.collectcenter.view.ExpandableTextView;

public class ExpandToggleSpan extends ClickableSpan {
    public final ExpandableTextView textView;

    public ExpandToggleSpan(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }

    @Override
    public final void onClick(View widget) {
        ExpandableTextView textView = this.textView;
        textView.expanded = !textView.expanded;

        // Expanded allows up to 100 lines and collapsed allows 10. updateText must run after the
        // flag changes so that the shown text matches the new state.
        if (textView.expanded) {
            textView.setMaxLines(100);
        } else {
            textView.setMaxLines(10);
        }
        textView.updateText();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // This does not call super, so the default link underline of ClickableSpan is not applied.
        // Only the themed color is set.
        int color = DescriptorResolver2.getThemeColor(textView.getContext(), 33620227);
        textPaint.setColor(color);
    }
}
