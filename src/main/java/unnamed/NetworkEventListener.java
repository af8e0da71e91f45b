/*
 * Times each OkHttp call phase by writing wall-clock milliseconds into a TimingStats that is
 * looked up by Call in pendingMetrics, and passes every callback on unchanged to the wrapped
 * listeners. Only callStart creates a map entry, so later callbacks for a call with no entry are
 * still relayed but record nothing. The terminal callbacks remove the entry, may wait on a
 * per-call lock from waitLocks, and then turn the stats into a CallMetrics. commitSuccessEvent and
 * commitFailEvent write those metrics through EventBuilder, and notifyListener copies the same
 * durations into a TimingSnapshot for reportListener.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Protocol;

/**
 * Forwards every call event to the child listeners and keeps timestamps per call in a
 * TimingStats. When a call ends, fails or is canceled, its builder is taken out of the map and
 * snapshotted. End and failure are then saved to the database and passed to reportListener.
 */
public final class NetworkEventListener extends EventListener {
    /**
     * Used to get the DatabaseHelper instance and to read the network type that is stored when a
     * call finishes.
     */
    public final Context context;

    /**
     * Read-only view of the list given to the constructor, or null when none was given; every
     * callback checks for null before relaying.
     */
    public final List<EventListener> listeners;

    /**
     * Timing for calls in flight: callStart fills it, the phase callbacks update it, and callEnd,
     * callFailed or canceled remove it. Being a ConcurrentHashMap, entries for different calls can
     * be read and removed concurrently without extra locking.
     */
    public final ConcurrentHashMap<Call, TimingStats> pendingMetrics = new ConcurrentHashMap<>(10);

    /**
     * Optional monitor for each call; if a call has one when it finishes, the finishing callback
     * waits on it before taking the snapshot. This class only reads and removes entries.
     */
    public final ConcurrentHashMap<Call, Object> waitLocks = new ConcurrentHashMap<>(10);

    /**
     * Receives a TimingSnapshot after each ended or failed call; when it is null, that step is
     * skipped.
     */
    public ReportEventListener reportListener;

    /**
     * The list is wrapped, not copied, so later changes to the caller's ArrayList show through
     * here, while this class cannot change it.
     */
    public NetworkEventListener(Context context, ArrayList<EventListener> listeners) {
        this.context = context;
        this.listeners = (listeners == null ? null : Collections.unmodifiableList(listeners));
    }

    /**
     * Assigns reportListener directly; the field is also public, so it can be set either way.
     */
    @Deprecated
    public void setReportEventListener(ReportEventListener reportListener) {
        this.reportListener = reportListener;
    }

    private void commitSuccessEvent(Metrics metrics) {
        Context context = this.context;
        // Null when callStart never created stats for the call; nothing is written in that case.
        if (metrics == null) {
            NetworkLog.logDebug("NKEventListener", "The Metrics is null.");
            return;
        }
        try {
            DatabaseHelper instance = DatabaseHelper.getInstance(context);
            EventBuilder put = new EventBuilder(Objects.requireNonNull(instance), "NetworkKit", "885601010011").put("Url", ((CallMetrics) metrics).url.indexOf("?") > 0 ? ((CallMetrics) metrics)
                    .url.substring(0, ((CallMetrics) metrics)
                    .url.indexOf("?")) : ((CallMetrics) metrics).url)
                    .put("Method", ((CallMetrics) metrics).method)
                    .put("Code", "code_" + ((CallMetrics) metrics).code)
                    .put("Protocol", (((CallMetrics) metrics).protocol == null) ? "Unknown" : ((CallMetrics) metrics).protocol)
                    .put("NetworkType", ((CallMetrics) metrics).networkType)
                    .putDuration(((CallMetrics) metrics).timing.totalDuration, "call_total_time")
                    .putDuration(((CallMetrics) metrics).timing.leadDuration, "queue_waiting_duration")
                    .putDuration(((CallMetrics) metrics).timing.phaseTwoDuration, "dns_resolution_duration")
                    .putDuration(((CallMetrics) metrics).timing.phaseOneLeadDuration, "tcp_connection_duration")
                    .putDuration(((CallMetrics) metrics).timing.phaseThreeDuration, "tls_connection_duration")
                    .putDuration(((CallMetrics) metrics).timing.phaseOneDuration, "total_connection_duration")
                    .putDuration(((CallMetrics) metrics).timing.phaseFourWaitDuration, "client_processing_request_duration")
                    .putDuration(((CallMetrics) metrics).timing.phaseFourDuration, "request_sending_duration")
                    .putDuration(((CallMetrics) metrics).timing.phaseFiveWaitDuration, "server_processing_duration")
                    .putDuration(((CallMetrics) metrics).timing.phaseFiveDuration, "response_receiving_duration")
                    .putDuration(((CallMetrics) metrics).timing.tailDuration, "response_body_parsing_duration");
            DatabaseHelper.getInstance(context);
            // Events already stored under the same id string are added to the builder's event list
            // before save().
            List<String> buriedPointEvents = DatabaseHelper.queryEvents("885601010011");
            put.events.addAll(buriedPointEvents);
            put.save();
            NetworkLog.logDebug("NKEventListener", "SuccessEvent add to database.");
        } catch (SQLiteException e) {
            NetworkLog.logDebug("NKEventListener", e.getMessage());
        }
    }

    /**
     * Records a failure with fewer fields than a success: trimmed URL, method, network type, the
     * exception's simple class name such as SocketTimeoutException, and only the total duration.
     * No status code, protocol or phase durations are written.
     */
    public final void commitFailEvent(IOException iOException, CallMetrics callMetrics) {
        Context context = this.context;
        // Null when the call had no TimingStats; the failure is then only logged, by callFailed.
        if (callMetrics == null) {
            NetworkLog.logDebug("NKEventListener", "The metrics is null.");
            return;
        }
        try {
            DatabaseHelper instance = DatabaseHelper.getInstance(context);
            EventBuilder put = new EventBuilder(Objects.requireNonNull(instance), "NetworkKit", "885601010012").put("Url", callMetrics.url.indexOf("?") > 0 ? callMetrics.url.substring(0, callMetrics.url
                    .indexOf("?")) : callMetrics.url)
                    .put("Method", callMetrics.method)
                    .put("NetworkType", callMetrics.networkType)
                    .put("ExceptionType", iOException.getClass().getSimpleName())
                    .putDuration(callMetrics.timing.totalDuration, "call_total_time");
            DatabaseHelper.getInstance(context);
            List<String> buriedPointEvents = DatabaseHelper.queryEvents("885601010012");
            put.events.addAll(buriedPointEvents);
            put.save();
            NetworkLog.logDebug("NKEventListener", "FailEvent add to database.");
        } catch (SQLiteException e2) {
            NetworkLog.logDebug("NKEventListener", e2.getMessage());
        }
    }

    /**
     * Writes the record, then reports a success. Both steps share one catch, so any Exception is
     * logged rather than passed back into the callEnd path, and a failed write also skips the
     * report.
     */
    private void onSuccess(Metrics metrics) {
        try {
            commitSuccessEvent(metrics);
            notifyListener(Boolean.valueOf(true), metrics);
        } catch (Exception e) {
            NetworkLog.logError("NKEventListener", e.toString());
        }
    }

    /**
     * res picks onSuccessInfo when true and onFailInfo when false. Each TimingInfo duration goes
     * to the TimingBuilder field that matches the database key in commitSuccessEvent; for example,
     * phaseTwoDuration goes to dnsTime and phaseOneLeadDuration to tcpTime. metrics must be a
     * CallMetrics, and both callers run this inside a catch-all that logs failures.
     */
    public final void notifyListener(Boolean res, Metrics metrics) {
        // With no report listener, no snapshot is built at all.
        if (reportListener == null) {
            return;
        }
        TimingBuilder builder = new TimingBuilder();
        TimingInfo timingInfo = ((CallMetrics) metrics).timing;
        builder.totalTime = timingInfo.totalDuration;
        TimingInfo timingInfo2 = ((CallMetrics) metrics).timing;
        builder.queueWaitingTime = timingInfo2.leadDuration;
        TimingInfo timingInfo3 = ((CallMetrics) metrics).timing;
        builder.dnsTime = timingInfo3.phaseTwoDuration;
        TimingInfo timingInfo4 = ((CallMetrics) metrics).timing;
        builder.tcpTime = timingInfo4.phaseOneLeadDuration;
        TimingInfo timingInfo5 = ((CallMetrics) metrics).timing;
        builder.tlsTime = timingInfo5.phaseThreeDuration;
        TimingInfo timingInfo6 = ((CallMetrics) metrics).timing;
        builder.totalConnectionTime = timingInfo6.phaseOneDuration;
        TimingInfo timingInfo7 = ((CallMetrics) metrics).timing;
        builder.clientProcessingTime = timingInfo7.phaseFourWaitDuration;
        TimingInfo timingInfo8 = ((CallMetrics) metrics).timing;
        builder.requestSendingTime = timingInfo8.phaseFourDuration;
        TimingInfo timingInfo9 = ((CallMetrics) metrics).timing;
        builder.serverProcessingTime = timingInfo9.phaseFiveWaitDuration;
        TimingInfo timingInfo10 = ((CallMetrics) metrics).timing;
        builder.responseReceivingTime = timingInfo10.phaseFiveDuration;
        TimingInfo timingInfo11 = ((CallMetrics) metrics).timing;
        builder.responseBodyParsingTime = timingInfo11.tailDuration;
        TimingSnapshot _data = new TimingSnapshot(builder);
        if (res.booleanValue()) {
            reportListener.onSuccessInfo(_data);
        } else {
            reportListener.onFailInfo(_data);
        }
    }

    @Override
    public void callStart(Call call) {
        // An entry already present for this call is reused and its start fields are overwritten;
        // otherwise a new one is registered.
        TimingStats metricsBuilder = pendingMetrics.get(call);
        if (metricsBuilder == null) {
            metricsBuilder = new TimingStats();
            pendingMetrics.put(call, metricsBuilder);
        }
        // The URL and method kept here become the Url and Method of the saved record.
        metricsBuilder.startTime = System.currentTimeMillis();
        metricsBuilder.name = call.request().url().toString();
        metricsBuilder.category = call.request().method();
        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.callStart(call);
            }
        }
    }

    @Override
    public void callEnd(Call call) {
        // Because the entry is removed first, phase callbacks that arrive for this call from now
        // on find no entry and stamp nothing.
        TimingStats builder = pendingMetrics.remove(call);
        if (builder != null) {
            builder.endTime = System.currentTimeMillis();
            // The network type is read when the call ends, not when it starts.
            builder.detail = NotesHtmlUtils.getNetworkType(context);
        }

        // Wait up to two seconds on the call's lock, then drop it.
        Object object = waitLocks.get(call);
        // wait(2000) releases the monitor and returns on notify or after 2000 ms; an interrupt is
        // caught and logged.
        if (object != null) {
            Object obj = object;
            synchronized (obj) {
                try {
                    obj.wait(2000);
                } catch (InterruptedException ignored) {
                    NetworkLog.logError("NKEventListener", "wait lock timeout");
                } finally {
                    // Removed in finally, so a later terminal callback for the same call does not
                    // wait again.
                    waitLocks.remove(call);
                }
            }
        }

        CallMetrics callMetrics = null;
        if (builder != null) {
            // The snapshot is taken after the wait and holds the builder's values as they stand at
            // that point.
            callMetrics = builder.snapshot();
        }
        // Child listeners get callEnd before the record is written and reported.
        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.callEnd(call);
            }
        }

        // callMetrics is null here when no stats existed for the call.
        this.onSuccess(callMetrics);
    }

    @Override
    public void callFailed(Call call, IOException exception) {
        CallMetrics lCallMetrics = null;
        // Follows the same end sequence as callEnd: stamp end time and network type, wait on any
        // lock, snapshot, relay.
        TimingStats lMetricsBuilder = pendingMetrics.remove(call);
        if (lMetricsBuilder != null) {
            lMetricsBuilder.endTime = System.currentTimeMillis();
            lMetricsBuilder.detail = NotesHtmlUtils.getNetworkType(context);
        }
        Object lock = waitLocks.get(call);
        if (lock != null) {
            synchronized (lock) {
                try {
                    lock.wait(2000);
                } catch (InterruptedException ignored) {
                    NetworkLog.logError("NKEventListener", "wait lock timeout");
                } finally {
                    waitLocks.remove(call);
                }
            }
        }
        if (lMetricsBuilder != null) {
            lCallMetrics = lMetricsBuilder.snapshot();
        }
        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.callFailed(call, exception);
            }
        }

        // getMessage may return null, and string concatenation then logs the text "null".
        NetworkLog.logError("NKEventListener", "callFailed:exception=" + exception.getMessage());
        try {
            // As in onSuccess, a non-SQLite failure while saving also skips the report.
            commitFailEvent(exception, lCallMetrics);
            notifyListener(Boolean.valueOf(false), lCallMetrics);
        } catch (Exception e) {
            NetworkLog.logError("NKEventListener", e.toString());
        }
    }

    @Override
    public void canceled(Call call) {
        // Cancellation runs the same stamping, waiting and relaying steps but ends with only a
        // warning log, with no database write and no reportListener call.
        TimingStats builder = pendingMetrics.remove(call);
        if (builder != null) {
            builder.endTime = System.currentTimeMillis();
            builder.detail = NotesHtmlUtils.getNetworkType(context);
        }

        Object object = waitLocks.get(call);
        if (object != null) {
            Object obj = object;
            synchronized (obj) {
                try {
                    obj.wait(2000);
                } catch (InterruptedException ignored) {
                    NetworkLog.logError("NKEventListener", "wait lock timeout");
                } finally {
                    waitLocks.remove(call);
                }
            }
        }

        CallMetrics lCallMetrics = null;
        if (builder != null) {
            lCallMetrics = builder.snapshot();
        }
        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.canceled(call);
            }
        }
        NetworkLog.logWarn("NKEventListener", "User Canceled.");
    }
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol route) {
        // connectEnd and connectFailed both set phaseOneEnd, so a failed attempt also closes the
        // connect phase. With several attempts, each connectStart resets phaseOneStart and the
        // last start/end pair counts.
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseOneEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.connectEnd(call, inetSocketAddress, proxy, route);
            }
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol route, IOException exception) {
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseOneEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.connectFailed(call, inetSocketAddress, proxy, route, exception);
            }
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        // A call on a pooled connection gets no connect, DNS or TLS callbacks, so those phases are
        // never stamped for it.
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseOneStart = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.connectStart(call, inetSocketAddress, proxy);
            }
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // Acquiring and releasing a connection, like proxy selection, is only relayed; no
        // timestamps are taken.
        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.connectionAcquired(call, connection);
            }
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.connectionReleased(call, connection);
            }
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        // dnsStart stamps phaseTwoStart and this callback stamps phaseTwoEnd; a call without a
        // lookup stamps neither.
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseTwoEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.dnsEnd(call, domainName, inetAddressList);
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseTwoStart = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.dnsStart(call, domainName);
            }
        }
    }

    @Override
    public void proxySelectEnd(Call call, HttpUrl httpUrl, List<Proxy> proxies) {
        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.proxySelectEnd(call, httpUrl, proxies);
            }
        }
    }

    @Override
    public void proxySelectStart(Call call, HttpUrl httpUrl) {
        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.proxySelectStart(call, httpUrl);
            }
        }
    }

    @Override
    public void requestBodyEnd(Call call, long size) {
        // requestHeadersEnd, requestBodyEnd and requestFailed all write phaseFourEnd. The last
        // one to arrive wins, so a request with a body ends at the body's end.
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseFourEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.requestBodyEnd(call, size);
            }
        }
    }

    @Override
    public void requestFailed(Call call, IOException exception) {
        // Closes phase four even when sending the request fails.
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseFourEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.requestFailed(call, exception);
            }
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request inputValue) {
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseFourEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.requestHeadersEnd(call, inputValue);
            }
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        // phaseFourStart is set when headers start, so phase four covers the headers and any body.
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseFourStart = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.requestHeadersStart(call);
            }
        }
    }

    @Override
    public void responseBodyEnd(Call call, long size) {
        // responseHeadersEnd, responseBodyEnd and responseFailed all write phaseFiveEnd; the last
        // one to arrive wins, so reading a body moves the end to the body's end.
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseFiveEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.responseBodyEnd(call, size);
            }
        }
    }

    @Override
    public void responseFailed(Call call, IOException exception) {
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseFiveEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.responseFailed(call, exception);
            }
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseFiveEnd = System.currentTimeMillis();
            // count takes the HTTP status code and label the protocol's string form, for example
            // 200 and "h2".
            builder.count = response.code();
            builder.label = response.protocol().toString();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.responseHeadersEnd(call, response);
            }
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            // phaseFiveStart marks when reading the response headers begins.
            builder.phaseFiveStart = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.responseHeadersStart(call);
            }
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            // Only TLS connections fire the secure-connect pair, so plain HTTP calls stamp no
            // phase three.
            builder.phaseThreeEnd = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.secureConnectEnd(call, handshake);
            }
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        TimingStats builder = this.pendingMetrics.get(call);
        if (builder != null) {
            builder.phaseThreeStart = System.currentTimeMillis();
        }

        List<EventListener> listeners = this.listeners;
        if (listeners != null) {
            for (EventListener event : listeners) {
                event.secureConnectStart(call);
            }
        }
    }
}
