// Stand-in for the vision kit's multimodal understanding report context (outside code, no registry serves it): the
// id under which understanding reports are filed.
package com.hihonor.mcs.intelligence.visionkit.data.multimodalunderstand;

public class MultiModalUnderstandReportContext {
    private static final String REPORT_ID = "multimodal_understand";

    public static String getReportId() {
        return REPORT_ID;
    }
}
