package unnamed;

import android.view.View;

import com.hihonor.collectcenter.manage.move.MoveMainActivity;

/**
 * Click on an action row of the move-to list: it does what the screen's create-folder area does.
 */
public final class ActionItemClickListener implements View.OnClickListener {
    public final MoveTargetAdapter adapter;

    public ActionItemClickListener(MoveTargetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        MoveMainActivity activity = adapter.activity;
        if (activity != null && activity.createFolderArea != null) {
            activity.createFolderArea.performClick();
        }
    }
}
