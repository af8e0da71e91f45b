package unnamed;

import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;

/**
 * Runs on the main thread once creating a collection answered with success: with memories added,
 * the collection's content loads after delayMs; with none, the empty state shows (1005 for a preset
 * collection, 1003 for any other), as for a collection without mappings.
 */
public final class AddMemoryEvent implements Runnable {
    public final CollectionDetailActivity activity;
    public final int resultCode;
    public final int insertedCount;
    public final int delayMs;

    public AddMemoryEvent(CollectionDetailActivity activity, int resultCode, int insertedCount, int delayMs) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.insertedCount = insertedCount;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        Logger4.info("CollectionDetailActivity", "create result " + resultCode + ", added " + insertedCount);
        if (insertedCount > 0) {
            activity.loadContent(-1, activity.collectionUuid, activity.collectionName, delayMs);
        } else {
            activity.showState(CollectionUtils.isBuiltInCollectionId(activity.collectionUuid) ? 1005 : 1003);
        }
    }
}
