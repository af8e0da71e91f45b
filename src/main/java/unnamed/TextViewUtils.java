/*
 * Turns a whole string into one clickable span that forwards taps to a listener, then sets the
 * movement method so the span receives taps and clears the press highlight.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class TextViewUtils {
    private TextViewUtils() {
    }

    /**
     * Shows the text as one clickable span that calls the listener.
     */
    public static void setClickableText(TextView textView, String text, View.OnClickListener listener) {
        // A null view or text returns early and leaves the view as it was.
        if (textView == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Clickable spans get no taps without this movement method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint otherwise drawn over the text while it is
        // pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
