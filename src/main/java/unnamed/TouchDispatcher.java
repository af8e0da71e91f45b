package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.hihonor.collectcenter.gesturecollect.textextract.MagicTextSelectGuideTips;
import com.hihonor.uikit.hwscrollview.widget.springchain.HwSpringChainManager;

/**
 * One listener for several targets; kind picks the branch and the cast, so the type of target must
 * match kind.
 */
public final class TouchDispatcher implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Object capture = target;
        switch (kind) {
            case 0:
                ClickGate gate = (ClickGate) capture;
                gate.getClass();
                // 1 is ACTION_UP; other actions are ignored.
                if (event.getAction() == 1) {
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
            case 2:
                ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) capture;
                imagePreviewFragment.titleGestureDetector.onTouchEvent(event);
                // Every event goes to the detector and is consumed.
                return true;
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
