// Written for the on-device search SDK's UpdateResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class UpdateResponse {

    public static class Builder {
    }
}
