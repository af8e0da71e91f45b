/*
 * Reports engine switch states and events to an analytics SDK. The constructor configures one
 * analytics instance from a URL and the device UDID, and reportEvent sends through that instance
 * after checking user switches. The two static checks compare the current time with a timestamp
 * kept in the "ai_plugin_engine" preferences. Once 30 or 7 days have passed, each hands the
 * heavier work to a ThreadPoolManager task and passes it the current time. reportSwitchState
 * builds one fixed-shape payload and sends it through HaReportHolder.instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.aipluginengine.pdk.utils.terminal.DeviceUtil;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public class EngineHaReportUtil {
    public AnalyticsInstance analyticsInstance;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Minimum gaps between periodic reports: 30 days for checkReportSwitchStateIfRequired and 7
     * days for reportSwitchStateIfRequired.
     */
    public static final long SWITCH_REPORT_INTERVAL_MS = TimeUnit.DAYS.toMillis(30);
    public static final long PRIVACY_REPORT_INTERVAL_MS = TimeUnit.DAYS.toMillis(7);

    /**
     * All SDK setup runs synchronously here, against the application context from
     * AppContextHolder.
     */
    public EngineHaReportUtil(EnginePolicyReportProxy enginePolicyReportProxy) {
        initialize(AppContextHolder.getContext());
    }

    public static void reportSwitchState(String name, int type, int state, int methodCode) {
        // LinkedHashMap keeps insertion order, so the fields go out as report_type, name, state,
        // source, each converted to a string.
        LinkedHashMap<String, String> dataRegions = new LinkedHashMap<>();
        dataRegions.put("report_type", String.valueOf(type));
        dataRegions.put("name", name);
        dataRegions.put("state", String.valueOf(state));
        dataRegions.put("source", String.valueOf(methodCode));
        HaReportHolder.instance.reportEvent("88124090009", dataRegions, false);
    }

    public static void checkReportSwitchStateIfRequired(Context context) {
        long currentTs = System.currentTimeMillis();
        long preHaReportSwitchTs = SpUtils.getPrefLong(context, "ai_plugin_engine", "pre_ha_report_switch_ts", 0);
        long reportInterval = SWITCH_REPORT_INTERVAL_MS;
        // A stored value of 0 makes the difference equal the current epoch time, so the first
        // check always schedules the task. If the clock moves behind the stored time, the
        // difference is negative and nothing runs until it catches up.
        if (currentTs - preHaReportSwitchTs >= reportInterval) {
            ThreadPoolManager.getInstance().execute(new ReportTimestampTask(currentTs, context));
        }
    }

    private void initialize(Context context) {
        SdkConfigBuilder configBuilder = new SdkConfigBuilder();
        // A non-empty system property overrides the URL string resource; an empty or unset
        // property falls back to the resource.
        String url = SystemPropertiesEx.get("intelli_ha_access_url", "");
        if (TextUtils.isEmpty(url)) {
            url = context.getResources().getString(StringRes.ha_url);
        }
        Logger4.debug("HAReportUtil", StringHelpers.concatTwo("initialize url: ", url));
        configBuilder.setHaUrl(url);
        StatisticsLogger.debug("HiAnalyticsConfig", "setEnableUUID isEnableUUID=false");
        configBuilder.setUdid(DeviceUtil.getUdid());
        SdkConfig ha = configBuilder.build();
        HiAnalyticsInstance.a builder = new HiAnalyticsInstance.a(context);
        builder.b = ha;
        this.analyticsInstance = builder.a("aiengine_switch_config_tag");
        AnalyticsInstance instance = this.analyticsInstance;
        // If no instance was built, the field stays null and reportEvent returns without sending.
        if (instance != null) {
            instance.setAppid("com.hihonor.aipluginengine");
        }
        HiLogInitializer.enableLog(context);
        // Log-layer data reporting follows the intelligence-ability switch as read at
        // construction; reportEvent still checks the switch again on every call.
        boolean switchFlag = SystemUtils.isIntelliAbilityOn(AppContextHolder.getContext());
        Logger4.info("HAReportUtil", "setEnableReport: " + switchFlag);
        HiLogInitializer.setDataReportEnabled(AppContextHolder.getContext(), switchFlag);
    }

    public static void reportSwitchStateIfRequired(final Context context) {
        Logger4.info("HAReportUtil", "reportSwitchStateIfRequired");
        long currentTs = System.currentTimeMillis();
        long preHaReportSwitchTs = SpUtils.getPrefLong(context, "ai_plugin_engine", "privacy_ha_report_switch_ts", 0);
        long reportInterval = PRIVACY_REPORT_INTERVAL_MS;
        // The 7-day window is read from its own preference key, so this check and the 30-day one
        // are tracked independently.
        if (currentTs - preHaReportSwitchTs >= reportInterval) {
            Logger4.info("HAReportUtil", "reportSwitchStateIfRequired: need report");
            // State is 1 when the enhanced switch is on, otherwise 0; type 1 and source 2 are
            // fixed for this path.
            reportSwitchState("enhanced_intelliability_enabled", 1, SystemUtils.isEnhancedAbilitySwitchOn(context) ? 1 : 0, 2);
            // Maps each info-source package name, plus the system_notification_msg key, to a
            // string key. The map, package features, authorized apps and stored source list are
            // gathered on the calling thread before the task starts.
            final SizedHashMap categoryMap = new SizedHashMap();
            categoryMap.put("com.hihonor.soundrecorder", "com_hihonor_aipluginengine_info_source_sound_recorder");
            categoryMap.put("com.hihonor.collectcenter", "com_hihonor_aipluginengine_info_source_collect_center");
            categoryMap.put("com.hihonor.contacts", "com_hihonor_aipluginengine_info_source_contacts");
            categoryMap.put("com.hihonor.email", "com_hihonor_aipluginengine_info_source_email");
            categoryMap.put("com.hihonor.awareness", "com_hihonor_aipluginengine_info_source_awareness");
            categoryMap.put("com.hihonor.hnofficelauncher", "com_hihonor_aipluginengine_info_source_hnoffice_launcher");
            categoryMap.put("com.hihonor.mms", "com_hihonor_aipluginengine_info_source_sms");
            categoryMap.put("com.hihonor.magicvoice", "com_hihonor_aipluginengine_info_source_magic_voice");
            categoryMap.put("com.hihonor.notepad", "com_hihonor_aipluginengine_info_source_notepad");
            categoryMap.put("com.hihonor.calendar", "com_hihonor_aipluginengine_info_source_calendar");
            categoryMap.put("com.hihonor.systemmanager", "com_hihonor_aipluginengine_info_source_system_manager");
            categoryMap.put("com.hihonor.id", "com_hihonor_aipluginengine_info_source_honor_id");
            categoryMap.put("system_notification_msg", "com_hihonor_aipluginengine_info_source_system_notification_msg");
            categoryMap.put("com.hihonor.deskclock", "com_hihonor_aipluginengine_info_source_desk_clock");
            categoryMap.put("com.hihonor.parentcontrol", "com_hihonor_aipluginengine_info_management_parentcontrol");
            categoryMap.put("com.hihonor.assistant", "com_hihonor_aipluginengine_info_management_yoyo");
            final PackageFeatureMap packageFeatureMap = new PackageFeatureMap(context);
            final SizedHashMap authorizedMap = SystemUtils.getAuthorizedAppMap();
            // With a null default, the task receives null when no info-source list was ever
            // stored.
            final String infoSourceBrData = SpUtils.getPrefString(AppContextHolder.getContext(), "short_string_resourse", "info_source_list_data", null);
            ThreadPoolManager.getInstance().execute(new EngineSwitchTask(categoryMap, context, packageFeatureMap, authorizedMap, infoSourceBrData, currentTs));
        }
    }

    public final void reportEvent(String eventId, LinkedHashMap<String, String> map, boolean needUserExperience) {
        // Events flagged needUserExperience are dropped unless that switch is checked. Any event
        // is dropped while the intelligence-ability switch is off or no instance exists.
        if (!needUserExperience || SystemUtils.isSwitchChecked("intelli_user_experience_enabled")) {
            if (!SystemUtils.isIntelliAbilityOn(AppContextHolder.getContext())) {
                Logger4.info("HAReportUtil", "is intelliability switch off, type:" + 0 + ", eventId:" + eventId + ", map:" + map);
                return;
            }
            AnalyticsInstance instance = this.analyticsInstance;
            if (instance == null) {
                return;
            }
            instance.onEvent(0, eventId, map);
            // Every sent event is followed by onReport with the same type 0 used for onEvent.
            instance.onReport(0);
        }
    }
}
