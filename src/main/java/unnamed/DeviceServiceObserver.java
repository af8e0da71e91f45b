package unnamed;

import com.hihonor.devicemanager.Event;
import com.hihonor.devicemanager.Property;

import java.util.List;

/**
 * Hears the property and event changes of one service of one device.
 */
public interface DeviceServiceObserver {
    void onPropertiesChanged(String nodeId, String serviceId, List<Property> properties);

    void onEventsChanged(String nodeId, String serviceId, List<Event> events);
}
