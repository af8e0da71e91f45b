/*
 * On each global layout pass, if the fragment's webView and webBridge are both set, asks the
 * bridge to run getCursorClientRect() with the hinoteBridge. prefix, handing the result to a
 * WebResultCallback built with code 1.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.hihonor.collectcenter.view.preview.EditFragment;

public class CursorRectLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditFragment fragment;

    public CursorRectLayoutListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        EditFragment editFragment = this.fragment;
        if (editFragment.webView != null && editFragment.webBridge != null) {
            editFragment.webBridge.evaluateScript("getCursorClientRect()", "hinoteBridge.", new WebResultCallback(editFragment, 1));
        }
    }
}
