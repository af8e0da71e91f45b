/*
 * Builds field-name suffixes from an underscore plus a label, and maps a derived field name back
 * to its source field by removing one known analyzer suffix; a name with none of those suffixes
 * comes back unchanged.
 */
package com.hihonor.smartsearch.dev.util;

import unnamed.MiscUtils;

public interface MultiFields {

    String UNDERLINE = "_";

    String ANALYZER = "analyzer" + UNDERLINE;

    String STANDARD = UNDERLINE + "standard";

    String SYNONYM = UNDERLINE + "synonym";

    String PHONETIC = UNDERLINE + "phonetic";

    String PHONETIC_FIRST_LETTER = UNDERLINE + "phoneticFirstLetter";

    String VECTOR = UNDERLINE + "vector";

    String IS_VISIBLE = "is_visible";

    String LANGUAGE_EN = UNDERLINE + "en";

    String ORIGINAL = UNDERLINE + "original";

    String YEAR = UNDERLINE + "year";

    String MONTH = UNDERLINE + "month";

    String DAY = UNDERLINE + "day";

    String HOUR = UNDERLINE + "hour";

    String MINUTE = UNDERLINE + "minute";

    String SECOND = UNDERLINE + "second";

    String WEEKDAY = UNDERLINE + "weekday";


    static String getSourceField(final String field) {
        if (field.endsWith(STANDARD)) {
            // Each count passed equals the length of the suffix just tested: 9 for "_standard", 18
            // for "_standard_phonetic", 29 for "_standard_phoneticFirstLetter".
            return MiscUtils.substringRange(9, 0, field);
        }
        if (field.endsWith(STANDARD + PHONETIC)) {
            return MiscUtils.substringRange(18, 0, field);
        }
        if (field.endsWith(STANDARD + PHONETIC_FIRST_LETTER)) {
            return MiscUtils.substringRange(29, 0, field);
        }
        if (field.endsWith(SYNONYM)) {
            return MiscUtils.substringRange(8, 0, field);
        }
        // The combined "_standard_phonetic" checks must stay above this one, because such names
        // also end with "_phonetic" and would otherwise lose only 9 characters.
        if (field.endsWith(PHONETIC)) {
            return MiscUtils.substringRange(9, 0, field);
        }
        if (field.endsWith(PHONETIC_FIRST_LETTER)) {
            return MiscUtils.substringRange(20, 0, field);
        }
        return field;
    }
}
