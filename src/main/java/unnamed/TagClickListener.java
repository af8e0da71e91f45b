/*
 * Click handler for a collection tag controller; the action code picks its behaviour. Action 1
 * flips the controller's expanded flag and refreshes the tags. Action 0 and every other code open
 * AddCollectionActivity for the controller's collection id, passed as the memory_uuid extra.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;

public final class TagClickListener implements View.OnClickListener {
    public final CollectionTagController controller;

    public final int action;

    public TagClickListener(CollectionTagController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CollectionTagController controller = this.controller;
                // Skips the launch when the id is null or empty, so no activity opens without an
                // id.
                if ((controller.collectionId) != null && !TextUtils.isEmpty(controller.collectionId)) {
                    Logger4.info("TagController", "mUuid = " + controller.collectionId);
                    Intent intent = new Intent(controller.fragment.getContext(), AddCollectionActivity.class);
                    intent.putExtra("memory_uuid", controller.collectionId);
                    CollectCenterUtils.startActivitySafely(controller.fragment.getContext(), intent, false);
                }
                break;
            }
            case 1: {
                CollectionTagController controller = this.controller;
                // The flag is toggled before refreshTags, so the refresh sees the new state:
                // expanded false becomes true before the tags are redrawn.
                boolean expanded = !controller.expanded;
                controller.expanded = expanded;
                controller.refreshTags();
                break;
            }
            // Same steps as case 0, so any action code other than 1 opens AddCollectionActivity.
            default: {
                CollectionTagController controller = this.controller;
                if ((controller.collectionId) != null && !TextUtils.isEmpty(controller.collectionId)) {
                    Logger4.info("TagController", "mUuid = " + controller.collectionId);
                    Intent intent2 = new Intent(controller.fragment.getContext(), AddCollectionActivity.class);
                    intent2.putExtra("memory_uuid", controller.collectionId);
                    CollectCenterUtils.startActivitySafely(controller.fragment.getContext(), intent2, false);
                }
                break;
            }
        }
    }
}
