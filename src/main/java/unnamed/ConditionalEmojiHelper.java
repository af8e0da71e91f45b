/*
 * Forwards TextView emoji setup to an ActiveEmojiHelper only while EmojiLoader.instance is
 * non-null. Otherwise filters and transformation methods come back unchanged and all-caps calls
 * are dropped. The enabled flag is kept on the helper either way, so isEnabled reports the last
 * value set even before the loader exists.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class ConditionalEmojiHelper extends TextViewHelperBase {
    public final ActiveEmojiHelper helper;

    public ConditionalEmojiHelper(TextView textView) {
        this.helper = new ActiveEmojiHelper(textView);
    }

    @Override
    public void setAllCaps(boolean enabled) {
        if(EmojiLoader.instance != null) {
            helper.setAllCaps(enabled);
        }
    }
    @Override
    public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        if(EmojiLoader.instance != null) {
            method = helper.wrapTransformationMethod(method);
        }
        return method;
    }
    @Override
    public void setEnabled(boolean enabled) {
        if(EmojiLoader.instance != null) {
            helper.setEnabled(enabled);
        } else {
            // Stores the flag without calling the helper's setEnabled, which runs only once the
            // loader exists.
            this.helper.enabled = enabled;
        }
    }
    @Override
    public boolean isEnabled() {
        return this.helper.enabled;
    }
    @Override
    public InputFilter[] wrapFilters(InputFilter[] filters) {
        if(EmojiLoader.instance != null) {
            filters = helper.wrapFilters(filters);
        }
        return filters;
    }
}
