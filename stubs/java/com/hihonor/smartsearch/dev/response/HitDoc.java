// Written for the on-device search SDK's HitDoc (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import com.hihonor.smartsearch.dev.index.IndexData;

// One document a search found: its stored fields, read back as the caller's document type.
public class HitDoc {
    private final IndexData source;

    public HitDoc(IndexData source) {
        this.source = source;
    }

    // The document as the given type, which takes the stored fields through its IndexData
    // constructor (as every index document type does); null when it cannot.
    public <T> T doc(Class<T> type) {
        try {
            return type.getConstructor(IndexData.class).newInstance(source);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
