/*
 * Clickable text span that opens the agreement page with argument 0 when tapped and draws without
 * an underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 模块名称: LinkClickSpan
 * 功能描述: 文本无下划线, 可点击
 */
public class LinkClickSpan extends ClickableSpan {
    public final Context context;

    public LinkClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        PrivacyDialogHelper.openAgreementPage(context, 0);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The superclass sets the link colour and turns the underline on, so the underline must be
        // cleared after this call.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
