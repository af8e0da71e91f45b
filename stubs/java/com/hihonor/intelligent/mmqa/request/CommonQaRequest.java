// Stand-in for the voice kit's multimodal QA request (outside code, no registry serves it): the
// fields that the kit sends to its cloud as JSON.
package com.hihonor.intelligent.mmqa.request;

import com.hihonor.intelligent.bean.Endpoint;

public class CommonQaRequest {
    private String businessTag;
    private Body body;

    public String getBusinessTag() {
        return businessTag;
    }

    public Body getBody() {
        return body;
    }

    /** The body of the request; the kit fills its endpoint when the caller left it empty. */
    public static class Body {
        private Endpoint endpoint;

        public Endpoint getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(Endpoint endpoint) {
            this.endpoint = endpoint;
        }
    }
}
