/*
 * Imports one batch of up to 50 entries from a FolderItemImporter, starting at a given offset.
 * Mode 0 turns URI strings into workspace item entities, and any other mode turns clip data items
 * into lists of entities. Each batch clamps its end to the list size and skips entries that yield
 * nothing. Only when at least one entity was built does it add them to the importer, run the
 * callback, log the result, and sync the entities when force mode is on.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

public final class BatchProcessTask implements Runnable {
    public final int mode;
    public final FolderItemImporter owner;
    public final int start;
    public final Runnable callback;

    public BatchProcessTask(FolderItemImporter folderItemImporter, int i, Runnable runnable, int i2) {
        this.mode = i2;
        this.owner = folderItemImporter;
        this.start = i;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.callback;
        int i = this.start;
        FolderItemImporter folderItemImporter = this.owner;
        final int i2 = this.mode;
        switch (i2) {
            case 0:
                // The end is exclusive: for start=100 and a 120-entry URI list, end is clamped
                // from 150 to 120, so entries 100 to 119 are processed.
                int i3 = 50 + i;
                MessageFormats.logInfoInt(i, "processUriList start, start=", "ot0");
                if (i3 > folderItemImporter.uriList.size()) {
                    i3 = folderItemImporter.uriList.size();
                }
                ArrayList arrayList = new ArrayList();
                while (i < i3) {
                    String str = (String) folderItemImporter.uriList.get(i);
                    String str2 = folderItemImporter.folderItem.pws_uuid;
                    // Each entity is built from the parsed URI, the folder item's pws_uuid and the
                    // importer's source package; a null result is dropped.
                    WorkSpaceItemEntity entity = CommonUtilMethod.createItemEntity(folderItemImporter.context, Uri.parse(str), str2, folderItemImporter.sourcePkg, 0);
                    if (entity != null) {
                        arrayList.add(entity);
                    }
                    i++;
                }
                if (arrayList.size() > 0) {
                    folderItemImporter.addItems(arrayList);
                    // The callback runs only after the items were added, and never for a batch
                    // that produced nothing.
                    runnable.run();
                    MessageFormats.logSizeInfo(arrayList, new StringBuilder("processUriList end, end=").append(i3).append(" size="), "ot0");
                    if (CollectionContract.forceMode) {
                        ContactNavigator.syncItems(folderItemImporter.context, arrayList, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i4 = 50 + i;
                // If start+50 wraps past Integer.MAX_VALUE, the end becomes smaller than start;
                // that case and a negative start both abort the batch before any item is read.
                if (i4 < i || i < 0) {
                    Logger4.error("ot0", "processPartClipData: param not right");
                    return;
                }
                MessageFormats.logInfoInt(i, "processPartClipData start, start=", "ot0");
                if (folderItemImporter.clipDataItems.size() <= i4) {
                    i4 = folderItemImporter.clipDataItems.size();
                }
                ArrayList arrayList2 = new ArrayList();
                while (i < i4) {
                    // One clip item can yield several entities, so whole lists are appended; a
                    // null list adds nothing.
                    ArrayList arrayList3 = CommonUtilMethod.createItemEntities(folderItemImporter.context, (ClipData.Item) folderItemImporter.clipDataItems.get(i), 5, null, folderItemImporter.sourcePkg);
                    if (arrayList3 != null) {
                        arrayList2.addAll(arrayList3);
                    }
                    i++;
                }
                if (arrayList2.size() > 0) {
                    folderItemImporter.addItems(arrayList2);
                    runnable.run();
                    Logger4.info("ot0", "processPartClipData end, end=" + i4);
                    if (CollectionContract.forceMode) {
                        ContactNavigator.syncItems(folderItemImporter.context, arrayList2, false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
