package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;

public final class RoundedCornerStrategy implements RoundedCornersDrawer {
    public final int classId;

    public RoundedCornerStrategy(int i) {
        this.classId = i;
    }

    public RoundedCornerStrategy() {
        this.classId = 5;
        Collections.emptyList();
        Collections.emptyList();
    }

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
            Logger2.error("NetManager", "postData failE=" + errMsg2);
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
            Logger2.error("NetManager", "postData failE=" + errMsg);
            return new NetResult(e, SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos);
        }
    }

    @Override
    public void drawRoundedCorners(Canvas canvas, Paint paint, RectF rect) {
        Path path = new Path();
        // All eight values are 14, so every corner gets the same circular radius.
        path.addRoundRect(rect, new float[]{14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f, 14.0f}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
