package unnamed;

import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;

/**
 * Ties the rows of the add-to-collection list to their screen: a tapped row tints the screen's
 * confirm icon (see DispatchClickListener kind 0).
 */
public final class AddCollectionCallback {
    public final AddCollectionActivity activity;

    public AddCollectionCallback(AddCollectionActivity activity) {
        this.activity = activity;
    }
}
