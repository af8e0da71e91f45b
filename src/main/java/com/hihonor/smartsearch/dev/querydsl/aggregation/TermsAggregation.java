/*
 * Holds the field, bucket cap and excluded values of a terms aggregation, built once through the
 * nested Builder and tagged Terms by aggregationKind. Exclusions collect across setter calls into
 * one list, which the built aggregation exposes as a read-only view. Field and size stay null when
 * they were never set.
 */
package com.hihonor.smartsearch.dev.querydsl.aggregation;

import com.hihonor.smartsearch.dev.util.ApiTypeHelper;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;
import com.hihonor.smartsearch.dev.util.ObjectBuilderBase;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * Groups documents into one bucket per distinct value of the field; size caps the buckets, exclude drops values.
 */
public class TermsAggregation extends AggregationBase implements AggregationVariant {
    private static final long serialVersionUID = 0L;

    private final String field;

    /**
     * Boxed: null when size was never set, which is distinct from an explicit 0.
     */
    private final Integer size;

    private final List<TermsExclude> exclude;

    private TermsAggregation(Builder builder) {
        super(builder);
        this.field = builder.field;
        this.size = builder.size;
        // Read-only view of the builder's list, or null when no exclusion was added.
        this.exclude = ApiTypeHelper.unmodifiable(builder.exclude);
    }

    public static TermsAggregation of(Function<Builder, ObjectBuilder<TermsAggregation>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String field() {
        return this.field;
    }

    public Integer size() {
        return this.size;
    }

    public List<TermsExclude> exclude() {
        return this.exclude;
    }

    @Override
    public int hashCode() {
        // The exclusion list's hash depends on element order and on TermsExclude.hashCode, so the
        // same values in a different order hash differently.
        return Objects.hash(field, size, exclude, super.hashCode());
    }

    @Override
    public AggregationKind aggregationKind() {
        return AggregationKind.Terms;
    }

    /**
     * Builder for {@link TermsAggregation}.
     */
    public static class Builder extends AggregationBase.AbstractBuilder<Builder> implements ObjectBuilder<TermsAggregation> {
        private String field;

        private Integer size;

        private List<TermsExclude> exclude;

        public Builder() {
        }

        @Override
        public Builder self() {
            return this;
        }

        public final Builder field(String v) {
            this.field = v;
            return this;
        }

        public final Builder size(int v) {
            this.size = v;
            return this;
        }

        public final Builder exclude(List<TermsExclude> list) {
            // Appends to earlier exclusions; the first call copies the given list, and a null list
            // adds nothing.
            this.exclude = ObjectBuilderBase.listAddAll(this.exclude, list);
            return this;
        }

        public final Builder exclude(TermsExclude value, TermsExclude... values) {
            // Adds value, then values in order; duplicates such as exclude(TermsExclude.of("x"),
            // TermsExclude.of("x")) are both kept.
            this.exclude = ObjectBuilderBase.listAdd(this.exclude, value, values);
            return this;
        }

        @Override
        public TermsAggregation build() {
            checkSingleUse();
            return new TermsAggregation(this);
        }
    }
}
