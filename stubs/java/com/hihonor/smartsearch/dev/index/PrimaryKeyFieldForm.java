// Written for the on-device search SDK's PrimaryKeyFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

// The field that identifies a document in its index.
public class PrimaryKeyFieldForm extends IndexForm {
    public PrimaryKeyFieldForm(String name) {
        super(name, "primary_key", Store.YES, Search.NO, Sort.NO, null, null, null);
    }
}
