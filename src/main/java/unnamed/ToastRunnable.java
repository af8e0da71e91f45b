/*
 * Runnable that shows message as a short toast on the stored context when run. Both kinds take the
 * same path, so kind does not change what is shown. Toast.makeText needs a thread with a Looper,
 * so run it on one such as the main thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final String message;
    public ToastRunnable(Context context, int i, String str) {
        this.kind = i;
        this.context = context;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String messageStr = message;
                Toast.makeText(context, messageStr, Toast.LENGTH_SHORT).show();
                return;
            default:
                String messageStr2 = message;
                Toast.makeText(context, messageStr2, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
