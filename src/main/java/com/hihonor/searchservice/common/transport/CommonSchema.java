package com.hihonor.searchservice.common.transport;

import com.hihonor.smartsearch.dev.index.IndexData;

/**
 * Base of the typed index documents (CommonItem, ContactItem, EmailItem, MessageItem): an IndexData
 * whose setters hand back the concrete type through self().
 */
public abstract class CommonSchema<T extends CommonSchema<T>> extends IndexData {
    private static final long serialVersionUID = 0L;

    public CommonSchema() {
    }

    public CommonSchema(IndexData data) {
        super(data);
    }

    public abstract T self();

    public T setContent(String content) {
        put(CommonItem.CONTENT, content);
        return self();
    }
}
