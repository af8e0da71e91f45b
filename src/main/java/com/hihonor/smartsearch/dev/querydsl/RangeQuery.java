/*
 * Holds the optional gt, gte, lt and lte bounds of a range query plus a date flag, built once
 * through the nested Builder and exposed read-only. RangeQuery.of hands a fresh Builder to the
 * caller's function and builds whatever ObjectBuilder that function returns. The constructor
 * copies every builder field, so the query keeps the bounds as they stood at build time. Any bound
 * left unset stays null, and aggregationKind-style tagging is done here by queryKind returning
 * Range.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Matches documents whose field lies in the range; isDate marks a date field.
 */
public class RangeQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    private final FieldValue gt;

    private final FieldValue gte;

    private final FieldValue lt;

    private final FieldValue lte;

    /**
     * Boxed, so a flag that was never set reads as null rather than false.
     */
    private final Boolean isDate;

    private RangeQuery(Builder builder) {
        super(builder);
        this.gt = builder.gt;
        this.gte = builder.gte;
        this.lt = builder.lt;
        this.lte = builder.lte;
        this.isDate = builder.isDate;
    }

    /**
     * The function sets fields on the given builder and returns it, or another ObjectBuilder,
     * whose build() gives the result.
     */
    public static RangeQuery of(Function<Builder, ObjectBuilder<RangeQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public FieldValue gt() {
        return this.gt;
    }

    public FieldValue gte() {
        return this.gte;
    }

    public FieldValue lt() {
        return this.lt;
    }

    public FieldValue lte() {
        return this.lte;
    }

    public Boolean isDate() {
        return this.isDate;
    }

    @Override
    public int hashCode() {
        // Mixes the four bounds, the flag and the inherited hash, so a change to any bound, the
        // flag or the inherited state changes the inputs to the hash.
        return Objects.hash(gt, gte, lt, lte, isDate, super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Range;
    }

    /**
     * Builder for {@link RangeQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<RangeQuery> {
        private FieldValue gt;

        private FieldValue gte;

        private FieldValue lt;

        private FieldValue lte;

        private Boolean isDate;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        /**
         * Each bound setter replaces any earlier value of that bound; gt and gte may both be set,
         * and both are kept as given.
         */
        public final Builder gt(FieldValue v) {
            this.gt = v;
            return this;
        }

        public final Builder gte(FieldValue v) {
            this.gte = v;
            return this;
        }

        public final Builder lt(FieldValue v) {
            this.lt = v;
            return this;
        }

        public final Builder lte(FieldValue v) {
            this.lte = v;
            return this;
        }

        public final Builder isDate(Boolean v) {
            this.isDate = v;
            return this;
        }

        @Override
        public RangeQuery build() {
            // The inherited single-use check runs before the query is made from this builder's
            // fields.
            checkSingleUse();
            return new RangeQuery(this);
        }
    }
}
