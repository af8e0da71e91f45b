package unnamed;

// A piece of library internals that was copied into RoundedCornerStrategy, moved here because it
// needs the TeX layout's internal environment class, which the app's code does not build, and
// nothing in the app calls it: the scale of a layout context (RoundedCornerStrategy no longer
// implements CornerStrategy for it). Also a network SDK's data post (postData, with its release
// URL config and NetResult), which nothing in the app calls. This file stays out of the build
// (see README).

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import java.util.Collections;
import java.util.HashMap;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class RoundedCornerStrategyLibraryCopies implements CornerStrategy {
    public int classId;

    @Override
    public float getScale(LayoutContext layoutContext) {
        HashMap shapes;
        float layoutScale;
        // Both modes divide by the cell scale: 1.0660349 for mode 0, 1.0 otherwise. A scale of 2
        // gives about 0.533 or 0.5. A scale of 0 gives Infinity.
        switch (this.classId) {
            case 0:
                shapes = CellBase.shapes;
                layoutScale = layoutContext.cell.scale;
                return 1.0660349f / layoutScale;
            default:
                shapes = CellBase.shapes;
                layoutScale = layoutContext.cell.scale;
                return 1.0f / layoutScale;
        }
    }

    // (RoundedCornerStrategy.postData)
    /**
     * Every path returns a NetResult with the nanoseconds elapsed since entry. Failures are logged
     * and wrapped rather than thrown.
     */
    public static NetResult postData(PostDataRequest postDataRequest) {
        String[] strArr;
        int type;
        ObjectStreamParser postRequest;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        try {
            // Copying the URL list or reading the type can throw. That is reported the same way as
            // a send failure.
            strArr = (String[]) NetConfig.instance.config.releaseNetUrls.clone();
            type = postDataRequest.type;
        } catch (Throwable e) {
            String errMsg2 = HttpRequestMd.toErrMsg(e);
            StatisticsLogger.error("NetManager", "postData failE=" + errMsg2);
            return new NetResult(e, SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos);
        }
        String url = (String) postDataRequest.url;
        HashMap headers = (HashMap) postDataRequest.headers;
        byte[] body = (byte[]) postDataRequest.body;
        try {
            // Type 2 goes through CryptoWrapper with a fixed tag only when release URLs exist. The
            // request's own url is then ignored.
            if (type == 2 && strArr.length > 0) {
                postRequest = CryptoWrapper.getInstance().postRequest("preload_url_tag", headers, body);
                return new NetResult(postRequest, SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos);
            }
            // A null or empty url yields a timing-only result, and nothing is sent.
            if (TextUtils.isEmpty(url)) {
                return new NetResult(SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos);
            }
            postRequest = HttpClientUtil.postRequest(url, headers, body);
            return new NetResult(postRequest, SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos);
        } catch (Throwable e) {
            String errMsg = HttpRequestMd.toErrMsg(e);
            StatisticsLogger.error("NetManager", "postData failE=" + errMsg);
            return new NetResult(e, SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos);
        }
    }
}
