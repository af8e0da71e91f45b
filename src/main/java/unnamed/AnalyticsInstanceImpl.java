package unnamed;

import com.hihonor.hianalytics.v2.HiAnalytics;

import java.util.LinkedHashMap;

/**
 * The analytics reporter built by HiAnalyticsInstance.a: hands every event to the analytics
 * service (HiAnalytics).
 */
public final class AnalyticsInstanceImpl implements AnalyticsInstance {
    public final String tag;
    public volatile String appId;

    public AnalyticsInstanceImpl(String tag, String appId) {
        this.tag = tag;
        this.appId = appId;
    }

    @Override
    public void onEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        HiAnalytics.onEvent(type, eventId, data);
    }

    /**
     * Stream events are sent at once; the service makes no difference here.
     */
    @Override
    public void onStreamEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        HiAnalytics.onEvent(type, eventId, data);
    }

    @Override
    public void setAppid(String appId) {
        this.appId = appId;
    }

    /**
     * Every event is handed to the service as it is logged, so none is held to send here.
     */
    @Override
    public void onReport(int type) {
    }
}
