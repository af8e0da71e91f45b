package unnamed;

/**
 * Upgrade state of a plug-in as one update channel reports it: channel 1 is the app market, 2 the
 * system app updater and 3 OTA; status is the upgrade status that channel gave.
 */
public final class PluginState {
    public int channel;
    public int status;
}
