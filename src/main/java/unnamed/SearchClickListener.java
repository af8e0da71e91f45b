/*
 * Routes the toolbar search click by the type of the owner. A CollectionListActivity owner handles
 * the click itself; any other owner opens SearchActivity with an empty folder_uuid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.collectcenter.manage.collection.CollectionListActivity;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;

/**
 * The search button of a list's toolbar: opens the search screen over all items.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Object owner;

    public SearchClickListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner instanceof CollectionListActivity) {
            CollectionListActivity.handleSearchItemClick((CollectionListActivity) owner);
            return;
        }
        Intent intent = new Intent();
        // The empty string is passed instead of a folder's uuid, so no folder is given to the
        // search screen.
        intent.putExtra("folder_uuid", "");
        intent.setClassName(view.getContext(), SearchActivity.class.getName());
        CollectCenterUtils.startActivitySafely(view.getContext(), intent, false);
    }
}
