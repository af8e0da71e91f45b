/*
 * Keeps the phrase text and an optional slop, both set through the Builder and copied into final
 * fields when build runs. of applies a configuring function to a fresh Builder. queryKind returns
 * MatchPhrase, the tag Query writes as "match_phrase".
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Matches the query text as a phrase; slop is how many positions the terms may move.
 */
public class MatchPhraseQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    private final String query;

    /**
     * Boxed, so an unset slop stays null and is distinct from an explicit 0.
     */
    private final Integer slop;

    private MatchPhraseQuery(Builder builder) {
        super(builder);
        this.query = builder.query;
        this.slop = builder.slop;
    }

    public static MatchPhraseQuery of(Function<Builder, ObjectBuilder<MatchPhraseQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String query() {
        return this.query;
    }

    public Integer slop() {
        return this.slop;
    }

    @Override
    public int hashCode() {
        // A null slop and a slop of 0 feed different values into the hash.
        return Objects.hash(query, slop, super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.MatchPhrase;
    }

    /**
     * Builder for {@link MatchPhraseQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<MatchPhraseQuery> {
        private String query;

        private Integer slop;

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
         * Takes a primitive int and boxes it, so slop(2) stores Integer 2; once set, this setter
         * cannot clear it back to null.
         */
        public final Builder slop(int v) {
            this.slop = v;
            return this;
        }

        @Override
        public MatchPhraseQuery build() {
            checkSingleUse();
            return new MatchPhraseQuery(this);
        }
    }
}
