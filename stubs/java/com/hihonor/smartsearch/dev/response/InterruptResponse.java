// Written for the on-device search SDK's InterruptResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class InterruptResponse {

    public static class Builder {
    }
}
