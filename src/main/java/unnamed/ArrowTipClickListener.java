package unnamed;

import android.view.View;

/**
 * A tap on the auto-collect arrow tip closes it (its dismiss listener then drops the reference).
 */
public final class ArrowTipClickListener implements View.OnClickListener {
    public final CollectTipsManager manager;

    public ArrowTipClickListener(CollectTipsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        if (manager.arrowTip != null) {
            manager.arrowTip.dismiss();
        }
    }
}
