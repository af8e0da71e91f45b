/*
 * Holds the field and numeric bucket interval of a histogram aggregation, built once through the
 * nested Builder and tagged Histogram by aggregationKind. HistogramAggregation.of passes a fresh
 * Builder to the caller's function and builds the result. The constructor copies both values, and
 * an unset field or interval stays null.
 */
package com.hihonor.smartsearch.dev.querydsl.aggregation;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Groups documents into buckets of a fixed numeric interval of the field.
 */
public class HistogramAggregation extends AggregationBase implements AggregationVariant {
    private static final long serialVersionUID = 0L;

    private final String field;

    /**
     * Boxed, so an interval never set reads as null; the setter takes a primitive double, so once
     * set it cannot be null.
     */
    private final Double interval;

    private HistogramAggregation(Builder builder) {
        super(builder);
        this.field = builder.field;
        this.interval = builder.interval;
    }

    public static HistogramAggregation of(Function<Builder, ObjectBuilder<HistogramAggregation>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String field() {
        return this.field;
    }

    public Double interval() {
        return this.interval;
    }

    @Override
    public int hashCode() {
        // Hashes field, interval and the inherited state together.
        return Objects.hash(field, interval, super.hashCode());
    }

    @Override
    public AggregationKind aggregationKind() {
        return AggregationKind.Histogram;
    }

    /**
     * Builder for {@link HistogramAggregation}.
     */
    public static class Builder extends AggregationBase.AbstractBuilder<Builder> implements ObjectBuilder<HistogramAggregation> {
        private String field;

        private Double interval;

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

        /**
         * Any double is stored as given, including zero, a negative value or NaN; the last call
         * wins.
         */
        public final Builder interval(double v) {
            this.interval = v;
            return this;
        }

        @Override
        public HistogramAggregation build() {
            checkSingleUse();
            return new HistogramAggregation(this);
        }
    }
}
