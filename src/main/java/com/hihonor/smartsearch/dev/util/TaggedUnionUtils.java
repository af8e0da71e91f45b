package com.hihonor.smartsearch.dev.util;

/**
 * Reads a union's variant only when the union holds the kind asked for.
 */
public final class TaggedUnionUtils {
    private TaggedUnionUtils() {
    }

    public static <T> T get(TaggedUnion<?, ?> union, Enum<?> kind) {
        if (union.kind() != kind) {
            throw new IllegalStateException("Cannot get '" + kind + "' variant: current variant is '"
                    + union.kind() + "'.");
        }
        return (T) union.get();
    }
}
