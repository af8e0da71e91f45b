/*
 * Runs one intent handler chosen by the action code given at construction. Code 1 hands the intent
 * to CollectAnimationManager and code 3 to ExportToDocument. Any other code does nothing.
 */
package unnamed;

import android.content.Intent;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.NotificationCapsuleReceiver;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.export.view.ShareExportActivity;
import com.hihonor.collectcenter.gesturecollect.animation.CollectAnimationManager;
import com.hihonor.collectcenter.gesturecollect.collector.AiRecordCollector;

// IntentDispatchTask's codes 1 (CollectAnimationManager) and 3 (ExportToDocument), moved here
// because nothing constructs an IntentDispatchTask with them. This file stays out of the build
// (see README).

public final class IntentDispatchTaskUnreached implements Runnable {
    public final int action;
    public final Intent intent;

    public IntentDispatchTaskUnreached(int i, Intent intent) {
        this.action = i;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Intent intent = this.intent;
        // The code and intent are fixed at construction, so each run repeats the same dispatch
        // with the same intent.
        switch (i) {
            case 1:
                CollectAnimationManager.handleIntent(intent);
                return;
            case 3:
                ExportToDocument.handleIntent(intent);
                return;
            // Unmatched codes leave the intent untouched and simply return.
            default:
        }
    }
}
