/*
 * Base for reporters that keep stat records in a local database and send them as analytics stream
 * events. The constructor creates the shared StatDatabase on first use, takes its DAO, then reuses
 * the analytics instance registered under getTag() or builds a new one with a collect URL.
 * mergeStatInfos folds incoming records into stored ones by their stat method. buildEvents turns
 * records into one JSON payload per date, and reportEvents sends those events.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.R;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.process.HiAnalyticsManager;
import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseStatReporter {
    public HiAnalyticsInstance analyticsInstance;
    public final StatDao statDao;

    /**
     * Called from the base constructor, before subclass fields are set, so implementations must
     * not read subclass instance state.
     */
    public abstract String getTag();

    public BaseStatReporter(Context context) {
        this(context, null);
    }

    public BaseStatReporter(Context context, String str) {
        // Double-checked locking builds the shared database at most once across threads. The
        // application context is used when available, and the given context otherwise.
        if (StatDatabase.a == null) {
            synchronized (StatDatabase.class) {
                if (StatDatabase.a == null) {
                    StatDatabase.a = (StatDatabase) EnhancedServiceUtil.buildDatabase(context.getApplicationContext() == null ? context
                            : context.getApplicationContext(), "hm_report_stat.db", StatDatabase.class).b();
                }
            }
        }
        this.statDao = StatDatabase.a.c();
        HiAnalyticsInstance instanceByTag = HiAnalyticsManager.getInstanceByTag(getTag());
        this.analyticsInstance = instanceByTag;
        // A new instance is built only when no instance is registered under the tag. A null str
        // falls back to the collect_url string resource.
        if (instanceByTag == null) {
            if (str == null) {
                str = context.getString(R.string.collect_url);
            }
            ConfigBuilder builder = new ConfigBuilder();
            builder.setCollectUrl(str);
            AnalyticsConfig config = builder.build();
            HiAnalyticsInstance.a aVar = new HiAnalyticsInstance.a(context);
            aVar.b = config;
            AnalyticsInstanceImpl instance = aVar.a(getTag());
            this.analyticsInstance = instance;
            // The builder may return null. In that case analyticsInstance stays null and
            // reportEvents becomes a no-op.
            if (instance != null) {
                instance.setAppid("your_app_id");
            }
        }
    }

    // Groups the stat infos by date and builds one event per day.
    public static List buildEvents(String eventId, ArrayList list) {
        ArrayList events = new ArrayList<>();
        try {
            // Maps each date string to its day object. For example, a record (d1, no dimension,
            // obj "a", value 3) and a record (d1, dimension "x", obj "b", value 2) give {"d1":
            // {"date":"d1", "a":3, "x":[{"statObj":"b", "statMethod":…, "statValue":2}]}}, which
            // becomes one event.
            JSONObject byDate = new JSONObject();
            for (StatInfo info : (ArrayList<StatInfo>) list) {
                String dateStr = info.getDateStr();
                JSONObject dayObject = byDate.optJSONObject(dateStr);
                if (dayObject == null) {
                    dayObject = new JSONObject();
                    byDate.put(dateStr, dayObject);
                    dayObject.put("date", dateStr);
                }
                String dimension = info.dimension;
                if (dimension != null) {
                    JSONArray array = dayObject.optJSONArray(dimension);
                    if (array == null) {
                        array = new JSONArray();
                        dayObject.put(dimension, array);
                    }
                    JSONObject entry = new JSONObject();
                    entry.put("statObj", info.statObj);
                    entry.put("statMethod", info.statMethod.name());
                    entry.put("statValue", info.statValue);
                    array.put(entry);
                    continue;
                }
                // Records without a dimension become plain keys on the day object, so a later
                // record with the same statObj on the same date replaces the earlier value.
                dayObject.put(info.statObj, info.statValue);
            }
            Iterator<String> iterator = byDate.keys();
            while (iterator.hasNext()) {
                JSONObject dayObject = byDate.optJSONObject(iterator.next());
                Map map = new LinkedHashMap<>();
                map.put("data", dayObject.toString());
                events.add(new StatEvent(10, eventId, map));
            }
            return events;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * For each non-null incoming record in arrayList2, the first stored record in arrayList that
     * isSame matches is updated in place and added to the result. Incoming records with no match
     * are added unchanged. Stored records that nothing matched are left out of the result.
     */
    public static ArrayList mergeStatInfos(ArrayList arrayList, ArrayList arrayList2) {
        ArrayList arrayList3 = new ArrayList<>();
        outer:
        for (StatInfo statInfo : (ArrayList<StatInfo>) arrayList2) {
            if (statInfo != null) {
                for (StatInfo statInfo2 : (ArrayList<StatInfo>) arrayList) {
                    if (statInfo2.isSame(statInfo)) {
                        // ordinal 0 counts, 1 sums, 2 keeps the max, 3 keeps the min
                        int ordinal = statInfo.statMethod.ordinal();
                        Long l;
                        // With a stored value of 5 and an incoming value of 3, ordinal 0 gives 6,
                        // 1 gives 8, 2 gives 5, 3 gives 3, and any other ordinal gives 3. A null
                        // value that gets unboxed throws, since this method has no catch.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                l = ordinal != 2
                                        ? ordinal != 3 ? statInfo.statValue
                                        : Long.valueOf(Math.min(statInfo2.statValue.longValue(), statInfo.statValue.longValue()))
                                        : Long.valueOf(Math.max(statInfo2.statValue.longValue(), statInfo.statValue.longValue()));
                            } else {
                                long longValue = statInfo2.statValue;
                                l = statInfo.statValue + longValue;
                            }
                        } else {
                            // Counting ignores the incoming value and adds one to the stored
                            // value.
                            l = statInfo2.statValue + 1L;
                        }
                        statInfo2.statValue = l;
                        arrayList3.add(statInfo2);
                        // Moves on to the next incoming record, so two incoming records that match
                        // the same stored record add that stored object twice, with the combined
                        // value.
                        continue outer;
                    }
                }
                arrayList3.add(statInfo);
            }
        }
        return arrayList3;
    }

    public final void reportEvents(List list) {
        HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
        if (hiAnalyticsInstance == null) {
            return;
        }
        // Each item is cast to StatEvent, so any other type throws ClassCastException.
        for (Object item : list) {
            BaseEvent j = (StatEvent) item;
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            // Every param key is cast to String, and every value is turned into text with
            // String.valueOf, so a null value is sent as "null".
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) j.params).entrySet()) {
                linkedHashMap.put((String) entry.getKey(), String.valueOf(entry.getValue()));
            }
            hiAnalyticsInstance.onStreamEvent(0, (String) j.eventId, linkedHashMap);
            LogCenter.INSTANCE.log(null, 3, "StatReporter", "submit event done. eventId= " + (String) j.eventId);
        }
    }
}
