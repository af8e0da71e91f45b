/*
 * An OkHttp EventListener that timestamps each phase of a call and logs every phase as a
 * millisecond offset from the call's start. callStart creates a NetMeter keyed by the Call in
 * timeMap. Each phase callback looks the meter up and stamps it through the static mark* wrappers,
 * which forward to the record* helpers. responseBodyStart logs an interim snapshot, and callEnd or
 * callFailed stamp the end, log and drop the entry. Callbacks for a null Call, or for a Call with
 * no entry (never started or already removed), do nothing, because getNetMeter returns empty and
 * ifPresent skips the stamp.
 */
package com.hihonor.intelligent.http;

import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringUtils3;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Protocol;
/**
 * Records the time of each phase of a call and logs the latency relative to the call start.
 */
public class NetworkMeterEventListener extends EventListener {

    private static final String SENSITIVE_BEHAVIOR = "移动通信网络数据连接传送数据|WLAN网络连接传送数据";
    private static final int EVENT_TYPE_DEFAULT_SIZE = 4;
    private static final Logger LOG = LoggerFactoryImpl.getLogger(NetworkMeterEventListener.class);

    private static final long CLEAN_TIME = 60000;

    private static final String TAG = "NetworkMeterEventListener";

    /**
     * Holds one NetMeter per call in progress. Entries are added only by callStart and removed
     * only in printAndRemoveNetMeter, so a call that never reaches callEnd or callFailed keeps its entry. Null
     * calls are kept out of the map because ConcurrentHashMap rejects null keys.
     */
    private Map<Call, NetMeter> timeMap;

    public NetworkMeterEventListener() {
        // A ConcurrentHashMap lets entries for different calls be added and removed while
        // callbacks run on other threads. The capacity of 4 only sizes the initial table and does
        // not limit how many calls can be tracked.
        this.timeMap = new ConcurrentHashMap<>(EVENT_TYPE_DEFAULT_SIZE);
    }

    /**
     * Each record* helper stores wall-clock milliseconds in one phase field. The value is printed
     * later relative to callStart, so a step in the system clock during a call can show up as a
     * negative or inflated offset.
     */
    private static void recordCallEnd(NetMeter netMeter) {
        netMeter.setCallEnd(System.currentTimeMillis());
    }

    private static void recordConnectEnd(NetMeter netMeter) {
        netMeter.setConnectEnd(System.currentTimeMillis());
    }

    private static void recordConnectStart(NetMeter netMeter) {
        netMeter.setConnectStart(System.currentTimeMillis());
    }

    private static void recordConnectionAcquired(NetMeter netMeter) {
        netMeter.setConnectionAcquired(System.currentTimeMillis());
    }

    private static void recordDnsEnd(NetMeter netMeter) {
        netMeter.setDnsEnd(System.currentTimeMillis());
    }

    private static void recordDnsStart(NetMeter netMeter) {
        netMeter.setDnsStart(System.currentTimeMillis());
    }

    /**
     * Every call passed in must be a Call; any other Call type throws
     * ClassCastException here.
     */
    private static Request extractRequest(Call call) {
        return ((Call) call).request();
    }

    private static HttpUrl extractUrl(Request request) {
        return request.url();
    }

    private static void recordRequestBodyEnd(NetMeter netMeter) {
        netMeter.setRequestBodyEnd(System.currentTimeMillis());
    }

    private static void recordRequestBodyStart(NetMeter netMeter) {
        netMeter.setRequestBodyStart(System.currentTimeMillis());
    }

    private static void recordRequestHeadersEnd(NetMeter netMeter) {
        netMeter.setRequestHeadersEnd(System.currentTimeMillis());
    }

    private static void recordRequestHeadersStart(NetMeter netMeter) {
        netMeter.setRequestHeadersStart(System.currentTimeMillis());
    }

    private static void recordResponseBodyEnd(NetMeter netMeter) {
        netMeter.setResponseBodyEnd(System.currentTimeMillis());
    }

    private static void recordResponseBodyStart(NetMeter netMeter) {
        netMeter.setResponseBodyStart(System.currentTimeMillis());
    }

    private static void recordResponseHeadersEnd(NetMeter netMeter) {
        netMeter.setResponseHeadersEnd(System.currentTimeMillis());
    }

    private static void recordResponseHeadersStart(NetMeter netMeter) {
        netMeter.setResponseHeadersStart(System.currentTimeMillis());
    }

    private static void recordSecureConnectEnd(NetMeter netMeter) {
        netMeter.setSecureConnectEnd(System.currentTimeMillis());
    }

    private static void recordSecureConnectStart(NetMeter netMeter) {
        netMeter.setSecureConnectStart(System.currentTimeMillis());
    }

    /**
     * The public mark* wrappers only forward to the matching record* helper. They exist as method
     * references for Optional.ifPresent in the phase callbacks, so none of them is called with a
     * null meter.
     */
    public static void markCallEnd(NetMeter netMeter) {
        recordCallEnd(netMeter);
    }

    public static void markConnectEnd(NetMeter netMeter) {
        recordConnectEnd(netMeter);
    }

    public static void markConnectStart(NetMeter netMeter) {
        recordConnectStart(netMeter);
    }

    public static void markConnectionAcquired(NetMeter netMeter) {
        recordConnectionAcquired(netMeter);
    }

    public static void markDnsEnd(NetMeter netMeter) {
        recordDnsEnd(netMeter);
    }

    public static void markDnsStart(NetMeter netMeter) {
        recordDnsStart(netMeter);
    }

    /**
     * getRequest and getUrl are the two mapping steps chained by getHttpUrl to go from a Call to
     * its URL.
     */
    public static Request getRequest(Call call) {
        return extractRequest(call);
    }

    public static HttpUrl getUrl(Request request) {
        return extractUrl(request);
    }

    public static void markRequestBodyEnd(NetMeter netMeter) {
        recordRequestBodyEnd(netMeter);
    }

    public static void markRequestBodyStart(NetMeter netMeter) {
        recordRequestBodyStart(netMeter);
    }

    public static void markRequestHeadersEnd(NetMeter netMeter) {
        recordRequestHeadersEnd(netMeter);
    }

    public static void markRequestHeadersStart(NetMeter netMeter) {
        recordRequestHeadersStart(netMeter);
    }

    public static void markResponseBodyEnd(NetMeter netMeter) {
        recordResponseBodyEnd(netMeter);
    }

    public static void markResponseBodyStart(NetMeter netMeter) {
        recordResponseBodyStart(netMeter);
    }

    public static void markResponseHeadersEnd(NetMeter netMeter) {
        recordResponseHeadersEnd(netMeter);
    }

    public static void markResponseHeadersStart(NetMeter netMeter) {
        recordResponseHeadersStart(netMeter);
    }

    public static void markSecureConnectEnd(NetMeter netMeter) {
        recordSecureConnectEnd(netMeter);
    }

    public static void markSecureConnectStart(NetMeter netMeter) {
        recordSecureConnectStart(netMeter);
    }

    private void checkAndPrintOnTimeout(Call call) {
        if (timeMap.containsKey(call)) {
            printAndRemoveNetMeter(call);
        }
    }

    /**
     * Returns empty for a null call. Otherwise it maps call to request to URL, and the outer
     * ofNullable rewraps the orElse(null) result, so a null URL also comes back empty.
     */
    private Optional<HttpUrl> getHttpUrl(Call call) {
        return Optional.ofNullable(Optional.ofNullable(call)
            .map(NetworkMeterEventListener::getRequest)
            .map(NetworkMeterEventListener::getUrl)
            .orElse(null));
    }

    /**
     * The null check comes first because ConcurrentHashMap.containsKey(null) throws
     * NullPointerException. If another thread removes the entry between containsKey and get, get
     * returns null and ofNullable turns it into empty, so callers never receive a null meter.
     */
    private Optional<NetMeter> getNetMeter(Call call) {
        if (call == null) {
            return Optional.empty();
        }
        NetMeter netMeter = null;
        if (timeMap.containsKey(call)) {
            netMeter = timeMap.get(call);
        }
        return Optional.ofNullable(netMeter);
    }

    /**
     * Prints before removing because printNetMeterInfo reads the meter back out of timeMap.
     * Reversing the two steps would log nothing for the call.
     */
    private void printAndRemoveNetMeter(Call call) {
        if (call == null) {
            LOG.info("printAndRemoveNetMeter: call == null");
            return;
        }
        if (timeMap.containsKey(call)) {
            printNetMeterInfo(call);
            timeMap.remove(call);
        } else {
            LOG.info("printAndRemoveNetMeter: timeMap.containsKey(call) false");
        }
    }

    /**
     * Logs the current state without removing the entry, so later phases can still be stamped and
     * printed again at callEnd.
     */
    private void printNetMeter(Call call, String event) {
        if (!timeMap.containsKey(call)) {
            LOG.info("printNetMeter: timeMap.containsKey(call) false");
            return;
        }
        printNetMeterInfo(call);
    }

    /**
     * Logs only when both the meter and the URL are present; otherwise it returns silently. The
     * event name is the last segment of the encoded path.
     */
    private void printNetMeterInfo(Call call) {
        Optional<NetMeter> netMeter = getNetMeter(call);
        Optional<HttpUrl> httpUrl = getHttpUrl(call);
        if (netMeter.isPresent() && httpUrl.isPresent()) {
            NetMeter meter = netMeter.get();
            HttpUrl url1 = httpUrl.get();
            String httpurl = "";
            try {
                httpurl = url1.encodedPath();
                // The trailing slash is dropped first so that "/query/" does not produce an empty
                // name. For example, "/api/v1/query/" becomes "/api/v1/query", lastIndexOf('/')
                // returns 7, and the name is "query". A bare "/" trims to "" and the name stays
                // empty.
                if (httpurl.endsWith("/")) {
                    httpurl = httpurl.substring(0, httpurl.length() - 1);
                }
                // keep only the last path segment as the event name
                int index = httpurl.lastIndexOf('/');
                if (index >= 0) {
                    httpurl = httpurl.substring(index + 1);
                }
            } catch (IndexOutOfBoundsException e) {
                LOG.info("IndexOutOfBoundsException for httpurl");
            }

            String str = StringUtils3.concatFour("event = ", httpurl, ", time cost = ", meter.toString());
            // The timing line goes out at debug level, while the lifecycle markers such as callEnd
            // and responseBodyStart use info.
            LOG.debug(str);
        }
    }

    private void startTimer(Call call) {
    }

    @Override
    public void callEnd(Call call) {
        LOG.info("callEnd");
        // The end time is stamped before printing so that the callEnd offset in the logged line is
        // real rather than the -1 preset. Printing also removes the entry.
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markCallEnd);
        printAndRemoveNetMeter(call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        LOG.info("callFailed");
        // Follows the same path as callEnd, so a failed call produces a timing line of the same
        // shape; only the preceding info marker differs.
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markCallEnd);
        printAndRemoveNetMeter(call);
    }

    @Override
    public void callStart(Call call) {
        if (call == null) {
            return;
        }
        NetMeter t = new NetMeter();
        // setCallStart must run before any other stamp, because it presets every other phase to
        // callStart minus 1. A phase that never fires, such as TLS on a plain HTTP call, therefore
        // prints as -1 (sslStart:-1,sslEnd:-1).
        t.setCallStart(System.currentTimeMillis());
        // put replaces any meter already stored for the same Call object, so a repeated callStart
        // restarts that call's timing from scratch.
        timeMap.put(call, t);
        startTimer(call);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol route) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markConnectEnd);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        // Setters overwrite, so if a phase fires more than once for one call, for example
        // connectStart on a retried route, only the latest time is kept.
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markConnectStart);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markConnectionAcquired);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markDnsEnd);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markDnsStart);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markRequestBodyEnd);
    }

    @Override
    public void requestBodyStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markRequestBodyStart);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markRequestHeadersEnd);
    }

    @Override
    public void requestHeadersStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markRequestHeadersStart);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        LOG.info("responseBodyEnd");
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markResponseBodyEnd);
    }

    @Override
    public void responseBodyStart(Call call) {
        LOG.info("responseBodyStart");
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markResponseBodyStart);
        // Stamps first, then prints a snapshot while the entry stays in the map. In this interim
        // line resBodyEnd and callEnd still show -1, and the full line is printed again at
        // callEnd.
        printNetMeter(call, "responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response httpResponse) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markResponseHeadersEnd);
    }

    @Override
    public void responseHeadersStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markResponseHeadersStart);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markSecureConnectEnd);
    }

    @Override
    public void secureConnectStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::markSecureConnectStart);
    }

    @SuppressWarnings("PMD.AccessorClassGeneration")
    public static class NetMeter {
        private long callStart;
        private long dnsStart;
        private long dnsEnd;
        private long connectStart;
        private long secureConnectStart;
        private long secureConnectEnd;
        private long connectEnd;
        private long connectionAcquired;
        private long requestHeadersStart;
        private long requestHeadersEnd;
        private long requestBodyStart;
        private long requestBodyEnd;
        private long responseHeadersStart;
        private long responseHeadersEnd;
        private long responseBodyStart;
        private long responseBodyEnd;
        private long callEnd;

        private NetMeter() {
        }

        /**
         * Every field except callStart is printed minus callStart, and callStart itself is not
         * printed. For example, callStart 1000, dnsStart 1003, dnsEnd 1010 and callEnd 1250 give
         * "{dnsStart:3,dnsEnd:10,connStart:-1,...,callEnd:250}". The ssl labels carry the
         * secureConnect fields.
         */
        private String createLatencyInfo() {
            StringBuilder sb = new StringBuilder();
            long timeBase = callStart;
            sb.append("{dnsStart:").append(dnsStart - timeBase).append(",dnsEnd:").append(dnsEnd - timeBase).append
                        (",connStart:")
                .append(connectStart - timeBase).append(",sslStart:").append(secureConnectStart - timeBase).append
                        (",sslEnd:")
                .append(secureConnectEnd - timeBase).append(",connEnd:").append(connectEnd - timeBase).append(",connAcquired:")
                .append(connectionAcquired - timeBase).append(",reqHeaderStart:").append(requestHeadersStart -
                        timeBase).append(",reqHeaderEnd:")
                .append(requestHeadersEnd - timeBase).append(",reqBodyStart:").append(requestBodyStart - timeBase).append
                        (",reqBodyEnd:")
                .append(requestBodyEnd - timeBase).append(",resHeaderStart:").append(responseHeadersStart -
                        timeBase).append(",resHeaderEnd:")
                .append(responseHeadersEnd - timeBase).append(",resBodyStart:").append(responseBodyStart - timeBase)
                .append(",resBodyEnd:")
                .append(responseBodyEnd - timeBase).append(",callEnd:").append(callEnd - timeBase).append("}");
            return sb.toString();
        }

        public void setCallEnd(long callEnd) {
            this.callEnd = callEnd;
        }

        /**
         * Resets all the other stamps to callStart minus 1, e.g. 999 for a start of 1000, so each
         * unfired phase reads -1. Calling it after other phases have been stamped would erase
         * them.
         */
        public void setCallStart(long callStart) {
            this.callStart = callStart;
            this.dnsStart = callStart - 1;
            this.dnsEnd = callStart - 1;
            this.connectStart = callStart - 1;
            this.secureConnectStart = callStart - 1;
            this.secureConnectEnd = callStart - 1;
            this.connectEnd = callStart - 1;
            this.connectionAcquired = callStart - 1;
            this.requestHeadersStart = callStart - 1;
            this.requestHeadersEnd = callStart - 1;
            this.requestBodyStart = callStart - 1;
            this.requestBodyEnd = callStart - 1;
            this.responseHeadersStart = callStart - 1;
            this.responseHeadersEnd = callStart - 1;
            this.responseBodyStart = callStart - 1;
            this.responseBodyEnd = callStart - 1;
            this.callEnd = callStart - 1;
        }

        public void setConnectEnd(long connectEnd) {
            this.connectEnd = connectEnd;
        }

        public void setConnectStart(long connectStart) {
            this.connectStart = connectStart;
        }

        public void setConnectionAcquired(long connectionAcquired) {
            this.connectionAcquired = connectionAcquired;
        }

        public void setDnsEnd(long dnsEnd) {
            this.dnsEnd = dnsEnd;
        }

        public void setDnsStart(long dnsStart) {
            this.dnsStart = dnsStart;
        }

        public void setRequestBodyEnd(long requestBodyEnd) {
            this.requestBodyEnd = requestBodyEnd;
        }

        public void setRequestBodyStart(long requestBodyStart) {
            this.requestBodyStart = requestBodyStart;
        }

        public void setRequestHeadersEnd(long requestHeadersEnd) {
            this.requestHeadersEnd = requestHeadersEnd;
        }

        public void setRequestHeadersStart(long requestHeadersStart) {
            this.requestHeadersStart = requestHeadersStart;
        }

        public void setResponseBodyEnd(long responseBodyEnd) {
            this.responseBodyEnd = responseBodyEnd;
        }

        public void setResponseBodyStart(long responseBodyStart) {
            this.responseBodyStart = responseBodyStart;
        }

        public void setResponseHeadersEnd(long responseHeadersEnd) {
            this.responseHeadersEnd = responseHeadersEnd;
        }

        public void setResponseHeadersStart(long responseHeadersStart) {
            this.responseHeadersStart = responseHeadersStart;
        }

        public void setSecureConnectEnd(long secureConnectEnd) {
            this.secureConnectEnd = secureConnectEnd;
        }

        public void setSecureConnectStart(long secureConnectStart) {
            this.secureConnectStart = secureConnectStart;
        }

        @Override
        public String toString() {
            // Returns the offset string built by createLatencyInfo; printNetMeterInfo puts this
            // text into the log line.
            return createLatencyInfo();
        }
    }

}
