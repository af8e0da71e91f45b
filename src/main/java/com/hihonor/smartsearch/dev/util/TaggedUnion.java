package com.hihonor.smartsearch.dev.util;

/**
 * A value that holds exactly one of several variants, named by its kind.
 */
public interface TaggedUnion<Tag extends Enum<?>, BaseType> {
    Tag kind();

    BaseType get();
}
