// Written for the on-device search SDK's SetFormResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class SetFormResponse {

    public static class Builder {
    }
}
