/*
 * Ignores kind and always takes the single default branch. It runs a CopyTextTask inside a
 * database transaction, built from the repository, the set, the database, a target uuid, a list
 * and kind 11. It then submits the repository's items through its dao.
 */
package unnamed;

// Not in the build (see README): the default branch of CollectTask.run (kinds 15 and above,
// a WorkSpaceItemRepository copy-and-submit), moved here unchanged because nothing builds a
// CollectTask of such a kind.

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.mcs.intelligence.visionkit.api.InfoExtractor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionImage;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import androidx.room.RoomDatabase;

final class CollectTaskUnreached {
    Object first, second, third, fourth;
    int kind;

    void run() {
        switch (this.kind) {
            default:
                WorkSpaceItemRepository workSpaceItemRepository = (WorkSpaceItemRepository) this.first;
                // Fails with NullPointerException when first is null, before any database work
                // starts.
                workSpaceItemRepository.getClass();
                // The database comes from the application instance, not from the repository.
                RoomDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                String targetUuid = (String) this.third;
                List pendingList = (List) this.fourth;
                // Room runs this body on the calling thread and commits before returning. If the
                // body throws, the transaction rolls back and the submit below is skipped.
                database.runInTransaction(new CopyTextTask(workSpaceItemRepository, (HashSet) this.second, database, targetUuid, pendingList, 11));
                ((ItemSubmitter) workSpaceItemRepository.dao).submitItems(workSpaceItemRepository.items);
                return;
        }
    }
}
