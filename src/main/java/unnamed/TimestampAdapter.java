/*
 * Deserializes JSON date values into java.sql.Timestamp: the base class parses a Date, and its
 * milliseconds become the Timestamp, with a null date giving null. withDateFormat builds a new
 * adapter from this one, so each format gets its own instance.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;

public final class TimestampAdapter extends DateDeserializerBase {
    public TimestampAdapter(DateDeserializerBase base, DateFormat df, String formatString) {
        super(base, df, formatString);
    }

    public TimestampAdapter(Class stdCls) {
        super(stdCls);
    }

    @Override
    public final DateDeserializerBase withDateFormat(DateFormat df, String formatString) {
        return new TimestampAdapter(this, df, formatString);
    }

    @Override
    public final Object deserialize(JsonSource source, JsonParser reader) {
        Date d = parseDate(source, reader);
        if (d == null) {
            return null;
        }
        return new Timestamp(d.getTime());
    }
}
