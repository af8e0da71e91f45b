// Written for the on-device search SDK's CreateResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class CreateResponse {

    public static class Builder {
    }
}
