/*
 * Walks a view and its descendants, as yielded by a BlockSequence over a DescendantsGenerator.
 * Each view without a PoolingContainerHolder under POOLING_CONTAINER_LISTENER_HOLDER_TAG gets a
 * new holder stored under that tag. It then inspects the listener list of each view's holder.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PoolingContainerUtils {
    public static final int POOLING_CONTAINER_LISTENER_HOLDER_TAG = ViewTagIds.pooling_container_listener_holder_tag;
    public static final int IS_POOLING_CONTAINER_TAG = ViewTagIds.is_pooling_container_tag;
    public static final void ensurePoolingContainers(View view) {
        // The view must be non-null.
        CommonUtils3.requireNonNullParameter(view, "<this>");
        Iterator<? extends View> iterator = new BlockSequence(new DescendantsGenerator(view, null)).iterator();
        while (((BlockSequenceIterator) iterator).hasNext()) {
            View child = (View) iterator.next();
            int i = POOLING_CONTAINER_LISTENER_HOLDER_TAG;
            // An existing holder is reused, so repeated calls do not replace a view's holder or
            // its listener list.
            PoolingContainerHolder poolingContainerHolder = (PoolingContainerHolder) child.getTag(i);
            if (poolingContainerHolder == null) {
                poolingContainerHolder = new PoolingContainerHolder();
                child.setTag(i, poolingContainerHolder);
            }
            ArrayList arrayList = poolingContainerHolder.listeners;
            int lastIndex = CollectionHelpers.lastIndex(arrayList);
            if (-1 < lastIndex) {
                arrayList.get(lastIndex).getClass();
                throw new ClassCastException();
            }
        }
    }
}
