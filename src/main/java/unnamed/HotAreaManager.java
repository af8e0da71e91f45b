/*
 * Keeps one process-wide manager that shows a HotAreaView as a window through WindowManager.
 * setHotAreaView must come first: it stores the view, attaches a click listener and takes the
 * view's layout params, which showHotArea then positions. showHotArea detaches an attached view,
 * sets y and x, then adds it again; hideHotArea removes it and drops the reference, so the view
 * must be set again before the next show.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.collectcenter.view.floatball.view.HotAreaView;

public class HotAreaManager {
    public static final Object LOCK = new Object();
    public static HotAreaManager instance;
    public Context context;
    public HotAreaView hotAreaView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    /**
     * A null context leaves context and windowManager null; windowManager also stays null if the
     * window service is not a WindowManager.
     */
    private HotAreaManager(Context context) {
        if (context != null) {
            this.context = context;
            if (context.getSystemService("window") instanceof WindowManager) {
                this.windowManager = (WindowManager) context.getSystemService("window");
            }
        }
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static synchronized HotAreaManager getInstance(Context context) {
        HotAreaManager manager;
        synchronized (HotAreaManager.class) {
            if (instance == null) {
                instance = new HotAreaManager(context);
            }
            manager = instance;
        }
        return manager;
    }

    public void setHotAreaView(HotAreaView hotAreaView) {
        this.hotAreaView = hotAreaView;
        this.hotAreaView.setOnClickListener(new OnClickDispatcher(this, 14));
        this.layoutParams = this.hotAreaView.getHotAreaViewLayoutParams();
    }

    public final void showHotArea(int y, boolean alignRight) {
        Logger4.info("HotAreaManager", "show HotArea");
        View view = this.hotAreaView;
        if (view == null) {
            Logger4.error("HotAreaManager", "showHotArea error");
            return;
        }
        if (view.isAttachedToWindow()) {
            this.windowManager.removeView(this.hotAreaView);
        }
        WindowManager.LayoutParams params = this.layoutParams;
        // 86 dp, converted by CollectCenterUtils.floatDpToPixels, is subtracted from y; if that
        // conversion gives 258, y 500 becomes 242.
        params.y = y - CollectCenterUtils.floatDpToPixels(this.context, 86.0f);
        if (alignRight) {
            WindowManager manager = this.windowManager;
            // Puts the view's right edge at the window width, taken from maximum window bounds or
            // else display widthPixels; e.g. width 1080 and hot area width 60 give x 1020.
            int x = (manager != null ? manager.getMaximumWindowMetrics().getBounds().width() : this.context.getResources().getDisplayMetrics().widthPixels) - this.hotAreaView.getHotAreaWidth();
            this.layoutParams.x = x;
        } else {
            this.layoutParams.x = 0;
        }
        View currentView = this.hotAreaView;
        if (currentView != null && currentView.isAttachedToWindow() && this.windowManager != null) {
            this.windowManager.updateViewLayout(this.hotAreaView, this.layoutParams);
        }
        // addView throws IllegalStateException when the view is already added; that case is only
        // logged.
        try {
            if (!this.hotAreaView.isAttachedToWindow()) {
                Logger4.info("HotAreaManager", "add isAttachedToWindow");
                this.windowManager.addView(this.hotAreaView, this.layoutParams);
            }
        } catch (IllegalStateException e) {
            Logger4.warn("HotAreaManager", "showHotArea is attached to window.");
        }
    }

    public final void hideHotArea() {
        Logger4.info("HotAreaManager", "hide HotArea");
        View view = this.hotAreaView;
        if (view == null) {
            Logger4.error("HotAreaManager", "hideHotArea error");
            return;
        }
        if (view.isAttachedToWindow()) {
            Logger4.info("HotAreaManager", "removeView HotArea");
            this.windowManager.removeView(this.hotAreaView);
        }
        // Until setHotAreaView is called again, showHotArea only logs an error and returns.
        this.hotAreaView = null;
    }
}
