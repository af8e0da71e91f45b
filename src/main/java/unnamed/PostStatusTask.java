package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The background step of a list load (ListLoadFunction, kind 1): at the top level it keeps the rows
 * whose from_type is in the list's from-type set (the auto-collect types in the auto-collect list,
 * the others elsewhere; an empty set keeps every row). Inside a folder (a parent uuid) the parent
 * already picks the rows, so every row stays: the file-collect folder "1" holds auto-collected
 * files. The manager and keyword name the load.
 */
public final class PostStatusTask implements Callable {
    public final CollectManager2 manager;
    public final String keyword;
    public final HashSet fromTypes;
    public final String parentUuid;
    public final List rows;
    public final int kind;

    public PostStatusTask(CollectManager2 manager, String keyword, HashSet fromTypes, String parentUuid, List rows, int kind) {
        this.manager = manager;
        this.keyword = keyword;
        this.fromTypes = fromTypes;
        this.parentUuid = parentUuid;
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    public Object call() {
        ArrayList<WorkSpaceItemEntity> result = new ArrayList<>();
        for (Object row : rows) {
            WorkSpaceItemEntity item = (WorkSpaceItemEntity) row;
            if (fromTypes == null || fromTypes.isEmpty() || !TextUtils.isEmpty(parentUuid)
                    || fromTypes.contains(item.from_type)) {
                result.add(item);
            }
        }
        return result;
    }
}
