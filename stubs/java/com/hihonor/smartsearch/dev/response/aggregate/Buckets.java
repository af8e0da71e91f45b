// Written for the on-device search SDK's aggregation buckets (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response.aggregate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// The buckets of an aggregation result, in the order the service returned them.
public class Buckets implements Serializable {
    private List<TermsBucket> array = new ArrayList<>();

    public List<TermsBucket> array() {
        return array;
    }
}
