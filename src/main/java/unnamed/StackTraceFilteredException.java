package unnamed;

import java.util.ArrayList;

public final class StackTraceFilteredException extends IllegalArgumentException {
    // The frames to drop are those of the precondition helpers that throw this (FileUtils3.kt,
    // compiled as unnamed.FileUtils3); the library's certificate matcher never throws it.
    public static final String FILTERED_CLASS_NAME = "unnamed.FileUtils3";

    public StackTraceFilteredException(String s) {
        super(s);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        super.fillInStackTrace();
        StackTraceElement[] stackTrace = getStackTrace();
        ArrayList arrayList = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!stackTraceElement.getClassName().equals(FILTERED_CLASS_NAME)) {
                arrayList.add(stackTraceElement);
            }
        }
        setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[0]));
        return this;
    }
}
