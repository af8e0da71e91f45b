package unnamed;

/**
 * One rule of getLocaleLanguage: a locale tag of language that matches pattern is reported as tag.
 */
public final class LocaleMapping {
    public final String language;
    public final String tag;
    public final String pattern;

    public LocaleMapping(String language, String tag, String pattern) {
        this.language = language;
        this.tag = tag;
        this.pattern = pattern;
    }
}
