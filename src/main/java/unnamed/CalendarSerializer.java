/*
 * Writes Calendar values either as epoch milliseconds or as formatted text, following the
 * timestamp and format settings kept by the base class. withFormat gives a new serializer with
 * other settings, so an existing instance is never changed.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Serializer for {@link Calendar} values.
 */
public final class CalendarSerializer extends DateSerializerBase
{
    /**
     * Shared instance with no explicit timestamp flag or format, so the base class decides.
     */
    public final static CalendarSerializer instance = new CalendarSerializer(null, null);

    public CalendarSerializer(Boolean useTimestamp, DateFormat df) {
        super(Calendar.class, useTimestamp, df);
    }

    @Override
    public final void serialize(Object value0, JsonOutput g, SerializerContext provider) {
        Calendar value = (Calendar) value0;
        if (isTimestampOutput(provider)) {
            // A null calendar is written as 0 in timestamp mode.
            g.writeNumber((value == null) ? 0L : value.getTimeInMillis());
        } else {
            // Formatted output uses the calendar's Date, so the calendar's own time zone is not
            // passed along here.
            writeFormatted(value.getTime(), g, provider);
        }
    }

    @Override
    public final DateSerializerBase withFormat(Boolean timestamp, DateFormat df) {
        return new CalendarSerializer(timestamp, df);
    }
}
