/*
 * Character-class helpers for recognized words: Latin-only and English tests, letter detection,
 * CJK ideograph detection in the U+4E00..U+9FA5 range, and a trailing-hyphen check.
 * getBeforeAndAfter uses the CJK test to find the run of non-Chinese words around a position.
 */
package com.hihonor.collectcenter.gesturecollect.textextract.magictext;

import android.text.TextUtils;
import android.util.Pair;

import java.util.List;

public class StringUtil {
    private static final char CHINESE_BEGIN = 19968;
    private static final char CHINESE_END = 40869;
    private static final char CHAR_LINE = 45;
    private static final char CHAR_SPACE = 32;
    private static final char LATIN_END = 591;

    private StringUtil() {
    }

    /**
     * True only for non-empty text whose every char is at or below U+024F; null or empty gives
     * false.
     */
    public static boolean checkIsLatin(String text) {
        boolean ok = !TextUtils.isEmpty(text);
        if (ok) {
            char[] chars = text.toCharArray();

            for (char c : chars) {
                if (c > 591) {
                    return false;
                }
            }
        }

        return ok;
    }

    /**
     * True when the last char is '-'; empty or null text defaults to a space, so the result is
     * false.
     */
    public static boolean checkLastCharIsLine(String text) {
        char lastChar = 32;
        if (!TextUtils.isEmpty(text)) {
            lastChar = text.charAt(text.length() - 1);
        }

        return lastChar == 45;
    }

    /**
     * Returns the inclusive range of words around current that are bounded by the nearest Chinese
     * words on each side, defaulting to 0 and size - 1. Index 0 is never checked on the left. When
     * current itself is Chinese, the pair is (current + 1, current - 1).
     */
    public static Pair<Integer, Integer> getBeforeAndAfter(List<WordInfo> words, int current) {
        int before = 0;
        int after = words.size() - 1;

        int i;
        for(i = current; i > 0; --i) {
            if (isChinese(((WordInfo)words.get(i)).getWord())) {
                before = i + 1;
                break;
            }
        }

        for(i = current; i < words.size(); ++i) {
            if (isChinese(((WordInfo)words.get(i)).getWord())) {
                after = i - 1;
                break;
            }
        }

        return Pair.create(before, after);
    }

    public static boolean isContainLetter(String str) {
        if (str == null) {
            return false;
        } else {
            char[] ca = str.toCharArray();
            boolean isContain = false;

            // Character.isLetter accepts letters of any script, including CJK, not only ASCII.
            for (char c : ca) {
                if (Character.isLetter(c)) {
                    isContain = true;
                    break;
                }
            }

            return isContain;
        }
    }

    public static boolean isEnglish(String charaString) {
        // The * quantifier lets the empty string match too.
        return charaString.matches("^[a-zA-Z]*");
    }

    public static boolean isChinese(char c) {
        return c >= 19968 && c <= 40869;
    }

    public static boolean isChinese(String str) {
        if (str == null) {
            return false;
        } else {
            char[] ca = str.toCharArray();

            for (char c : ca) {
                if (isChinese(c)) {
                    return true;
                }
            }

            return false;
        }
    }
}
