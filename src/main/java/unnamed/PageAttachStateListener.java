package unnamed;

import android.view.View;

/**
 * Follows a float page's view in SmallPageController (kind 3, the only one built). The page
 * resumes whenever its view enters the window. Leaving the window ends the page only once
 * SmallPageController has dismissed it (it is no longer the current page); a page whose window is
 * only re-added, when the overlay changes between side bar and float page, keeps going.
 */
public final class PageAttachStateListener implements View.OnAttachStateChangeListener {
    public final AbsMainController page;
    public final int kind;

    public PageAttachStateListener(AbsMainController page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        page.onResume();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (SmallWindowManager.INSTANCE.smallPageController.currentPage == page) {
            page.dismissPopups();
            return;
        }
        v.removeOnAttachStateChangeListener(this);
        page.onDestroy();
    }
}
