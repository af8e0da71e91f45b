/*
 * Holds the four clause lists of a boolean query, built through its Builder either directly or
 * through of, which hands a fresh Builder to a function and builds what it returns. Clauses can be
 * added to each list in any order, as a list, as one or more Query values, or as a function that
 * configures a Query.Builder. build passes the builder to the private constructor, which copies
 * each list through ApiTypeHelper.unmodifiable. queryKind reports Bool, the tag a wrapping Query
 * records for it.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ApiTypeHelper;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.ObjectBuilderBase;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * Combines queries: every must and filter clause has to match, no mustNot clause may match, and
 * should clauses add to the score.
 */
public class BoolQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    private final List<Query> must;

    private final List<Query> should;

    private final List<Query> mustNot;

    private final List<Query> filter;

    /**
     * The lists are read from the builder at build time; field, boost, name and analysis options
     * come through the super constructor.
     */
    private BoolQuery(Builder builder) {
        super(builder);
        this.must = ApiTypeHelper.unmodifiable(builder.must);
        this.should = ApiTypeHelper.unmodifiable(builder.should);
        this.mustNot = ApiTypeHelper.unmodifiable(builder.mustNot);
        this.filter = ApiTypeHelper.unmodifiable(builder.filter);
    }

    /**
     * Example: BoolQuery.of(b -> b.must(q1).filter(q2)) builds a query holding q1 as a must clause
     * and q2 as a filter clause.
     */
    public static BoolQuery of(Function<Builder, ObjectBuilder<BoolQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public List<Query> must() {
        return this.must;
    }

    public List<Query> should() {
        return this.should;
    }

    public List<Query> mustNot() {
        return this.mustNot;
    }

    public List<Query> filter() {
        return this.filter;
    }

    @Override
    public int hashCode() {
        // Mixes the four lists with the base fields from QueryBaseOriginal, so two queries that
        // differ only in boost feed different values into the hash.
        return Objects.hash(must, should, mustNot, filter, super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Bool;
    }

    /**
     * Builder for {@link BoolQuery}. Each clause setter appends to the clauses added before.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder>
            implements ObjectBuilder<BoolQuery> {
        /**
         * Null until a setter for this list runs; the ObjectBuilderBase helpers receive the
         * current value and their return replaces it.
         */
        private List<Query> must;

        private List<Query> should;

        private List<Query> mustNot;

        private List<Query> filter;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        /**
         * Returns this builder so calls chain, e.g. b.must(q1).mustNot(q2).
         */
        public final Builder must(List<Query> list) {
            this.must = ObjectBuilderBase.listAddAll(this.must, list);
            return this;
        }

        public final Builder must(Query value, Query... values) {
            this.must = ObjectBuilderBase.listAdd(this.must, value, values);
            return this;
        }

        /**
         * Builds the inner Query at once from a fresh Query.Builder and hands it to the
         * single-value must, so b.must(q -> q.matchAll()) adds one match-all clause.
         */
        public final Builder must(Function<Query.Builder, ObjectBuilder<Query>> fn) {
            return must(fn.apply(new Query.Builder()).build());
        }

        public final Builder should(List<Query> list) {
            this.should = ObjectBuilderBase.listAddAll(this.should, list);
            return this;
        }

        public final Builder should(Query value, Query... values) {
            this.should = ObjectBuilderBase.listAdd(this.should, value, values);
            return this;
        }

        /**
         * Same pattern as the function form of must, with the built Query going to the should
         * list.
         */
        public final Builder should(Function<Query.Builder, ObjectBuilder<Query>> fn) {
            return should(fn.apply(new Query.Builder()).build());
        }

        public final Builder mustNot(List<Query> list) {
            this.mustNot = ObjectBuilderBase.listAddAll(this.mustNot, list);
            return this;
        }

        public final Builder mustNot(Query value, Query... values) {
            this.mustNot = ObjectBuilderBase.listAdd(this.mustNot, value, values);
            return this;
        }

        /**
         * Same pattern, with the built Query going to the mustNot list.
         */
        public final Builder mustNot(Function<Query.Builder, ObjectBuilder<Query>> fn) {
            return mustNot(fn.apply(new Query.Builder()).build());
        }

        public final Builder filter(List<Query> list) {
            this.filter = ObjectBuilderBase.listAddAll(this.filter, list);
            return this;
        }

        public final Builder filter(Query value, Query... values) {
            this.filter = ObjectBuilderBase.listAdd(this.filter, value, values);
            return this;
        }

        /**
         * Same pattern, with the built Query going to the filter list.
         */
        public final Builder filter(Function<Query.Builder, ObjectBuilder<Query>> fn) {
            return filter(fn.apply(new Query.Builder()).build());
        }

        @Override
        public BoolQuery build() {
            // The new query takes whatever lists the builder holds at this point.
            checkSingleUse();
            return new BoolQuery(this);
        }
    }
}
