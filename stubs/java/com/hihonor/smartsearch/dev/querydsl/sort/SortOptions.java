// Written for the on-device search SDK's SortOptions (its package had no first-commit file).
package com.hihonor.smartsearch.dev.querydsl.sort;

public class SortOptions {

    public static class Builder {
        /** What the field function built from a fresh FieldSort.Builder: the field to sort by. */
        public Object fieldSort;

        public Builder field(java.util.function.Function<FieldSort.Builder, ?> fn) {
            this.fieldSort = fn.apply(new FieldSort.Builder());
            return this;
        }
    }
}
