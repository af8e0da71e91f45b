/*
 * Holds back the handing of an Intent to a CapsuleProcessActivity until run is called, so the work
 * can be posted to any handler or executor that takes a Runnable. The activity, the intent and
 * kind are fixed at construction. From kind, run picks one of two static dispatch methods on the
 * activity class.
 */
package unnamed;

import android.content.Intent;

import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;

public final class CapsuleActionTask implements Runnable {
    public final Intent intent;
    public final CapsuleProcessActivity activity;
    public final int kind;

    /**
     * kind 0 sends the intent to dispatchNewIntent; any other value sends it to dispatchCreateIntent.
     */
    public CapsuleActionTask(CapsuleProcessActivity capsuleProcessActivity, Intent intent, int i) {
        this.kind = i;
        this.activity = capsuleProcessActivity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CapsuleProcessActivity.dispatchNewIntent(this.activity, this.intent);
                break;
            default:
                CapsuleProcessActivity.dispatchCreateIntent(this.activity, this.intent);
                break;
        }
    }
}
