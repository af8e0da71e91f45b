/*
 * On each layout change of the observed view, stores the view's on-screen x position in the
 * owner's edgeMargin. It also fills the owner's bounds with the window's visible display frame.
 */
package unnamed;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ShapeTextDrawable owner;

    public LayoutChangeListener(ShapeTextDrawable shapeTextDrawable) {
        this.owner = shapeTextDrawable;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ShapeTextDrawable shapeTextDrawable = this.owner;
        shapeTextDrawable.getClass();
        // getLocationOnScreen fills a two-slot array with x then y. Only x is kept.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        shapeTextDrawable.edgeMargin = location[0];
        // Writes into the owner's existing bounds rectangle in place rather than replacing it.
        view.getWindowVisibleDisplayFrame(shapeTextDrawable.bounds);
    }
}
