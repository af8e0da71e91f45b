package unnamed;

/**
 * handler receives this holder during field initialization, before the constructor assigns owner
 * and listener.
 */
public final class RequestHolder {
    public final LazyHolder2 owner;
    public final RequestHandler handler = new RequestHandler(this);
    public final RequestHandlerListener listener;
    public boolean pending;

    public RequestHolder(LazyHolder2 search, RequestHandlerListener privacyStateListener) {
        this.owner = search;
        this.listener = privacyStateListener;
    }
}
