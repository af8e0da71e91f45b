/*
 * Tests one attribute of a jsoup Element and prints the same test back in CSS attribute-selector
 * form. The kind picks the test: 0 is equals, 1 is contains, 2 is ends-with, 3 is not-equals, and
 * any other value is starts-with. The constructor prepares key and value once, through Entities2,
 * so that matches can compare a lowercased attribute value with the stored value.
 */
package unnamed;

import org.jsoup.nodes.Element;

public final class AttributeSelector extends PairMatcher
{
    public final int kind;
    public final String key;
    public final String value;
    
    /**
     * Both key and the raw value s go through ArgumentCheck.notEmpty before any quote handling, so
     * the check sees the value with its quotes still on.
     */
    public AttributeSelector(final String key, String s, final int kind, final boolean normalizeAlways) {
        super();
        this.kind = kind;
        ArgumentCheck.notEmpty(key);
        ArgumentCheck.notEmpty(s);
        this.key = Entities2.normalize(key);
        // A lone quote character, such as "'", both starts and ends with the quote, so it also
        // counts as quoted here.
        final boolean quoted = s.startsWith("'") && s.endsWith("'") || s.startsWith("\"") && s.endsWith("\"");
        if (quoted) {
            // strip the surrounding quotes
            s = MiscUtils.substringRange(1, 1, s);
        }
        // Unquoted values, and all values when normalizeAlways is set, go through
        // Entities2.normalize. A quoted value without normalizeAlways is only lowercased, so
        // anything else normalize would change is kept inside quotes.
        if (normalizeAlways) {
            s = Entities2.normalize(s);
        }
        else if (quoted) {
            s = Entities2.toLower(s);
        }
        else {
            s = Entities2.normalize(s);
        }
        this.value = s;
    }
    
    @Override
    public boolean matches(final Element root, final Element element) {
        switch (this.kind) {
            default: {
                if (!element.hasAttr(this.key)) {
                    return false;
                }
                return Entities2.toLower(element.attr(this.key)).startsWith(this.value);
            }
            // Unlike the other kinds, this one does not check hasAttr. jsoup reads a missing
            // attribute as the empty string, so an element without the attribute matches whenever
            // value is not empty.
            case 3: {
                return !this.value.equalsIgnoreCase(element.attr(this.key));
            }
            case 2: {
                if (!element.hasAttr(this.key)) {
                    return false;
                }
                return Entities2.toLower(element.attr(this.key)).endsWith(this.value);
            }
            case 1: {
                if (!element.hasAttr(this.key)) {
                    return false;
                }
                return Entities2.toLower(element.attr(this.key)).contains(this.value);
            }
            // Only this kind trims the attribute and compares without regard to case. For example,
            // an attribute of " Foo " matches a stored value of "foo".
            case 0: {
                if (element.hasAttr(this.key)) {
                    return this.value.equalsIgnoreCase(element.attr(this.key).trim());
                }
                return false;
            }
        }
    }
    
    @Override
    public String toString() {
        // Mirrors the kind mapping in matches and prints value as stored, after quote stripping
        // and normalization, not as it was first given.
        switch (this.kind) {
            default: {
                final StringBuilder append = new StringBuilder("[").append(this.key).append("^=");
                return TextBuilders.complete(this.value, "]", append);
            }
            case 3: {
                final StringBuilder append2 = new StringBuilder("[").append(this.key).append("!=");
                return TextBuilders.complete(this.value, "]", append2);
            }
            case 2: {
                final StringBuilder append3 = new StringBuilder("[").append(this.key).append("$=");
                return TextBuilders.complete(this.value, "]", append3);
            }
            case 1: {
                final StringBuilder append4 = new StringBuilder("[").append(this.key).append("*=");
                return TextBuilders.complete(this.value, "]", append4);
            }
            case 0: {
                final StringBuilder append5 = new StringBuilder("[").append(this.key).append("=");
                return TextBuilders.complete(this.value, "]", append5);
            }
        }
    }
}
