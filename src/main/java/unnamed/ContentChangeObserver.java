/*
 * Forwards every content change, including changes this observer caused itself, to a host
 * listener.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    public final ContentChangeHost listener;

    public ContentChangeObserver(ContentChangeHost listener) {
        // new Handler() binds to the constructing thread's Looper, so that thread needs one.
        super(new Handler());
        this.listener = listener;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean z) {
        this.listener.onContentChanged();
    }
}
