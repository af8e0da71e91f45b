/*
 * Sends analytics events through EventReporter after attaching a shared set of parameters and
 * logging a summary line. A single lazily created instance keeps a weak handle to the Context and
 * the time at which the current flush window began. reportLoginEvent picks an API name for the
 * event ID and passes it to reportEvent. reportEvent queues the event and flushes only when the
 * window has expired or for one special case. reportErrorEvent adds a timestamp, fixed routing
 * tags and a system property, and flushes every time. Both report methods return early when no
 * Context is available.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hianalytics.process.HiAnalyticsManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;

public final class AnalyticsReporter {
    public static AnalyticsReporter instance;
    /**
     * Holds a WeakReference to the Context. The field is typed Object, so getContext casts it back
     * and checks for null at both levels.
     */
    public Object contextRef;
    /**
     * Start of the current flush window in epoch milliseconds. A value of 0 means no window has
     * started yet. Only reportEvent reads or writes this field.
     */
    public long lastReportTime;

    /**
     * Synchronized lazy singleton. The Context is read from CacheManager only on the first call,
     * so later changes to CacheManager's context are not seen here. If CacheManager has no
     * context, the WeakReference wraps null and every report is dropped.
     */
    public static synchronized AnalyticsReporter getInstance() {
        if (instance == null) {
            AnalyticsReporter analyticsReporter = new AnalyticsReporter();
            analyticsReporter.lastReportTime = 0L;
            CacheManager cacheManager = CacheManager.getInstance();
            Reference ref = cacheManager.contextRef;
            analyticsReporter.contextRef = new WeakReference<>(ref != null && ref.get() != null ? (Context) cacheManager.contextRef.get() : null);
            instance = analyticsReporter;
        }
        return instance;
    }

    /**
     * Wraps each string element in an IpRaceTask with the flag 1, keeping the input order. An
     * empty list gives an empty list, and a non-String element throws ClassCastException.
     */
    public static ArrayList toEventList(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(new IpRaceTask((String) it.next(), 1));
        }
        return arrayList2;
    }

    public Context getContext() {
        Object obj = this.contextRef;
        // Returns null either when no Context was captured or when the referent has been
        // garbage-collected.
        if (obj == null || ((WeakReference) obj).get() == null) {
            return null;
        }
        return (Context) ((WeakReference) this.contextRef).get();
    }

    /**
     * Maps each known event ID to the API name it is reported under. Unknown IDs are ignored
     * without any report. For the first ID, an appId equal to the excluded package also drops the
     * event. TextUtils.equals treats a null appId as not equal, so a null appId is still reported.
     */
    public void reportLoginEvent(int eventId, int errorCode, String errorReason, String appId, String transId, String keyProcess) {
        if (907114505 == eventId && !TextUtils.equals(appId, "com.hihonor.iconnect")) {
            reportEvent(eventId, errorCode, errorReason, appId, transId, "getAccountsByType", keyProcess);
            return;
        }
        if (907114517 == eventId) {
            reportEvent(eventId, errorCode, errorReason, appId, transId, "checkPasswordByUserId", keyProcess);
            return;
        }
        if (907114522 == eventId) {
            reportEvent(eventId, errorCode, errorReason, appId, transId, "getSignInIntent", keyProcess);
            return;
        }
        if (907114520 == eventId) {
            reportEvent(eventId, errorCode, errorReason, appId, transId, "logout", keyProcess);
            return;
        }
        if (907114519 == eventId) {
            reportEvent(eventId, errorCode, errorReason, appId, transId, "cancelAuthorization", keyProcess);
            return;
        }
        if (907114523 == eventId) {
            reportEvent(eventId, errorCode, errorReason, appId, transId, "loginSystemAccount", keyProcess);
            return;
        }
        if (907114524 == eventId) {
            reportEvent(eventId, errorCode, errorReason, appId, transId, "getAuthInfo", keyProcess);
        } else if (907114525 == eventId) {
            reportEvent(eventId, errorCode, errorReason, appId, transId, "login", keyProcess);
        }
    }

    public void reportEvent(int eventId, int errorCode, String errorReason, String appId, String transId, String apiName, String keyProcess) {
        boolean canReport;
        if (getContext() == null) {
            AppLogger2.error("HiAnalyticsUtil", "context is null");
            return;
        }
        // Assembles the log line as "hn_report:" followed by eventId, errorCode, errorReason,
        // appId, transId and apiName, separated by "|". This detailed line is logged with the flag
        // false, and the short "report:" line below uses true.
        StringBuilder builder = MessageFormats.buildMessage(eventId, "hn_report:", errorCode, "|", "|");
        StringHelpers.appendFour(builder, errorReason, "|", appId, "|");
        AppLogger2.infoIf("HiAnalyticsUtil", MessageFormats.appendTriple(builder, transId, "|", apiName), false);
        AppLogger2.infoIf("HiAnalyticsUtil", "report:" + eventId, true);
        EventReporter mInstance = EventReporter.instance;
        Context context = getContext();
        AppSingleton.getInstance(context);
        HiAnalyticsManager.setAppid("com.hihonor.id");
        BaseEvent event = new BaseEvent();
        String valueOf = String.valueOf(eventId);
        event.eventId = valueOf;
        event.params.put("eventId", valueOf);
        // app_id is left out when appId is null or empty. transId below is left out only when it
        // is null, so an empty transId is still sent.
        if (!TextUtils.isEmpty(appId)) {
            event.params.put("app_id", appId);
        }
        event.params.put("error_code", String.valueOf(errorCode));
        event.params.put("error_reason", errorReason);
        if (transId != null) {
            event.params.put("transId", transId);
        }
        event.params.put("apiName", apiName);
        event.params.put("key_process", keyProcess);
        mInstance.onEvent(context, eventId, event);
        AppLogger2.infoIf("HiAnalyticsUtil", "checkReportInterval start.", true);
        long lastTime = this.lastReportTime;
        // Flush at most once per day; the first call only starts the interval
        if (lastTime != 0) {
            long currentTimeMillis = System.currentTimeMillis() - this.lastReportTime;
            // Measures elapsed time against one day, 86,400,000 ms. For example, a window started
            // at 1,000 and checked at 86,401,000 has exactly 86,400,000 elapsed, which triggers a
            // flush and restarts the window. A negative difference means the clock moved
            // backwards, and it is treated as expired.
            if (currentTimeMillis >= 86400000 || currentTimeMillis < 0) {
                this.lastReportTime = System.currentTimeMillis();
                canReport = true;
            } else {
                canReport = false;
            }
        } else {
            this.lastReportTime = System.currentTimeMillis();
            canReport = false;
        }
        AppLogger2.infoIf("HiAnalyticsUtil", "canReport is " + canReport, true);
        if (canReport) {
            mInstance.flush();
        } else if (eventId == 907114505 && TextUtils.equals(keyProcess, "ret_hnid_apk") && errorCode != 4000) {
            mInstance.flush();
        }
    }

    /**
     * Queues an error event and flushes immediately, without checking or updating lastReportTime.
     * Along with the fields that reportEvent sends, it adds a fixed "id", a timestamp, the fixed
     * tags "p" and "s", the bundle, the time interval, the result and the "magic" property.
     */
    public void reportErrorEvent(int eventId, int errorCode, String errorReason, String appId, String transId, String apiName, String keyProcess, String timeInterval, String bundle, String result) {
        if (getContext() == null) {
            AppLogger2.error("HiAnalyticsUtil", "context is null");
            return;
        }
        StringBuilder m = MessageFormats.buildMessage(eventId, "report:", errorCode, " error:", " msg:");
        m.append(errorReason);
        m.append(" appId:");
        m.append(appId);
        m.append(" id:");
        m.append("900000592");
        AppLogger2.infoIf("HiAnalyticsUtil", m.toString(), true);
        EventReporter mInstance = EventReporter.instance;
        Context context = getContext();
        AppSingleton.getInstance(context);
        HiAnalyticsManager.setAppid("com.hihonor.id");
        BaseEvent event = new BaseEvent();
        String valueOf = String.valueOf(eventId);
        event.eventId = valueOf;
        event.params.put("eventId", valueOf);
        event.params.put("id", "900000592");
        // The pattern yields local date and time with milliseconds plus the zone offset, in
        // ISO-8601 style.
        String format = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
        event.params.put("t", format);
        event.params.put("p", "HonorID");
        event.params.put("s", "logserver");
        if (!TextUtils.isEmpty(appId)) {
            event.params.put("app_id", appId);
        }
        event.params.put("error_code", String.valueOf(errorCode));
        event.params.put("error_reason", errorReason);
        if (transId != null) {
            event.params.put("transId", transId);
        }
        event.params.put("apiName", apiName);
        event.params.put("key_process", keyProcess);
        event.params.put("bundle", bundle);
        event.params.put("time_interval", timeInterval);
        event.params.put("result", result);
        String magic = "";
        try {
            // Reads the system property through reflection on android.os.SystemProperties. On any
            // exception or a null result, magic stays an empty string, so the parameter is always
            // present.
            Object value = HaReportUtil.invokeStaticGet("android.os.SystemProperties", new Class[]{String.class, String.class}, "ro.build.version.magic", "");
            if (value != null) {
                magic = (String) value;
            }
        } catch (RuntimeException e) {
            AppLogger2.warn("BaseUtil", "RuntimeException");
        } catch (Exception e) {
            AppLogger2.warn("BaseUtil", "Exception");
        }
        event.params.put("magic", magic);
        mInstance.onEvent(context, eventId, event);
        EventReporter.instance.flush();
    }
}
