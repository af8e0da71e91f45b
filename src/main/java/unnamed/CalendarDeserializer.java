/*
 * Jackson deserializer that turns a parsed Date into a Calendar. Without a stored constructor it
 * hands the date to the context's constructCalendar. With the GregorianCalendar constructor it
 * creates the instance reflectively, copies the instant and applies the context's time zone when
 * one is set.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class CalendarDeserializer extends DateDeserializerBase {

    protected final Constructor<Calendar> _defaultCtor;

    public CalendarDeserializer() {
        super(Calendar.class);
        _defaultCtor = null;
    }

    /**
     * The int argument is unused. It only selects the GregorianCalendar variant, whose constructor
     * is resolved once here and shared by every copy.
     */
    public CalendarDeserializer(int ignored) {
        super(GregorianCalendar.class);
        _defaultCtor = ReflectionUtils.findConstructor(GregorianCalendar.class, false);
    }

    /**
     * Derived instances keep the parent's constructor, so withDateFormat changes only the date
     * format.
     */
    public CalendarDeserializer(CalendarDeserializer base, DateFormat df, String formatString) {
        super(base, df, formatString);
        _defaultCtor = base._defaultCtor;
    }

    @Override
    public final DateDeserializerBase withDateFormat(DateFormat df, String formatString) {
        return new CalendarDeserializer(this, df, formatString);
    }

    @Override
    public final Object deserialize(DeserializationContext ctxt, JsonParser p) {
        Date d = parseDate(ctxt, p);
        // A null parse result passes through as a null value.
        if (d == null) {
            return null;
        }
        if (_defaultCtor == null) {
            return ctxt.constructCalendar(d);
        }
        try {
            Calendar c = _defaultCtor.newInstance();
            // The instant is set before the time zone, so setTimeZone changes only how that same
            // moment is broken into fields.
            c.setTimeInMillis(d.getTime());
            TimeZone tz = ctxt.getTimeZone();
            if (tz != null) {
                c.setTimeZone(tz);
            }
            return c;
        } catch (Exception e) {
            ctxt.reportInstantiationProblem(_valueClass, e);
            throw null; // never gets this far
        }
    }
}
