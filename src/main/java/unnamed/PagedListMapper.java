package unnamed;

import android.util.LruCache;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns one loaded page of rows into a list of WorkSpaceItemEntity and records the outcome on the
 * shared view model. Each instance is bound to a single page index.
 */
public final class PagedListMapper  implements CloseObserver {
    public final ShowListViewModel viewModel;

    public final  int pageIndex;


    /**
     * pageIndex becomes the cache key for whatever this mapper produces. Reusing one instance for
     * a different page would overwrite the wrong cache entry.
     */
    public PagedListMapper(ShowListViewModel viewModel, int pageIndex) {
        this.viewModel = viewModel;
        this.pageIndex = pageIndex;
    }

    /**
     * Never returns null. A null input gives a fresh empty list. In both branches isLoading is
     * cleared before the method returns.
     */
    @Override
    public final Object map(Object obj) {
        // The cast is unchecked. An argument that is not a List throws ClassCastException, and
        // then isLoading stays unchanged.
        List list = (List) obj;
        ShowListViewModel viewModel = this.viewModel;
        ArrayList arrayList;
        // A null page leaves needFirstPage and the cache as they were. Only a non-null page can
        // end paging or be cached.
        if (list == null) {
            viewModel.isLoading = false;
            arrayList = new ArrayList();
        } else {
            List list2 = list;
            viewModel.getClass();
            arrayList = new ArrayList();
            // Each element must be a WorkSpaceItemEntityHasThumbnail, or the loop throws
            // ClassCastException. The output keeps the input order and has exactly one entry per
            // input row.
            Iterator<WorkSpaceItemEntityHasThumbnail> it = list2.iterator();
            while (it.hasNext()) {
                arrayList.add(new WorkSpaceItemEntity(it.next()));
            }
            viewModel.isLoading = false;
            // A page shorter than 30 items is the last one
            if (arrayList.size() < 30) {
                // An empty page also counts as short. With 29 items this flag is cleared; with 30
                // items it keeps its value.
                viewModel.needFirstPage = false;
                LogUtil.logWithSize(arrayList, new StringBuilder("loadPagedData no more data, loaded size="), "ShowListViewModel : ");
            }
            // An empty page is never stored, so a lookup for that index stays a cache miss.
            if (!arrayList.isEmpty()) {
                LruCache<Integer, List<WorkSpaceItemEntity>> lruCache = viewModel.pageCache;
                int pageIndex = this.pageIndex;
                // Replaces any list already cached under the same page index.
                lruCache.put(Integer.valueOf(pageIndex), arrayList);
                Logger4.f("ShowListViewModel : ", "loadPagedData cached page=" + pageIndex + " size=" + arrayList.size());
            }
        }
        return arrayList;
    }

}
