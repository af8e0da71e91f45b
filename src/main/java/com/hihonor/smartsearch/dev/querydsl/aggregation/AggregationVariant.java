package com.hihonor.smartsearch.dev.querydsl.aggregation;

/**
 * An aggregation variant that an {@link Aggregation} can hold.
 */
public interface AggregationVariant {
    AggregationKind aggregationKind();

    default Aggregation toAggregation() {
        return new Aggregation(this);
    }
}
