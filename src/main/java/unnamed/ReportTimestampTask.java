/*
 * Runs a task carrying a timestamp, selected by kind. The two-argument constructor always sets
 * kind 1, the only kind that does work; every other kind returns at once. Kind 1 reports an event
 * with the timestamp when the intelli_user_experience_enabled switch is checked.
 */
package unnamed;

import android.content.Context;

import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;

import java.util.LinkedHashMap;

public final class ReportTimestampTask implements Runnable {
    public final int kind;
    public final long timestamp;
    public final Object target;

    public ReportTimestampTask(long j, Context context) {
        this.kind = 1;
        this.timestamp = j;
        this.target = context;
    }

    public ReportTimestampTask(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long j = this.timestamp;
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                int i = EngineHaReportUtil.DEFAULT_VALUE;
                if (SystemUtils.isSwitchChecked("intelli_user_experience_enabled")) {
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put("switchValue", "on");
                    linkedHashMap.put("timeStamp", String.valueOf(j));
                    linkedHashMap.put("scene", "1");
                    HaReportHolder.instance.reportEvent("882500101", linkedHashMap, true);
                }
                // For kind 1 the target must be a Context. The timestamp is saved under
                // pre_ha_report_switch_ts in ai_plugin_engine even when no event was sent.
                Context context = (Context) obj;
                SpUtils.storePrefLong(context, "ai_plugin_engine", "pre_ha_report_switch_ts", j);
                return;
            default:
                return;
        }
    }
}
