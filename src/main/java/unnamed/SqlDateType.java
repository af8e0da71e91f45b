/*
 * Date deserializer variant that produces java.sql.Date values; withDateFormat returns a copy
 * configured with another format and pattern.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import java.text.DateFormat;
import java.util.Date;

public final class SqlDateType extends DateBasedType {

    public SqlDateType(DateBasedType src, DateFormat f, String pattern) {
        super(src, f, pattern);
    }

    public SqlDateType(Class cls) { super(cls); }

    @Override public final Object deserialize(DeserializationContext ctx, JsonParser p) {
        Date d = parseDate(ctx, p);
        // A null from parseDate stays null; otherwise the same epoch milliseconds are wrapped as a
        // java.sql.Date.
        return (d == null) ? null : new java.sql.Date(d.getTime());
    }

    @Override
    public final DateBasedType withDateFormat(DateFormat format, String pattern) {
        return new SqlDateType(this, format, pattern);
    }
}
