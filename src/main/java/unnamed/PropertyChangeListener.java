package unnamed;

import com.hihonor.devicemanager.Property;

/**
 * Receives the key, namespace and Property for each reported change.
 */
public interface PropertyChangeListener {
    public void onChanged(String key, String namespace, Property property);
}
