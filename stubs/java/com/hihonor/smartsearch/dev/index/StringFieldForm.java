// Written for the on-device search SDK's StringFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

// A keyword field: matched as a whole value, not analysed into words.
public class StringFieldForm extends IndexForm {
    public StringFieldForm(String name, Store store, Search search) {
        this(name, store, search, IndexSupport.supportNone(), Sort.NO, null);
    }

    public StringFieldForm(String name, Store store, Search search, IndexSupport indexSupport, Sort sort) {
        this(name, store, search, indexSupport, sort, null);
    }

    public StringFieldForm(String name, Store store, Search search, IndexSupport indexSupport, Sort sort,
                           Function<FormQueryBuilder, ObjectBuilder<Query>> template) {
        super(name, "string", store, search, sort, null, indexSupport, template);
    }
}
