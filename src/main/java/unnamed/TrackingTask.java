/*
 * Runnable that reports a user action for a package. kind 0 fills an ordered map with the package
 * name, an empty platform name, codeType and userAction, adds version info and reports it under a
 * fixed event id. Any other kind passes the same three strings to HnHieventUtil.b.
 */
package unnamed;

import com.hihonor.uikit.hwcommon.utils.HnHieventUtil;

import java.util.LinkedHashMap;

public final class TrackingTask implements Runnable {
    public final String packageName;
    public final String userAction;
    public final String codeType;
    public final int kind;

    /**
     * Arguments arrive as package name, codeType, then userAction, which is not the order of the
     * field declarations.
     */
    public TrackingTask(
            String packageName,
            String codeType,
            String userAction,
            int kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.codeType = codeType;
        this.userAction = userAction;

    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LinkedHashMap data = new LinkedHashMap<>();
                data.put("packageName", packageName);
                data.put("platformName", "");
                data.put("codeType", codeType);
                data.put("userAction", userAction);
                DataReportUtils.addVersionInfo(data);
                HaReportUtil.getInstance().getClass();
                HaReportUtil.report("88140030303", data);
                return;
            default:
                HnHieventUtil.b(packageName, codeType, userAction);
        }
    }
}
