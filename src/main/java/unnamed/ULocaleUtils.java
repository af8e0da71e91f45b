/*
 * Static wrappers over android.icu ULocale. getScript and addLikelySubtags cast their Object
 * argument, so anything other than a ULocale throws ClassCastException.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleUtils {
    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript(Object ob) {
        return ((ULocale) ob).getScript();
    }

    public static ULocale addLikelySubtags(Object ob) {
        return ULocale.addLikelySubtags((ULocale) ob);
    }
}
