package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;

/**
 * Drag shadow of a multi-item drag: the floating copies of the last dragged items drawn on top of
 * one another, the size of the top copy, held at the point where the long press started.
 */
public final class MultiDragShadowBuilder extends View.DragShadowBuilder {
    public final float pivotX;
    public final float pivotY;
    public final ArrayList<View> shadowViews;

    public MultiDragShadowBuilder(View topView, float pivotX, float pivotY, ArrayList<View> shadowViews) {
        super(topView);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.shadowViews = shadowViews;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View view = getView();
        // The framework rejects a shadow without area, so an unsized view gets 1x1.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        outShadowSize.set(width, height);
        int touchX = Math.min(Math.max((int) this.pivotX, 0), width);
        int touchY = Math.min(Math.max((int) this.pivotY, 0), height);
        outShadowTouchPoint.set(touchX, touchY);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // Drawn in list order, so the last (top) copy ends up in front.
        for (View view : this.shadowViews) {
            view.draw(canvas);
        }
    }
}
