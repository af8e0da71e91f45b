package com.hihonor.smartsearch.dev.querydsl;

/**
 * A query variant that a {@link Query} can hold.
 */
public interface QueryVariant {
    Query.Kind queryKind();

    /**
     * Wraps this variant in a Query of its kind.
     */
    default Query toQuery() {
        return new Query(this);
    }
}
