// Written for the on-device search SDK's QueryUnderstandResult (its package had no first-commit file).
package com.hihonor.searchservice.common.queryu;

public class QueryUnderstandResult {

    public static class Builder {
    }
}
