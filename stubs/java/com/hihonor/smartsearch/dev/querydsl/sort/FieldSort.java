// Written for the on-device search SDK's FieldSort (its package had no first-commit file).
package com.hihonor.smartsearch.dev.querydsl.sort;

public class FieldSort {

    /** Names the field to sort by and the direction; both are kept for the search to read. */
    public static class Builder {
        public String field;
        public SortOrder order;

        public Builder field(String field) {
            this.field = field;
            return this;
        }

        public Builder order(SortOrder order) {
            this.order = order;
            return this;
        }
    }
}
