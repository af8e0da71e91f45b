/*
 * Click listener that ignores the clicked view and its constructor argument, and on every click
 * calls ub1.q with a fixed key, then d(-1) on the result.
 */
package unnamed;

import android.view.View;

public class FilterFocusListener implements View.OnClickListener {
    public FilterFocusListener(MenuActions view) {
    }

    @Override
    public final void onClick(View view) {
        ub1.q("filter_view_focus_changed").d(-1);
    }
}
