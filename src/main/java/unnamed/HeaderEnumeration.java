/*
 * Enumerates header lines from a list, skipping any line without a raw value. Each element is
 * either the line's raw value or a HeaderEntry, depending on rawValues. hasMoreElements and
 * takeNext share a one-line lookahead in next: either call fills it through advance, and takeNext
 * clears it once used. Calling hasMoreElements several times in a row therefore never skips a
 * line.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HeaderEnumeration implements Enumeration {
    public final int mode;

    /**
     * One-line lookahead; null means nothing is buffered, so the next call to advance refills it.
     */
    public HeaderLine next;
    public final Iterator<HeaderLine> iterator;

    public final boolean rawValues;

    public HeaderEnumeration(int mode, ArrayList headerLines, boolean rawValues) {
        this.mode = mode;
        this.iterator = headerLines.iterator();
        this.rawValues = rawValues;
        this.next = null;
    }

    public final Object takeNext() {
        if (this.next == null) {
            this.next = advance();
        }
        HeaderLine headerLine = this.next;
        // Reached once advance finds no further line with a raw value, matching Enumeration's
        // contract for an exhausted sequence.
        if (headerLine == null) {
            throw new NoSuchElementException("No more headers");
        }
        this.next = null;
        if (this.rawValues) {
            return headerLine.raw;
        }
        return new HeaderEntry(headerLine.name, headerLine.getName());
    }

    // Skips header lines that carry no raw value.
    public final HeaderLine advance() {
        while (true) {
            Iterator<HeaderLine> it = this.iterator;
            if (!it.hasNext()) {
                return null;
            }
            HeaderLine next = it.next();
            if (next.raw != null) {
                return next;
            }
        }
    }

    @Override // java.util.Enumeration
    public final boolean hasMoreElements() {
        if (this.next == null) {
            this.next = advance();
        }
        return this.next != null;
    }

    @Override // java.util.Enumeration
    public final Object nextElement() {
        // mode only selects the cast; the value itself comes from takeNext, which chooses between
        // raw value and entry by rawValues.
        switch (this.mode) {
            case 0:
                return (HeaderEntry) takeNext();
            default:
                return (String) takeNext();
        }
    }
}
