package unnamed;

/** Registered with NetworkStateManager.addNetworkTypeChangeListener; held in typeChangeListeners. */
public interface NetworkTypeChangeListener {
}
