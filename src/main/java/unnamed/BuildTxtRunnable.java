/*
 * Replays a txt-list result on a BuildCreateTxtTask: action 0 reports success with the item list,
 * and any other action forwards the list as an update.
 */
package unnamed;

import com.hihonor.collectcenter.export.task.BuildCreateTxtTask;

import java.util.List;

public final class BuildTxtRunnable implements Runnable {
    public final List itemList;
    public final int action;
    public final BuildCreateTxtTask task;

    public BuildTxtRunnable(BuildCreateTxtTask buildCreateTxtTask, List list, int i) {
        this.action = i;
        this.task = buildCreateTxtTask;
        this.itemList = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 gets its own case; every other value, negatives included, takes the update path.
        switch (this.action) {
            case 0:
                BuildCreateTxtTask.notifyTxtListSuccess(this.task, this.itemList);
                return;
            default:
                BuildCreateTxtTask.forwardUpdateTxtList(this.task, this.itemList);
                return;
        }
    }
}
