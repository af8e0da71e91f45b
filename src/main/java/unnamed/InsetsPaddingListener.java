/*
 * Holds three flags and a payload that together decide whether there is text to show.
 */
package unnamed;

import android.text.TextUtils;


public final class InsetsPaddingListener {
    public boolean hasOverlayDuration;
    public boolean hasScrollDelta;
    public boolean applyTop;
    public Object payload;

    public boolean hasNonEmptyText() {
        // Only the first clause can be true, because TextUtils.isEmpty(null) returns true; payload
        // must be a String or null.
        return (applyTop && !TextUtils.isEmpty((String) payload))
                || (hasOverlayDuration && !TextUtils.isEmpty(null))
                || (hasScrollDelta && !TextUtils.isEmpty(null));
    }
}
