/*
 * Clickable text span that passes each click to the given dispatcher and draws its text in the
 * magic_functional_blue color, resolved from the stored context, with no underline.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.uikit.hwresources.R;

public final class ColoredClickableSpan extends ClickableSpan {
    public final Context context;
    public final OnClickDispatcher listener;

    public ColoredClickableSpan(OnClickDispatcher dispatcherListener, Context context) {
        super();
        this.listener = dispatcherListener;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The base call applies the default link color and underline first. The two lines after it
        // override both, so they must stay after this call.
        super.updateDrawState(textPaint);
        textPaint.setColor(context.getColor(R.color.magic_functional_blue));
        textPaint.setUnderlineText(false);
    }
}
