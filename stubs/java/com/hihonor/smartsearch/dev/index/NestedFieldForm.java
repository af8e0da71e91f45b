// Written for the on-device search SDK's NestedFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

import java.util.List;

// A field holding a list of objects, each with the fields of the child forms.
public class NestedFieldForm extends IndexForm {
    private final List<IndexForm> children;

    public NestedFieldForm(String name, List<IndexForm> children) {
        super(name, "nested");
        this.children = children;
    }

    public List<IndexForm> getChildren() {
        return children;
    }
}
