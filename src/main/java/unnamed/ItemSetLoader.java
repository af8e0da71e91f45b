/*
 * Loads the item set whose uuid matches the fragment's mcollectionUuid from the app database. The
 * entity is copied into the fragment's mCollection and its recommendMemory into mMemory. The query
 * runs on whichever thread calls run(), and the fragment fields are written from that same thread.
 */
package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;

public class ItemSetLoader implements Runnable {
    public final CollectionCreateFragment fragment;


    public ItemSetLoader(CollectionCreateFragment collectionCreateFragment) {
        this.fragment = collectionCreateFragment;
    }

    @Override 
    public final void run() {
        CollectionCreateFragment collectionCreateFragment = this.fragment;
        ItemSetEntity itemSet = ((ItemSetDao) AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext()).getDao4()).getByUuid(collectionCreateFragment.mcollectionUuid);
        // If no row matches, mCollection and mMemory keep their previous values.
        if (itemSet != null) {
            collectionCreateFragment.mCollection = itemSet;
            collectionCreateFragment.mMemory = itemSet.recommendMemory;
            StringBuilder builder = new StringBuilder("Switch_TAG mItemSetEntity.recommendMemory:");
            // Logs the value just stored, read back through mCollection.
            LogHelper.appendAndLog("CollectionCreateFragment", collectionCreateFragment.mCollection.recommendMemory, builder);
        }
    }
}
