// Written for the on-device search SDK's Response (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class Response {

    public static class AbstractBuilder {
    }
}
