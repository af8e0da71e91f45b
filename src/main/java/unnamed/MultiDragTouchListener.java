/*
 * Watches touches on a RecyclerView for a MultiDragAnimator. A down records the pivot, a move
 * marks the list as slid once the finger strays far enough, and an up or cancel clears the pivot
 * and ends the drag.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MultiDragTouchListener implements RecyclerView.OnItemTouchListener {
    public final MultiDragAnimator animation;

    public MultiDragTouchListener(MultiDragAnimator multiDragAnimator) {
        this.animation = multiDragAnimator;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        int actionMasked = e.getAction();
        // Codes 0 to 3 are the MotionEvent down, up, move and cancel actions, and any other action
        // is ignored.
        if (actionMasked != 0) {
            if (actionMasked != 1 && actionMasked != 2 && actionMasked != 3) {
                return false;
            }
            if (actionMasked == 2) {
                // Slid means more than 50 px from the pivot on either axis; with pivot (100,100)
                // and touch (130,160), dy is 60, so the flag is true.
                this.animation.recyclerView.setIsSlided(Math.abs(e.getX() - this.animation.pivotX) > 50.0f || Math.abs(e.getY() - this.animation.pivotY) > 50.0f);
            } else {
                Logger4.info("MultiDragAnimation", "TouchEvent cancel");
                MultiDragAnimator multiDragAnimator = this.animation;
                // The value -1 marks that no gesture is in progress before the drag is finished.
                multiDragAnimator.pivotX = -1.0f;
                multiDragAnimator.pivotY = -1.0f;
                MultiDragAnimator.finishDrag(multiDragAnimator, multiDragAnimator.recyclerView);
            }
        } else {
            this.animation.pivotX = e.getX();
            this.animation.pivotY = e.getY();
            Logger4.info("MultiDragAnimation", "TouchEvent down");
        }
        // Never intercepts, so the list keeps handling every touch and onTouchEvent here is not
        // called.
        return false;
    }
}
