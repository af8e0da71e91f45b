// Written for the on-device search SDK's terms aggregation result (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response.aggregate;

import java.io.Serializable;

// The result of a terms aggregation: one bucket per distinct value.
public class TermsAggregate implements Serializable {
    private Buckets buckets;

    public Buckets buckets() {
        return buckets;
    }
}
