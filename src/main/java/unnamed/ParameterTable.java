/*
 * Holds a table of string parameters and renders it as a run of "; name=value" pairs. Any value
 * containing a character outside the token set, such as a space or one of ()<>@,;:/[]?=\" is
 * quoted. isTokenChar defines that set, and skipWhitespace is a standalone index helper.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ParameterTable {
    public Hashtable parameters;

    public static boolean isTokenChar(char c) {
        // Token characters are ASCII 33 to 126 minus the listed separators, so spaces, control
        // characters and non-ASCII characters all force quoting.
        return c > ' ' && c < 127 && "()<>@,;:/[]?=\\\"".indexOf(c) < 0;
    }

    /**
     * Returns the first index at or after i that is not whitespace, or the length when only
     * whitespace remains.
     */
    public static int skipWhitespace(int i, String s) {
        for (int l = s.length(); i < l; ++i) {
            if (!Character.isWhitespace(s.charAt(i)))
                break;
        }
        return i;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // Needs a non-null table with String values; pairs come out in the Hashtable's key
        // enumeration order, not insertion order.
        Hashtable<String, String> table = this.parameters;
        buffer.ensureCapacity(16 * table.size());
        Enumeration<String> enumeration = table.keys();
        while (enumeration.hasMoreElements()) {
            String name = enumeration.nextElement();
            buffer.append("; ");
            buffer.append(name);
            buffer.append('=');
            String value = table.get(name);
            int length = value.length();
            boolean quotable = false;
            for (int i = 0; i < length && !quotable; i++)
                quotable = !isTokenChar(value.charAt(i));
            // A quoted value is wrapped in double quotes with backslash and quote escaped, so a"b
            // becomes "a\"b"; an empty value is written bare.
            if (quotable) {
                StringBuffer quoted = new StringBuffer();
                quoted.ensureCapacity((int) (1.5 * length));
                quoted.append('\"');
                for (int i = 0; i < length; ++i) {
                    char c = value.charAt(i);
                    if (c == '\\' || c == '\"')
                        quoted.append('\\');
                    quoted.append(c);
                }
                quoted.append('\"');
                value = quoted.toString();
            }
            buffer.append(value);
        }
        return buffer.toString();
    }
}
