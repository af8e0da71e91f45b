package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.WeakHashMap;

public final class InsetsPaddingListener implements WindowInsetsListener {
    public boolean hasOverlayDuration;
    public boolean hasScrollDelta;
    public boolean applyTop;
    public Object payload;

    public boolean hasNonEmptyText() {
        return (applyTop && !TextUtils.isEmpty((String) payload))
                || (hasOverlayDuration && !TextUtils.isEmpty(null))
                || (hasScrollDelta && !TextUtils.isEmpty(null));
    }

    @Override
    public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsetsCompat, InsetsPaddingState insetsPaddingState) {
        // Each enabled flag adds its inset to the padding state, which is changed in place.
        if (hasOverlayDuration) {
            insetsPaddingState.bottom += windowInsetsCompat.a();
        }

        // Right-to-left layouts mirror the sides. For example, a b inset of 8 goes to end instead
        // of start.
        final boolean isRtl = DebugLog.isLayoutRtl(view);
        if (hasScrollDelta) {
            if (isRtl) {
                insetsPaddingState.end += windowInsetsCompat.b();
            } else {
                insetsPaddingState.start += windowInsetsCompat.b();
            }
        }
        if (applyTop) {
            if (isRtl) {
                insetsPaddingState.start += windowInsetsCompat.c();
            } else {
                insetsPaddingState.end += windowInsetsCompat.c();
            }
        }

        int start = insetsPaddingState.start;
        int top = insetsPaddingState.top;
        int end = insetsPaddingState.end;
        int bottom = insetsPaddingState.bottom;
        WeakHashMap weakHashMap = ViewTagRegistry.viewCache;
        // Relative padding keeps start and end tied to the layout direction. top is passed through
        // unchanged.
        view.setPaddingRelative(start, top, end, bottom);

        ((StreamDataFetcher) payload).applyInsets(view, windowInsetsCompat, insetsPaddingState);

        // Returns the insets exactly as received.
        return windowInsetsCompat;
    }
}
