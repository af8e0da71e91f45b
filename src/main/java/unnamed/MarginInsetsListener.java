/*
 * Sets a view's horizontal margins from window insets: on each insets pass, the left and right
 * margins become the system inset plus a fixed extra, and the insets are returned unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;

public final class MarginInsetsListener implements WindowInsetsApplier {
    public final ViewGroup.MarginLayoutParams margins;
    public final int leftInset;
    public final int rightInset;

    public MarginInsetsListener(ViewGroup.MarginLayoutParams margins, int leftInset, int rightInset) {
        this.margins = margins;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
    }

    @Override
    public final WindowInsetsInfo onApplyWindowInsets(View unusedView, WindowInsetsInfo windowInsets) {
        int searchViewConstant = SearchView.D;
        // With inset 24 and leftInset 16, leftMargin is 40 on every call; nothing accumulates.
        int left = windowInsets.getLeft() + leftInset;
        ViewGroup.MarginLayoutParams margins = this.margins;
        margins.leftMargin = left;
        margins.rightMargin = windowInsets.getRight() + rightInset;
        return windowInsets;
    }
}
