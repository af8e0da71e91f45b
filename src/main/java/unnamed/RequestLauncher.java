/*
 * Starts a request call for the given items and keeps at most one current call. Launching first
 * flags any previous call as cancelled. With no items, it then builds a RequestCall from the
 * BitmapPool, the source and a RequestContext over a new map, stores it as the current call and
 * submits it through CollectionUtil.submit.
 */
package unnamed;

import java.util.HashMap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
public final class RequestLauncher {
    public final BitmapPool factory;
    public RequestCall call;
    public final RequestSource source;

    public RequestLauncher(RequestSource requestSource, BitmapPool factory, DecodeFormatDefaults decodeFormatDefaults) {
        this.source = requestSource;
        this.factory = factory;
    }

    public final void launch(RequestItem... requestItems) {
        RequestCall requestCall = this.call;
        if (requestCall != null) {
            // The previous call is only flagged. This method neither waits for it nor removes it.
            requestCall.cancelled = true;
        }
        int length = requestItems.length;
        DeviceIdUtils[] deviceIdUtilsArr = new DeviceIdUtils[length];
        if (requestItems.length > 0) {
            RequestItem requestItem = requestItems[0];
            throw null;
        } else {
            RequestSource requestSource = this.source;
            // The source must be a DefaultRequestSource, otherwise this cast throws
            // ClassCastException.
            DefaultRequestSource requestSource2 = (DefaultRequestSource) requestSource;
            DefaultRequestSource requestSource3 = requestSource2;
            synchronized (requestSource2) {
            }
            synchronized (requestSource3) {
            }
            BitmapPool factory = this.factory;
            factory.getClass();
            for (int i = 0; i < length; i++) {
                DeviceIdUtils deviceIdUtils = deviceIdUtilsArr[0];
                throw null;
            }
            HashMap hashMap = new HashMap();
            for (int i2 = 0; i2 < length; i2++) {
                DeviceIdUtils deviceIdUtils2 = deviceIdUtilsArr[0];
                throw null;
            }
            RequestContext requestContext = new RequestContext(hashMap);

            RequestCall requestCall2 = new RequestCall(factory, requestSource, requestContext);
            // Kept so the next launch can flag it as cancelled.
            this.call = requestCall2;
            CollectionUtil.submit(requestCall2);
        }
    }
}
