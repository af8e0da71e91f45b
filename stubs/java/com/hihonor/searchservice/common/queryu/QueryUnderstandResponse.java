// Written for the on-device search SDK's QueryUnderstandResponse (its package had no first-commit file).
package com.hihonor.searchservice.common.queryu;

import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

public class QueryUnderstandResponse extends Response {
    protected QueryUnderstandResponse() {
    }

    private QueryUnderstandResponse(Builder builder) {
        super(builder);
    }

    public static QueryUnderstandResponse of(Function<Builder, ObjectBuilder<QueryUnderstandResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<QueryUnderstandResponse> {
        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public QueryUnderstandResponse build() {
            return new QueryUnderstandResponse(this);
        }
    }
}
