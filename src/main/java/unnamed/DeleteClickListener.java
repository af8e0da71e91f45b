package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.hihonor.collectcenter.view.fullscreen.DeleteSelectedDataActivity;

/**
 * A delete action in two forms. Built with a collection detail fragment, it is the adapter's
 * delete-button listener: ActionClickListener3 reads its fragment to show the confirm dialog.
 * Built with the delete-selected screen, it is that dialog's positive button: the selected items
 * are deleted off the main thread, listeners are told, and the screen closes with RESULT_OK.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final CollectionDetailFragment fragment;
    public final DeleteSelectedDataActivity activity;
    public final Context context;
    public final int deleteCount;

    public DeleteClickListener(CollectionDetailFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
        this.context = null;
        this.deleteCount = 0;
    }

    public DeleteClickListener(DeleteSelectedDataActivity activity, Context context, int deleteCount) {
        this.fragment = null;
        this.activity = activity;
        this.context = context;
        this.deleteCount = deleteCount;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DeleteSelectedDataActivity screen = this.activity;
        if (screen == null || screen.selectedItems == null) {
            return;
        }
        Logger4.info("DeleteSelectedDataActivity", "delete count = " + this.deleteCount);
        TaskExecutor.getInstance().execute(() -> {
            DeleteSelectedDataActivity.deleteSelectedData(screen.selectedItems);
            EventBus.with("data_deleted_event").post(Boolean.TRUE);
        });
        screen.setResult(Activity.RESULT_OK);
        screen.finish();
    }
}
