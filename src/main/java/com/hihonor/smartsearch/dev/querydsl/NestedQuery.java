/*
 * Wraps one inner Query to run against nested objects; the path is the field inherited from
 * QueryBaseOriginal. The inner query can be given already built or as a function on a
 * Query.Builder. Any variant can sit inside, including another nested or bool query. queryKind
 * returns Nested.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Runs the query against the nested objects under the field (the path).
 */
public class NestedQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    /**
     * A full Query union rather than a bare variant, so it carries its own kind tag when written
     * out.
     */
    private final Query query;

    private NestedQuery(Builder builder) {
        super(builder);
        this.query = builder.query;
    }

    public static NestedQuery of(Function<Builder, ObjectBuilder<NestedQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public Query query() {
        return this.query;
    }

    @Override
    public int hashCode() {
        return Objects.hash(query, super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Nested;
    }

    /**
     * Builder for {@link NestedQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<NestedQuery> {
        private Query query;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        public final Builder query(Query v) {
            this.query = v;
            return this;
        }

        /**
         * Builds the inner Query right away; for example, query(q -> q.matchAll()) nests a
         * match-all query.
         */
        public final Builder query(Function<Query.Builder, ObjectBuilder<Query>> fn) {
            return query(fn.apply(new Query.Builder()).build());
        }

        @Override
        public NestedQuery build() {
            // A query still null at this point stays null in the built NestedQuery.
            checkSingleUse();
            return new NestedQuery(this);
        }
    }
}
