// Stand-in for the AI plugin engine SDK's operation report (outside code, no registry serves it): the fields of
// one report event.
package com.hihonor.aipluginengine.pdk.report;

import java.util.LinkedHashMap;

public class OperationReportInfo {
    final LinkedHashMap<String, String> fields;

    public OperationReportInfo(LinkedHashMap<String, String> fields) {
        this.fields = fields;
    }
}
