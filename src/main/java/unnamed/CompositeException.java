package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Several errors that ended one stream or disposal together, in the order they came. A null entry
 * stands as a NullPointerException, an error given twice is kept once, and the first one is the
 * cause.
 */
public final class CompositeException extends RuntimeException {
    private static final long serialVersionUID = 3026362227162912146L;

    private final List<Throwable> exceptions;

    public CompositeException(Throwable... exceptions) {
        this((Iterable<Throwable>) (exceptions == null ? null : Arrays.asList(exceptions)));
    }

    public CompositeException(Iterable<? extends Throwable> errors) {
        this(collect(errors));
    }

    private CompositeException(List<Throwable> exceptions) {
        super(exceptions.size() + " exceptions occurred. ", exceptions.get(0));
        this.exceptions = Collections.unmodifiableList(exceptions);
    }

    private static List<Throwable> collect(Iterable<? extends Throwable> errors) {
        Set<Throwable> unique = new LinkedHashSet<>();
        if (errors != null) {
            for (Throwable error : errors) {
                unique.add(error != null ? error : new NullPointerException("Throwable was null!"));
            }
        } else {
            unique.add(new NullPointerException("errors was null"));
        }
        if (unique.isEmpty()) {
            throw new IllegalArgumentException("errors is empty");
        }
        return new ArrayList<>(unique);
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }

    public int size() {
        return exceptions.size();
    }
}
