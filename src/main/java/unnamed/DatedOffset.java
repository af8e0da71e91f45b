package unnamed;

import java.time.LocalDate;

/**
 * A date found in a line of text, with the position in the line where it was found
 * (TimeTextParser pairs each time with the nearest date before it).
 */
public final class DatedOffset {
    public final LocalDate date;
    public final int offset;

    public DatedOffset(LocalDate date, int offset) {
        this.date = date;
        this.offset = offset;
    }
}
