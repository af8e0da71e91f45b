// Written for the on-device search SDK's GlobalSearchResponse (its package had no first-commit file).
package com.hihonor.searchservice.basic.kit.search;

public class GlobalSearchResponse {

    public static class Builder {
    }
}
