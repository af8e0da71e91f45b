/*
 * Routes each value passed to accept to one of three actions on the stored
 * CollectionDetailActivity, chosen by the mode fixed at construction. Mode 0 hands the value to
 * the activity's static dispatchItemSetChanged. Mode 1 posts a CollectionDetailRunnable with code
 * 2 to the main thread. Any other mode posts one with code 7 after 500 ms.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;

public final class CollectionDetailCallback implements LiveDataResultCallback {

    public final int mode;

    public final CollectionDetailActivity activity;

    public CollectionDetailCallback(CollectionDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        CollectionDetailActivity collectionDetailActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if mode 0 receives anything other than an
                // ItemSetEntity or null.
                CollectionDetailActivity.dispatchItemSetChanged(collectionDetailActivity, (ItemSetEntity) obj);
                break;
            case 1:
                new Handler(Looper.getMainLooper()).post(new CollectionDetailRunnable(collectionDetailActivity, 2));
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new CollectionDetailRunnable(collectionDetailActivity, 7), 500L);
                break;
        }
    }
}
