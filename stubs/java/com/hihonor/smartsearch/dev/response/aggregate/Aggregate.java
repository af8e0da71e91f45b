// Written for the on-device search SDK's Aggregate (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response.aggregate;

import java.io.Serializable;

// One aggregation result of a search reply; a terms aggregation carries its buckets.
public class Aggregate implements Serializable {
    private TermsAggregate terms;

    public TermsAggregate terms() {
        return terms;
    }
}
