/*
 * Null-tolerant checks: null and "" both count as empty, while whitespace such as " " counts as
 * not empty.
 */
package com.hihonor.grayrelease.util;

/**
 * String checks of the gray-release module.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
