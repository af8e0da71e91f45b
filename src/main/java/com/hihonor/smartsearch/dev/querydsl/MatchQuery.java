/*
 * Keeps the query text and an Operator for how its terms combine, both set on the Builder and
 * copied into final fields at build. of runs a configuring function on a new Builder. queryKind
 * returns Match, which Query writes as "match".
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Full-text match of the analyzed query text against the field.
 */
public class MatchQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    private final String query;

    /**
     * Null when the builder never set it; the query then carries no operator of its own.
     */
    private final Operator operator;

    private MatchQuery(Builder builder) {
        super(builder);
        this.query = builder.query;
        this.operator = builder.operator;
    }

    public static MatchQuery of(Function<Builder, ObjectBuilder<MatchQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String query() {
        return this.query;
    }

    public Operator operator() {
        return this.operator;
    }

    @Override
    public int hashCode() {
        // The same text with And and with Or feeds different values into the hash.
        return Objects.hash(query, operator, super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Match;
    }

    /**
     * Builder for {@link MatchQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<MatchQuery> {
        private String query;

        private Operator operator;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        public final Builder query(String v) {
            this.query = v;
            return this;
        }

        /**
         * Takes And or Or; null resets it to unset.
         */
        public final Builder operator(Operator v) {
            this.operator = v;
            return this;
        }

        @Override
        public MatchQuery build() {
            checkSingleUse();
            return new MatchQuery(this);
        }
    }
}
