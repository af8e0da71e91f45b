// Written for the on-device search SDK's TermsBucket (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response.aggregate;

import java.io.Serializable;

// One bucket of a terms aggregation: the value and how many documents hold it.
public class TermsBucket implements Serializable {
    private String key;

    private long docCount;

    public String keyAsString() {
        return key;
    }

    public long docCount() {
        return docCount;
    }
}
