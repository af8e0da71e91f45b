/*
 * Callback reporting a write as either an error or finished at a Uri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public interface WriteCallback {
    void onError();
    void onWriteFinished(Context context, Uri uri);
}
