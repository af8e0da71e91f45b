package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

/**
 * A deferred step of the collection detail page, picked by mode: 0 retries the summary load, 1
 * re-reads the collection's name from the database, 2 puts the summary header back and reloads it,
 * 3 shows the stored name in the title view.
 */
public final class DetailTask implements Runnable {
    public final CollectionDetailFragment fragment;
    public final int mode;

    public DetailTask(CollectionDetailFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        CollectionDetailFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                if (fragment.isAdded()) {
                    fragment.loadSummary();
                }
                return;
            case 1:
                CollectionDetailFragment.onDatabaseUpdated(fragment,
                        AppDatabase.getInstance(CollectCenterApplication.instance));
                return;
            case 2:
                if (fragment.adapter != null) {
                    fragment.refreshSummary();
                }
                return;
            default:
                if (fragment.setNameView != null) {
                    fragment.setNameView.setText(fragment.collectionName);
                }
        }
    }
}
