/*
 * Runnable with two modes, chosen by the constructor that built it. In mode 0 it builds a
 * BrainClient from the context and passes it a BrainTaskRunner that carries the task name, action,
 * map, callback and timeout. In mode 1 it walks three maps of setting keys and reports each key's
 * switch state. Keys in the first and third maps are switched on first when their setting reads
 * -1. It then hands parsed app-info entries to a DispatchingConsumer and stores the timestamp in
 * preferences. Both modes reuse the same fields with different meanings, so run casts them back
 * according to taskType.
 */
package unnamed;

import android.content.Context;

import com.hihonor.aipluginengine.pdk.utils.tools.GsonUtils;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;
import com.hihonor.collectcenter.settings.enhance.data.InfoSource3rdAppInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Optional;

public final class EngineSwitchTask implements Runnable {
    /**
     * Set to 0 for the brain request and 1 for the switch report; run takes every value other than
     * 0 down the report branch.
     */
    public final int taskType;
    public final Object sourceMap;
    public final Context context;
    /**
     * Timeout in brain mode; in report mode, the value written under privacy_ha_report_switch_ts.
     */
    public final long timestamp;
    /**
     * Task name in brain mode; in report mode, the JSON parsed into InfoSource3rdAppInfo.
     */
    public final String jsonData;
    public final HashMap switchMap;
    public final Serializable payload;

    /**
     * Report mode. payload and sourceMap are maps of switch keys, switchMap is a
     * PackageFeatureMap, appInfoJson is app-info JSON, and timestamp is the timestamp saved afterwards.
     */
    public EngineSwitchTask(SizedHashMap sizedHashMap, Context context, PackageFeatureMap packageFeatureMap, SizedHashMap sizedHashMap2, String appInfoJson, long timestamp) {
        // Type 1 sends run down its default (report) branch.
        this.taskType = 1;
        this.payload = sizedHashMap;
        this.context = context;
        this.switchMap = packageFeatureMap;
        this.sourceMap = sizedHashMap2;
        this.jsonData = appInfoJson;
        this.timestamp = timestamp;
    }

    /**
     * Brain mode. action is kept in payload and brainCallback in sourceMap; run casts them back.
     */
    public EngineSwitchTask(long timeoutMs, BrainCallback brainCallback, Context context, String taskName, String action, HashMap hashMap) {
        // Type 0 selects the brain branch; the action must be a String because run casts payload
        // back to one.
        this.taskType = 0;
        this.context = context;
        this.jsonData = taskName;
        this.payload = action;
        this.timestamp = timeoutMs;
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
                String taskName = this.jsonData;
                BrainClient brainClient = new BrainClient(context);
                // A new client is built on each run, and the runner is given that same client
                // along with the request data.
                brainClient.execute(new BrainTaskRunner(brainClient, taskName, (String) serializable, hashMap, (BrainCallback) this.sourceMap, this.timestamp));
                return;
            default:
                int i = EngineHaReportUtil.DEFAULT_VALUE;
                // In report mode payload must be a SizedHashMap. It is iterated for keys here and
                // later passed to DispatchingConsumer.
                SizedHashMap sizedHashMap = (SizedHashMap) serializable;
                Iterator it = sizedHashMap.values().iterator();
                while (true) {
                    // z starts true, so a null context is treated like a -1 setting: the key is
                    // switched on and reported as 1.
                    boolean z = true;
                    if (!it.hasNext()) {
                        break;
                    }
                    String switchKey = (String) it.next();
                    if (context == null) {
                        Logger4.error("SystemSettingUtil", "isIntellAbilitySwitchOn: context is null.");
                    } else {
                        // Only a stored value equal to -1 sends the key down the switch-on path.
                        z = ByteUtils.getSettingInt(context.getContentResolver(), switchKey) == -1;
                    }
                    if (z) {
                        // The switch is written on, and 1 is reported without reading the switch
                        // back.
                        SystemUtils.setAppSwitch(switchKey, true);
                        z = true;
                    } else {
                        // Otherwise the reported state is the switch's current checked state.
                        z = SystemUtils.isSwitchChecked(switchKey);
                    }
                    // The arguments after the key are fixed: 1, then the state as 1 or 0, then 2.
                    EngineHaReportUtil.reportSwitchState(switchKey, 1, z ? 1 : 0, 2);
                }
                // Feature keys are reported but never switched on. switchMap must be a
                // PackageFeatureMap for this cast to succeed.
                Iterator it2 = ((PackageFeatureMap) hashMap).values().iterator();
                while (it2.hasNext()) {
                    String featureKey = (String) it2.next();
                    EngineHaReportUtil.reportSwitchState(featureKey, 1, SystemUtils.isSwitchChecked(featureKey) ? 1 : 0, 2);
                }
                // Same switch-on-then-report logic as the first loop, applied to the second key
                // map.
                Iterator it3 = ((SizedHashMap) this.sourceMap).values().iterator();
                while (it3.hasNext()) {
                    String sourceKey = (String) it3.next();
                    boolean z2 = true;
                    if (context == null) {
                        Logger4.error("SystemSettingUtil", "isIntellAbilitySwitchOn: context is null.");
                    } else {
                        z2 = ByteUtils.getSettingInt(context.getContentResolver(), sourceKey) == -1;
                    }
                    if (z2) {
                        SystemUtils.setAppSwitch(sourceKey, true);
                        z2 = true;
                    } else {
                        z2 = SystemUtils.isSwitchChecked(sourceKey);
                    }
                    EngineHaReportUtil.reportSwitchState(sourceKey, 1, z2 ? 1 : 0, 2);
                }
                // If parsing yields an empty Optional or a null app list, the dispatch is skipped
                // and the task still finishes.
                Optional optional = GsonUtils.parseStrToObject(this.jsonData, InfoSource3rdAppInfo.class);
                if (optional.isPresent() && ((InfoSource3rdAppInfo) optional.get()).getAppInfoList() != null) {
                    ((InfoSource3rdAppInfo) optional.get()).getAppInfoList().forEach(new DispatchingConsumer(11, sizedHashMap, context));
                }
                // Written only after every report has been issued, whether or not any app info was
                // dispatched.
                SpUtils.storePrefLong(context, "ai_plugin_engine", "privacy_ha_report_switch_ts", this.timestamp);
                return;
        }
    }
}
