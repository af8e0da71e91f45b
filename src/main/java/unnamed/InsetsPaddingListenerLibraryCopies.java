package unnamed;

import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import java.util.WeakHashMap;

// Not in the build: the relative-padding window-insets callback (the UI kit's WindowInsetsListener
// with WindowInsetsCompat, InsetsPaddingState, ViewCompat and StreamDataFetcher, library internals)
// that was merged into this class; nothing in the app calls it, moved aside unchanged.
// InsetsPaddingListener itself is the analytics device config that SdkConfig fills.
final class InsetsPaddingListenerLibraryCopies {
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
        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
        // Relative padding keeps start and end tied to the layout direction. top is passed through
        // unchanged.
        view.setPaddingRelative(start, top, end, bottom);

        ((StreamDataFetcher) payload).applyInsets(view, windowInsetsCompat, insetsPaddingState);

        // Returns the insets exactly as received.
        return windowInsetsCompat;
    }
}
