/*
 * Carries a search reply: the hit body and a map of aggregation results by name, plus whatever the
 * Response base holds. Instances are made through the Builder via of(), or through the protected
 * no-arg constructor, which leaves both fields null.
 */
package com.hihonor.searchservice.common.transport;

import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.smartsearch.dev.response.SearchResponseBody;
import com.hihonor.smartsearch.dev.response.aggregate.Aggregate;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Map;
import java.util.function.Function;

/**
 * The search service's reply to a search: the outcome of the call, the hits and the named
 * aggregation results. Read from the service's JSON through Gson, or built for an error.
 */
public class SearchResponse extends Response {
    private static final long serialVersionUID = 0L;

    private SearchResponseBody body;

    private Map<String, Aggregate> aggregations;

    protected SearchResponse() {
    }

    /**
     * The builder's references are assigned directly, so the response and the builder share the
     * same body object and aggregation map.
     */
    private SearchResponse(Builder builder) {
        super(builder);
        this.body = builder.body;
        this.aggregations = builder.aggregations;
    }

    /**
     * Hands a fresh Builder to fn and calls build() on whatever fn returns; usually fn sets fields
     * and returns that same builder.
     */
    public static SearchResponse of(Function<Builder, ObjectBuilder<SearchResponse>> fn) {
        return fn.apply(new Builder()).build();
    }

    public SearchResponseBody body() {
        return this.body;
    }

    /**
     * Returns the stored map itself, or null if no aggregations were set.
     */
    public Map<String, Aggregate> aggregations() {
        return this.aggregations;
    }

    /**
     * Builder for {@link SearchResponse}.
     */
    public static class Builder extends Response.AbstractBuilder<Builder> implements ObjectBuilder<SearchResponse> {
        private SearchResponseBody body;

        private Map<String, Aggregate> aggregations;

        public Builder body(SearchResponseBody value) {
            this.body = value;
            return this;
        }

        public Builder aggregations(Map<String, Aggregate> value) {
            this.aggregations = value;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public SearchResponse build() {
            return new SearchResponse(this);
        }
    }
}
