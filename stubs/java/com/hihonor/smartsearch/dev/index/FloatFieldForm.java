// Written for the on-device search SDK's FloatFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

// A decimal-number field.
public class FloatFieldForm extends IndexForm {
    public FloatFieldForm(String name, Search search, Sort sort) {
        super(name, "float", Store.YES, search, sort, null, null, null);
    }
}
