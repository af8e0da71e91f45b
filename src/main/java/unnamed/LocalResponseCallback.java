package unnamed;

import java.util.Map;

/**
 * Receives each answer of a local search (brain agent) request as a map; errors arrive the same
 * way, as resultCode, subCode and subCodeMsg.
 */
public interface LocalResponseCallback {
    void onResponse(Map<String, Object> localResponse);
}
