/*
 * Records millisecond timestamps for each phase of an OkHttp call and writes one latency line to
 * the log when the call finishes. Each call has a TimingRecord, kept in a concurrent map keyed by
 * the Call. callStart creates or reuses that record, and every other phase callback stamps its own
 * field only while the call is still in the map. setCallBack can attach a progress callback and a
 * control callback to the record, whether it runs before or after callStart. callEnd and
 * callFailed stamp the final time, log the record under the last segment of the URL path, and drop
 * the map entry, so any later event for that call is ignored.
 */
package com.hihonor.intellianalytics.unifiedaccess.http;

import com.hihonor.intellianalytics.unifiedaccess.StringBuilderFactory;
import com.hihonor.intellianalytics.unifiedaccess.bean.AbstractStatusCallback;
import com.hihonor.intellianalytics.unifiedaccess.bean.ProgressStatus;
import com.hihonor.intellianalytics.unifiedaccess.ws.IWsControlCallback;
import com.hihonor.intellianalytics.utils.log.RunLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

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

    /**
     * Initial capacity only; the map grows past it as more calls are tracked at once.
     */
    private static final int EVENT_TYPE_DEFAULT_SIZE = 10;

    /**
     * Entries are added by callStart and setCallBack and removed only in printAndRemoveNetMeter,
     * so a call that never reaches callEnd or callFailed stays in the map.
     */
    private Map<Call, TimingRecord> timeMap = new ConcurrentHashMap<>(EVENT_TYPE_DEFAULT_SIZE);

    private void startTimer(Call cr) {

    }

    @Override
    public void callStart(Call cr) {
        // A null call is ignored, so no record is created and later events for it find nothing.
        if (cr == null) {
            return;
        }

        // Reusing an existing record keeps the callbacks that setCallBack attached before the call
        // started.
        TimingRecord am = getNetMeter(cr).orElseGet(NetworkMeterEventListener::createCallTimingRecord);

        am.callStart = System.currentTimeMillis();
        // Each phase is preset to callStart - 1, so a phase that never happens shows as -1 in
        // toString; for example, a plain HTTP call prints sslSE:-1--1.
        am.dnsStart = am.callStart - 1;
        am.dnsEnd = am.callStart - 1;
        am.connectStart = am.callStart - 1;
        am.secureConnectStart = am.callStart - 1;
        am.secureConnectEnd = am.callStart - 1;
        am.connectEnd = am.callStart - 1;
        am.connectionAcquired = am.callStart - 1;
        am.requestHeadersStart = am.callStart - 1;
        am.requestHeadersEnd = am.callStart - 1;
        am.requestBodyStart = am.callStart - 1;
        am.requestBodyEnd = am.callStart - 1;
        // Byte counts restart at 0 because a reused record may hold counts from an earlier use.
        am.requestBodyByteCount = 0;
        am.responseHeadersStart = am.callStart - 1;
        am.responseHeadersEnd = am.callStart - 1;
        am.responseBodyStart = am.callStart - 1;
        am.responseBodyEnd = am.callStart - 1;
        am.responseBodyByteCount = 0;
        am.callEnd = am.callStart - 1;
        am.callFailed = am.callStart - 1;

        // Stores the record even when it was reused, so the map entry always points at this
        // object.
        timeMap.put(cr, am);
        startTimer(cr);
    }

    /**
     * Runs when the call ends normally; the control callback receives false to mark that the
     * exchange is over.
     */
    private static void applyCallEnd(TimingRecord am) {
        am.callEnd = System.currentTimeMillis();

        IWsControlCallback tmpCallBack =am.controlCallback;
        if (tmpCallBack != null) {
            tmpCallBack.onResult(false);
        }
    }

    /**
     * Failure path: same shape as applyCallEnd, but it stamps callFailed and leaves callEnd at its
     * sentinel.
     */
    private static void applyCallFailed(TimingRecord am) {
        am.callFailed = System.currentTimeMillis();

        IWsControlCallback tmpCallBack =am.controlCallback;
        if (tmpCallBack != null) {
            tmpCallBack.onResult(false);
        }
    }

    private static void applyConnectEnd(TimingRecord am) {
        am.connectEnd = System.currentTimeMillis();
    }

    private static void applyConnectionAcquired(TimingRecord am) {
        am.connectionAcquired = System.currentTimeMillis();
    }

    private static void applyDnsEnd(TimingRecord am) {
        am.dnsEnd = System.currentTimeMillis();
    }

    private static void applyDnsStart(TimingRecord am) {
        am.dnsStart = System.currentTimeMillis();
    }

    /**
     * Runs once the request body is sent; it reports 100 percent upload progress and signals true
     * to the control callback.
     */
    private static  void applyRequestBodyEnd(long requestBodyByteCount, TimingRecord am) {
        am.requestBodyEnd = System.currentTimeMillis();
        am.requestBodyByteCount = requestBodyByteCount;

        if (am.statusCallback != null) {
            am.statusCallback.onProgress(new ProgressStatus(ProgressStatus.Stage.UPLOADING, 0, "", 100));
        }
        IWsControlCallback tmpCallBack =am.controlCallback;
        if (tmpCallBack != null) {
            tmpCallBack.onResult(true);
        }
    }

    private static void applyRequestBodyStart(TimingRecord am) {
        am.requestBodyStart = System.currentTimeMillis();
    }

    private static void applyRequestHeadersEnd(TimingRecord am) {
        am.requestHeadersEnd = System.currentTimeMillis();
    }

    private static void applyRequestHeadersStart(TimingRecord am) {
        // Reports 0 percent upload progress before the headers are written, pairing with the 100
        // percent sent in applyRequestBodyEnd.
        if (am.statusCallback != null) {
            am.statusCallback.onProgress(new ProgressStatus(ProgressStatus.Stage.UPLOADING, 0, "", 0));
        }

        am.requestHeadersStart = System.currentTimeMillis();
    }

    /**
     * Stores the body size and signals false to the control callback, the same signal sent at call
     * end or failure.
     */
    private static void applyResponseBodyEnd(long responseBodyByteCount, TimingRecord am) {
        am.responseBodyEnd = System.currentTimeMillis();
        am.responseBodyByteCount = responseBodyByteCount;

        IWsControlCallback tmpCallBack =am.controlCallback;
        if (tmpCallBack != null) {
            tmpCallBack.onResult(false);
        }
    }

    private static void applyResponseBodyStart(TimingRecord am) {
        am.responseBodyStart = System.currentTimeMillis();
    }

    private static void applyResponseHeadersEnd(TimingRecord am) {
        am.responseHeadersEnd = System.currentTimeMillis();
    }

    private static void applyResponseHeadersStart(TimingRecord am) {
        am.responseHeadersStart = System.currentTimeMillis();
    }

    private static void applySecureConnectEnd(TimingRecord am) {
        am.secureConnectEnd = System.currentTimeMillis();
    }

    private static void applySecureConnectStart(TimingRecord am) {
        am.secureConnectStart = System.currentTimeMillis();
    }

    private static void applyConnectStart(TimingRecord am) {
        am.connectStart = System.currentTimeMillis();
    }

    /**
     * Used by setCallBack when the call is not yet tracked; it builds the same empty record as
     * createCallTimingRecord.
     */
    private static TimingRecord createCallBackTimingRecord() {
        return new TimingRecord();
    }

    private static TimingRecord createCallTimingRecord() {
        return new TimingRecord();
    }

    /**
     * Assumes every Call passed here is a Call. Any other type throws
     * ClassCastException.
     */
    private static Request extractRequest(Call call) {
        return ((Call) call).request();
    }

    private static HttpUrl extractHttpUrl(Request request) {
        return request.url();
    }

    /**
     * Empty when the call is null, and also when the request or its URL maps to null.
     */
    private Optional<HttpUrl> getHttpUrl(Call call) {
        return Optional.ofNullable(call)
            .map(NetworkMeterEventListener::extractRequest)
            .map(NetworkMeterEventListener::extractHttpUrl);
    }

    /**
     * Returns the record only while the call is tracked, so every phase stamp is skipped for calls
     * without a record.
     */
    private Optional<TimingRecord> getNetMeter(Call call) {
        if (call == null) {
            return Optional.empty();
        }

        TimingRecord am = null;

        // Optional.ofNullable below also covers an entry removed by another thread between
        // containsKey and get.
        if (timeMap.containsKey(call)) {
            am = timeMap.get(call);
        } else {
            am = null;
        }

        return Optional.ofNullable(am);
    }


    /**
     * Goes through printAndRemoveNetMeter, so a tracked call is logged before it is dropped.
     */
    private void removeIfTracked(Call call) {
        if (timeMap.containsKey(call)) {
            printAndRemoveNetMeter(call);
        }
    }

    /**
     * Logging comes before removal because printNetMeterInfo looks the record up in the map again.
     */
    private void printAndRemoveNetMeter(Call call) {
        if (call == null) {
            return;
        }
        if (timeMap.containsKey(call)) {
            printNetMeterInfo(call);
            timeMap.remove(call);
        }
    }

    /**
     * Logs nothing if either the record or the request URL is missing.
     */
    private void printNetMeterInfo(Call call) {
        Optional<TimingRecord> am = getNetMeter(call);
        Optional<HttpUrl> httpUrl = getHttpUrl(call);

        if (!(am.isPresent()) || !(httpUrl.isPresent())) {
            return;
        }

        String requestType = "";
        TimingRecord netMeter = am.get();
        HttpUrl url = httpUrl.get();

        try {
            // Keeps only the last path segment: "/v1/upload/" loses its trailing slash to become
            // "/v1/upload", the last '/' is at index 3, and the result is "upload"; a path of "/"
            // gives an empty string.
            requestType = url.encodedPath();
            if (requestType.endsWith("/")) {
                requestType = requestType.substring(0, requestType.length() - 1);
            }
            int index;
            if ((index = requestType.lastIndexOf('/')) >= 0) {
                requestType = requestType.substring(index + 1);
            }
        } catch (IndexOutOfBoundsException e) {
            RunLog.e(TAG, "IndexOutOfBoundsException for httpUrl", e);
        }

        // The logged line is the path segment followed by the phase offsets from
        // TimingRecord.toString.
        RunLog.i(TAG, MiscUtils2.concatThree("requestType = ", requestType, " latency -> ")
                .append(netMeter.toString())
                .toString());
    }

    @Override
    public void callEnd(Call cr) {
        // The end time is stamped before logging so callEnd shows a real offset; the entry is then
        // removed.
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyCallEnd);
        printAndRemoveNetMeter(cr);
    }

    @Override
    public void callFailed(Call cr, IOException ioe) {
        // Failure is stamped and logged the same way as callEnd, and the exception text is logged
        // afterwards.
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyCallFailed);
        printAndRemoveNetMeter(cr);

        // A null exception is logged as an empty string.
        RunLog.e(TAG, StringBuilderFactory.newBuilder("callFailed Exception:")
                .append(ioe == null ? "" : ioe.toString()).toString());
    }

    @Override
    public void connectEnd(Call cr, InetSocketAddress isa, Proxy proxy, Protocol route) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyConnectEnd);
    }

    @Override
    public void connectFailed(Call cr, InetSocketAddress isa, Proxy proxy, Protocol route, IOException ioe) {
        // Only logs; connectEnd is not stamped here, so the record keeps its sentinel unless a
        // later connect attempt succeeds.
        super.connectFailed(cr, isa, proxy, route, ioe);

        RunLog.e(TAG, StringBuilderFactory.newBuilder("connectFailed Exception:")
                .append(ioe == null ? "" : ioe.toString()).toString());
    }

    @Override
    public void connectStart(Call cr, InetSocketAddress isa, Proxy proxy) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyConnectStart);
    }

    @Override
    public void connectionAcquired(Call cr, Connection connection) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyConnectionAcquired);
    }

    @Override
    public void dnsEnd(Call cr, String domainName, List<InetAddress> inetAddressList) {
        // Only dnsEnd is stamped; the resolved addresses are not stored in the record.
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyDnsEnd);

        if (inetAddressList != null && !inetAddressList.isEmpty()) {
            for (InetAddress inetAddress : inetAddressList) {
                if (inetAddress == null) {
                    continue;
                }

                inetAddress.getHostAddress();
            }
        }
    }

    @Override
    public void dnsStart(Call cr, String domainName) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyDnsStart);
    }

    @Override
    public void requestBodyEnd(Call cr, long byteCount) {
        // The byte count is captured by the lambda and saved together with the end time.
        getNetMeter(cr).ifPresent(amNew -> applyRequestBodyEnd(byteCount, amNew));
    }

    @Override
    public void requestBodyStart(Call cr) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyRequestBodyStart);
    }

    @Override
    public void requestFailed(Call cr, IOException ioe) {
        // Only logs; the record is left alone, and callFailed is where it is stamped and removed.
        super.requestFailed(cr, ioe);

        RunLog.e(TAG, StringBuilderFactory.newBuilder("requestFailed Exception:")
                .append(ioe == null ? "" : ioe.toString()).toString());
    }

    @Override
    public void requestHeadersEnd(Call cr, Request request) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyRequestHeadersEnd);
    }

    @Override
    public void requestHeadersStart(Call cr) {
        // Besides the timestamp, this phase sends the 0 percent upload progress.
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyRequestHeadersStart);
    }

    @Override
    public void responseBodyEnd(Call cr, long byteCount) {
        // The body size is stored, and the control callback gets false once the response body is
        // fully read.
        getNetMeter(cr).ifPresent(amNew -> applyResponseBodyEnd(byteCount, amNew));
    }

    @Override
    public void responseBodyStart(Call cr) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyResponseBodyStart);
    }

    @Override
    public void responseFailed(Call cr, IOException ioe) {
        // Only logs, like requestFailed; no timestamp is recorded for a response failure.
        super.responseFailed(cr, ioe);

        RunLog.e(TAG, StringBuilderFactory.newBuilder("responseFailed Exception:")
                .append(ioe == null ? "" : ioe.toString()).toString());
    }

    @Override
    public void responseHeadersEnd(Call cr, Response response) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyResponseHeadersEnd);
    }

    @Override
    public void responseHeadersStart(Call cr) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applyResponseHeadersStart);
    }

    @Override
    public void secureConnectEnd(Call cr, Handshake handshake) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applySecureConnectEnd);
    }

    @Override
    public void secureConnectStart(Call cr) {
        getNetMeter(cr).ifPresent(NetworkMeterEventListener::applySecureConnectStart);
    }

    /**
     * Attaches callbacks to a call; if any of the three arguments is null, nothing is stored.
     */
    public void setCallBack(Call call, AbstractStatusCallback callback, IWsControlCallback tmpCallBack) {
        if (call != null && callback != null && tmpCallBack != null) {
            // An existing record is reused so timestamps already gathered are kept; a new record
            // has all fields 0 until callStart resets them.
            TimingRecord amNew = getNetMeter(call).orElseGet(NetworkMeterEventListener::createCallBackTimingRecord);

            amNew.statusCallback = callback;
            amNew.controlCallback = tmpCallBack;

            // Once this entry exists, events for the call are timed, though the offsets are
            // measured from callStart.
            timeMap.put(call, amNew);
        }
    }

    /**
     * Mutable holder written by the listener's callbacks; its fields are plain longs with no
     * synchronization, and times come from System.currentTimeMillis.
     */
    public static final class TimingRecord {
        public long callStart;    // Call start
        public long callEnd;    // Call end
        public long dnsStart;    // DNS start
        public long dnsEnd;    // DNS end
        public long connectStart;    // Connect start
        public long connectEnd;    // Connect end
        public long secureConnectStart;    // Secure connect start
        public long secureConnectEnd;    // Secure connect end
        public long connectionAcquired;    // Connection acquired
        public long requestHeadersStart;    // Request headers start
        public long requestHeadersEnd;    // Request headers end
        public long requestBodyStart;    // Request body start
        public long requestBodyEnd;    // Request body end
        public long requestBodyByteCount;    // Request body size
        public long responseHeadersStart;    // Response headers start
        public long responseHeadersEnd;    // Response headers end
        public long responseBodyStart;    // Response body start
        public long responseBodyEnd;     // Response body end
        public long responseBodyByteCount;    // Response body size
        public long callFailed;     // Call Failed
        /**
         * Receives the UPLOADING progress at 0 and at 100 percent; it may be null when setCallBack
         * was never called.
         */
        public AbstractStatusCallback statusCallback;

        /**
         * Receives true after the request body is sent, and false at response body end, call end
         * or call failure.
         */
        public IWsControlCallback controlCallback;

        @Override
        public String toString() {
            // Each phase is printed as an offset from callStart. The delay figures subtract two
            // stamps: with callStart 1000, requestHeadersStart 1010 and a request with no body
            // (requestBodyEnd stays 999), reqDelay is 999 - 1010 = -11.
            String sb1 = "{dnsSE:" + (dnsStart - callStart) + "-" + (dnsEnd - callStart)              // DNS start-end
                    + ",connSE:" + (connectStart - callStart) + "-" + (connectEnd - callStart)             // Conn start-end
                    + ",sslSE:" + (secureConnectStart - callStart) + "-" + (secureConnectEnd - callStart)                  // SSL start-end
                    + ",connAcquired:" + (connectionAcquired - callStart)                      // Connection acquired
                    + ",reqHeaderSE:" + (requestHeadersStart - callStart) + "-" + (requestHeadersEnd - callStart)        // Request header start-end
                    + ",reqBodySE:" + (requestBodyStart - callStart) + "-" + (requestBodyEnd - callStart)          // Request body start-end
                    + ",reqDelay:" + (requestBodyEnd - requestHeadersStart)                          // Request total time
                    + ",reqByteCount:" + requestBodyByteCount                             // Request body bytes count
                    + ",resHeaderSE:" + (responseHeadersStart - callStart) + "-" + (responseHeadersEnd - callStart)        // Response headers start-end
                    + ",resBodySE:" + (responseBodyStart - callStart) + "-" + (responseBodyEnd - callStart)          // Response body start-end
                    + ",resDelay:" + (responseBodyEnd - responseHeadersStart)                          // Response delay
                    + ",resByteCount:" + responseBodyByteCount                             // Response body bytes count
                    + ",callEnd:" + (callEnd - callStart)                           // Call end time
                    + ",callFailed:" + (callFailed - callStart)                         // Call failed
                    + "}";

            return sb1;
        }
    }
}
