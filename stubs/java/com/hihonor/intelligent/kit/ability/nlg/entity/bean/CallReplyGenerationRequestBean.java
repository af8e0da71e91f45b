// Stand-in for the voice kit NLG SDK's call reply generation input (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.entity.bean;

public class CallReplyGenerationRequestBean {
    private String srcData;
    private String templateId;
    private int maxRound;
    private String localRspHistoryContent;
    private CallReplyGenerationCloudParams callReplyGenerationCloudParams;

    public String getSrcData() {
        return srcData;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getMaxRound() {
        return maxRound;
    }

    public String getLocalRspHistoryContent() {
        return localRspHistoryContent;
    }

    public CallReplyGenerationCloudParams getCallReplyGenerationCloudParams() {
        return callReplyGenerationCloudParams;
    }

    /** The cloud session parameters of the request. */
    public static class CallReplyGenerationCloudParams {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }
}
