package unnamed;

import android.content.Context;

public abstract class HiLogInitializer {
    /**
     * ModeState is initialised before the shared log settings are changed.
     */
    public static void initLog(Context context, int i) {
        ModeState.initialize(context);
        LogSettings settings = StatisticsLogger.settings;
        settings.priority = i;
        settings.enabled = true;
        StatisticsLogger.info("HiLog", "init priority=" + i);
    }

    public static void setDataReportEnabled(Context context, boolean z) {
        ModeState.initialize(context);
        LocalConfigManager config = LocalConfigManager.getConfig();
        synchronized (config) {
            config.initialized = true;
            // In direct boot the flag is stored and marked pending under the config lock. Outside
            // direct boot the change is posted to the thread pool to run later.
            if (ModeState.isDirectBoot()) {
                StatisticsLogger.debug("LocalConfigManager", "changeDataReportState in directBoot isEnable=" + z);
                config.dataReportEnabled = z;
                config.pendingChange = true;
            } else {
                ThreadPoolManager.getInstance().execute(() -> config.changeDataReportState(z));
            }
        }
    }

    public static void enableLog(Context context) {
        initLog(context, 4);
    }
}
