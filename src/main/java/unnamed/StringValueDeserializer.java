/*
 * Jackson deserializer that builds one of several JDK value types from a JSON string; _kind, fixed
 * at construction, picks the target. The targets are File, URL, URI, Class, the result of the
 * context factory's fromString, Currency, Pattern, Locale, Charset, TimeZone, InetAddress,
 * InetSocketAddress and StringBuilder. deserializeFromString switches on _kind and lets each
 * library factory parse the text. emptyStringValue gives the result used for an empty string.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationContext;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Currency;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class StringValueDeserializer extends StringBasedDeserializer {
    private static final long serialVersionUID = 1;
    protected final int _kind;

    /**
     * i selects the target type; a value outside 1 to 13 fails only when a string is deserialized,
     * not here.
     */
    public StringValueDeserializer(Class cls, int i) {
        super(cls);
        this._kind = i;
    }

    @Override
    public final Object deserializeFromString(DeserializationContext deserializationContext2, String str) {
        int i;
        Locale locale;
        int i2;
        String substring;
        String substring2;
        String substring3;
        String substring4;
        int i3 = 0;
        // Checked exceptions are passed on unchanged even though the overridden method declares none.
        try {
            switch (this._kind) {
                case 1:
                    return new File(str);
                case 2:
                    return new URL(str);
                case 3:
                    return URI.create(str);
                case 4:
                    try {
                        return deserializationContext2.findClass(str);
                    } catch (Exception e) {
                        // Reports the failure through the context with the root cause rather than
                        // the wrapper; the throw null after it is reached only if this call
                        // returns.
                        deserializationContext2.handleInstantiationProblem(this._valueClass, str, ReflectionUtils.rootCause(e));
                        throw null;
                    }
                case 5:
                    return deserializationContext2.getFactory().fromString(str);
                case 6:
                    return Currency.getInstance(str);
                case 7:
                    return Pattern.compile(str);
                case 8:
                    // Finds the first '_' or '-', whichever comes first; with none, the whole
                    // string is the language.
                    int length = str.length();
                    while (true) {
                        if (i3 < length) {
                            char charAt = str.charAt(i3);
                            if (charAt != '_') {
                                if (charAt != '-') {
                                    i3++;
                                } else {
                                    i = i3;
                                    break;
                                }
                            } else {
                                i = i3;
                                break;
                            }
                        } else {
                            i = -1;
                            break;
                        }
                    }
                    if (i < 0) {
                        return new Locale(str);
                    }
                    // Example: "en_US" splits at index 2 into language "en" and rest "US", giving
                    // Locale("en", "US").
                    substring = str.substring(0, i);
                    substring2 = str.substring(i + 1);
                    int length2 = substring2.length();
                    int i4 = 0;
                    while (true) {
                        if (i4 < length2) {
                            char charAt2 = substring2.charAt(i4);
                            if (charAt2 != '_') {
                                if (charAt2 != '-') {
                                    i4++;
                                } else {
                                    i2 = i4;
                                    break;
                                }
                            } else {
                                i2 = i4;
                                break;
                            }
                        } else {
                            i2 = -1;
                            break;
                        }
                    }
                    if (i2 < 0) {
                        locale = new Locale(substring, substring2);
                    } else {
                        // Only the first separator in the rest splits country from variant;
                        // "zh-Hant-TW" gives country "Hant" and variant "TW", and "a_b_c_d" gives
                        // variant "c_d".
                        substring3 = substring2.substring(0, i2);
                        substring4 = substring2.substring(i2 + 1);
                        locale = new Locale(substring, substring3, substring4);
                    }
                    return locale;
                case 9:
                    return Charset.forName(str);
                case 10:
                    return TimeZone.getTimeZone(str);
                case 11:
                    return InetAddress.getByName(str);
                case 12:
                    // Bracketed form: the host runs up to and including the last ']' (93), and a
                    // port is read only from a ':' (58) after it; "[::1]:8080" gives host "[::1]"
                    // and port 8080, while "[::1]" gives port 0.
                    if (str.startsWith("[")) {
                        int lastIndexOf = str.lastIndexOf(93);
                        if (lastIndexOf == -1) {
                            throw new ValuedProperty(deserializationContext2.getParser(), "Bracketed IPv6 address must contain closing bracket", str, InetSocketAddress.class);
                        }
                        int indexOf = str.indexOf(58, lastIndexOf);
                        if (indexOf > -1) {
                            // A non-numeric port makes parseInt throw NumberFormatException, which
                            // leaves through sneakyThrow.
                            i3 = Integer.parseInt(str.substring(indexOf + 1));
                        }
                        return new InetSocketAddress(str.substring(0, lastIndexOf + 1), i3);
                    }
                    String substring5 = str;
                    // Exactly one ':' is read as host and port, so a host followed by ":80" gets
                    // port 80; no colon, or several colons as in an unbracketed IPv6 address,
                    // makes the whole string the host with port 0.
                    int indexOf2 = substring5.indexOf(58);
                    if (indexOf2 >= 0) {
                        int i5 = indexOf2 + 1;
                        if (substring5.indexOf(58, i5) < 0) {
                            return new InetSocketAddress(substring5.substring(0, indexOf2), Integer.parseInt(substring5.substring(i5)));
                        }
                    }
                    return new InetSocketAddress(str, 0);
                case 13:
                    return new StringBuilder(str);
                default:
                    // Unknown kinds go to InternalErrors.fail; the throw null ends the branch
                    // without a return value.
                    InternalErrors.fail();
                    throw null;
            }
        } catch (Throwable thrown) {
            // Runtime exceptions and errors also leave unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object emptyStringValue() {
        // Kinds 3, 8 and 13 give URI.create(""), Locale.ROOT and a new StringBuilder; every other
        // kind gives null.
        int i = this._kind;
        if (i == 3) {
            return URI.create("");
        }
        if (i == 8) {
            return Locale.ROOT;
        }
        if (i == 13) {
            return new StringBuilder();
        }
        return null;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast rethrows any
     * Throwable without a throws clause; the return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
