/*
 * Process-wide holder of a report map and an event reporter. getInstance lazily creates the single
 * instance, init lazily builds the reporter from NetworkKitProvider, collectDeviceInfo and
 * addReportInfoProvider write into the shared reportInfo map, and onEvent and onEventNow forward
 * events to the reporter. init must run before either onEvent method, because reporter starts out
 * null.
 */
package unnamed;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkReportManager {
    public static volatile NetworkReportManager instance;
    public volatile AnalyticsEventForwarder reporter;
    public ConcurrentHashMap reportInfo;

    /**
     * Double-checked locking: instance is volatile and reportInfo is set before the instance is
     * published, so no thread sees an instance with a null map.
     */
    public static NetworkReportManager getInstance() {
        if (instance == null) {
            synchronized (NetworkReportManager.class) {
                if (instance == null) {
                    NetworkReportManager reportManager = new NetworkReportManager();
                    reportManager.reportInfo = new ConcurrentHashMap();
                    instance = reportManager;
                }
            }
        }
        return instance;
    }

    /**
     * Writes into the shared map and returns that same map; repeated calls overwrite the same five
     * keys. ConcurrentHashMap rejects null values, so every value put here must be non-null.
     */
    public final ConcurrentHashMap collectDeviceInfo(Context context) {
        ConcurrentHashMap concurrentHashMap = this.reportInfo;
        concurrentHashMap.put("battery_level", Integer.valueOf(((BatteryManager) context.getSystemService("batterymanager")).getIntProperty(4)));
        // Brightness falls back to 125 when the setting is missing, and signal strength falls back
        // to 0 when getSignalStrength returns null.
        concurrentHashMap.put("screen_brightness", Integer.valueOf(Settings.System.getInt(context.getContentResolver(), "screen_brightness", 125)));
        concurrentHashMap.put("model", Build.MODEL);
        SignalStrength signalStrength = ((TelephonyManager) context.getSystemService("phone")).getSignalStrength();
        concurrentHashMap.put("signal_strength", Integer.valueOf(signalStrength != null ? signalStrength.getGsmSignalStrength() : 0));
        concurrentHashMap.put("network_type", NotesHtmlUtils.getNetworkType(context));
        return concurrentHashMap;
    }

    public void addReportInfoProvider(MapProvider infoProvider) {
        if (infoProvider == null) {
            return;
        }
        MapProvider infoProvider2 = (MapProvider) new WeakReference(infoProvider).get();
        if (infoProvider2 != null) {
            // putAll lets provider keys overwrite existing entries with the same name, including
            // device-info keys.
            this.reportInfo.putAll(infoProvider2.getMap());
        } else {
            NetworkLog.logWarn("ReportManager", "IReportInfo object was garbage collected before use");
        }
    }

    public void init(Context context) {
        // Locks on the class object, the same monitor getInstance uses; once the reporter exists,
        // later calls do nothing.
        if (this.reporter == null) {
            NetworkLog.logDebug("ReportManager", "[init]: The reporter is null, construct it.");
            synchronized (NetworkReportManager.class) {
                if (this.reporter == null) {
                    this.reporter = NetworkKitProvider.getNetworkKit(context);
                }
            }
        }
    }

    public void onEvent(ReportEvent reportEvent) {
        this.reporter.onEvent(reportEvent);
    }

    public void onEventNow(ReportEvent reportEvent) {
        this.reporter.onEventNow(reportEvent);
    }
}
