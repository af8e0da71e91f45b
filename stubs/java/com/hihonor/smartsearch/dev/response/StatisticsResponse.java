// Written for the on-device search SDK's StatisticsResponse (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

public class StatisticsResponse {

    public static class Builder {
    }
}
