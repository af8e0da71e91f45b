/*
 * Lists the three aggregation kinds, each paired with the name that jsonValue returns for it.
 */
package com.hihonor.smartsearch.dev.querydsl.aggregation;

/**
 * The aggregation variants and their JSON names.
 */
public enum AggregationKind {
    DateHistogram("date_histogram"),
    Histogram("histogram"),
    Terms("terms");

    private final String jsonValue;

    AggregationKind(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public String jsonValue() {
        return this.jsonValue;
    }
}
