// Stand-in for the vision kit's label tables (outside code, no registry serves it). The engine's
// table of new label ids and their old equivalents is not known here, so both tables are empty
// and only the code labels (1310, 1336, 1337) pass the caller's filter.
package com.hihonor.mcs.intelligence.visionkit.data.infoExtractor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class InfoExtractConstants {
    public static final List<Integer> NEW_LABEL_ID_LIST = Collections.emptyList();

    public static final Map<Integer, Integer> NEW_TO_OLD_LABEL_MAP = Collections.emptyMap();

    private InfoExtractConstants() {
    }
}
