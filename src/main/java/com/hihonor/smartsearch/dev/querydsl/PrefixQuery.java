/*
 * Keeps the prefix text and an optional case flag, set through the Builder and copied into final
 * fields at build. of runs a configuring function on a new Builder. queryKind returns Prefix,
 * which Query writes as "prefix".
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Matches documents whose field starts with the given value.
 */
public class PrefixQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    private final String value;

    /**
     * Boxed, so null leaves case handling unset while TRUE and FALSE are explicit choices.
     */
    private final Boolean isCaseInsensitive;

    private PrefixQuery(Builder builder) {
        super(builder);
        this.value = builder.value;
        this.isCaseInsensitive = builder.isCaseInsensitive;
    }

    public static PrefixQuery of(Function<Builder, ObjectBuilder<PrefixQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String value() {
        return this.value;
    }

    public Boolean isCaseInsensitive() {
        return this.isCaseInsensitive;
    }

    @Override
    public int hashCode() {
        // The case flag is hashed, so TRUE, FALSE and null give three different inputs.
        return Objects.hash(value, isCaseInsensitive, super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Prefix;
    }

    /**
     * Builder for {@link PrefixQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<PrefixQuery> {
        private String value;

        private Boolean isCaseInsensitive;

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
         * Takes a Boolean, so null can be passed to unset an earlier choice.
         */
        public final Builder isCaseInsensitive(Boolean v) {
            this.isCaseInsensitive = v;
            return this;
        }

        @Override
        public PrefixQuery build() {
            checkSingleUse();
            return new PrefixQuery(this);
        }
    }
}
