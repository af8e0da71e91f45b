// Stand-in for the vision kit's fault-tracing context (outside code, no registry serves it):
// names the client, API and stage that DFXLog entries belong to.
package com.hihonor.mcs.intelligence.visionkit.dfx;

public class DFXContext {
    final String clientId;
    String api;
    String stage;

    public DFXContext(String clientId) {
        this.clientId = clientId;
    }

    public void sdkUpdateDFXContext(String api, String stage) {
        this.api = api;
        this.stage = stage;
    }
}
