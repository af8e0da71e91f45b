/*
 * Refreshes the empty-state view of an AddCollectionActivity in three chained steps chosen by
 * mode. Mode 0 posts a mode-1 task onto emptyTipLayout and sets a CallbackDispatcher with tag 2 as
 * the insert listener on CollectManager2.instance. Mode 1 fades that view over 50 ms, to alpha 0
 * when the list has items and to 1 when it is empty. It then runs mode 2 as the animation's end
 * action. Any other mode sets the no-content text and the view's visibility from the same
 * emptiness test.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUpdateTask implements Runnable {

    public final int mode;
    public final AddCollectionActivity activity;
    public final List items;

    public CollectionUpdateTask(AddCollectionActivity activity, List items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        int i = this.mode;
        List list = this.items;
        AddCollectionActivity observer = this.activity;
        switch (i) {
            case 0:
                View emptyTipLayout = observer.emptyTipLayout;
                // With no tip view nothing is posted, so the fade and the final text and
                // visibility update never run for this refresh.
                if (emptyTipLayout != null) {
                    emptyTipLayout.post(new CollectionUpdateTask(observer, list, 1));
                }
                new ArrayList().addAll(list);
                Scheduler state = Schedulers.config;
                CollectManager2.instance.setNotifyInsertSetListener(new CallbackDispatcher(observer, 2));
                return;
            case 1:
                observer.emptyTipLayout.animate().alpha(!list.isEmpty() ? 0.0f : 1.0f).setDuration(50L).withEndAction(new CollectionUpdateTask(observer, list, 2)).start();
                return;
            default:
                AddCollectionActivity activity = observer;
                // An empty list shows the no_collection string and a VISIBLE tip view. A non-empty
                // list clears the text and hides the view with GONE.
                activity.noContentText.setText(!list.isEmpty() ? "" : CollectCenterApplication.baseInstance.getString(StringResources2.no_collection));
                activity.emptyTipLayout.setVisibility(!list.isEmpty() ? View.GONE : View.VISIBLE);
                return;
        }
    }
}
