package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * Text with one tappable link.
 */
public final class TextLinkUtils {
    private TextLinkUtils() {
    }

    /**
     * Shows text in view with the privacy statement's name in it as the link; text without that
     * name is shown plain.
     */
    public static void setLinkText(TextView view, String text, ClickableSpan link) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        String name = view.getContext().getString(StringResources2.privacy_statement);
        int start = text == null ? -1 : text.indexOf(name);
        if (start >= 0 && !name.isEmpty()) {
            builder.setSpan(link, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, clickable spans receive no taps.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(builder);
    }
}
