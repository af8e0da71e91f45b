package unnamed;

public final class ErrorSeverityKey implements Comparable {
    /**
     * The target is only null-checked and is never stored.
     */
    public ErrorSeverityKey(NamedResolver target) {
        CommonUtils3.requireNonNullParameter(target, "target");
    }

    @Override
    public final int compareTo(Object object) {
        // An argument of another type throws ClassCastException. A null passes the cast and fails
        // the next check.
        ErrorSeverityKey other = (ErrorSeverityKey) object;
        CommonUtils3.requireNonNullParameter(other, "other");
        // Every key has the same severity, so all keys compare as equal.
        Severity severity = Severity.ERROR;
        return severity.compareTo(severity);
    }
}
