// Written for the on-device search SDK's QueryUnderstandResponse (its package had no first-commit file).
package com.hihonor.searchservice.common.queryu;

public class QueryUnderstandResponse {

    public static class Builder {
    }
}
