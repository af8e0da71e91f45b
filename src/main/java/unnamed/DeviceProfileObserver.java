package unnamed;

import com.hihonor.devicemanager.Event;
import com.hihonor.devicemanager.Property;

import java.util.List;
import java.util.Map;

/**
 * Hears the property and event changes of one device's profile, grouped by service id.
 */
public interface DeviceProfileObserver {
    void onPropertiesChanged(String nodeId, Map<String, List<Property>> properties);

    void onEventsChanged(String nodeId, Map<String, List<Event>> events);
}
