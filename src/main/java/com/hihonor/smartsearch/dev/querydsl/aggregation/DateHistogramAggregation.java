/*
 * Holds the field and bucket interval of a date histogram aggregation, built once through the
 * nested Builder and tagged DateHistogram by aggregationKind. DateHistogramAggregation.of passes a
 * fresh Builder to the caller's function and builds the result. The constructor copies field and
 * interval, and anything left unset stays null.
 */
package com.hihonor.smartsearch.dev.querydsl.aggregation;

import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Objects;
import java.util.function.Function;

/**
 * Groups documents into buckets of a fixed time interval (in milliseconds) of the date field.
 */
public class DateHistogramAggregation extends AggregationBase implements AggregationVariant {
    private static final long serialVersionUID = 0L;

    private final String field;

    /**
     * Boxed, so an interval never set reads as null; the setter takes a primitive long, so once
     * set it cannot be null.
     */
    private final Long interval;

    private DateHistogramAggregation(Builder builder) {
        super(builder);
        this.field = builder.field;
        this.interval = builder.interval;
    }

    public static DateHistogramAggregation of(Function<Builder, ObjectBuilder<DateHistogramAggregation>> fn) {
        return fn.apply(new Builder()).build();
    }

    public String field() {
        return this.field;
    }

    public Long interval() {
        return this.interval;
    }

    @Override
    public int hashCode() {
        // Hashes field, interval and the inherited state together.
        return Objects.hash(field, interval, super.hashCode());
    }

    @Override
    public AggregationKind aggregationKind() {
        return AggregationKind.DateHistogram;
    }

    /**
     * Builder for {@link DateHistogramAggregation}.
     */
    public static class Builder extends AggregationBase.AbstractBuilder<Builder> implements ObjectBuilder<DateHistogramAggregation> {
        private String field;

        private Long interval;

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
         * Any long is accepted, including zero or a negative number; the last call wins.
         */
        public final Builder interval(long v) {
            this.interval = v;
            return this;
        }

        @Override
        public DateHistogramAggregation build() {
            checkSingleUse();
            return new DateHistogramAggregation(this);
        }
    }
}
