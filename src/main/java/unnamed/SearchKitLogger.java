package unnamed;

import com.hihonor.searchservice.tools.AndroidLogAdapter;

/**
 * Logger of the search service kit (SearchKitLogUtil.logger). Messages go under tag through the adapter
 * that the settings hold, or straight to the Android log before one is set. Debug messages
 * (priority 3) print only while the settings allow them.
 */
public final class SearchKitLogger {
    public String tag = "HnSearchService:kit";

    public final Settings delegate = new Settings();

    /** Set once by SearchServiceConnection when the first client is made. */
    public static final class Settings {
        public AndroidLogAdapter adapter;

        public boolean debugEnabled = true;
    }

    public void log(int priority, String message, Object... args) {
        Settings settings = delegate;
        if (priority <= 3 && !settings.debugEnabled) {
            return;
        }
        String text = Logger4.compose(message, args);
        if (settings.adapter != null) {
            settings.adapter.log(priority, tag, text);
        } else {
            Logger4.print(priority, tag, text);
        }
    }
}
