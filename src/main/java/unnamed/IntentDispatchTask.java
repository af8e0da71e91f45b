/*
 * Routes one intent to a handler chosen by an integer action code, so the routing can be posted
 * and run later on any executor.
 */
package unnamed;

import android.content.Intent;

import com.hihonor.collectcenter.CollectCenterApplication;

import com.hihonor.collectcenter.collect.capsulenotification.NotificationCapsuleReceiver;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.export.view.ShareExportActivity;
import com.hihonor.collectcenter.gesturecollect.animation.CollectAnimationManager;
import com.hihonor.collectcenter.gesturecollect.collector.AiRecordCollector;

public final class IntentDispatchTask implements Runnable {
    public final int action;
    public final Intent intent;

    public IntentDispatchTask(int i, Intent intent) {
        this.action = i;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Intent intent = this.intent;
        // Codes 0 to 7 map to fixed handlers. Any other value, negatives included, falls through
        // to WebCollectTask's snack bar (codes 1 and 3 stand in IntentDispatchTaskUnreached).
        switch (i) {
            // Each case hands the intent to exactly one handler and returns, so a task triggers a
            // single action.
            case 0:
                AiRecordCollector.dispatchAudioIntent(intent);
                return;
            case 2:
                AppInfoUtils.startCollectAndCardService(intent);
                return;
            case 4:
                ExpressUtil.finishCapsule(intent);
                return;
            case 5:
                // Only this case also passes a context, the application's base instance.
                CommonUtilMethod.processIntent(CollectCenterApplication.baseInstance, intent);
                return;
            case 6:
                NotificationCapsuleReceiver.showExpressCapsule(intent);
                return;
            case 7:
                ShareExportActivity.showShareSnackBar(intent);
                return;
            // Action codes with no case of their own, such as 3 or 9, all post the same snack bar.
            default:
                WebCollectTask.postSnackBar(intent);
                return;
        }
    }
}
