// Stand-in for the voice kit NLG SDK's note summary input (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.entity.bean;

public class NoteSummaryRequestBean {
    private String srcData;
    private NoteSummaryCloudParams noteSummaryCloudParams;

    public String getSrcData() {
        return srcData;
    }

    public NoteSummaryCloudParams getNoteSummaryCloudParams() {
        return noteSummaryCloudParams;
    }

    /** The cloud completion parameters of the request. */
    public static class NoteSummaryCloudParams {
        private String completionType;
        private String templateLang;
        private String srcIdentity;
        private String conversationId;

        public String getCompletionType() {
            return completionType;
        }

        public String getTemplateLang() {
            return templateLang;
        }

        public String getSrcIdentity() {
            return srcIdentity;
        }

        public String getConversationId() {
            return conversationId;
        }
    }
}
