package unnamed;

import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;

/**
 * Starts what the key trigger asked for (click, photo or recording). kind tells the callers
 * apart: 1 the first start, 0 a new trigger delivered to the open screen.
 */
public final class CollectStartTask implements Runnable {
    public final MagicKeyCollectActivity activity;
    public final int kind;

    public CollectStartTask(MagicKeyCollectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.startCollect(activity.eventType);
    }
}
