/*
 * Offers null-safe emptiness and content-equality checks that work on any CharSequence.
 */
package com.hihonor.smartsearch.dev.util;

/**
 * Null-safe text checks.
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(CharSequence first, CharSequence second) {
        // The same reference, including both arguments null, counts as equal.
        if (first == second) {
            return true;
        }
        // Different lengths end the check before any characters are compared.
        if (first == null || second == null || first.length() != second.length()) {
            return false;
        }
        // Compares characters, so a String "ab" equals a StringBuilder holding "ab".
        return first.toString().contentEquals(second);
    }
}
