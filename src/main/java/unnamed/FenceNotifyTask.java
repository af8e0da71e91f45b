/*
 * Runs one of two jobs chosen by kind: kind 0 passes the stored values to the static
 * AppRecommendProxy.b, and any other kind posts an express-code capsule notification. The
 * constructor only stores the seven values, and run() casts target, mode and extras to whatever
 * the chosen branch needs, so callers must pass matching types. In the notification path, a
 * matching express item from the last seven days stops the capsule, and each capsule's allocated
 * id is added to the AwFenceDataUtils object's notificationIds.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.searchservice.appreco.client.AppRecommendProxy;

import java.util.Map;

public final class FenceNotifyTask implements Runnable {
    public final String deliveryContent;
    public final String location;
    public final String pickupContent;
    public final int kind;
    public final Object target;
    public final Object mode;
    public final Object extras;

    public FenceNotifyTask(Object target, String location, String pickupContent, String deliveryContent, Object mode, Object extras, int kind) {
        this.kind = kind;
        this.target = target;
        this.location = location;
        this.pickupContent = pickupContent;
        this.deliveryContent = deliveryContent;
        this.mode = mode;
        this.extras = extras;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppRecommendProxy.b((AppRecommendProxy) this.target, this.location, this.pickupContent, this.deliveryContent, (AppRecommendProxy.CallBack) this.mode, (Map) this.extras);
                return;
            default:
                AwFenceDataUtils fenceData = (AwFenceDataUtils) this.target;
                // Dereferences target, so a null target throws NullPointerException before any
                // lookup.
                fenceData.getClass();
                // Start of the duplicate search: 604,800,000 ms = 7 × 24 × 3600 × 1000, so seven
                // days before now.
                long currentTimeMillis = System.currentTimeMillis() - 604800000L;
                String fenceMode = (String) this.mode;
                String codeLabel = AwFenceDataUtils.isPickUp(fenceMode) ? "取件码" : "寄件码";
                String expressLocation = location;
                if (ExpressUtil.findSameExpressItem(currentTimeMillis, expressLocation, codeLabel) != null) {
                    Logger4.debug("AwFenceDataUtils", "db has the same entity");
                    return;
                }
                if (TextUtils.isEmpty(expressLocation)) {
                    Logger4.warn("AwFenceDataUtils", "the expressCode or location is null");
                    return;
                }
                Intent intent = new Intent();
                // The title is the mode's label plus a space and the location, and the content is
                // pickupContent or deliveryContent, chosen by the same isPickUp test.
                intent.putExtra("expressTitle", (AwFenceDataUtils.isPickUp(fenceMode) ? "取件码 " : "寄件码 ") + expressLocation);
                intent.putExtra("expressContent", AwFenceDataUtils.isPickUp(fenceMode) ? pickupContent : deliveryContent);
                intent.putExtra("expressResult", (Bundle) extras);
                // The id is stored in notificationIds and sent as the intent's notificationId.
                int allocateNotificationId = CapsuleNotificationManager.getInstance().allocateNotificationId(10);
                fenceData.notificationIds.add(Integer.valueOf(allocateNotificationId));
                intent.putExtra("notificationId", allocateNotificationId);
                CapsuleNotificationManager.getInstance().showExpressCodeCapsule(CapsuleStatus.STATUS_NEED_CLICK, intent);
                return;
        }
    }
}
