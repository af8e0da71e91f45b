package unnamed;

// Kinds of TouchDispatcher that nothing in the app builds: 0 (ClickGate, written nowhere), 1 (the
// UI kit's HwSpringChainManager.a), 3 (MagicTextSelectGuideTips.onBubbleTouch, written nowhere) and
// the default (material SearchView internals D/g/f). Only kind 2 is constructed. Their bodies were
// moved here unchanged; this file stays out of the build (see README).

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.hihonor.collectcenter.gesturecollect.textextract.MagicTextSelectGuideTips;
import com.hihonor.uikit.hwscrollview.widget.springchain.HwSpringChainManager;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class TouchDispatcherUnreached {
    public int kind;       // TouchDispatcher.kind
    public Object target;  // TouchDispatcher.target

    // (cases of TouchDispatcher)
    public final boolean onTouch(View v, MotionEvent event) {
        Object capture = target;
        switch (kind) {
            case 0:
                ClickGate gate = (ClickGate) capture;
                gate.getClass();
                // Actions other than ACTION_UP are ignored.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - gate.lastTouchTime;
                    // 0 to 300 ms since the last up counts as a quick repeat; a negative gap
                    // counts as outside.
                    boolean outsideInterval = !(elapsed >= 0L && elapsed <= 300L);
                    if (outsideInterval) {
                        gate.quickRepeat = false;
                    }
                    // quickRepeat is false here only when the gap was outside the window.
                    gate.onTouchUp();
                    gate.quickRepeat = true;
                    gate.lastTouchTime = System.currentTimeMillis();
                }
                // Returns false so the view still handles the event.
                return false;
            case 1:
                return HwSpringChainManager.a((HwSpringChainManager) capture, v, event);
            case 3:
                return MagicTextSelectGuideTips.onBubbleTouch((MagicTextSelectGuideTips) capture, v, event);
            default:
                // Covers kind 4 and any other value.
                SearchView searchView = (SearchView) capture;
                int i = SearchView.D;
                if (searchView.g()) {
                    searchView.f();
                }
                return false;
        }
    }
}
