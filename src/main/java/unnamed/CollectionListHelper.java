/*
 * Keeps a CollectionListActivity reference and has no behavior of its own.
 */
package unnamed;

import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

public class CollectionListHelper {
    public final CollectionListActivity activity;

    public CollectionListHelper(CollectionListActivity activity) {
        this.activity = activity;
    }
}
