package unnamed;

import android.icu.text.DateFormat;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendars and date formats in UTC, so that a date picked as a UTC day shows as that day.
 */
public final class DateFormatHelper {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DateFormatHelper() {
    }

    /** Today in UTC, at midnight. */
    public static Calendar currentCalendar() {
        Calendar today = calendarInstance(null);
        today.setTimeInMillis(System.currentTimeMillis());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /** A UTC calendar at the time of source, or cleared (the epoch) when source is null. */
    public static Calendar calendarInstance(Calendar source) {
        Calendar calendar = Calendar.getInstance(UTC);
        if (source == null) {
            calendar.clear();
        } else {
            calendar.setTimeInMillis(source.getTimeInMillis());
        }
        return calendar;
    }

    /** The locale's format for a skeleton such as "MMMd", in UTC. */
    public static DateFormat getFormatter(String skeleton, Locale locale) {
        DateFormat format = DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        return format;
    }
}
