package unnamed;

// Kinds of ConsumerAdapter that nothing in the app builds (the only caller, CollectTask, builds
// kind 0): the multipart-upload chunk hand-off (kind 1) and the settings dialog builder (any kind
// above 2). The bodies were moved here unchanged; ConsumerAdapter keeps the cases as plain breaks.
// This file stays out of the build (see README).

import android.app.AlertDialog;
import android.view.View;

import com.hihonor.intellianalytics.unifiedaccess.MultipartTransferClient;
import com.hihonor.intellianalytics.unifiedaccess.bean.ObsFileInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ConsumerAdapterUnreached {
   public int kind; // ConsumerAdapter.kind
   public Object first; // ConsumerAdapter.first
   public Object second; // ConsumerAdapter.second
   public Object third; // ConsumerAdapter.third

   // (cases of ConsumerAdapter.accept)
   public final void accept(Object value) {
      switch (this.kind) {
         case 1:
            MultipartTransferClient.processChunk((byte[]) this.first, (ObsFileInfo.Chunk) this.second, (AtomicBoolean) this.third, (byte[]) value);
            break;
         // Any kind other than 0 to 2 treats first as a dialog builder and second and third as
         // button listeners.
         default:
            AlertDialog.Builder builder = (AlertDialog.Builder) this.first;
            builder.setView((View) value);
            builder.setPositiveButton(StringResources2.go_to_settings, (DialogClickListener3) this.second);
            builder.setNegativeButton(StringResources2.cancel, (DialogClickListener3) this.third);
      }
   }
}
