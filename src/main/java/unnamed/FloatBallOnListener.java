/*
 * Supplies the ConnectivityManager from its context and turns a collect result into a main-thread
 * dispatch. handleCollectResult reads an item uuid from the Message's data bundle and builds a
 * preview Intent when both the uuid and the context are present. It then posts a DispatchRunnable3
 * carrying code 12, the Intent and the success flag to the main Looper, so that runnable runs on
 * the UI thread whichever thread called in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;

public final class FloatBallOnListener implements ValueSupplier2 {
    public Context context;

    @Override
    public Object get() {
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    public void handleCollectResult(Boolean success, Message message) {
        String reason = null;
        Logger4.log("FloatBallOnListener", "HnFloatingCapsule handleForCollectSuccess: ");
        Intent intent = new Intent();
        if (message != null) {
            Logger4.log("FloatBallOnListener", "FloatBallView parseUuid");
            if (message.getData() == null) {
                reason = "";
            } else {
                reason = message.getData().getString("insert_item_uuid");
                MessageFormats.logInfoPair("parse reason:", reason, "FloatBallOnListener");
            }
        }
        Logger4.log("FloatBallOnListener", "parse reason:" + reason);
        // A null message, a null bundle or a missing key leaves the uuid null or empty, so a blank
        // Intent is posted instead.
        if (!TextUtils.isEmpty(reason) && this.context != null) {
            intent = CapsuleOperationActivity.createPreviewIntent(this.context, reason);
        }
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable3(12, intent, success));
    }
}
