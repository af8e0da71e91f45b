package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Added once to a memory list. While enabled (the grid layouts), a second finger that comes down
 * during a touch is taken from the items, so one gesture drives one item at a time; the list
 * layout turns it off.
 */
public final class TouchInterceptor implements RecyclerView.OnItemTouchListener {
    public boolean enabled;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return enabled && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
