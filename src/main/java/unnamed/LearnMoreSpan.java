package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.uikit.hwresources.R;

/**
 * The "learn more" link that TutorialTextUtils.buildLinkSpannable adds to tutorial texts. A tap
 * opens the tips page for linkCode. The caller sets both fields before the span is used.
 */
public final class LearnMoreSpan extends ClickableSpan {
    public Context context;
    public String linkCode;

    @Override
    public void onClick(View widget) {
        NotesHtmlUtils.openTips(context, linkCode);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(context.getColor(R.color.magic_functional_blue));
        textPaint.setUnderlineText(false);
    }
}
