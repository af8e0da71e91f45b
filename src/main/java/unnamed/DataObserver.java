package unnamed;

/**
 * Told when an adapter's items change, so its view can rebuild.
 */
public interface DataObserver {
    void onChanged();
}
