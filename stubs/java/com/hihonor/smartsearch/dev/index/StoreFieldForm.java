// Written for the on-device search SDK's StoreFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

// A field that is only stored, not searched.
public class StoreFieldForm extends IndexForm {
    public StoreFieldForm(String name) {
        super(name, "store", Store.YES, Search.NO, Sort.NO, null, null, null);
    }
}
