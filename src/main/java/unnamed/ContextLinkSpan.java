/*
 * Styles linked text with a themed blue color, a named medium typeface and no underline; clicks do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.uikit.hwresources.R;

public class ContextLinkSpan extends ClickableSpan {
    public final Context adContext;

    public ContextLinkSpan(Context applicationContext) {
        adContext = applicationContext;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);

        // The color is resolved through the stored context each time the span is drawn.
        textPaint.setColor(adContext.getColor(R.color.magic_functional_blue));
        textPaint.setUnderlineText(false);
        textPaint.setTypeface(Typeface.create("HnChinese-medium", Typeface.NORMAL));
    }
}
