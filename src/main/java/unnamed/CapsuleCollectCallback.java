/*
 * Reacts to the result of a collect request made from a notification capsule; any code other than
 * 1000 is only logged. On 1000 it queues a CollectTask with the package name, platform and enabled
 * flag on the shared TaskExecutor. It then builds an Intent with the express title and content,
 * the item id taken from the result bundle's "dataId", the package, the platform and the goods
 * category. That Intent is posted inside an IntentDispatchTask to the main looper after a 300 ms
 * delay. All values except the item id are captured at construction; the category is read from its
 * reference only when the callback fires.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.collect.capsulenotification.NotificationCapsuleReceiver;

import java.util.concurrent.atomic.AtomicReference;

public final class CapsuleCollectCallback extends BundleCallback {
   public final NotificationCapsuleReceiver receiver;
   public final boolean enabled;
   public final String packageName;
   public final String platform;
   public final String expressTitle;
   public final String expressContent;
   /**
    * Read only inside onCallback, so a category set after construction is still picked up.
    */
   public final AtomicReference goodsCategory;

   public CapsuleCollectCallback(NotificationCapsuleReceiver receiver, boolean enabled, String packageName, String platform, String expressTitle, String expressContent, AtomicReference goodsCategory) {
      this.receiver = receiver;
      this.enabled = enabled;
      this.packageName = packageName;
      this.platform = platform;
      this.expressTitle = expressTitle;
      this.expressContent = expressContent;
      this.goodsCategory = goodsCategory;
   }

   @Override
   public final void onCallback(int code, Bundle bundle) {
      Logger4.info("NotificationCapsuleReceiver", "oriIntent triggerCollect onCallback code:" + code + ",bundle:" + bundle);
      if (code == 1000) {
         int state = NotificationCapsuleReceiver.DEFAULT_CODE;
         this.receiver.getClass();
         // The flag travels to CollectTask as the string "1" or "0", not as a boolean.
         String enabledFlag = this.enabled ? "1" : "0";
         String packageName = this.packageName;
         String platform = this.platform;
         TaskExecutor.getInstance().execute(new CollectTask("1", packageName, platform, enabledFlag, 6));
         Intent intent = new Intent();
         String expressTitle = this.expressTitle;
         String expressContent = this.expressContent;
         Logger4.info("NotificationCapsuleReceiver", "expressTitle:" + expressTitle + " expressContent:" + expressContent + " itemUuid:" + bundle.getString("dataId"));
         // Bundle.getString yields null when "dataId" is absent, so the extra is then null rather
         // than missing.
         intent.putExtra("itemUuid", bundle.getString("dataId"));
         intent.putExtra("expressTitle", expressTitle);
         intent.putExtra("expressContent", expressContent);
         intent.putExtra("packageName", packageName);
         intent.putExtra("platform", platform);
         Object category = this.goodsCategory.get();
         // A null category is sent as an empty string, so receivers always get a String extra.
         intent.putExtra("goodsCategory", category == null ? "" : category.toString());
         (new Handler(Looper.getMainLooper())).postDelayed(new IntentDispatchTask(6, intent), 300L);
      }
   }
}
