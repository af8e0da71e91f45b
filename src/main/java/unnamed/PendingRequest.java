package unnamed;

import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;

/**
 * A fence request sent to the awareness service that waits for its result, or waits behind another
 * request for the same fence.
 */
public final class PendingRequest {
    public AwarenessRequest request;
}
