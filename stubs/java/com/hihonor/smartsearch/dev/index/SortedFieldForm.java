// Written for the on-device search SDK's SortedFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

// A stored field that hits can be sorted and grouped by.
public class SortedFieldForm extends IndexForm {
    public SortedFieldForm(String name) {
        super(name, "sorted", Store.YES, Search.NO, Sort.YES, null, null, null);
    }
}
