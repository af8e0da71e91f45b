package unnamed;

import android.content.Context;

import com.hihonor.hianalytics.v2.HiAnalytics;

import java.util.ArrayList;

/**
 * Usage events of the app's screens.
 */
public final class EventReporter {
    private EventReporter() {
    }

    /**
     * How long a screen was shown before the user acted on it.
     */
    public static void reportDuration(int page, int action, long durationMillis) {
        Logger4.info("EventReporter", "page " + page + " action " + action + " after " + durationMillis + " ms");
    }

    /**
     * The user acted on a screen.
     */
    public static void report(int page, int action) {
        Logger4.info("EventReporter", "page " + page + " action " + action);
    }

    /**
     * The account events reporter (AnalyticsReporter): events wait here until flush sends them.
     */
    public static final EventReporter instance = new EventReporter();

    private final ArrayList<BaseEvent> pendingEvents = new ArrayList<>();

    public void onEvent(Context context, int type, ReportEvent event) {
        synchronized (pendingEvents) {
            pendingEvents.add((BaseEvent) event);
        }
    }

    /**
     * Sends every waiting event to the analytics service as an operation event (type 0).
     */
    public void flush() {
        ArrayList<BaseEvent> events;
        synchronized (pendingEvents) {
            events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (BaseEvent event : events) {
            HiAnalytics.onEvent(0, (String) event.eventId, AnalyticsEventForwarder.toStringMap(event.params));
        }
    }
}
