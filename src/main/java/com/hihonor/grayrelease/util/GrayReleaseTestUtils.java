/*
 * Keeps all gray-release state in one private SharedPreferences file: timestamps as longs, task
 * codes as string sets, and the configs, logs and waiting list as Gson JSON. Each change reads the
 * whole value, edits it and writes it back. The synchronized static methods share the class lock,
 * so two such cycles cannot interleave and lose an update. cacheLog puts log entries into a list
 * per trace, the waiting-send method queues the trace ID, and sendGrayReleaseTestLogOnly posts the
 * list and trims it once the service confirms.
 */
package com.hihonor.grayrelease.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.grayrelease.bean.dto.GrayTestResultDto;
import com.hihonor.grayrelease.bean.dto.LogInfo;
import com.hihonor.grayrelease.util.restful.GrayReleaseLogSyncCallable;
import com.hihonor.updater.installsdk.api.DownloadInstallListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The gray-release cache in the app's preferences: request times, the config of each check by
 * trace ID, the state log of each check, the trace IDs whose log waits to be sent, and the task
 * codes already seen or cancelled.
 */
public final class GrayReleaseTestUtils {
    private static final String TAG = "GrayReleaseTestUtils";

    private static final String PREFS = "gray_release_test";
    private static final String KEY_REQ_TIME = "latest_req_gray_time";
    private static final String KEY_API_START_TIME = "latest_req_api_start_gray_time";
    private static final String KEY_API_HIT_TIME = "latest_req_api_hit_gray_time";
    private static final String KEY_API_END_TIME = "latest_req_api_end_gray_time";
    private static final String KEY_TEST_INFO = "gray_test_info";
    private static final String KEY_LOGS = "gray_test_logs";
    private static final String KEY_WAITING_LOGS = "waiting_send_logs";
    private static final String KEY_TASK_CODES = "task_codes";
    private static final String KEY_CANCEL_CODES = "cancel_task_codes";

    /** Installed (200007) and cancelled by the user (200013). */
    private static final Set<Integer> END_STATES = Set.of(200007, 200013);

    /** Hit (200002), download started (200004) or done (200005), install started (200006). */
    private static final Set<Integer> INSTALLING_STATES = Set.of(200002, 200004, 200005, 200006);

    private static final Gson GSON = new Gson();

    /**
     * Read back as a LinkedHashMap, so getGrayTestInfo returns configs in first-cached order, and
     * putting a known trace ID again keeps its place.
     */
    private static final Type CONFIG_MAP_TYPE = new TypeToken<LinkedHashMap<String, GrayReleaseConfig>>() { }.getType();

    private static final Type LOG_MAP_TYPE = new TypeToken<LinkedHashMap<String, ArrayList<LogInfo>>>() { }.getType();

    private static final Type LIST_TYPE = new TypeToken<ArrayList<String>>() { }.getType();

    private GrayReleaseTestUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns the fallback when the key is missing, when the JSON parses to null, or when it is
     * not valid JSON. A broken entry is logged and treated as empty, and the next write replaces
     * it.
     */
    private static <T> T read(Context context, String key, Type type, T empty) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return empty;
        }
        try {
            T value = GSON.fromJson(json, type);
            return value == null ? empty : value;
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "invalid cache " + key);
            return empty;
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following read in this process already sees the new value.
     */
    private static void write(Context context, String key, Object value) {
        prefs(context).edit().putString(key, GSON.toJson(value)).apply();
    }

    private static void saveTime(Context context, String key) {
        // Wall-clock milliseconds. Each key gets its own edit, so the two times in
        // saveStartApiHistory can differ by a few milliseconds.
        prefs(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public static GrayReleaseTestHistory loadHistory(Context context) {
        SharedPreferences prefs = prefs(context);
        // currentTime is sampled when the snapshot is built. Each stored time falls back to 0 when
        // it was never saved.
        return new GrayReleaseTestHistory(System.currentTimeMillis(), prefs.getLong(KEY_REQ_TIME, 0L),
                prefs.getLong(KEY_API_HIT_TIME, 0L), prefs.getLong(KEY_API_END_TIME, 0L));
    }

    /** Records a check now, which starts the request interval again. */
    public static void saveHistory(Context context) {
        saveTime(context, KEY_REQ_TIME);
    }

    public static void saveStartApiHistory(Context context) {
        saveTime(context, KEY_API_START_TIME);
        saveTime(context, KEY_REQ_TIME);
    }

    public static void saveHitHistory(Context context) {
        saveTime(context, KEY_API_HIT_TIME);
    }

    public static void saveEndApiHistory(Context context) {
        saveTime(context, KEY_API_END_TIME);
    }

    /**
     * The cached configs in the order they were first cached. The list is the caller's own.
     */
    public static synchronized List<GrayReleaseConfig> getGrayTestInfo(Context context) {
        Map<String, GrayReleaseConfig> configs = read(context, KEY_TEST_INFO, CONFIG_MAP_TYPE, new LinkedHashMap<>());
        return new ArrayList<>(configs.values());
    }

    /**
     * Stores the config under its trace ID, replacing the earlier state of that check. The listener
     * stays with the caller, which registers and releases it.
     */
    public static synchronized void cacheGrayTestInfo(Context context, GrayReleaseConfig config,
            DownloadInstallListener listener) {
        // A config without a trace ID has no key to store under, so it is dropped without a write.
        if (config == null || config.getTraceId() == null) {
            return;
        }
        Map<String, GrayReleaseConfig> configs = read(context, KEY_TEST_INFO, CONFIG_MAP_TYPE, new LinkedHashMap<>());
        // put on an existing trace ID overwrites the config but keeps its first-cached position.
        configs.put(config.getTraceId(), config);
        write(context, KEY_TEST_INFO, configs);
    }

    public static synchronized void removeGrayTestInfo(Context context, String traceId) {
        Map<String, GrayReleaseConfig> configs = read(context, KEY_TEST_INFO, CONFIG_MAP_TYPE, new LinkedHashMap<>());
        // Writes back only when the trace ID was present, so removing an unknown ID costs no
        // write.
        if (configs.remove(traceId) != null) {
            write(context, KEY_TEST_INFO, configs);
        }
    }

    /**
     * Whether the check has ended: installed or cancelled.
     */
    public static boolean isEndSuccessTest(GrayReleaseConfig config) {
        // Any other state, including the 0 of a config whose state was never set, counts as not
        // ended.
        return END_STATES.contains(config.getTestState());
    }

    /**
     * Whether the cached check is a hit for the same app that is still being downloaded or
     * installed.
     */
    public static boolean isInstallingTask(GrayReleaseConfig cached, GrayReleaseConfig current) {
        // Every condition must hold. A missing result, a miss, an empty or different package name,
        // or a state outside INSTALLING_STATES, such as 200007 after install, each give false.
        return cached != null && current != null && cached.getGrayTestResultDto() != null
                && cached.getGrayTestResultDto().getIsHit()
                && StringUtils.isNotEmpty(cached.getAppPackageName())
                && cached.getAppPackageName().equals(current.getAppPackageName())
                && INSTALLING_STATES.contains(cached.getTestState());
    }

    /**
     * Adds a state change of the check to its log.
     */
    public static synchronized void cacheLog(Context context, GrayReleaseConfig config, String traceId, int state,
            Date date) {
        if (traceId == null) {
            return;
        }
        // config may be null; the entry then has a null task code and package and version 0, but
        // still carries the trace ID, state and time. date must not be null.
        GrayTestResultDto result = config == null ? null : config.getGrayTestResultDto();
        LogInfo logInfo = new LogInfo(traceId, result == null ? null : result.getTaskCode(),
                config == null ? null : config.getAppPackageName(), config == null ? 0L : config.getAppVersionCode(),
                state, date.getTime());
        Map<String, ArrayList<LogInfo>> logs = read(context, KEY_LOGS, LOG_MAP_TYPE, new LinkedHashMap<>());
        // The first entry for a trace ID creates its list and later entries append, so the list
        // keeps state changes in call order.
        ArrayList<LogInfo> traceLogs = logs.get(traceId);
        if (traceLogs == null) {
            traceLogs = new ArrayList<>();
            logs.put(traceId, traceLogs);
        }
        traceLogs.add(logInfo);
        write(context, KEY_LOGS, logs);
    }

    public static synchronized void addGrayReleaseTestWaitingSendLogCahce(Context context, String traceId) {
        ArrayList<String> waiting = read(context, KEY_WAITING_LOGS, LIST_TYPE, new ArrayList<>());
        // A null or already queued trace ID is ignored, so the list holds each ID once and a
        // repeated call writes nothing.
        if (traceId != null && !waiting.contains(traceId)) {
            waiting.add(traceId);
            write(context, KEY_WAITING_LOGS, waiting);
        }
    }

    /**
     * The trace IDs whose log waits to be sent. The list is the caller's own.
     */
    public static synchronized List<String> getWaitingSendLogDatas(Context context) {
        return read(context, KEY_WAITING_LOGS, LIST_TYPE, new ArrayList<>());
    }

    /**
     * Sends the log of one check to the log service (log_url in sdk-config.properties). The sent
     * entries, and the waiting entry once no entry is left, are dropped once the service has taken
     * them; after a failure both stay for the next batch.
     */
    public static void sendGrayReleaseTestLogOnly(Context context, String traceId) {
        List<LogInfo> traceLogs;
        // Only the read holds the class lock; the network send runs outside it, so other cache
        // calls are not blocked while it waits.
        synchronized (GrayReleaseTestUtils.class) {
            Map<String, ArrayList<LogInfo>> logs = read(context, KEY_LOGS, LOG_MAP_TYPE, new LinkedHashMap<>());
            traceLogs = logs.get(traceId);
        }
        // With nothing to send, the trace is cleared from both the logs and the waiting list right
        // away.
        if (traceLogs == null || traceLogs.isEmpty()) {
            removeSentLog(context, traceId);
            return;
        }
        // The count is fixed now, so entries that cacheLog adds while the request is out stay
        // behind. For example, 3 sent and 2 added meanwhile leaves 5 cached, and removeSentEntries
        // drops the first 3.
        final int sentCount = traceLogs.size();
        // The list passed is a copy, so later cache changes do not alter what is being sent.
        RequestHelper.submit(new GrayReleaseLogSyncCallable(PropertiesUtils.get("log_url"), new ArrayList<>(traceLogs),
                new GrayReleaseTest.GrayReleaseTestHandle() {
                    @Override
                    public void loadSuccess(JSONObject response) {
                        removeSentEntries(context, traceId, sentCount);
                    }

                    @Override
                    public void loadError() {
                        Log.i(TAG, "send log failed, kept for the next batch");
                    }
                }));
    }

    /**
     * Writes each of the two values only if it held the trace. removeSentEntries calls this while
     * already holding the class lock, which is reentrant.
     */
    private static synchronized void removeSentLog(Context context, String traceId) {
        Map<String, ArrayList<LogInfo>> logs = read(context, KEY_LOGS, LOG_MAP_TYPE, new LinkedHashMap<>());
        if (logs.remove(traceId) != null) {
            write(context, KEY_LOGS, logs);
        }
        ArrayList<String> waiting = read(context, KEY_WAITING_LOGS, LIST_TYPE, new ArrayList<>());
        if (waiting.remove(traceId)) {
            write(context, KEY_WAITING_LOGS, waiting);
        }
    }

    private static synchronized void removeSentEntries(Context context, String traceId, int sentCount) {
        Map<String, ArrayList<LogInfo>> logs = read(context, KEY_LOGS, LOG_MAP_TYPE, new LinkedHashMap<>());
        ArrayList<LogInfo> traceLogs = logs.get(traceId);
        // If no more than the sent entries remain, or the trace is gone, the whole trace goes.
        // With 3 sent and 3 cached nothing is left, so removeSentLog also takes it off the waiting
        // list.
        if (traceLogs == null || traceLogs.size() <= sentCount) {
            removeSentLog(context, traceId);
            return;
        }
        // Entries are only ever appended, so the first sentCount are the ones that were sent.
        traceLogs.subList(0, sentCount).clear();
        write(context, KEY_LOGS, logs);
    }

    private static synchronized void addCode(Context context, String key, GrayTestResultDto result) {
        if (result == null || StringUtils.isEmpty(result.getTaskCode())) {
            return;
        }
        // The set from getStringSet must not be changed in place, so a copy is edited and stored.
        // A null or empty task code is never stored.
        Set<String> codes = new HashSet<>(prefs(context).getStringSet(key, new HashSet<>()));
        codes.add(result.getTaskCode());
        prefs(context).edit().putStringSet(key, codes).apply();
    }

    private static boolean hasCode(Context context, String key, GrayTestResultDto result) {
        return result != null && result.getTaskCode() != null
                && prefs(context).getStringSet(key, new HashSet<>()).contains(result.getTaskCode());
    }

    /**
     * Task codes are kept as a set, so caching the same code twice leaves one entry.
     */
    public static void cacheTaskCodes(Context context, GrayTestResultDto result) {
        addCode(context, KEY_TASK_CODES, result);
    }

    public static boolean isExistTaskCache(Context context, GrayTestResultDto result) {
        return hasCode(context, KEY_TASK_CODES, result);
    }

    /**
     * Cancelled codes live in their own set, so isCancel and isExistTaskCache answer independently
     * for the same code.
     */
    public static void cacheCancelInfos(Context context, GrayTestResultDto result) {
        addCode(context, KEY_CANCEL_CODES, result);
    }

    public static boolean isCancel(Context context, GrayTestResultDto result) {
        return hasCode(context, KEY_CANCEL_CODES, result);
    }
}
