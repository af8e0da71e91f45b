package unnamed;

import android.app.Activity;

import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.FaceData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * One Consumer whose behavior depends on kind. first, second and third are cast per kind, so their
 * types must match it.
 */
public final class ConsumerAdapter implements Consumer {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * This constructor fixes kind 2 and takes arguments out of order: the List goes to third and
    * the ArrayList to second.
    */
   public ConsumerAdapter(Map first, List third, ArrayList second) {
      super();
      this.kind = 2;
      this.first = first;
      this.third = third;
      this.second = second;
   }

   public ConsumerAdapter(Object first, Object second, Object third, int kind) {
      super();
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
         case 0:
            ItemHolderInfo item = (ItemHolderInfo) value;
            // Only keys PackageFeatureMap contains are sorted: selected ones into second, the rest
            // into third.
            if (new PackageFeatureMap((Activity) this.first).containsKey(item.key)) {
               if (item.selected) {
                  ((ArrayList) this.second).add(item.key);
               } else {
                  ((ArrayList) this.third).add(item.key);
               }
            }
            break;
         case 1:
            // A chunk of a multipart upload: nothing builds this kind; moved to
            // ConsumerAdapterUnreached.
            break;
         case 2:
            // Passed as first, third, second, matching the field order set by the kind 2
            // constructor.
            UnderstandHelper.mergeFaceInto((Map) this.first, (List) this.third, (ArrayList) this.second, (FaceData) value);
            break;
         // The dialog-builder kind (any other) is built by nothing; moved to
         // ConsumerAdapterUnreached.
         default:
            break;
      }

   }
}
