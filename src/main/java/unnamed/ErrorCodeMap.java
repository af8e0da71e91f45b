package unnamed;

import java.util.HashMap;

/**
 * Error keys of the AI summary requests mapped to the codes that the summary page shows and
 * reports: 116 too large, 118 unsupported file format, 119 video not summarised, 109 refused by
 * the risk control. A key missing here counts as 100, the general failure.
 */
public final class ErrorCodeMap {
    public static final HashMap<String, Integer> codeMap = new HashMap<>();

    static {
        codeMap.put("SIZE", 116);
        codeMap.put("format_error", 118);
        codeMap.put("video", 119);
        codeMap.put("risk-control", 109);
    }

    private ErrorCodeMap() {
    }
}
