// Written for the on-device search SDK's DateIndexForm (its package had no first-commit file).
package com.hihonor.smartsearch.dev.index;

import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.function.Function;

// A date field (milliseconds), searched by range.
public class DateIndexForm extends IndexForm {
    public DateIndexForm(String name, Search search, Sort sort) {
        this(name, search, sort, null);
    }

    public DateIndexForm(String name, Search search, Sort sort,
                         Function<FormQueryBuilder, ObjectBuilder<Query>> template) {
        super(name, "date", Store.YES, search, sort, null, null, template);
    }
}
