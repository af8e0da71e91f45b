/*
 * Binder-style interface for fetching default device services and reporting that a property was
 * set for a device and API name, with an int result.
 */
package unnamed;

import android.os.IInterface;

import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.Service;

import java.util.List;

public interface DevicePropertyService extends IInterface {
    List<Service> getDefaultServices(List<Service> services);
    Service getDefaultService(Service service);

    int onPropertySet(String deviceId, String apiName, String data, Property property);
}
