// Written for the on-device search SDK's TextFieldForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

// A full-text field, analysed into words by the named analyzer.
public class TextFieldForm extends IndexForm {
    public TextFieldForm(String name, Store store, Search search, Sort sort, String analyzer,
                         IndexSupport indexSupport) {
        this(name, store, search, sort, analyzer, indexSupport, null);
    }

    public TextFieldForm(String name, Store store, Search search, Sort sort, String analyzer,
                         IndexSupport indexSupport, Function<FormQueryBuilder, ObjectBuilder<Query>> template) {
        super(name, "text", store, search, sort, analyzer, indexSupport, template);
    }
}
