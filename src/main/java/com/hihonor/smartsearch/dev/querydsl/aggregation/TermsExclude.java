/*
 * Wraps one string that a terms aggregation excludes, compared and hashed by that string alone; of
 * accepts null.
 */
package com.hihonor.smartsearch.dev.querydsl.aggregation;

import com.hihonor.smartsearch.dev.util.json.JsonSerializable;

import java.util.Objects;

/**
 * A term value that a terms aggregation leaves out of its buckets.
 */
public class TermsExclude implements JsonSerializable {
    private static final long serialVersionUID = 0L;

    private final String value;

    private TermsExclude(String value) {
        this.value = value;
    }

    public static TermsExclude of(String value) {
        return new TermsExclude(value);
    }

    public String value() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any TermsExclude with an equal value, including when both values are null;
        // subclass instances also pass the instanceof test.
        return other instanceof TermsExclude && Objects.equals(((TermsExclude) other).value, value);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null value, which keeps hashing consistent with equals.
        return Objects.hashCode(value);
    }
}
