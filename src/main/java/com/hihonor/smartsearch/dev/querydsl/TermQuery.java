/*
 * Holds the single value an exact-match term query compares against, built once through the nested
 * Builder. The value setters accept a FieldValue directly, or a String or long that FieldValue.of
 * wraps, and the last setter called wins. A value never set stays null, and queryKind tags the
 * query as Term.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Matches documents whose field holds exactly the given value.
 */
public class TermQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    private final FieldValue value;

    private TermQuery(Builder builder) {
        super(builder);
        this.value = builder.value;
    }

    public static TermQuery of(Function<Builder, ObjectBuilder<TermQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public FieldValue value() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Combines the value with the inherited hash.
        return Objects.hash(value, super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Term;
    }

    /**
     * Builder for {@link TermQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<TermQuery> {
        private FieldValue value;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        public final Builder value(FieldValue v) {
            this.value = v;
            return this;
        }

        public final Builder value(String v) {
            // Converts through FieldValue.of and delegates to value(FieldValue), replacing any
            // earlier value.
            return value(FieldValue.of(v));
        }

        public final Builder value(long v) {
            return value(FieldValue.of(v));
        }

        @Override
        public TermQuery build() {
            checkSingleUse();
            return new TermQuery(this);
        }
    }
}
