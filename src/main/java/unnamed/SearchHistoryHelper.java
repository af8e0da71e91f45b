package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads the search history that the search screen keeps in the "main_search_history" preferences:
 * one entry per keyword, whose value is the condition's JSON text (SearchCondition.toString).
 */
public final class SearchHistoryHelper {
    private SearchHistoryHelper() {
    }

    /**
     * The keyword conditions of the history, newest first. Entries that are not JSON are skipped.
     */
    public static ArrayList<SearchCondition> loadHistory(Context context) {
        ArrayList<SearchCondition> history = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences("main_search_history", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (!(entry.getValue() instanceof String) || TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            try {
                JSONObject json = new JSONObject((String) entry.getValue());
                SearchCondition condition = new SearchCondition(entry.getKey());
                condition.timestamp = json.optLong("time_millis");
                condition.packageLabel = json.optString("package_label", "");
                history.add(condition);
            } catch (JSONException e) {
                Logger4.warn("SearchHistoryUtil", "skip a history entry that is not JSON");
            }
        }
        history.sort((first, second) -> Long.compare(second.timestamp, first.timestamp));
        return history;
    }

    /** Removes every history entry (the search screen's "clear history" button). */
    public static void clearSearchHistory(Context context) {
        context.getSharedPreferences("main_search_history", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
