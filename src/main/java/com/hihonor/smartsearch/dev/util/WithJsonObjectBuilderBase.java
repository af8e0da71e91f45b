package com.hihonor.smartsearch.dev.util;

/**
 * Builder base whose setters return the concrete builder type through self().
 */
public abstract class WithJsonObjectBuilderBase<BuilderT> extends ObjectBuilderBase {
    public abstract BuilderT self();
}
