/*
 * Reports OkHttp call and DNS lifecycle events to HiAnalytics as string maps tagged with an event
 * name. callStart and dnsStart store wall-clock start times in instance fields. callEnd,
 * callFailed and dnsEnd subtract those times to report elapsed milliseconds. responseHeadersEnd
 * stores the status code that the end and failure events report. Every reporting handler catches
 * any exception and logs only its message, so reporting never throws into the call.
 */
package unnamed;

import com.hihonor.hianalytics.v2.HiAnalytics;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Response;

public final class NetworkEventLogger extends EventListener {
    @Override
    public final void callEnd(Call call) {
        try {
            // The call is cast to RealHttpCall to reach its request URL; a call of any other type
            // throws ClassCastException, which the catch below logs.
            RequestUrl url = ((RealHttpCall) call).request.url;
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("domain", url.host);
            data.put("resourcePath", url.path());
            // If callStart never recorded a time, callStartTime is still 0, so this value is the
            // full current epoch time in milliseconds.
            data.put("totalTime", System.currentTimeMillis() - this.callStartTime + "");
            // responseCode stays 0 until responseHeadersEnd has run for this listener.
            data.put("returnCode", this.responseCode + "");
            HiAnalytics.onEvent(0, "NK_CALL_END", data);
        } catch (Exception e) {
            NetworkLog.log("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void callFailed(Call call, IOException ioe) {
        try {
            RequestUrl url = ((RealHttpCall) call).request.url;
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("domain", url.host);
            data.put("resourcePath", url.path());
            data.put("totalTime", System.currentTimeMillis() - this.callStartTime + "");
            // The failure event carries the same fields as callEnd, plus the IOException message.
            data.put("returnCode", this.responseCode + "");
            data.put("errorReason", ioe.getMessage());
            HiAnalytics.onEvent(0, "NK_CALL_FAILED", data);
        } catch (Exception e) {
            NetworkLog.log("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void callStart(Call call) {
        try {
            RequestUrl url = ((RealHttpCall) call).request.url;
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("domain", url.host);
            data.put("resourcePath", url.path());
            HiAnalytics.onEvent(0, "NK_CALL_START", data);
            // The start time is taken after the start event is sent, so the time spent in that
            // analytics call is left out of totalTime.
            this.callStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            NetworkLog.log("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void dnsEnd(Call call, String domainName, List inetAddressList) {
        try {
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("domain", domainName);
            data.put("dnsTime", (System.currentTimeMillis() - this.dnsStartTime) + "");
            // Only the first resolved address is reported; with an empty list, serverIp is left
            // out of the event.
            if (inetAddressList.size() > 0) {
                data.put("serverIp", ((InetAddress) inetAddressList.get(0)).getHostAddress());
            }
            HiAnalytics.onEvent(0, "NK_DNS_END", data);
        } catch (Exception e) {
            NetworkLog.log("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void dnsStart(Call call, String domainName) {
        try {
            // Unlike callStart, the DNS start time is taken before the event is sent, and the same
            // value is reported as dnsStartTime.
            this.dnsStartTime = System.currentTimeMillis();
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("domain", domainName);
            data.put("dnsStartTime", this.dnsStartTime + "");
            HiAnalytics.onEvent(0, "NK_DNS_START", data);
        } catch (Exception e) {
            NetworkLog.log("NetworkLogEventListener", e.getMessage());
        }
    }

    @Override
    public final void responseHeadersEnd(Call call, Response response) {
        // This is kept for the returnCode of the later callEnd or callFailed. This handler has no
        // try block, so its exceptions propagate.
        this.responseCode = response.code();
        super.responseHeadersEnd(call, response);
    }

    /**
     * Epoch milliseconds set by callStart and read by callEnd and callFailed.
     */
    public long callStartTime;

    /**
     * Epoch milliseconds set by dnsStart and read by dnsEnd.
     */
    public long dnsStartTime;

    public int responseCode;
}
