package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The children of one folder, for its card: kind 5 lists those not deleted, kind 7 (a folder in
 * the recycle bin, whose children were deleted with it) lists the deleted ones too.
 */
public final class WorkSpaceQuery implements Callable<List> {
    public final String folderId;
    public final int kind;

    public WorkSpaceQuery(String folderId, int kind) {
        this.folderId = folderId;
        this.kind = kind;
    }

    @Override
    public List call() {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao();
        List<String> parents = Collections.singletonList(folderId);
        return kind == 7 ? dao.queryVisibleItemsByParents(parents) : dao.queryItemsByParents(parents);
    }
}
