/*
 * Records wall-clock timings for each phase of every OkHttp call and logs them when the call
 * finishes. callStart creates a NetMeter and stores it in timeMap under the Call. Each later phase
 * callback looks that meter up and stamps the current time into one field, and does nothing if no
 * meter is stored. callEnd or callFailed stamps the final time, logs the request type and each
 * phase's offset from the call start, then removes the entry; the public static mark methods give
 * MeterEventDispatcher the same stamping.
 */
package com.hihonor.voiceaccess.http;

import com.hihonor.voiceaccess.utils.log.RunLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CollectPreferenceLogger;
import unnamed.MiscUtils2;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Protocol;

public class NetworkMeterEventListener extends EventListener {
    private static final String TAG = "NetworkMeterEventListener";

    private static final long CLEAN_TIME = 60 * 1000L;
    private static final int EVENT_TYPE_DEFAULT_SIZE = 4;

    /**
     * All calls reported to this listener share the map, so it is a concurrent one. It rejects
     * null keys, which is why callStart and getNetMeter return early on a null Call. Among the
     * callbacks only callEnd and callFailed remove entries, and EVENT_TYPE_DEFAULT_SIZE is just
     * the starting capacity.
     */
    private Map<Call, NetMeter> timeMap = new ConcurrentHashMap<>(EVENT_TYPE_DEFAULT_SIZE);

    /**
     * Holds one epoch-millisecond timestamp per phase of one call; only the enclosing listener can
     * create it, through the private constructor.
     */
    public static class NetMeter {
        private long callStart;
        private long callEnd;
        private long callFailed;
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

        private NetMeter() {
        }

        /**
         * Must be the first setter called, because it overwrites every other field. Example:
         * callStart 1000 sets all the rest to 999, so an unstamped phase prints 999 - 1000 = -1.
         */
        public void setCallStart(long callStart) {
            this.callStart = callStart;
            // phases that never happen end up reported as -1
            dnsStart = dnsEnd = connectStart = secureConnectStart =
                    secureConnectEnd = connectEnd = connectionAcquired =
                            requestHeadersStart = requestHeadersEnd =
                            requestBodyStart = requestBodyEnd = responseHeadersStart =
                                    responseHeadersEnd = responseBodyStart =
                                            responseBodyEnd = callEnd = callFailed =
                                                    callStart - 1;
        }

        /**
         * The setters only overwrite, so a phase that fires twice, such as a second connect after
         * a retry, keeps only its last time.
         */
        public void setCallEnd(long callEnd) {
            this.callEnd = callEnd;
        }

        public void setCallFailed(long callFailed) {
            this.callFailed = callFailed;
        }

        public void setDnsStart(long dnsStart) {
            this.dnsStart = dnsStart;
        }

        public void setDnsEnd(long dnsEnd) {
            this.dnsEnd = dnsEnd;
        }

        public void setConnectStart(long connectStart) {
            this.connectStart = connectStart;
        }

        public void setSecureConnectStart(long secureConnectStart) {
            this.secureConnectStart = secureConnectStart;
        }

        public void setSecureConnectEnd(long secureConnectEnd) {
            this.secureConnectEnd = secureConnectEnd;
        }

        public void setConnectEnd(long connectEnd) {
            this.connectEnd = connectEnd;
        }

        public void setConnectionAcquired(long connectionAcquired) {
            this.connectionAcquired = connectionAcquired;
        }

        public void setRequestHeadersStart(long requestHeadersStart) {
            this.requestHeadersStart = requestHeadersStart;
        }

        public void setRequestHeadersEnd(long requestHeadersEnd) {
            this.requestHeadersEnd = requestHeadersEnd;
        }

        public void setRequestBodyStart(long requestBodyStart) {
            this.requestBodyStart = requestBodyStart;
        }

        public void setRequestBodyEnd(long requestBodyEnd) {
            this.requestBodyEnd = requestBodyEnd;
        }

        public void setResponseHeadersStart(long responseHeadersStart) {
            this.responseHeadersStart = responseHeadersStart;
        }

        public void setResponseHeadersEnd(long responseHeadersEnd) {
            this.responseHeadersEnd = responseHeadersEnd;
        }

        public void setResponseBodyStart(long responseBodyStart) {
            this.responseBodyStart = responseBodyStart;
        }

        public void setResponseBodyEnd(long responseBodyEnd) {
            this.responseBodyEnd = responseBodyEnd;
        }

        /**
         * Every value is printed as an offset in ms from callStart, as start-end pairs per phase.
         * Example: callStart 1000, dnsStart 1005 and dnsEnd 1030 give "dnsSE:5-30".
         */
        private String createLatencyInfo() {
            final StringBuilder buf = new StringBuilder("{");
            buf.append("dnsSE:")
                    .append(dnsStart - callStart)
                    .append("-")
                    .append(dnsEnd - callStart)
                    .append(",connSE:")
                    .append(connectStart - callStart)
                    .append("-")
                    .append(connectEnd - callStart)
                    .append(",sslSE:")
                    .append(secureConnectStart - callStart)
                    .append("-")
                    .append(secureConnectEnd - callStart)
                    .append(",connAcquired:")
                    .append(connectionAcquired - callStart)
                    .append(",reqHeaderSE:")
                    .append(requestHeadersStart - callStart)
                    .append("-")
                    .append(requestHeadersEnd - callStart)
                    .append(",reqBodySE:")
                    .append(requestBodyStart - callStart)
                    .append("-")
                    .append(requestBodyEnd - callStart)
                    .append(",resHeaderSE:")
                    .append(responseHeadersStart - callStart)
                    .append("-")
                    .append(responseHeadersEnd - callStart)
                    .append(",resBodySE:")
                    .append(responseBodyStart - callStart)
                    .append("-")
                    .append(responseBodyEnd - callStart)
                    .append(",callEnd:")
                    .append(callEnd - callStart)
                    .append(",callFailed:");
            // The buffer, the callFailed offset and the closing brace are handed to formatLatency,
            // and its result is the whole latency string.
            return CollectPreferenceLogger.formatLatency(buf, callFailed - callStart, "}");
        }

        /**
         * printNetMeterInfo appends this string to its log line.
         */
        @Override
        public String toString() {
            return createLatencyInfo();
        }
    }

    /**
     * Each stamp helper sets one field to System.currentTimeMillis(), which is wall-clock time, so
     * a system clock change during a call can skew the offsets or make them negative.
     */
    private static void stampCallEnd(NetMeter netMeter) {
        netMeter.setCallEnd(System.currentTimeMillis());
    }

    private static void stampCallFailed(NetMeter netMeter) {
        netMeter.setCallFailed(System.currentTimeMillis());
    }

    private static void stampDnsStart(NetMeter netMeter) {
        netMeter.setDnsStart(System.currentTimeMillis());
    }

    private static void stampDnsEnd(NetMeter netMeter) {
        netMeter.setDnsEnd(System.currentTimeMillis());
    }

    private static void stampConnectStart(NetMeter netMeter) {
        netMeter.setConnectStart(System.currentTimeMillis());
    }

    private static void stampSecureConnectStart(NetMeter netMeter) {
        netMeter.setSecureConnectStart(System.currentTimeMillis());
    }

    private static void stampSecureConnectEnd(NetMeter netMeter) {
        netMeter.setSecureConnectEnd(System.currentTimeMillis());
    }

    private static void stampConnectEnd(NetMeter netMeter) {
        netMeter.setConnectEnd(System.currentTimeMillis());
    }

    private static void stampConnectionAcquired(NetMeter netMeter) {
        netMeter.setConnectionAcquired(System.currentTimeMillis());
    }

    private static void stampRequestHeadersStart(NetMeter netMeter) {
        netMeter.setRequestHeadersStart(System.currentTimeMillis());
    }

    private static void stampRequestHeadersEnd(NetMeter netMeter) {
        netMeter.setRequestHeadersEnd(System.currentTimeMillis());
    }

    private static void stampRequestBodyStart(NetMeter netMeter) {
        netMeter.setRequestBodyStart(System.currentTimeMillis());
    }

    private static void stampRequestBodyEnd(NetMeter netMeter) {
        netMeter.setRequestBodyEnd(System.currentTimeMillis());
    }

    private static void stampResponseHeadersStart(NetMeter netMeter) {
        netMeter.setResponseHeadersStart(System.currentTimeMillis());
    }

    private static void stampResponseHeadersEnd(NetMeter netMeter) {
        netMeter.setResponseHeadersEnd(System.currentTimeMillis());
    }

    private static void stampResponseBodyStart(NetMeter netMeter) {
        netMeter.setResponseBodyStart(System.currentTimeMillis());
    }

    private static void stampResponseBodyEnd(NetMeter netMeter) {
        netMeter.setResponseBodyEnd(System.currentTimeMillis());
    }

    private void startTimer(Call call) {
    }

    @Override
    public void callStart(Call call) {
        if (Objects.isNull(call)) {
            return;
        }
        NetMeter netMeter = new NetMeter();
        netMeter.setCallStart(System.currentTimeMillis());
        // put overwrites, so a new meter replaces any earlier one stored for the same Call.
        timeMap.put(call, netMeter);
        startTimer(call);
    }

    @Override
    public void callEnd(Call call) {
        // The end time is stamped before printing so it shows in the log line. The print must also
        // run before removal, because it reads the meter back from the map.
        getNetMeter(call).ifPresent(netMeter -> stampCallEnd(netMeter));
        printAndRemoveNetMeter(call);
    }

    private Optional<HttpUrl> getHttpUrl(Call call) {
        // Each map step yields empty when the step before it gives null, so a Call whose request
        // or URL is null ends as an empty Optional and nothing is logged.
        return Optional.ofNullable(Optional.ofNullable(call)
                .map(NetworkMeterEventListener::getRequest)
                .map(NetworkMeterEventListener::getUrl)
                .orElse(null));
    }

    private static Request extractRequest(Call call) {
        // This cast assumes every call is a Call. Any other call type throws
        // ClassCastException.
        return ((Call) call).request();
    }

    private static HttpUrl extractUrl(Request request) {
        return request.url();
    }

    /**
     * getUrl and getRequest are public wrappers that getHttpUrl uses as method references.
     */
    public static HttpUrl getUrl(Request valr) {
        return extractUrl(valr);
    }

    public static Request getRequest(Call call) {
        return extractRequest(call);
    }

    private void printAndRemoveNetMeter(Call call) {
        if (Objects.isNull(call)) {
            return;
        }
        // Only calls registered by callStart are logged. A second end callback for the same Call
        // finds no entry and does nothing.
        if (timeMap.containsKey(call)) {
            printNetMeterInfo(call);
            timeMap.remove(call);
        }
    }

    private void removeIfPresent(Call call) {
        if (timeMap.containsKey(call)) {
            printAndRemoveNetMeter(call);
        }
    }

    private void printNetMeterInfo(Call call) {
        Optional<NetMeter> netMeterOptional = getNetMeter(call);
        Optional<HttpUrl> httpUrlOptional = getHttpUrl(call);
        // Nothing is logged unless both the meter and the URL are found.
        if (netMeterOptional.isPresent() && httpUrlOptional.isPresent()) {
            NetMeter netMeter = netMeterOptional.get();
            HttpUrl httpUrl = httpUrlOptional.get();
            String requestTypeStr = "";
            try {
                // The request type is the last path segment, ignoring one trailing slash. Example:
                // ".../v1/upload/?id=1" becomes "upload".
                requestTypeStr = httpUrl.encodedPath();
                // Edge case: the path "/" loses its slash, has no '/' left, and gives an empty
                // request type.
                if (requestTypeStr.endsWith("/")) {
                    requestTypeStr =
                            requestTypeStr.substring(0, requestTypeStr.length() - 1);
                }
                int lastIndex = requestTypeStr.lastIndexOf('/');
                if (lastIndex >= 0) {
                    requestTypeStr = requestTypeStr.substring(lastIndex + 1);
                }
            } catch (IndexOutOfBoundsException e) {
                RunLog.e(TAG, "IndexOutOfBoundsException for httpUrl", e);
            }
            // Example result: "requestType = upload latency -> {dnsSE:5-30,...}".
            RunLog.i(TAG, MiscUtils2.concatThree(
                    "requestType = ", requestTypeStr, " latency -> ").append(netMeter.toString()).toString());
        }
    }

    /**
     * Returns empty for a null Call or one never registered by callStart, which makes every
     * stamping callback a no-op for such calls.
     */
    private Optional<NetMeter> getNetMeter(Call call) {
        if (Objects.isNull(call)) {
            return Optional.empty();
        }
        return Optional.ofNullable(
                timeMap.containsKey(call) ? timeMap.get(call) : null);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Example: a failed call leaves callEnd at callStart - 1, so its log shows "callEnd:-1"
        // beside the real failure offset.
        getNetMeter(call).ifPresent(netMeter -> stampCallFailed(netMeter));
        printAndRemoveNetMeter(call);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampDnsStart);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampDnsEnd);
        // Addresses are only logged, never stored. A null or empty list skips logging, but the DNS
        // end is still stamped.
        if (Objects.nonNull(inetAddressList) && !inetAddressList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (InetAddress address : inetAddressList) {
                if (address == null) {
                    continue;
                }
                // Each address is followed by one space, so the bracketed list ends with a space,
                // and null entries are left out.
                stringBuilder.append(address.getHostAddress()).append(" ");
            }
            RunLog.d(TAG,
                    MiscUtils2.concatThree(
                            "domainName = ", domainName, " hostAddress = [").append(stringBuilder.toString()).append("]").toString());
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampConnectStart);
    }

    @Override
    public void secureConnectStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampSecureConnectStart);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampSecureConnectEnd);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol route) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampConnectEnd);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampConnectionAcquired);
    }

    @Override
    public void requestHeadersStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampRequestHeadersStart);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampRequestHeadersEnd);
    }

    @Override
    public void requestBodyStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampRequestBodyStart);
    }

    @Override
    public void requestBodyEnd(Call call, long bytesWritten) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampRequestBodyEnd);
    }

    @Override
    public void responseHeadersStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampResponseHeadersStart);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampResponseHeadersEnd);
    }

    @Override
    public void responseBodyStart(Call call) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampResponseBodyStart);
    }

    @Override
    public void responseBodyEnd(Call call, long bytesRead) {
        getNetMeter(call).ifPresent(NetworkMeterEventListener::stampResponseBodyEnd);
    }

    /**
     * Public wrappers over the private stamp helpers, called by MeterEventDispatcher. They act on
     * a NetMeter passed in directly, so they work without any timeMap lookup.
     */
    public static void markCallEnd(NetMeter netMeter) {
        stampCallEnd(netMeter);
    }

    public static void markCallFailed(NetMeter netMeter) {
        stampCallFailed(netMeter);
    }

    public static void markDnsStart(NetMeter netMeter) {
        stampDnsStart(netMeter);
    }

    public static void markDnsEnd(NetMeter netMeter) {
        stampDnsEnd(netMeter);
    }

    public static void markConnectStart(NetMeter netMeter) {
        stampConnectStart(netMeter);
    }

    public static void markSecureConnectStart(NetMeter netMeter) {
        stampSecureConnectStart(netMeter);
    }

    public static void markSecureConnectEnd(NetMeter netMeter) {
        stampSecureConnectEnd(netMeter);
    }

    public static void markConnectEnd(NetMeter netMeter) {
        stampConnectEnd(netMeter);
    }

    public static void markConnectionAcquired(NetMeter netMeter) {
        stampConnectionAcquired(netMeter);
    }

    public static void markRequestHeadersStart(NetMeter netMeter) {
        stampRequestHeadersStart(netMeter);
    }

    public static void markRequestHeadersEnd(NetMeter netMeter) {
        stampRequestHeadersEnd(netMeter);
    }

    public static void markRequestBodyStart(NetMeter netMeter) {
        stampRequestBodyStart(netMeter);
    }

    public static void markRequestBodyEnd(NetMeter netMeter) {
        stampRequestBodyEnd(netMeter);
    }

    public static void markResponseHeadersStart(NetMeter netMeter) {
        stampResponseHeadersStart(netMeter);
    }

    public static void markResponseHeadersEnd(NetMeter netMeter) {
        stampResponseHeadersEnd(netMeter);
    }

    public static void markResponseBodyStart(NetMeter netMeter) {
        stampResponseBodyStart(netMeter);
    }

    public static void markResponseBodyEnd(NetMeter netMeter) {
        stampResponseBodyEnd(netMeter);
    }
}
