package com.hihonor.smartsearch.dev.util;

/**
 * A builder that produces one object of type T.
 */
public interface ObjectBuilder<T> {
    T build();
}
