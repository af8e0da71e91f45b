/*
 * Registers and unregisters listeners that are told about new intents.
 */
package unnamed;

public interface NewIntentListenerHost {
    void addOnNewIntentListener(ConfigurationListener2 consumer);

    void removeOnNewIntentListener(ConfigurationListener2 consumer);
}
