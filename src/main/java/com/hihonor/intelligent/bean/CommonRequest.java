package com.hihonor.intelligent.bean;

/**
 * Body of a request that names only the calling endpoint (the delete requests of the speech,
 * synthesis and translation clients), serialized with Gson.
 */
public class CommonRequest {
    private Endpoint endpoint;

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }
}
