package unnamed;

import android.content.Context;

import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manage network reporting data 管理网络上报数据
 *
 */
public class NetworkStatReporter extends BaseStatReporter {
    public static volatile NetworkStatReporter instance;

    public NetworkStatReporter(Context context) {
        super(context);
    }

    /**
     * The volatile field makes the double-checked lock publish a fully built instance. Only the
     * first context is used, and later contexts are ignored.
     */
    public static NetworkStatReporter getInstance(Context context) {
        // Double-checked lock for optimising the usual case.
        // 通常使用情况下进行双重检查锁定。
        if (instance == null) {
            synchronized (NetworkStatReporter.class) {
                if (instance == null) {
                    instance = new NetworkStatReporter(context);
                }
            }
        }
        return instance;
    }

    @Override
    public final String getTag() {
        return "NetworkKit";
    }

    /**
     * Builds one count entry per reported version.
     *
     * @param date value passed on to each {@link StatInfo}
     * @return the entries, empty when nothing is reported
     */
    public static ArrayList<StatInfo> collectStats(String date) {
        ConcurrentHashMap reportInfoMap = ReportManager.getInstance().reportMap;
        ArrayList<StatInfo> statList = new ArrayList<>();
        // A missing map yields an empty list rather than null.
        if (reportInfoMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) reportInfoMap.entrySet()) {
                // Each entry becomes "key_value": key "1.0" with value 3 gives "1.0_3".
                String versionItem = (String) entry.getKey() + "_" + entry.getValue();
                StatInfo statInfo = StatInfo.newCount("NetworkKit", date,
                        "Version", versionItem);
                statList.add(statInfo);
            }
        }
        return statList;
    }
}
