/*
 * Builds and holds one search: target index names, a ranking query, a post filter, paging numbers
 * and named aggregations, and turns it into JSON. Callers fill a Builder directly or through
 * SearchRequest.of and the lambda overloads that build nested Query and Aggregation values in
 * place. build() may run only once per builder and copies the fields into the request. The list
 * and map reach the request as read-only views, and toJson serializes the whole object through the
 * Gson that GsonEx supplies.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.querydsl.aggregation.Aggregation;
import com.hihonor.smartsearch.dev.util.ApiTypeHelper;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.ObjectBuilderBase;
import com.hihonor.smartsearch.dev.util.WithJsonObjectBuilderBase;
import com.hihonor.smartsearch.dev.util.json.GsonEx;
import com.hihonor.smartsearch.dev.util.json.JsonSerializable;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * A search against one or more indexes: the query ranks hits, the post filter narrows them without
 * affecting the aggregations, size caps the hits returned. Each request carries an id that traces
 * it through the service; one is made up when the caller sets none.
 */
public class SearchRequest implements JsonSerializable {
    private static final long serialVersionUID = 0L;

    private final String requestId;

    private final String name;

    private final List<String> index;

    private final Query query;

    private final Query postFilter;

    /**
     * Null when from was never called on the builder.
     */
    private final Integer from;

    private final Integer size;

    private final Map<String, Aggregation> aggregations;

    private SearchRequest(Builder builder) {
        // Only a null id is replaced, so two builds that never set requestId get two different
        // random UUID strings.
        this.requestId = builder.requestId != null ? builder.requestId : UUID.randomUUID().toString();
        this.name = builder.name;
        // Wraps the builder's list in a read-only view; null stays null, so a request with no
        // index set returns null from index(), not an empty list.
        this.index = ApiTypeHelper.unmodifiable(builder.index);
        this.query = builder.query;
        this.postFilter = builder.postFilter;
        this.from = builder.from;
        this.size = builder.size;
        // Same rule for aggregations: null when none were added, otherwise a read-only view of the
        // builder's HashMap.
        this.aggregations = ApiTypeHelper.unmodifiable(builder.aggregations);
    }

    public static SearchRequest of(Function<Builder, ObjectBuilder<SearchRequest>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String name() {
        return this.name;
    }

    public List<String> index() {
        return this.index;
    }

    public Query query() {
        return this.query;
    }

    public Query postFilter() {
        return this.postFilter;
    }

    public Integer size() {
        return this.size;
    }

    public Map<String, Aggregation> aggregations() {
        return this.aggregations;
    }

    /**
     * Serializes this object's fields with the Gson that GsonEx provides; how null fields appear
     * depends on that Gson's configuration.
     */
    public String toJson() {
        return GsonEx.getGson().toJson(this);
    }

    /**
     * Builder for {@link SearchRequest}.
     */
    public static class Builder extends WithJsonObjectBuilderBase<Builder> implements ObjectBuilder<SearchRequest> {
        private String requestId;

        private String name;

        private List<String> index;

        private Query query;

        private Query postFilter;

        private Integer from;

        private Integer size;

        private Map<String, Aggregation> aggregations;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        public final Builder requestId(String value) {
            this.requestId = value;
            return this;
        }

        public final Builder name(String value) {
            this.name = value;
            return this;
        }

        /**
         * Adds all elements of <code>list</code> to <code>index</code>.
         */
        public final Builder index(List<String> list) {
            // The first call copies the given list into a new ArrayList and later calls append, so
            // index("a", "b") then index(List.of("c")) leaves [a, b, c]; a null list adds nothing.
            this.index = ObjectBuilderBase.listAddAll(this.index, list);
            return this;
        }

        public final Builder index(String value, String... values) {
            // Adds value, then the varargs in order, creating the list on first use; duplicates
            // are kept.
            this.index = ObjectBuilderBase.listAdd(this.index, value, values);
            return this;
        }

        public final Builder query(Query value) {
            this.query = value;
            return this;
        }

        public final Builder query(Function<Query.Builder, ObjectBuilder<Query>> fn) {
            // Builds the nested query from a fresh Query.Builder and stores it, replacing any
            // earlier query.
            return query(fn.apply(new Query.Builder()).build());
        }

        public final Builder postFilter(Query value) {
            this.postFilter = value;
            return this;
        }

        public final Builder postFilter(Function<Query.Builder, ObjectBuilder<Query>> fn) {
            // Builds the filter from a fresh Query.Builder and replaces any earlier post filter.
            return postFilter(fn.apply(new Query.Builder()).build());
        }

        /**
         * Stored boxed, so from and size stay null until set; negative values are stored as given.
         */
        public final Builder from(int value) {
            this.from = value;
            return this;
        }

        public final Builder size(int value) {
            this.size = value;
            return this;
        }

        public final Builder aggregations(String key, Aggregation value) {
            // Puts into a HashMap made on first use; a repeated key replaces the earlier
            // aggregation, and the map keeps no insertion order.
            this.aggregations = ObjectBuilderBase.mapPut(this.aggregations, key, value);
            return this;
        }

        public final Builder aggregations(String key, Function<Aggregation.Builder, ObjectBuilder<Aggregation>> fn) {
            return aggregations(key, fn.apply(new Aggregation.Builder()).build());
        }

        @Override
        public SearchRequest build() {
            // A second build on this builder throws IllegalStateException, because the first call
            // sets the flag in ObjectBuilderBase.
            checkSingleUse();
            return new SearchRequest(this);
        }
    }
}
