package unnamed;

import java.util.LinkedHashMap;

/**
 * A reported event: its id and its parameters, in insertion order.
 */
public class BaseEvent implements ReportEvent {
    public Object eventId;
    public LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public BaseEvent() {
    }

    public BaseEvent(String eventId) {
        this.eventId = eventId;
    }
}
