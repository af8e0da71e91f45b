/*
 * Has no fields of its own: the field to test and any boost or name come from QueryBaseOriginal
 * and its builder. of runs a configuring function on a new Builder and builds it. queryKind
 * returns Exists.
 */
package com.hihonor.smartsearch.dev.querydsl;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Matches documents that hold a value in the field.
 */
public class ExistsQuery extends QueryBaseOriginal implements QueryVariant {
    private static final long serialVersionUID = 0L;

    private ExistsQuery(Builder builder) {
        super(builder);
    }

    public static ExistsQuery of(Function<Builder, ObjectBuilder<ExistsQuery>> fn) {
        return fn.apply(new Builder()).build();
    }

    @Override
    public int hashCode() {
        // Only the base fields exist, so the hash wraps the base hash alone.
        return Objects.hash(super.hashCode());
    }

    @Override
    public Query.Kind queryKind() {
        return Query.Kind.Exists;
    }

    /**
     * Builder for {@link ExistsQuery}.
     */
    public static class Builder extends QueryBaseOriginal.AbstractBuilder<Builder> implements ObjectBuilder<ExistsQuery> {
        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        @Override
        public ExistsQuery build() {
            // For example, ExistsQuery.of(b -> b.field("title")) builds an exists check on
            // "title".
            checkSingleUse();
            return new ExistsQuery(this);
        }
    }
}
