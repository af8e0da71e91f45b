/*
 * Carries the text and its Support setting for a contains query. Both are set through the Builder
 * and fixed into final fields at build. of applies a configuring function to a new Builder and
 * builds the result. queryKind reports Contains, so a wrapping Query gets that tag.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Matches documents whose field contains the given text; support limits the kind of text it applies to.
 */
public class ContainsQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    /**
     * The kind of text a contains query applies to.
     */
    public enum Support {
        ALL,
        NOT_CHINESE,
        NUMBER_ONLY
    }

    private final String value;

    private final Support support;

    /**
     * Both values are copied as they stand, so an unset value or support stays null in the query.
     */
    private ContainsQuery(Builder builder) {
        super(builder);
        this.value = builder.value;
        this.support = builder.support;
    }

    public static ContainsQuery of(Function<Builder, ObjectBuilder<ContainsQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String value() {
        return this.value;
    }

    public Support support() {
        return this.support;
    }

    @Override
    public int hashCode() {
        // Support takes part in the hash, so the same text with ALL and with NUMBER_ONLY feeds
        // different values in.
        return Objects.hash(value, support, super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Contains;
    }

    /**
     * Builder for {@link ContainsQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<ContainsQuery> {
        private String value;

        private Support support;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        public final Builder value(String v) {
            this.value = v;
            return this;
        }

        /**
         * Passing null here clears an earlier support choice.
         */
        public final Builder support(Support v) {
            this.support = v;
            return this;
        }

        @Override
        public ContainsQuery build() {
            // The query reads the builder once here; later changes to the builder do not reach the
            // returned query.
            checkSingleUse();
            return new ContainsQuery(this);
        }
    }
}
