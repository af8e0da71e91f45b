// Written for the on-device search SDK's GlobalSearchResponse (its package had no first-commit file).
package com.hihonor.searchservice.basic.kit.search;

import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.smartsearch.dev.response.SearchResponseBody;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

// The reply of a search across domains: the outcome and hits of the underlying search, with the search type it came
// from.
public class GlobalSearchResponse extends Response {
    private String searchType;

    private SearchResponseBody body;

    protected GlobalSearchResponse() {
    }

    private GlobalSearchResponse(Builder builder) {
        super(builder);
        this.searchType = builder.searchType;
        this.body = builder.body;
    }

    public static GlobalSearchResponse of(Function<Builder, ObjectBuilder<GlobalSearchResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String searchType() {
        return searchType;
    }

    public SearchResponseBody body() {
        return body;
    }

    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<GlobalSearchResponse> {
        private String searchType;

        private SearchResponseBody body;

        // Takes the outcome and hits of a search reply; a null reply leaves the builder as it is.
        public Builder from(SearchResponse response, String searchType) {
            this.searchType = searchType;
            if (response != null) {
                successful(response.successful()).code(response.code()).message(response.message());
                this.body = response.body();
            }
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public GlobalSearchResponse build() {
            return new GlobalSearchResponse(this);
        }
    }
}
