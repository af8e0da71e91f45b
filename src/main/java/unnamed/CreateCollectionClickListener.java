/*
 * Handles a click on the create-collection control of a CollectionListActivity by opening one of
 * two creation screens through its host activity and then reporting the click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.collectcenter.manage.collection.CollectionCreateActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.manage.collection.CollectionRecommendCreateActivity;

public class CreateCollectionClickListener implements View.OnClickListener {

    public final CollectionListActivity activity;


    public CreateCollectionClickListener(CollectionListActivity collectionListActivity) {
        this.activity = collectionListActivity;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CollectionListActivity ManageCollectionActivity = this.activity;
        // Without a host activity there is no context to build the Intent, so the click is logged
        // and dropped with no report.
        if (ManageCollectionActivity.hostActivity == null) {
            Logger4.debug("CollectionDetailActivity", "mCreateCollectionButton getContext() is null");
            return;
        }
        // hasRecommend selects the recommendation-based creation screen; otherwise the plain
        // creation screen opens.
        Intent intent = ManageCollectionActivity.hasRecommend ? new Intent(ManageCollectionActivity.hostActivity, CollectionRecommendCreateActivity.class) : new Intent(ManageCollectionActivity.hostActivity, CollectionCreateActivity.class);
        CollectCenterUtils.startActivitySafely(ManageCollectionActivity.hostActivity, intent, false);
        // The click is reported with type 4 after the start call returns.
        DataReportUtils.reportClickType(4);
    }
}
