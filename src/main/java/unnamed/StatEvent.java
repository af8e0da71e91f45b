package unnamed;

import java.util.Map;

/**
 * One day's statistics as BaseStatReporter builds them; type is the analytics event type.
 */
public final class StatEvent extends BaseEvent {
    public final int type;

    public StatEvent(int type, String eventId, Map params) {
        super(eventId);
        this.type = type;
        this.params.putAll(params);
    }
}
