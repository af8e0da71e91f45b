// Written for the on-device search SDK's DeleteFormResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class DeleteFormResponse {

    public static class Builder {
    }
}
