/*
 * Immutable holder for one collection request whose fields are passed unchanged to
 * MemoryCollectUtils.startCollect when it is sent.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

public final class CollectHttpRequest {
    public final String appId;
    public final CollectHttpCallback callback;
    public final Bundle extras;
    public final String pageId;
    public final String eventName;
    public final Uri uri;

    public CollectHttpRequest(String appId, String pageId, String eventName, Uri uri, Bundle extras, CollectHttpCallback collectHttpCallback) {
        this.appId = appId;
        this.pageId = pageId;
        this.eventName = eventName;
        this.uri = uri;
        this.extras = extras;
        this.callback = collectHttpCallback;
    }

    /**
     * Sends only when z is true; no state changes, so one request object can be sent repeatedly.
     */
    public final void sendRequest(boolean z) {
        if (z) {
            try {
                Uri uri = this.uri;
                Bundle bundle = this.extras;
                CollectHttpCallback collectHttpCallback = this.callback;
                MemoryCollectUtils.startCollect(this.appId, this.pageId, this.eventName, uri, bundle, collectHttpCallback);
            } catch (RemoteException e) {
                // A RemoteException is only logged with its message under the "CollectHttpUtil"
                // tag, so the caller gets no signal that the send failed.
                Logger4.g("CollectHttpUtil", "RemoteException:", e.getMessage());
            }
        }
    }
}
