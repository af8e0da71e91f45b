// Written for the on-device search SDK's CountResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class CountResponse {

    public static class Builder {
    }
}
