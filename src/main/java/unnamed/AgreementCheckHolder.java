package unnamed;

import android.app.Activity;

/**
 * One check of the signed agreements for a screen: which of them changed (0 none, 1 both, 2 the
 * user agreement, 3 the privacy statement) and what the screen does once they are agreed to.
 */
public final class AgreementCheckHolder {
    public final Activity activity;
    public final Runnable callback;
    public int privacyType;

    public AgreementCheckHolder(Activity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
