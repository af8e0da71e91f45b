package unnamed;

import android.content.Context;

import com.hihonor.aipluginengine.pdk.utils.tools.GsonUtils;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;
import com.hihonor.collectcenter.settings.enhance.data.InfoSource3rdAppInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Optional;

/**
 * Runnable with two modes chosen by constructor. Mode 0 sends a BrainClient request. Mode 1
 * reports switch states and stores the report timestamp. payload and sourceMap hold different
 * types in each mode.
 */
public final class EngineSwitchTask implements Runnable {
    public final int taskType;
    public final Object sourceMap;
    public final Context context;
    public final long timestamp;
    public final String jsonData;
    public final HashMap switchMap;
    public final Serializable payload;

    /**
     * Report mode. payload and sourceMap are maps of switch keys, switchMap is a
     * PackageFeatureMap, str is app-info JSON, and j is the timestamp saved afterwards.
     */
    public EngineSwitchTask(SizedHashMap sizedHashMap, Context context, PackageFeatureMap packageFeatureMap, SizedHashMap sizedHashMap2, String str, long j) {
        this.taskType = 1;
        this.payload = sizedHashMap;
        this.context = context;
        this.switchMap = packageFeatureMap;
        this.sourceMap = sizedHashMap2;
        this.jsonData = str;
        this.timestamp = j;
    }

    /**
     * Brain mode. str2 is kept in payload and brainCallback in sourceMap; run casts them back.
     */
    public EngineSwitchTask(long j, BrainCallback brainCallback, Context context, String str, String str2, HashMap hashMap) {
        this.taskType = 0;
        this.context = context;
        this.jsonData = str;
        this.payload = str2;
        this.timestamp = j;
        this.switchMap = hashMap;
        this.sourceMap = brainCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        HashMap hashMap = this.switchMap;
        Serializable serializable = this.payload;
        switch (this.taskType) {
            case 0:
                String str = this.jsonData;
                BrainClient brainClient = new BrainClient(context);
                brainClient.execute(new BrainTaskRunner(brainClient, str, (String) serializable, hashMap, (BrainCallback) this.sourceMap, this.timestamp));
                return;
            default:
                int i = EngineHaReportUtil.DEFAULT_VALUE;
                SizedHashMap sizedHashMap = (SizedHashMap) serializable;
                Iterator it = sizedHashMap.values().iterator();
                // For each key, a switch with no setting (-1) is turned on first and reported as
                // on. A null context is treated the same way. Otherwise the current checked state
                // is reported.
                while (true) {
                    boolean z = true;
                    if (!it.hasNext()) {
                        break;
                    }
                    String str2 = (String) it.next();
                    if (context == null) {
                        Logger4.error("SystemSettingUtil", "isIntellAbilitySwitchOn: context is null.");
                    } else {
                        z = ByteUtils.getSettingInt(context.getContentResolver(), str2) == -1;
                    }
                    if (z) {
                        SystemUtils.setAppSwitch(str2, true);
                        z = true;
                    } else {
                        z = SystemUtils.isSwitchChecked(str2);
                    }
                    EngineHaReportUtil.reportSwitchState(str2, 1, z ? 1 : 0, 2);
                }
                // These keys are only reported, never turned on.
                Iterator it2 = ((PackageFeatureMap) hashMap).values().iterator();
                while (it2.hasNext()) {
                    String str3 = (String) it2.next();
                    EngineHaReportUtil.reportSwitchState(str3, 1, SystemUtils.isSwitchChecked(str3) ? 1 : 0, 2);
                }
                // Same rule as the first loop: an unset switch is turned on before it is reported.
                Iterator it3 = ((SizedHashMap) this.sourceMap).values().iterator();
                while (it3.hasNext()) {
                    String str4 = (String) it3.next();
                    boolean z2 = true;
                    if (context == null) {
                        Logger4.error("SystemSettingUtil", "isIntellAbilitySwitchOn: context is null.");
                    } else {
                        z2 = ByteUtils.getSettingInt(context.getContentResolver(), str4) == -1;
                    }
                    if (z2) {
                        SystemUtils.setAppSwitch(str4, true);
                        z2 = true;
                    } else {
                        z2 = SystemUtils.isSwitchChecked(str4);
                    }
                    EngineHaReportUtil.reportSwitchState(str4, 1, z2 ? 1 : 0, 2);
                }
                // If the JSON fails to parse or has no app list, the per-app step is skipped, but
                // the timestamp is still stored.
                Optional optional = GsonUtils.parseStrToObject(this.jsonData, InfoSource3rdAppInfo.class);
                if (optional.isPresent() && ((InfoSource3rdAppInfo) optional.get()).getAppInfoList() != null) {
                    ((InfoSource3rdAppInfo) optional.get()).getAppInfoList().forEach(new DispatchingConsumer(11, sizedHashMap, context));
                }
                // Written only after every report above has been issued.
                SpUtils.storePrefLong(context, "ai_plugin_engine", "privacy_ha_report_switch_ts", this.timestamp);
                return;
        }
    }
}
