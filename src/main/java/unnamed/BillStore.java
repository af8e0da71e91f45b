package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers of the wallet's bill record calls (MemoryProvider's AiAccount update_record and
 * delete_record).
 */
public final class BillStore {
    private BillStore() {
    }

    /** The failed counterpart of MemoryProvider's success answer: status "failure", data the reason. */
    public static Map<String, String> failureResult(String reason) {
        HashMap<String, String> resultMap = new HashMap<>(4);
        resultMap.put("status", "failure");
        resultMap.put("data", reason);
        return Collections.unmodifiableMap(resultMap);
    }
}
