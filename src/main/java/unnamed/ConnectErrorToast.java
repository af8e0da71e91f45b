/*
 * Shows a long toast on the stored activity saying the server cannot be reached, and is a Runnable
 * so the toast can be run later.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public final class ConnectErrorToast implements Runnable {
    public final int type;
    public final Activity activity;

    public ConnectErrorToast(int i, Activity activity) {
        this.type = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches show the same message, so the type value never changes what the user sees.
        switch (this.type) {
            case 0:
                Toast.makeText(this.activity, "Unable to connect to server. Try again later.", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(this.activity, "Unable to connect to server. Try again later.", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
