// Written for the on-device search SDK's GetFormResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class GetFormResponse {

    public static class Builder {
    }
}
