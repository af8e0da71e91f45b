// Stand-in for the voice kit NLG SDK's call anti-fraud input (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.entity.bean;

public class CallAntiFraudRequestBean {
    private String srcData;
    private String templateId;
    private CallAntiFraudCloudParams callAntiFraudCloudParams;

    public String getSrcData() {
        return srcData;
    }

    public String getTemplateId() {
        return templateId;
    }

    public CallAntiFraudCloudParams getCallAntiFraudCloudParams() {
        return callAntiFraudCloudParams;
    }

    /** The cloud session parameters of the request. */
    public static class CallAntiFraudCloudParams {
        private String sessionId;
        private boolean usingThink;

        public String getSessionId() {
            return sessionId;
        }

        public boolean getUsingThink() {
            return usingThink;
        }
    }
}
