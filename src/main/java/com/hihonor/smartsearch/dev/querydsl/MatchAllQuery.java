/*
 * Has no settings of its own and matches without any condition; only the shared base values from
 * QueryBaseOriginal can be set. The no-argument Query.Builder.matchAll() builds one of these from
 * a bare Builder. queryKind returns MatchAll, which Query writes under "match_all".
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Matches every document.
 */
public class MatchAllQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    private MatchAllQuery(Builder builder) {
        super(builder);
    }

    public static MatchAllQuery of(Function<Builder, ObjectBuilder<MatchAllQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    @Override
    public int hashCode() {
        // Only the base fields exist, so the hash wraps the base hash alone.
        return Objects.hash(super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.MatchAll;
    }

    /**
     * Builder for {@link MatchAllQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<MatchAllQuery> {
        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        @Override
        public MatchAllQuery build() {
            // A bare new Builder().build() is valid here because nothing is required.
            checkSingleUse();
            return new MatchAllQuery(this);
        }
    }
}
