/*
 * Bundles a LazyHolder2 owner, a TrackerListener and a pending flag, together with a
 * NetworkStateCallback created for this holder.
 */
package unnamed;

public final class RequestHolder {
    public final LazyHolder2 owner;
    public final NetworkStateCallback handler = new NetworkStateCallback(this);
    public final TrackerListener listener;
    public boolean pending;

    public RequestHolder(LazyHolder2 search, TrackerListener privacyStateListener) {
        this.owner = search;
        this.listener = privacyStateListener;
    }
}
