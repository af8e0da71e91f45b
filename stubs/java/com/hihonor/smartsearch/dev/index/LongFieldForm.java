// Written for the on-device search SDK's LongFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

// A whole-number field.
public class LongFieldForm extends IndexForm {
    public LongFieldForm(String name, Search search) {
        this(name, search, Sort.NO);
    }

    public LongFieldForm(String name, Search search, Sort sort) {
        super(name, "long", Store.YES, search, sort, null, null, null);
    }
}
