// Written for the on-device search SDK's DeleteResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class DeleteResponse {

    public static class Builder {
    }
}
