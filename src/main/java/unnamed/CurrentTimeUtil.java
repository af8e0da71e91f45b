/*
 * Works out how many milliseconds lie between the server's current time and the creation time of
 * the earliest workspace item, keeping both timestamps in an MMKV store. resolveServerTime creates
 * an instance, which sets the shared static client and cache. It then takes the server time from
 * the cache or from a blocking request, where fetchServerTime waits on requestServerTime's
 * callback. It takes the first item time from the cache or a Room query, and elapsedMillis
 * subtracts the two.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.framework.common.Logger;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentTimeUtil {
    public final Context context;
    /**
     * Static and replaced by every construction, so requestServerTime works only after some
     * instance has been created.
     */
    public static IntelligentAccessClient client;
    public static volatile MMKV cache;

    public CurrentTimeUtil(Context context) {
        this.context = context.getApplicationContext();
        client = new IntelligentAccessClient(context);
        cache = MMKV.mmkvWithID("current_time_cache");
    }

    public static long elapsedMillis(long endTime, long startTime) {
        Logger.d("CurrentTimeUtil", MiscUtils2.buildLongSequence(startTime, "startTime: ", "endTime").append(endTime).toString());
        // Any non-positive input, or an end before the start, gives 0; for example end 5000 and
        // start 2000 give 3000, while start 0 gives 0.
        if (startTime > 0 && endTime > 0 && endTime >= startTime) {
            return endTime - startTime;
        }
        return 0L;
    }

    public static long resolveServerTime(FragmentActivity context) {
        CurrentTimeUtil timeUtil = new CurrentTimeUtil(context);

        // The stored server time also serves as the age of the cache. With 1,000,000 stored and a
        // clock of 1,100,000 the gap is 100,000 ms, which is under 120,000, so the value is
        // reused. A missing value reads as 0 and always counts as stale.
        long serviceTimeCacheTime = cache.getLong("service_time", 0L);
        long elapsed;
        // The cached server time is reused for two minutes.
        if (System.currentTimeMillis() - serviceTimeCacheTime > 120000L) {
            long remoteTime = timeUtil.fetchServerTime();
            long memTime = timeUtil.findFirstMemoryTime();
            elapsed = elapsedMillis(remoteTime, memTime);
        } else {
            long cachedTime = cache.decodeLong("service_time", 0L);
            if (cachedTime == 0L) {
                cachedTime = timeUtil.fetchServerTime();
            }
            long memTime = timeUtil.findFirstMemoryTime();
            elapsed = elapsedMillis(cachedTime, memTime);
        }
        return elapsed;
    }

    public static void requestServerTime(LongResultCallback callback) {
        PowerKitConnection kitRequest = new PowerKitConnection(8, "", "");
        IntelligentAccessClient cl = client;
        
        ResponseStringCallback localCallback = new ResponseStringCallback() {
            @Override
            public final void onSuccess(String resp) {
                // Every path casts the callback to ServiceTimeCallback, so any other
                // LongResultCallback fails with ClassCastException.
                LongResultCallback cb = callback;
                try {
                    // The timestamp is expected as a string under data.currTimestamp; a missing
                    // data object, an empty value or a non-numeric value each end in onFailure.
                    JSONObject json = new JSONObject(resp);
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        String ts = data.optString("currTimestamp", "");
                        if (!TextUtils.isEmpty(ts)) {
                            try {
                                Long val = Long.parseLong(ts);
                                ((ServiceTimeCallback) cb).onSuccess(val);
                            } catch (NumberFormatException nfe) {
                                ((ServiceTimeCallback) cb).onFailure("");
                            }
                        } else {
                            ((ServiceTimeCallback) cb).onFailure("Empty timestamp");
                        }
                    } else {
                        ((ServiceTimeCallback) cb).onFailure("");
                    }
                } catch (JSONException e) {
                    ((ServiceTimeCallback) cb).onFailure("No data field in response");
                }
            }

            @Override
            public void onFailure(IOException e) {
                ((ServiceTimeCallback) callback).onFailure("JSON parsing error");
            }
        };

        // If no instance has set client yet, this dereference throws NullPointerException, even
        // though postWeather is called statically.
        cl.getClass();
        IntelligentAccessClient.postWeather(kitRequest, "/aicloud/pks-business/v1/yoyomemory/homepage/getCurrentTimestamp", localCallback);
    }

    public final long findFirstMemoryTime() {
        // Only positive values are cached, so an empty table means a new query on every call.
        long memCache = cache.decodeLong("first_memory_timestamp", 0L);
        if (memCache > 0) {
            return memCache;
        }
        try {
            WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(this.context).getDao13();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT MIN(create_time) FROM workspace_item");
            RoomDatabase db = dao.database;
            db.assertNotSuspendingTransaction();
            Cursor cursor = AppUtils.queryCursor(db, query);
            long min;
            try {
                if (cursor.moveToFirst()) {
                    min = cursor.getLong(0);
                } else {
                    min = 0L;
                }
            } finally {
                // The cursor is closed and the pooled query released even when reading the row
                // throws.
                cursor.close();
                query.release();
            }
            if (min > 0) {
                saveFirstMemoryTimeStampCache(min);
                return min;
            }
        } catch (Exception e) {
            // Any failure, including a database error, is logged and reported as 0, which
            // elapsedMillis turns into an elapsed time of 0.
            Logger.e("CurrentTimeUtil", "获取首条记忆时间失败: " + e.getMessage());
        }
        return 0L;
    }

    public final long fetchServerTime() {
        // A one-element array lets the callback hand back its result from another thread; it holds
        // 0 unless something writes to it.
        long[] res = new long[]{0L};
        CountDownLatch latch = new CountDownLatch(1);
        requestServerTime(new ServiceTimeCallback(this, res, latch));
        try {
            // Blocks the caller for up to five seconds; on timeout the method returns whatever
            // res[0] holds at that point.
            latch.await(5L, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            // An interrupt falls back to the device clock.
            res[0] = System.currentTimeMillis();
        }
        return res[0];
    }

    public void saveFirstMemoryTimeStampCache(long timeStamp) {
        cache.encode("first_memory_timestamp", timeStamp);
    }

    public void saveServiceTimeCache(long timeStamp) {
        cache.encode("service_time", timeStamp);
    }
}
