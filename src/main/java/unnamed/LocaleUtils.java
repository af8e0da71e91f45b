/*
 * Locale helpers: parsing from a language tag, and a loose sameness test. The test requires
 * matching languages and then compares likely scripts, or countries when locale1 has no likely
 * script.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {
    public static Locale parseLocale(String str) {
        return Locale.forLanguageTag(str);
    }

    public static final Locale[] PSEUDO_LOCALES = {
            new Locale("en", "XA"),
            new Locale("ar", "XB"),
    };

    /**
     * 比较两个locale是否等同
     */
    public static boolean sameLocale(Locale locale1, Locale locale2) {
        if (locale1.equals(locale2)) {
            return true;
        }
        if (!locale1.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        // An exact pseudo-locale on either side matches nothing but an identical locale, which the
        // equals check above already accepted.
        for (Locale pl : PSEUDO_LOCALES) {
            if (pl.equals(locale1)) {
                return false;
            }
        }
        for (Locale pl : PSEUDO_LOCALES) {
            if (pl.equals(locale2)) {
                return false;
            }
        }
        String script1 = ULocaleUtils.getScript(ULocaleUtils.addLikelySubtags(ULocaleUtils.forLocale(locale1)));
        // An empty country on locale1 accepts any country on locale2, but not the reverse, so this
        // branch is not symmetric.
        if (script1.isEmpty()) {
            String country1 = locale1.getCountry();
            if (country1.isEmpty() || country1.equals(locale2.getCountry())) {
                return true;
            }
            return false;
        }
        // locale2's script is derived only when locale1 has one, and an empty script2 then fails
        // the comparison.
        String script2 = ULocaleUtils.getScript(ULocaleUtils.addLikelySubtags(ULocaleUtils.forLocale(locale2)));
        return script1.equals(script2);
    }
}
