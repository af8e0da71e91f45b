package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

/**
 * A cancel button. In a dialog it closes the dialog. On the collection permit screen it declines:
 * nothing is recorded, a caller from the assistant is told that permission was not given, and the
 * screen closes.
 */
public final class CancelClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
        this.kind = 0;
    }

    public CancelClickListener(int kind) {
        this.activity = null;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity instanceof CollectionPermitActivity) {
            CollectionPermitActivity permitActivity = (CollectionPermitActivity) this.activity;
            Logger4.info("CollectionPermitActivity", "user declined");
            if (permitActivity.isStartFromYoyo) {
                permitActivity.notifyPermissionResult(false);
            }
        }
        CollectCenterUtils.finishSafely(this.activity, "CancelClickListener");
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
