/*
 * Checks a field name before use: it returns the name unchanged, or throws
 * IllegalArgumentException if the name is null, empty, starts with an underscore or contains a
 * dot.
 */
package com.hihonor.smartsearch.dev.util;

import unnamed.MiscUtils;

public abstract class ValidHelper {

    public static String validField(String field) {
        if (TextUtils.isEmpty(field) || field.startsWith("_") || field.contains(".")) {
            throw new IllegalArgumentException(MiscUtils.concat3(
                    "not illegal field:", field, ", field string can not be null or empty or start with '_' or contains '.'"));
        }
        return field;
    }
}
