/*
 * Immutable holder of a request type, an optional tracking number, a callback, an extra serializer
 * and an express flag; create builds one from a ResponseInfo.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

public final class DeepLinkParams {
    public final JavaType request;
    public final Callback2 callback;
    public final BaseSerializer extra;
    public final TrackingNumber trackingInfo;
    public final boolean expressEnabled;

    public DeepLinkParams(JavaType request, TrackingNumber trackingNumber, Callback2 callback, BaseSerializer extra, boolean expressEnabled) {
        this.request = request;
        this.trackingInfo = trackingNumber;
        this.callback = callback;
        this.extra = extra;
        this.expressEnabled = expressEnabled;
    }

    /**
     * trackingInfo is null when responseInfo is null or returns no tracking number, and extra is
     * always null on this path.
     */
    public static DeepLinkParams create(JavaType java, ResponseInfo responseInfo, Callback2 callback, boolean expressEnabled) {
        String trackingNo = responseInfo == null ? null : responseInfo.getTrackingNumber();
        return new DeepLinkParams(java, trackingNo != null ? new TrackingNumber(trackingNo) : null, callback, null, expressEnabled);
    }
}
