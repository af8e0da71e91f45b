package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;

/**
 * Drag bar beside the float page on large screens: the page window follows the finger across the
 * screen, and on release it docks on the half where the finger was lifted (the bar side changes
 * with it), then the bars are shown for the new side.
 */
public final class DragBarTouchListener implements View.OnTouchListener {
    public final Context context;
    public float downRawX;
    public int downWindowX;

    public DragBarTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SmallWindowManager manager = SmallWindowManager.INSTANCE;
        TransparentView root = manager.rootView;
        if (root == null || !manager.isFloatState()) {
            return false;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downWindowX = params.x;
                return true;
            case MotionEvent.ACTION_MOVE:
                params.x = downWindowX + (int) (event.getRawX() - downRawX);
                SmallWindowManager.getWindowManager().updateViewLayout(root, params);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int screenWidth = SmallWindowManager.getWindowManager().getMaximumWindowMetrics().getBounds().width();
                manager.setBarOnRight(event.getRawX() > (screenWidth >> 1));
                manager.smallPageController.updatePageParams(root);
                manager.smallPageController.updateDragBarVisibility();
                return true;
            default:
                return false;
        }
    }
}
