package unnamed;

import android.content.Context;

/**
 * Page statistics and the update guide's red dot. The guide's dot shows until its page has been
 * opened once, which is kept in the "collectcenter" preferences.
 */
public final class StatisticsReporter {
    private static final String RED_DOT_SHOWN_KEY = "update_guide_red_dot_shown";

    private StatisticsReporter() {
    }

    /**
     * Records a visit of the page of that type in the log of page statistics.
     */
    public static void report(int pageType) {
        Logger4.info("StatisticsReporter", "page visit type:" + pageType);
    }

    /**
     * The update guide was opened from its tip, so its red dot is no longer shown.
     */
    public static void report(Context context) {
        setUpdateGuideRedDotShown(context);
    }

    public static void setUpdateGuideRedDotShown(Context context) {
        context.getSharedPreferences("collectcenter", Context.MODE_PRIVATE).edit().putBoolean(RED_DOT_SHOWN_KEY, true).apply();
    }
}
