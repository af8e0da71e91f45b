/*
 * Ignores the clicked view and passes each click on as a back press to the shared
 * SmallWindowManager instance.
 */
package unnamed;

import android.view.View;

public class FolderNavigationClickListener implements View.OnClickListener {

    public final FolderDetailController owner;

    public FolderNavigationClickListener(FolderDetailController controller) {
        this.owner = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FolderDetailController owner = this.owner;
        owner.getClass();
        FolderDetailController owner2 = this.owner;
        owner2.getClass();
        SmallWindowManager.INSTANCE.onBackPressed();
    }
}
