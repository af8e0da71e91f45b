package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Applies the search screen's filters to the rows that getSearchLiveData's query returns: the
 * item types, the source packages (against from_pkg) and the last days (against create_time),
 * each only when it is set. The query for parent "2" applies none of them in SQL, so they take
 * effect here; for the other queries the rows already pass them.
 */
public final class SearchResultFunction implements CloseObserver {
    public final CollectManager2 manager;
    public final String keyword;
    public final HashSet<Integer> itemTypes;
    public final String parentUuid;
    public final HashSet<String> deviceUdids;
    public final ArrayList<String> packages;
    public final int days;
    public final int offset;

    public SearchResultFunction(CollectManager2 manager, String keyword, HashSet<Integer> itemTypes, String parentUuid,
            HashSet<String> deviceUdids, ArrayList<String> packages, int days, int offset) {
        this.manager = manager;
        this.keyword = keyword;
        this.itemTypes = itemTypes;
        this.parentUuid = parentUuid;
        this.deviceUdids = deviceUdids;
        this.packages = packages;
        this.days = days;
        this.offset = offset;
    }

    @Override
    public Object apply(Object rows) {
        long since = days != 0 ? System.currentTimeMillis() - days * 86400000L : 0L;
        ArrayList<WorkSpaceItemEntity> result = new ArrayList<>();
        for (Object row : (List<?>) rows) {
            WorkSpaceItemEntity item = new WorkSpaceItemEntity((WorkSpaceItemEntityHasThumbnail) row);
            if (!itemTypes.isEmpty() && !itemTypes.contains(item.item_type)) {
                continue;
            }
            if (!packages.isEmpty() && !packages.contains(item.from_pkg)) {
                continue;
            }
            if (since != 0L && item.create_time <= since) {
                continue;
            }
            result.add(item);
        }
        return result;
    }
}
