/*
 * Performs one view action, fixed when the object is built: it adds a per-view overlay, resets a
 * scrollable guide text, does nothing, or shows the soft keyboard by one of two routes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.internal.ViewUtils;
import com.hihonor.collectcenter.view.common.CollectItemView;
import com.hihonor.collectcenter.view.userGuidance.GuidePageActivity;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * Runs one view action chosen by actionType. Any value outside 1 to 4 shows the soft keyboard for
 * the view (type 0 is built by nothing: ViewRunnableUnreached).
 */
public final class ViewRunnable implements Runnable {

    public final int actionType;

    public final View view;


    public ViewRunnable(View view,int action) {

        this.actionType = action;

        this.view = view;

    }


    @Override
    public final void run() {
        View v = view;
        switch (actionType) {
            case 1:
                // When the shared static drawable has a constant state it is copied, so setting
                // bounds does not resize the drawable every view uses; without a state, the shared
                // instance itself is bounded.
                Drawable drawable = CollectItemView.overlayDrawable;
                Drawable.ConstantState state = drawable.getConstantState();
                if (state != null) {
                    drawable = state.newDrawable(v.getResources());
                }
                // Bounds come from the measured size, so this action must run after the view has
                // been measured.
                drawable.setBounds(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                // Clearing first leaves this drawable as the overlay's only item, even when the
                // action runs again.
                v.getOverlay().clear();
                v.getOverlay().add(drawable);
                break;
            case 2:
                boolean xflag = GuidePageActivity.showPage2;
                HwTextView hwTextView = (HwTextView) v.findViewById(ViewIds.tv_guide_page_content);
                // When the layout has no guide text view, an error is logged and the scroll reset
                // is skipped.
                if (hwTextView == null) {
                    Logger4.error("GuidePageActivity", "HwTextView is null!");
                    return;
                } else {
                    hwTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    hwTextView.scrollTo(0, 0);
                }
                break;
            case 3:
                break;
            case 4:
                Context context = v.getContext();
                // "input_method" is the service name for InputMethodManager; flags 0 requests no
                // special show behaviour.
                Object systemService = context.getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(v, 0);
                break;
            default:
                ViewUtils.showKeyboard(v, false);
                break;
        }
    }
}
