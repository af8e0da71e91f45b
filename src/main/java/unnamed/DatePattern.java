package unnamed;

/**
 * The date formats the app writes and compares dates in.
 */
public enum DatePattern {
    /** A date and time as the app shows it, e.g. 2025/3/5 09:30. */
    yyyy_M_d_HH_mm("yyyy/M/d HH:mm"),
    /** A day, for telling whether two times fall on the same date. */
    DATE("yyyy-MM-dd"),
    /** A full timestamp down to the millisecond. */
    FULL_WITH_MILLI("yyyy-MM-dd HH:mm:ss.SSS");

    private final String pattern;

    DatePattern(String pattern) {
        this.pattern = pattern;
    }

    public String pattern() {
        return pattern;
    }
}
