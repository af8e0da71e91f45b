/*
 * Checks that the TextView is not null and wraps it in an EmojiTextViewHelper kept as the
 * delegate.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHelper {

    public final EventBus delegate;

    public TextViewHelper(TextView textView) {
        StringUtil2.checkNotNull(textView, "textView cannot be null");
        this.delegate = new EmojiTextViewHelper(textView);
    }

}
