package unnamed;

import java.util.Map;

/**
 * A channel that analytics events are sent through. configured is set once the channel is
 * initialised; while reportDisabled is set, events are not sent.
 */
public abstract class BaseEventReporter {
    public boolean configured;
    public boolean reportDisabled;

    public abstract void trackEvent(String eventId, Map map);

    public abstract void disableLogging();
}
