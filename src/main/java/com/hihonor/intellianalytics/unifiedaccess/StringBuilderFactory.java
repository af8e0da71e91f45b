/*
 * Static shortcut returning the StringBuilder that StringFormatter.startBuilder makes from the
 * input.
 */
package com.hihonor.intellianalytics.unifiedaccess;

import unnamed.StringFormatter;

public final class StringBuilderFactory {
    public static StringBuilder newBuilder(final String input) {
        return StringFormatter.startBuilder(input);
    }
}
